/*
 * Text view for one tree node, tied to its NodeModel so listeners can get from the view back to
 * the node.
 */
package zhi.tiao.siw.view.document;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import zhi.tiao.siw.R;
import zhi.tiao.siw.util.DensityUtil;
import zhi.tiao.siw.view.document.model.NodeModel;

/**
 * Shows one node's text; selected while it is the tree's focused node.
 */
public class NodeView extends TextView {

    private final NodeModel<String> treeNode;

    public NodeView(Context context, NodeModel<String> treeNode) {
        super(context);
        this.treeNode = treeNode;
        int padding = DensityUtil.dpToPx(context, 8);
        // Horizontal padding is twice the vertical: 16 dp left and right, 8 dp top and bottom.
        setPadding(2 * padding, padding, 2 * padding, padding);
        setBackgroundResource(R.drawable.node_bg);
        setTextColor(Color.WHITE);
        // Set once here; TreeView.changeNodeValue updates the text when the value changes.
        setText(treeNode.value);
    }

    public NodeModel<String> getTreeNode() {
        return treeNode;
    }
}
