/*
 * Wraps one fixed root node; callers walk the tree from getRootNode down.
 */
package zhi.tiao.siw.view.document.model;

public class TreeModel<T> {

    private final NodeModel<T> rootNode;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }
}
