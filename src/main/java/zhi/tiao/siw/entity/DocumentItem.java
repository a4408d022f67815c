/*
 * LitePal model of one mind-map node. Nodes form a tree through documentItemId, the parent's id,
 * and getDocumentItems finds one node's children with a query.
 */
package zhi.tiao.siw.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * One node of a stored mind map. documentItemId is the id of its parent item, 0 for the items
 * right under the main theme.
 */
public class DocumentItem extends LitePalSupport implements Serializable {

    private long id;
    private String secondaryTheme;
    /**
     * Left at 0 unless set; in the example only children get a parent id.
     */
    private long documentItemId;

    public long getId() {
        return id;
    }

    public String getSecondaryTheme() {
        return secondaryTheme;
    }

    public void setSecondaryTheme(String secondaryTheme) {
        this.secondaryTheme = secondaryTheme;
    }

    public void setDocumentItemId(long documentItemId) {
        this.documentItemId = documentItemId;
    }

    /**
     * The stored items whose parent is the item with that id.
     */
    public ArrayList<DocumentItem> getDocumentItems(String parentId) {
        // The id goes in as text for the where argument; for example, "5" returns every stored
        // item whose documentItemId is 5, in a new list.
        return new ArrayList<>(LitePal.where("documentItemId = ?", parentId).find(DocumentItem.class));
    }
}
