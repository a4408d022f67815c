/*
 * Immutable record of one edit to the mind-map tree, kept so the edit can be undone and redone:
 * the node, the text an edit swaps in, and two int codes for the insert kind and the edit kind.
 */
package zhi.tiao.siw.entity;

import zhi.tiao.siw.view.document.model.NodeModel;

/**
 * One edit of the tree for undo and redo: the node, the value an edit swaps in, flag1 (1 sibling
 * insert, 2 child insert) and flag2 (0 insert, 1 edit, 2 delete).
 */
public class DocumentOp {

    private final NodeModel<String> models;
    private final String updateValue;
    private final int flag1;
    private final int flag2;

    public DocumentOp(NodeModel<String> models, int flag1, int flag2) {
        // For inserts and deletes, which carry no new value; updateValue stays null.
        this(models, null, flag1, flag2);
    }

    public DocumentOp(NodeModel<String> models, String updateValue, int flag1, int flag2) {
        this.models = models;
        this.updateValue = updateValue;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public NodeModel<String> getModels() {
        return models;
    }

    public String getUpdateValue() {
        return updateValue;
    }

    public int getFlag1() {
        return flag1;
    }

    public int getFlag2() {
        return flag2;
    }
}
