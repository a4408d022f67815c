/*
 * Covers the 思维导图 tab's stored list and the DocumentAddActivity mind-map editor. Each test starts
 * on that tab. openNew or openEditor then builds the editor from the intent the fragment started
 * for a result and answers its storage request, and only after that does the editor show a tree.
 * Edits are made by selecting a NodeView and tapping an insert icon, or by long-pressing a node.
 * shape prints the tree so a whole structure can be compared as one string. Saves are checked
 * through LitePal directly, and the saved result is fed back to the fragment to reload its list.
 */
package zhi.tiao.siw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zhi.tiao.siw.activty.DocumentAddActivity;
import zhi.tiao.siw.activty.MainActivity;
import zhi.tiao.siw.entity.Document;
import zhi.tiao.siw.entity.DocumentItem;
import zhi.tiao.siw.view.document.NodeView;
import zhi.tiao.siw.view.document.TreeView;
import zhi.tiao.siw.view.document.model.NodeModel;

/** Mind maps on the 思维导图 tab and in DocumentAddActivity. */
@RunWith(RobolectricTestRunner.class)
public class MindMapTest {

    /**
     * The stored example document in shape notation: a root with three children that have two, one
     * and one children of their own.
     */
    private static final String EXAMPLE = "学习计划(语文(背诵古诗,阅读名著),数学(练习习题),英语(记单词))";

    /**
     * Rebuilt before every test by startOnTheMindMapTab.
     */
    private MainActivity activity;

    /**
     * Null until openEditor runs, so tree, node, insert, level, undo and redo need it first.
     */
    private DocumentAddActivity editor;

    /**
     * Also called in the middle of a test after a Document is saved directly, so that the list is
     * built again from storage.
     */
    @Before
    public void startOnTheMindMapTab() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_mind).performClick();
        Ui.idle();
    }

    private View page() {
        return MainActivityTest.shownPage(activity).getView();
    }

    private BaseQuickAdapter<?, ?> adapter() {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page().findViewById(R.id.list)).getAdapter();
    }

    /** Taps the list row, then the menu item. */
    private void chooseForRow(int position, int item) {
        // The first idle lets the list lay out, since findViewHolderForAdapterPosition gives null
        // for rows not yet bound. Item 0 of the row menu opens the map and item 1 deletes it.
        Ui.idle();
        ((RecyclerView) page().findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Ui.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Ui.idle();
    }

    /** Opens the editor the fragment started, storage granted or refused. */
    private Intent openEditor(boolean granted) {
        // The fragment starts the editor for a result, and the same intent is returned so a test
        // can later feed the editor's result back through receiveResult.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(DocumentAddActivity.class, intent).setup().get();
        // The editor asks for storage when it is created, and it builds the tree only if storage
        // is granted.
        Ui.answerPermissions(editor, granted);
        return intent;
    }

    /** Taps 新建思维导图 and opens the editor it starts. */
    private Intent openNew(boolean granted) {
        page().findViewById(R.id.add).performClick();
        Ui.idle();
        return openEditor(granted);
    }

    private TreeView tree() {
        return editor.findViewById(R.id.treeView);
    }

    /** The tree as text: value(children, ...). */
    private static String shape(NodeModel<String> node) {
        // A leaf adds no brackets. For example, a root holding A, which holds A1 and A2, prints as
        // 主题内容(A(A1,A2)).
        StringBuilder text = new StringBuilder(node.value);
        for (int i = 0; i < node.childNodes.size(); i++) {
            text.append(i == 0 ? "(" : ",").append(shape(node.childNodes.get(i)));
        }
        return node.childNodes.isEmpty() ? text.toString() : text.append(")").toString();
    }

    private String shape() {
        return shape(tree().getTreeModel().getRootNode());
    }

    private NodeView node(String text) {
        // Gives the first matching NodeView in depth-first order, so two nodes with the same text
        // can't be told apart.
        return Ui.find(tree(), NodeView.class, text);
    }

    /** Taps an editor icon and answers its dialog. */
    private void insert(int icon, String text) {
        editor.findViewById(icon).performClick();
        // Confirms the input dialog the icon opened with the given text.
        Ui.answer(Ui.dialog(), text, "确定");
    }

    private int level(int icon) {
        // The editor shows whether undo and redo are possible by the icon drawable's level. As the
        // test below traces, 1 on the back icon means nothing to undo and 1 on the forward icon
        // means nothing to redo.
        return ((ImageView) editor.findViewById(icon)).getDrawable().getLevel();
    }

    private void undo(int times) {
        for (int i = 0; i < times; i++) {
            editor.findViewById(R.id.ivDocumentAddBack).performClick();
        }
    }

    private void redo(int times) {
        for (int i = 0; i < times; i++) {
            editor.findViewById(R.id.ivDocumentAddReback).performClick();
        }
    }

    @Test
    public void listsTheStoredMapsAndDeletesOneOnlyAfterConfirm() {
        // The list starts with one row, the example that is already stored.
        assertEquals(1, adapter().getData().size());
        assertEquals("示例文档", ((Document) adapter().getData().get(0)).getTitle());

        chooseForRow(0, 1);
        // The delete confirm's negative button must leave the row in storage.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, LitePal.findAll(Document.class, false).size());

        chooseForRow(0, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertTrue(LitePal.findAll(Document.class, false).isEmpty());
        assertTrue(adapter().getData().isEmpty());
        assertTrue(Ui.shows(Ui.dialog(), "删除成功"));
        assertTrue(adapter().hasEmptyView());
    }

    @Test
    public void editsTheTreeAndUndoesAndRedoesEachEditInOrder() {
        openNew(true);
        assertEquals("主题内容", shape());
        assertEquals(1, level(R.id.ivDocumentAddBack));
        assertEquals(1, level(R.id.ivDocumentAddReback));

        // A fresh map selects its root, and the root has no parent to take a sibling, so this is
        // refused with a toast.
        editor.findViewById(R.id.ivInsertSibling).performClick();
        assertEquals("该主题不支持此操作！", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.ivInsertChild).performClick();
        Dialog input = Ui.dialog();
        // Empty text is refused with a toast and the same dialog stays open, so it is answered
        // again below.
        Ui.answer(input, "", "确定");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        Ui.answer(input, "A", "确定");
        node("A").performClick();
        // A new child goes under the node selected last, here A.
        insert(R.id.ivInsertChild, "A1");
        node("A1").performClick();
        insert(R.id.ivInsertSibling, "A2");
        assertEquals("主题内容(A(A1,A2))", shape());

        Ui.idle();
        // The idle lets layout run first. The editor leaves 40dp between a parent's right edge and
        // its child's left edge, and between one sibling's bottom and the next sibling's top.
        int gap = zhi.tiao.siw.util.DensityUtil.dpToPx(editor, 40);
        assertEquals(node("A").getRight() + gap, node("A1").getLeft());
        assertEquals(node("A1").getBottom() + gap, node("A2").getTop());

        node("A1").performLongClick();
        // The long-press menu offers 编辑 and 删除, and 编辑 opens the input already filled with the
        // node's text.
        Ui.tap(Ui.dialog(), "编辑");
        assertEquals("A1", Ui.input(Ui.dialog()));
        Ui.answer(Ui.dialog(), "B1", "确定");
        node("A2").performLongClick();
        Ui.tap(Ui.dialog(), "删除");
        assertEquals("主题内容(A(B1))", shape());
        assertEquals(0, level(R.id.ivDocumentAddBack));
        assertEquals(1, level(R.id.ivDocumentAddReback));

        // Five edits were made, so five undos take back, in reverse, the delete of A2, the rename
        // to B1, and the inserts of A2, A1 and A.
        String[] undone = {"主题内容(A(B1,A2))", "主题内容(A(A1,A2))", "主题内容(A(A1))", "主题内容(A)", "主题内容"};
        for (String expected : undone) {
            undo(1);
            assertEquals(expected, shape());
        }
        assertEquals(1, level(R.id.ivDocumentAddBack));
        assertEquals(0, level(R.id.ivDocumentAddReback));
        // Redo replays all five edits, and afterwards there is nothing left to redo.
        redo(5);
        assertEquals("主题内容(A(B1))", shape());
        assertEquals(1, level(R.id.ivDocumentAddReback));

        // Two undos give 主题内容(A(A1,A2)). The new edit clears the redo history, so the redo(1) that
        // follows changes nothing.
        undo(2);
        insert(R.id.ivInsertChild, "C");
        assertEquals(1, level(R.id.ivDocumentAddReback));
        redo(1);
        assertEquals("主题内容(A(A1,A2),C)", shape());
    }

    @Test
    public void savesANewMapThenReopensAndResavesItWithoutOldRows() {
        Intent started = openNew(true);
        insert(R.id.ivInsertChild, "A");
        insert(R.id.ivInsertChild, "B");
        node("A").performClick();
        insert(R.id.ivInsertChild, "A1");
        node("A1").performClick();
        insert(R.id.ivInsertChild, "A11");

        // A new map asks for a title before saving, and an empty title is refused with the dialog
        // kept open.
        editor.findViewById(R.id.topbar_right_btn).performClick();
        Dialog title = Ui.dialog();
        Ui.answer(title, "", "确定");
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        Ui.answer(title, "计划", "确定");
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The example is stored first, so the new map is row 1. Its top-level nodes are items of
        // the Document, and deeper items are found by passing their parent item's id as a string.
        List<Document> stored = LitePal.findAll(Document.class, true);
        Document saved = stored.get(1);
        assertEquals("计划", saved.getTitle());
        assertEquals(1, saved.getFlag());
        assertEquals("A", saved.getDocumentItems().get(0).getSecondaryTheme());
        assertEquals("B", saved.getDocumentItems().get(1).getSecondaryTheme());
        DocumentItem a1 = saved.getDocumentItems().get(0)
                .getDocumentItems(String.valueOf(saved.getDocumentItems().get(0).getId())).get(0);
        assertEquals("A1", a1.getSecondaryTheme());
        assertEquals("A11", a1.getDocumentItems(String.valueOf(a1.getId())).get(0).getSecondaryTheme());

        // Handing RESULT_OK to the fragment makes it reload the list, which now has two rows.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(2, adapter().getData().size());

        // Reopening rebuilds every level of the saved tree, down to A11.
        chooseForRow(1, 0);
        started = openEditor(true);
        assertEquals("主题内容(A(A1(A11)),B)", shape());
        node("B").performClick();
        insert(R.id.ivInsertChild, "B1");
        // A map that is already stored saves under its title without asking for one again.
        editor.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(editor.isFinishing());

        stored = LitePal.findAll(Document.class, true);
        assertEquals(2, stored.size());
        assertEquals("计划", stored.get(1).getTitle());
        assertEquals("B1", stored.get(1).getDocumentItems().get(1)
                .getDocumentItems(String.valueOf(stored.get(1).getDocumentItems().get(1).getId())).get(0).getSecondaryTheme());
        // The example stores 7 items below its root and the resaved map stores 5 (A, A1, A11, B,
        // B1). Twelve rows in all means the resave replaced the map's first 4 rows instead of
        // adding to them.
        assertEquals(7 + 5, LitePal.findAll(DocumentItem.class, false).size());
    }

    @Test
    public void theExampleIsRebuiltAtEveryDepthAndIsReadOnly() {
        chooseForRow(0, 0);
        openEditor(true);
        assertEquals(EXAMPLE, shape());

        // The example can't be edited. Both the insert and the save are refused with the same
        // toast, and the tree is unchanged.
        node("数学").performClick();
        editor.findViewById(R.id.ivInsertChild).performClick();
        assertEquals("这是示例文档，不支持修改！", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("这是示例文档，不支持修改！", ShadowToast.getTextOfLatestToast());
        assertEquals(EXAMPLE, shape());
        // Leaving the example asks nothing and finishes at once.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void leavingAsksFirstUnlessAStoredMapIsUnchanged() {
        openNew(true);
        // A new map that is not saved asks before leaving, both on back and on topbar_right_btn1,
        // and 取消 keeps the editor open.
        editor.onBackPressed();
        Dialog confirm = Ui.dialog();
        assertTrue(Ui.shows(confirm, "文档还未保存确认退出吗?"));
        Ui.tap(confirm, "取消");
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.topbar_right_btn1).performClick();
        Ui.tap(Ui.dialog(), "确认");
        assertTrue(editor.isFinishing());

        // A Document stored directly with flag 1 becomes row 1 once the tab is rebuilt. Opening it
        // and leaving without edits finishes without asking.
        Document stored = new Document();
        stored.setMainTheme("主题");
        stored.setFlag(1);
        stored.save();
        startOnTheMindMapTab();
        chooseForRow(1, 0);
        openEditor(true);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void refusedStorageLeavesTheEditorEmpty() {
        openNew(false);
        // When storage is refused, a toast is shown and the tree view gets no node views at all.
        assertEquals("未授予相应权限，功能无法使用！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tree().getChildCount());
    }
}
