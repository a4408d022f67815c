/*
 * Plain generic tree node used by TreeView and its layout; its fields are public and changed
 * directly.
 */
package zhi.tiao.siw.view.document.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a mind-map tree. A node taken out of the tree keeps its parentNode, so it can be put
 * back.
 */
public class NodeModel<T> {

    public T value;

    public NodeModel<T> parentNode;

    /**
     * A final list, never null; children keep insertion order, which is their top-to-bottom order
     * in the layout.
     */
    public final List<NodeModel<T>> childNodes = new ArrayList<>();

    public NodeModel(T value) {
        this.value = value;
    }
}
