/*
 * Custom ViewGroup that draws and edits a mind map. It keeps a NodeView per NodeModel in
 * nodeViews. addNode, deleteNode and changeNodeValue update the model and the views, then call
 * refreshTree to reselect, relayout and redraw. onMeasure measures each node at its natural size,
 * onLayout hands placement to the TreeLayoutManager 16 dp from the corner, and dispatchDraw paints
 * the connecting curves before the node views so they lie underneath. focusNode is the tapped node
 * and decides where new nodes go.
 */
package zhi.tiao.siw.view.document;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import zhi.tiao.siw.util.DensityUtil;
import zhi.tiao.siw.view.document.model.NodeModel;
import zhi.tiao.siw.view.document.model.TreeModel;

/**
 * Shows a mind-map tree: a NodeView per node, placed by the TreeLayoutManager, with lines from
 * each parent to its children. A tap focuses a node; a long press goes to the listener.
 */
public class TreeView extends ViewGroup {

    /**
     * Keyed by identity, as NodeModel does not override equals; holds one entry per node currently
     * in the tree.
     */
    private final Map<NodeModel<String>, NodeView> nodeViews = new HashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path reused for every line, reset before each.
     */
    private final Path line = new Path();
    private TreeModel<String> treeModel;
    private TreeLayoutManager layoutManager;
    private TreeItemLongClickListener longClickListener;
    /**
     * Null means no node is tapped; the root then stands in.
     */
    private NodeModel<String> focusNode;

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context, 2));
        linePaint.setColor(Color.GRAY);
    }

    public void setTreeModel(TreeModel<String> treeModel) {
        this.treeModel = treeModel;
        // A focus from the old tree would not belong to the new one.
        focusNode = null;
        // Old views go before the new tree's views are added, recursively from its root.
        removeAllViews();
        nodeViews.clear();
        addNodeViews(treeModel.getRootNode());
        refreshTree();
    }

    public TreeModel<String> getTreeModel() {
        return treeModel;
    }

    public void setTreeLayoutManager(TreeLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setTreeViewItemLongClick(TreeItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void refreshTree() {
        for (Map.Entry<NodeModel<String>, NodeView> entry : nodeViews.entrySet()) {
            // Only the focused node's view is selected.
            entry.getValue().setSelected(entry.getKey() == getCurrentFocusNode());
        }
        // Relayout, because any edit can change sizes and positions; invalidate, so the lines are
        // redrawn.
        requestLayout();
        invalidate();
    }

    /**
     * The last tapped node still in the tree, else the root.
     */
    public NodeModel<String> getCurrentFocusNode() {
        return focusNode != null ? focusNode : treeModel.getRootNode();
    }

    /**
     * Adds a node under the focused node.
     */
    public NodeModel<String> addChildNode(String value) {
        return addNewNode(value, getCurrentFocusNode());
    }

    /**
     * Adds a node under the focused node's parent.
     */
    public NodeModel<String> addSiblingNode(String value) {
        // When the root is focused, its parentNode is null, so addNode leaves the tree unchanged,
        // yet the new node is still returned.
        return addNewNode(value, getCurrentFocusNode().parentNode);
    }

    private NodeModel<String> addNewNode(String value, NodeModel<String> parent) {
        NodeModel<String> node = new NodeModel<>(value);
        node.parentNode = parent;
        addNode(node);
        return node;
    }

    /**
     * Puts the node, with its subtree, under its parentNode. The root has none and stays as it is.
     */
    public void addNode(NodeModel<String> node) {
        // Nodes without a parent are ignored, so the root is never added as a child.
        if (node.parentNode == null) {
            return;
        }
        // Appended, so the node becomes the last child; a subtree put back after a delete gets its
        // views rebuilt from its kept childNodes.
        node.parentNode.childNodes.add(node);
        addNodeViews(node);
        refreshTree();
    }

    /**
     * Takes the node and its subtree out of the tree; the node keeps its parentNode. The root
     * stays.
     */
    public void deleteNode(NodeModel<String> node) {
        if (node.parentNode == null) {
            return;
        }
        // parentNode and childNodes are left as they are, so a later addNode can put the same
        // subtree back.
        node.parentNode.childNodes.remove(node);
        removeNodeViews(node);
        refreshTree();
    }

    public NodeModel<String> changeNodeValue(NodeModel<String> node, String value) {
        node.value = value;
        NodeView view = nodeViews.get(node);
        // A node not in the tree has no view; its value still changes.
        if (view != null) {
            view.setText(value);
        }
        refreshTree();
        return node;
    }

    NodeView findNodeView(NodeModel<String> node) {
        return nodeViews.get(node);
    }

    private void addNodeViews(NodeModel<String> node) {
        NodeView view = new NodeView(getContext(), node);
        // A tap makes this node the focus and updates the selection of every view.
        view.setOnClickListener(v -> {
            focusNode = node;
            refreshTree();
        });
        view.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onLongClick(v);
            }
            // Returns true so a long press does not also count as a click.
            return true;
        });
        nodeViews.put(node, view);
        addView(view);
        for (NodeModel<String> child : node.childNodes) {
            addNodeViews(child);
        }
    }

    private void removeNodeViews(NodeModel<String> node) {
        // Deleting the focused node, or one of its ancestors, sends the focus back to the root.
        if (node == focusNode) {
            focusNode = null;
        }
        // Removes the view from the map and from the ViewGroup in one step.
        removeView(nodeViews.remove(node));
        for (NodeModel<String> child : node.childNodes) {
            removeNodeViews(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit, so each node gets its full text size, which
        // TreeLayoutManager then reads.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(unspecified, unspecified);
        // The TreeView takes the size its parent allows, not the tree's extent, so a large tree
        // can run past its bounds.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until both a model and a layout manager are set.
        if (treeModel != null && layoutManager != null) {
            int margin = DensityUtil.dpToPx(getContext(), 16);
            layoutManager.layout(this, treeModel.getRootNode(), margin, margin);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (treeModel != null) {
            drawLines(canvas, treeModel.getRootNode());
        }
        // Lines first and children after, so the node views cover the line ends.
        super.dispatchDraw(canvas);
    }

    /**
     * A curve from the right of each node to the left of each of its children.
     */
    private void drawLines(Canvas canvas, NodeModel<String> node) {
        View from = nodeViews.get(node);
        for (NodeModel<String> child : node.childNodes) {
            View to = nodeViews.get(child);
            // Each line runs from the middle of the parent's right edge to the middle of the
            // child's left edge.
            float startY = (from.getTop() + from.getBottom()) / 2f;
            float endY = (to.getTop() + to.getBottom()) / 2f;
            float middleX = (from.getRight() + to.getLeft()) / 2f;
            line.reset();
            line.moveTo(from.getRight(), startY);
            // Both control points sit at the horizontal midpoint, giving an S curve that leaves
            // and enters level; for example, from (100,50) to (200,150) the controls are (150,50)
            // and (150,150).
            line.cubicTo(middleX, startY, middleX, endY, to.getLeft(), endY);
            canvas.drawPath(line, linePaint);
            drawLines(canvas, child);
        }
    }
}
