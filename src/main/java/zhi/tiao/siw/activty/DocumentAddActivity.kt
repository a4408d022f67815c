/*
 * Screen for building a tree-shaped document, either a new one or one passed in the intent, whose
 * nodes are added, edited and deleted through dialogs with an undo/redo history. Each edit changes
 * the TreeView first and then records a DocumentOp via pushOp. Undo and redo replay entries of ops
 * around opIndex, and the image levels of the two history icons serve as the enabled flags they
 * check. The tree is built only after storage permission is granted. Saving walks the tree
 * depth-first and writes Document and DocumentItem rows with LitePal, replacing the stored rows of
 * an existing document.
 */
package zhi.tiao.siw.activty

import android.Manifest
import android.content.DialogInterface
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import f.c.a.d_2
import f.c.a.e_2
import f.c.a.k_2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.litepal.LitePal

import zhi.tiao.siw.R
import zhi.tiao.siw.ViewIds
import zhi.tiao.siw.base.BaseActivity
import zhi.tiao.siw.entity.Document
import zhi.tiao.siw.entity.DocumentItem
import zhi.tiao.siw.entity.DocumentOp
import zhi.tiao.siw.util.DensityUtil
import zhi.tiao.siw.view.document.NodeView
import zhi.tiao.siw.view.document.TreeItemLongClickListener
import zhi.tiao.siw.view.document.TreeLayoutManager
import zhi.tiao.siw.view.document.TreeView
import zhi.tiao.siw.view.document.model.NodeModel
import zhi.tiao.siw.view.document.model.TreeModel

class DocumentAddActivity : BaseActivity() {

    /**
     * Replaced by the intent's Document when one is passed; getFlag() 0 marks a read-only example
     * document, and new documents get flag 1.
     */
    private var document = Document()
    /**
     * History of recorded ops in order; entries after opIndex are ones that were undone and can be
     * redone.
     */
    private val ops = ArrayList<DocumentOp>()
    /**
     * Ops currently undone; pushOp removes them from ops, so a new edit discards the redo branch.
     */
    private val undoneOps = ArrayList<DocumentOp>()
    /**
     * Index in ops of the last applied op; -1 means nothing is left to undo.
     */
    private var opIndex = -1
    /**
     * Created on the first lookup by findCachedView.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * The title and insert dialogs are built once on first use and reused; their confirm listeners
     * clear the text after a successful entry.
     */
    private var titleDialog: QMUIDialog? = null
    private var insertChildDialog: QMUIDialog? = null
    private var insertSiblingDialog: QMUIDialog? = null
    /**
     * Set in initTreeView; decides whether saving deletes old rows and whether back can skip the
     * prompt.
     */
    private var isNewDocument = false;
    private var treeModel: TreeModel<String>? = null

    /**
     * These getters cast with as to non-null types, so each id must exist in the inflated layout
     * or the access throws.
     */
    private val treeView: TreeView
        get() = findCachedView(ViewIds.treeView) as TreeView
    private val topBar: QMUITopBarLayout
        get() = findCachedView(ViewIds.topBar) as QMUITopBarLayout
    private val ivDocumentAddBack: ImageView
        get() = findCachedView(ViewIds.ivDocumentAddBack) as ImageView
    private val ivDocumentAddReback: ImageView
        get() = findCachedView(ViewIds.ivDocumentAddReback) as ImageView
    private val contentContainer: FrameLayout
        get() = findCachedView(ViewIds.contentContainer) as FrameLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_document_add
    }

    override fun initViews() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn1).setOnClickListener {
            doOnBackPressed()
        }
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener {
            onSaveClick()
        }

        // Image level 1 marks a history icon disabled and 0 enabled; both start disabled because
        // no ops exist yet.
        ivDocumentAddBack.setImageLevel(1)
        ivDocumentAddReback.setImageLevel(1)
        // The tree is set up only from the permission callback, so before a grant treeView has no
        // model.
        requestStoragePermission()
        initContainer(contentContainer)
    }


    /**
     * Records an op whose change is already applied to the tree. Example: ops [A,B,C] with B and C
     * undone (opIndex 0) becomes [A,D] with opIndex 1, leaving undo enabled and redo disabled.
     */
    private fun pushOp(op: DocumentOp) {
        ops.removeAll(undoneOps)
        undoneOps.clear()
        ops.add(op)
        opIndex = ops.size - 1
        ivDocumentAddBack.setImageLevel(0)
        ivDocumentAddReback.setImageLevel(1)
    }

    /**
     * Adds a node beside the focused node through a text dialog; the root has no parentNode, so it
     * cannot get siblings.
     */
    private fun insertSibling() {
        if (rejectIfExample()) return
        if (treeView.getCurrentFocusNode().parentNode == null) {
            Toast.makeText(this, "该主题不支持此操作！", Toast.LENGTH_SHORT).show()
            return
        }
        if (insertSiblingDialog == null) {
            val builder = QMUIDialog.EditTextDialogBuilder(this);
            builder.setTitle("插入同级")
                .setPlaceholder("在此输入内容...")
                .setInputType(InputType.TYPE_CLASS_TEXT).addAction(
                    "取消",
                    CancelSiblingInput
                ).addAction(
                    "确定", object :
                        QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog?, index: Int) {
                            val text = builder.getEditText()
                            val name = text.text.toString()
                            // An empty entry keeps the dialog open with a toast; a valid one is
                            // cleared so the reused dialog opens empty next time.
                            if (!TextUtils.isEmpty(name)) {
                                text.setText("")
                                val model=treeView.addSiblingNode(name)
                                // flag1 1 marks a sibling insert and flag2 0 an insert; redo
                                // checks flag1 before re-adding the node.
                                pushOp(DocumentOp(model,1,0))
                                dialog?.dismiss()
                            } else {
                                Toast.makeText(
                                    this@DocumentAddActivity,
                                    "请输入内容！",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }
                )
            insertSiblingDialog = builder.create()
        }
        insertSiblingDialog?.show()
    }


    /**
     * Same flow as insertSibling, but the node is added under the focused node with flag1 2, and
     * the root is allowed as target.
     */
    private fun insertChild() {
        if (rejectIfExample()) return
        if (insertChildDialog == null) {
            val builder = QMUIDialog.EditTextDialogBuilder(this);
            builder.setTitle("插入子级")
                .setPlaceholder("在此输入内容...")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", CancelChildInput)
                .addAction("确定",object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog?, index: Int) {
                        val text = builder.getEditText()
                        val name = text.text.toString()
                        if (!TextUtils.isEmpty(name)) {
                            text.setText("")
                            val model = treeView.addChildNode(name)
                            pushOp(DocumentOp(model, 2,0))
                            dialog!!.dismiss()
                        } else {
                            Toast.makeText(
                                this@DocumentAddActivity,
                                "请输入内容！",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                })
            insertChildDialog = builder.create()
        }
        insertChildDialog?.show()
    }

    /**
     * Rebuilds stored items depth-first: each node gets its parentNode before addNode, then its
     * own children are loaded by its id string; recursion ends at items whose child list is empty.
     */
    private fun buildTreeNodes(parentNode: NodeModel<String>, itemList: ArrayList<DocumentItem>) {
        for (childItem in itemList) {
            val childNode = NodeModel<String>(childItem.getSecondaryTheme())
            childNode.parentNode = parentNode
            treeView.addNode(childNode)
            var childItemId = childItem.getId().toString()
            val childChildItemList = childItem.getDocumentItems(childItemId)
            buildTreeNodes(childNode, childChildItemList)
        }
    }

    /**
     * Reverts ops[opIndex] and steps opIndex back; it does nothing while the back icon is at level
     * 1.
     */
    private fun undo() {
        if (ivDocumentAddBack.drawable.level == 1) return
        val op = ops[opIndex]
        // flag2: 0 = insert, 1 = edit, 2 = delete
        when (op.getFlag2()) {
            0 -> {
                treeView.deleteNode(op.getModels())
                undoneOps.add(op)
                retreatOpIndex()
            }
            1 ->{
                // Edit ops toggle: the op's update value is written into the node, and a
                // replacement op keeps the displaced text, so redo uses the same branch. Example:
                // a node edited from A to B holds A; undo sets A and stores B; redo sets B and
                // stores A again.
                var value=op.getModels().value
                val updateOp=DocumentOp(treeView.changeNodeValue(op.getModels(),op.getUpdateValue()),value,0,1)
                // The replacement goes into both lists so that redo's undoneOps.remove finds it.
                ops[opIndex]=updateOp
                undoneOps.add(updateOp)
                retreatOpIndex()
            }
            2 ->{
                // The same node object that was deleted is handed back to addNode.
                treeView.addNode(op.getModels())
                undoneOps.add(op)
                retreatOpIndex()
            }
        }
        // Example: with two ops and opIndex 1, two undos reach -1 and disable undo; retreatOpIndex
        // has already enabled redo.
        if(opIndex<0){
            ivDocumentAddBack.setImageLevel(1)
        }
    }

    /**
     * Asks for external storage read and write; only the first callback with allGranted true
     * builds the tree, otherwise a long toast is shown and no tree is set up.
     */
    private fun requestStoragePermission() {
        val request =
            k_2.i(this)
        request.f(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
        request.g(object : e_2 {
            override fun a(permissions: List<String>, allGranted: Boolean) {
                if (!allGranted) {
                    Toast.makeText(this@DocumentAddActivity, "未授予相应权限，功能无法使用！", Toast.LENGTH_LONG)
                        .show()

                } else {
                    initTreeView()
                }
            }

            override fun b(permissions: List<String>, doNotAskAgain: Boolean) {
                d_2.a(this, permissions, doNotAskAgain)
            }
        })
    }

    private fun initTreeView() {
        // Both arguments of the layout manager get the same 40dp value converted to pixels.
        val size = DensityUtil.dpToPx(applicationContext, 40f)
        treeView.setTreeLayoutManager(TreeLayoutManager(size, size))
        // Long-pressing a node opens its edit/delete menu.
        treeView.setTreeViewItemLongClick(TreeItemLongClickListener { view ->
            val node = (view as NodeView).treeNode
            showNodeActions(node)
        })

        // An intent extra of type Document means editing that document; any other value, or none,
        // starts a new document with a single root node.
        var data = intent.getSerializableExtra("data")
        if (data != null && data is Document) {
            isNewDocument = false;
            document = data
            loadExistingDocument()
        } else {
            isNewDocument = true;
            // Flag 1 keeps the new document editable, since rejectIfExample blocks flag 0.
            document.setFlag(1)
            val nodeModel = NodeModel<String>("主题内容")
            treeModel = TreeModel<String>(nodeModel)
            treeView.setTreeModel(treeModel!!)
        }
        // Runs for both branches, after the model and its nodes are in place.
        treeView.refreshTree()
    }

    /**
     * Menu with two items for a node: index 0 opens editNodeText, and index 1 deletes the node at
     * once and records a delete op (flag2 2). The menu is dismissed in both cases.
     */
    private fun showNodeActions(node: NodeModel<String>) {
        val builder = QMUIDialog.MenuDialogBuilder(this)

        builder.setTitle(node.value).addItems(
            arrayOf("编辑", "删除"),
            fun(dialog: DialogInterface?, index: Int) {
                when (index) {
                    0 -> editNodeText(node)
                    1 -> {
                        treeView.deleteNode(node)
                        pushOp(DocumentOp(node,0,2))
                    }
                }
                dialog?.dismiss()
            }
        )

        builder.create().show()
    }

    /**
     * The root takes the document's main theme; top-level items come from the document itself, and
     * deeper levels from buildTreeNodes.
     */
    private fun loadExistingDocument() {
        val rootNode = NodeModel<String>(document.getMainTheme())
        treeModel = TreeModel<String>(rootNode)
        treeView.setTreeModel(treeModel!!)
        val allItems = document.getDocumentItems()
        buildTreeNodes(rootNode, allItems)
    }

    /**
     * Moves opIndex forward and reapplies that op; it does nothing while the redo icon is at level
     * 1.
     */
    private fun redo() {
        if (ivDocumentAddReback.drawable.level == 1) return
        advanceOpIndex()
        val op = ops[opIndex]
        undoneOps.remove(op)
        when (op.getFlag2()) {
            0 -> {
                // insertSibling and insertChild record flag1 1 and 2, so every recorded insert is
                // re-added here.
                if(op.getFlag1()==2||op.getFlag1()==1){
                    treeView.addNode(op.getModels())
                }
            }
            1 ->{
                var value=op.getModels().value
                val updateOp=DocumentOp(treeView.changeNodeValue(op.getModels(),op.getUpdateValue()),value,0,1)
                // The replacement is not put into undoneOps, since the op is applied again.
                ops[opIndex]=updateOp
            }
            2 ->{
                treeView.deleteNode(op.getModels())
            }
        }
        // Example: with ops of size 2, redo from opIndex 0 reaches 1 and disables redo;
        // advanceOpIndex has already enabled undo.
        if(opIndex>=ops.size-1){
            ivDocumentAddReback.setImageLevel(1)
        }
    }

    /**
     * An existing title saves at once; otherwise a reused dialog asks for one, and the activity
     * finishes only after a non-empty title is saved.
     */
    private fun onSaveClick() {
        if (rejectIfExample()) return
        if (TextUtils.isEmpty(document.getTitle())) {
            if (titleDialog == null) {
                val builder = QMUIDialog.EditTextDialogBuilder(this);
                builder.setTitle("提示")
                    .setPlaceholder("在此输入标题...")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .addAction("取消",
                        CancelTitleInput).addAction("确定", object : QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog?, index: Int) {
                            val text = builder.getEditText()
                            val title = text.text.toString()
                            if (!TextUtils.isEmpty(title)) {
                                text.setText("")
                                saveDocument(title)
                                dialog?.dismiss()
                                finish()
                            } else {
                                Toast.makeText(this@DocumentAddActivity, "请输入标题！", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                    })
                titleDialog = builder.create()
            }
            titleDialog?.show()
        } else {
            val title = document.getTitle()
            saveDocument(title)
            finish()
        }
    }

    /**
     * Returns true and shows a toast for documents with flag 0; insertSibling, insertChild and
     * onSaveClick call it first and stop on true.
     */
    private fun rejectIfExample(): Boolean {
        if (document.getFlag() == 0) {
            Toast.makeText(this, "这是示例文档，不支持修改！", Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * Writes the current tree: the root's value becomes the main theme, its children become
     * top-level items, and deeper nodes become items linked by parent id.
     */
    private fun saveDocument(title: String) {
        treeModel = treeView.getTreeModel()
        val rootNode = treeModel!!.getRootNode()

        // For a loaded document the stored items are deleted children-first and the Document row
        // is removed, so the tree is written fresh rather than merged.
        if (!isNewDocument) {
            if (document.getDocumentItems().isNotEmpty()) {
                deleteItemsRecursive(document.getDocumentItems())
                document.getDocumentItems().clear()
            }

            LitePal.delete(Document::class.java, document.getId().toLong())
        }

        val calendar = Calendar.getInstance()
        val date = calendar.getTime()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // applyPattern replaces the first pattern, so the stored time reads like 3月05日 14:07.
        sdf.applyPattern("M月dd日 HH:mm")
        document.setTitle(title)
        document.setTime(sdf.format(date))
        document.setMainTheme(rootNode.value)
        for (childNode in rootNode.childNodes) {
            val item = DocumentItem();
            item.setSecondaryTheme(childNode.value);
            // Saved before saveChildItems so that item.id is assigned before the children store it
            // as their parent id.
            item.save()
            saveChildItems(item, childNode)
            document.getDocumentItems().add(item)
        }
        document.save()
        setResult(RESULT_OK)
    }

    /**
     * Looks a view up once and caches it by id; a missing view is not cached, so later calls for
     * that id search again and return null.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) viewCache!![id] = view
        }
        return view
    }

    /**
     * Dispatches clicks from the four toolbar icons by comparing v with the cached views; any
     * other view is ignored.
     */
    fun opTreeView(v: View) {
        when (v) {
            findCachedView(ViewIds.ivDocumentAddBack) -> {
                undo()
            }
            findCachedView(ViewIds.ivDocumentAddReback) -> {
                redo()
            }
            findCachedView(ViewIds.ivInsertSibling) -> {
                insertSibling()
            }

            findCachedView(ViewIds.ivInsertChild) -> {
                insertChild()
            }
        }

    }

    /**
     * Depth-first save: each child stores its parent's id through setDocumentItemId and is saved
     * before its own children, and buildTreeNodes later reads the children back by that id.
     */
    private fun saveChildItems(item: DocumentItem, node: NodeModel<String>) {
        for (child in node.childNodes) {
            val childitem = DocumentItem()
            childitem.setSecondaryTheme(
                child.value
            )
            childitem.setDocumentItemId(item.id)
            childitem.save()
            saveChildItems(childitem, child)
        }
    }

    /**
     * Called only by redo; once an op is applied again there is something to undo, so undo is
     * enabled.
     */
    private fun advanceOpIndex() {
        opIndex++
        ivDocumentAddBack.setImageLevel(0)
    }

    /**
     * Called only by undo; the op just reverted can be redone, so redo is enabled.
     */
    private fun retreatOpIndex() {
        opIndex--
        ivDocumentAddReback.setImageLevel(0)
    }

    /**
     * Deletes children before their parent, loading each level by the parent's id string; an empty
     * list ends the recursion.
     */
    private fun deleteItemsRecursive(items: ArrayList<DocumentItem>) {
        for (item in items) {
            val children =
                item.getDocumentItems(item.getId().toString())
            deleteItemsRecursive(children)
            LitePal.delete(DocumentItem::class.java, item.getId().toLong())
        }
    }

    /**
     * Example documents close at once. An existing document closes without a prompt only while
     * both history icons are at level 1. That holds only until the first op is recorded, since
     * every later path leaves one of them at 0. New documents always get the confirm dialog.
     */
    override fun doOnBackPressed() {
        if (document.getFlag() == 0) {
            finish()
            return
        }
        var flag = false
        if (!isNewDocument) {
            if (ivDocumentAddBack.drawable.level == 1 && ivDocumentAddReback.drawable.level == 1) {
                flag = true
            }
        }

        if (flag) {
            finish()
        } else {
            val builder = QMUIDialog.MessageDialogBuilder(this)
            builder.setTitle("提示")
                .setMessage("文档还未保存确认退出吗?").addAction("取消",
                    CancelExit
                ).addAction("确认", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog?, index: Int) {
                        dialog?.dismiss()
                        finish()
                    }
                })
            builder.create().show()
        }
    }

    /**
     * Builds a fresh dialog on each call, prefilled with the node's current text; oldValue is
     * captured before the change so the pushed edit op can restore it on undo.
     */
    private fun editNodeText(node: NodeModel<String>) {
        val oldValue=node.value
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("提示")
            .setPlaceholder("在此输入内容...").setDefaultText(oldValue).setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(
                "取消",
                CancelNodeEdit
            )
            .addAction("确定", object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog?, index: Int) {
                    val text = builder.getEditText()
                    val content = text.text.toString()
                    if (!TextUtils.isEmpty(content)) {
                        text.setText("")
                        val model=treeView.changeNodeValue(node, content)
                        pushOp(DocumentOp(model,oldValue,0,1))
                        dialog!!.dismiss()
                    } else {
                        Toast.makeText(this@DocumentAddActivity, "请输入内容！", Toast.LENGTH_SHORT).show()
                    }
                }

            }).create().show()
    }
}
