/*
 * LitePal model of one saved mind map, Serializable so it can travel in an Intent. time is text
 * already formatted, and documentItems holds only the first-level items; their children are found
 * through DocumentItem.
 */
package zhi.tiao.siw.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.LitePalSupport;

/**
 * A stored mind map. flag 0 marks the read-only example. documentItems holds the items directly
 * under the main theme; deeper items point to their parent through documentItemId.
 */
public class Document extends LitePalSupport implements Serializable {

    /**
     * Assigned by LitePal when the row is saved; 0 until then.
     */
    private long id;
    private String title;
    private String time;
    private String mainTheme;
    private int flag;
    /**
     * Starts empty rather than null, so items can be added before the first save.
     */
    private ArrayList<DocumentItem> documentItems = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMainTheme() {
        return mainTheme;
    }

    public void setMainTheme(String mainTheme) {
        this.mainTheme = mainTheme;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public ArrayList<DocumentItem> getDocumentItems() {
        return documentItems;
    }
}
