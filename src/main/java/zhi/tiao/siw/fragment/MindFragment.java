/*
 * Lists mind-map documents stored through LitePal and lets the user view, add or delete them. Item
 * taps and the add button do not act directly. They record a code and position in pendingAction
 * and pendingPosition and call requestPendingAction. onPendingAction later reads those fields on
 * the list's message queue, runs the menu or editor, and resets them. The editor runs with request
 * code 100, and a successful result reloads every document from the database.
 */
package zhi.tiao.siw.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.litepal.LitePal;

import zhi.tiao.siw.R;
import zhi.tiao.siw.activty.DocumentAddActivity;
import zhi.tiao.siw.adapter.MindAdapter;
import zhi.tiao.siw.common.BaseFragment;
import zhi.tiao.siw.entity.Document;

/**
 * 思维导图
 */
public class MindFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    private MindAdapter adapter;

    private ArrayList<Document> documents;

    /**
     * Code 1 shows the item menu for pendingPosition, code 3 opens an empty editor, and -1 means
     * nothing is pending.
     */
    private int pendingAction = -1;
    private int pendingPosition = -1;

    /**
     * A null document opens the editor for a new entry; otherwise the document is passed under the
     * "data" extra. Request code 100 must match onActivityResult.
     */
    private void openEditor(Document document) {
        Intent intent =
                new Intent(getActivity() , DocumentAddActivity.class);

        if(document != null)
          intent.putExtra("data" , document);

        startActivityForResult(intent, 100);
    }

    private void showItemMenu(Document document) {

        // Index 0 opens the document in the editor; any other index goes to the delete
        // confirmation.
        String [] items = new String[]{"查看" , "删除"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openEditor(document);
                        } else  {
                            confirmDelete(document);
                        }
                    }
        });

        builder.show();
    }

    private void confirmDelete(Document document) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setMessage("确定删除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The row is deleted from the database by id before the adapter entry is removed,
                // so a reload would not bring it back.
                LitePal.delete(Document.class, document.getId());
                showSuccessTip(topBar, "删除成功");
                adapter.remove(document);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mind_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("思维导图");

        documents = new ArrayList<>();
        // The true flag asks LitePal for an eager load, so associated data comes back with each
        // document.
        documents.addAll(LitePal.findAll(Document.class, true));

        adapter = new MindAdapter(documents);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        adapter.setEmptyView(R.layout.empty_ui1);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter ,
                          View view, int position) {
                // The click only records the action and position; the menu itself is shown by
                // onPendingAction.
                pendingAction = 1;
                pendingPosition = position;

                requestPendingAction();
            }
        });
    }

    @Override
    protected void onPendingAction() {
        // The fields are read when the posted runnable runs, not when it is posted. They are then
        // reset to -1, and since the switch has no default, an unset code does nothing.
        list.post(new Runnable() {
            @Override
            public void run() {
                switch (pendingAction) {
                    case 1:
                        showItemMenu(adapter.getItem(pendingPosition));
                        break;
                    case 3:
                        openEditor(null);
                        break;
                }

                pendingAction = -1;
                pendingPosition = -1;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The whole list is reloaded from the database because the
        // editor may have added or changed a document.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            documents.clear();
            documents.addAll(LitePal.findAll(Document.class, true));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick
    public void onClick(View view) {
        // Records code 3 so the pending action opens the editor with no document.
        pendingAction = 3;
        requestPendingAction();
    }
}
