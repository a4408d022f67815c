/*
 * Places the node views of a tree in one recursive pass, using the sizes they were measured to.
 */
package zhi.tiao.siw.view.document;

import android.view.View;

import zhi.tiao.siw.view.document.model.NodeModel;

/**
 * Lays a tree out from the left: each level dx to the right of its parent, sibling subtrees dy
 * apart, each parent centred on its children.
 */
public class TreeLayoutManager {

    private final int dx;
    private final int dy;

    public TreeLayoutManager(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * Places the node's subtree with its left edge at left and its top at top; returns the
     * subtree's bottom.
     */
    int layout(TreeView treeView, NodeModel<String> node, int left, int top) {
        // Views must be measured first; TreeView.onMeasure does that before its onLayout calls
        // here.
        View view = treeView.findNodeView(node);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int bottom = top;
        int childTop = top;
        for (NodeModel<String> child : node.childNodes) {
            // Children stand in one column at the same x, each starting dy below the bottom of the
            // previous subtree.
            bottom = layout(treeView, child, left + width + dx, childTop);
            childTop = bottom + dy;
        }
        // A leaf sits at top. A parent 40 high whose children span 0 to 200 gets (0 + 200 - 40) /
        // 2 = 80, so its middle meets theirs; max keeps a parent taller than its children from
        // rising above top.
        int nodeTop = node.childNodes.isEmpty() ? top : Math.max(top, (top + bottom - height) / 2);
        view.layout(left, nodeTop, left + width, nodeTop + height);
        // The subtree ends at the lower of the children's bottom and the parent's own bottom.
        return Math.max(bottom, nodeTop + height);
    }
}
