/*
 * Gathers the view ids of the document editor layout as constants in one place; the class holds no
 * state and cannot be instantiated.
 */
package zhi.tiao.siw;

/**
 * The views of activity_document_add that DocumentAddActivity looks up.
 */
public final class ViewIds {

    public static final int treeView = R.id.treeView;
    public static final int topBar = R.id.topbar;
    public static final int ivDocumentAddBack = R.id.ivDocumentAddBack;
    public static final int ivDocumentAddReback = R.id.ivDocumentAddReback;
    public static final int contentContainer = R.id.contentContainer;
    public static final int ivInsertSibling = R.id.ivInsertSibling;
    public static final int ivInsertChild = R.id.ivInsertChild;

    private ViewIds() {
    }
}
