/*
 * Manages doodle notes kept as image files in the app's note directory. initViews builds a list
 * backed by the shared files list and fills it from disk. The add button goes through a permission
 * request, then a title dialog, then a background picker, then DoodleActivity with request code
 * 101. A successful result reloads the list. Tapping a note opens a menu to preview the note's
 * file or delete it, which also updates the list and the count label.
 */
package zhi.tiao.siw.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleParams;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import f.c.a.k_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zhi.tiao.siw.App;
import zhi.tiao.siw.R;
import zhi.tiao.siw.activty.DoodleActivity;
import zhi.tiao.siw.activty.PictruePreviewActivity;
import zhi.tiao.siw.adapter.HomeAdapter;
import zhi.tiao.siw.common.BaseFragment;
import zhi.tiao.siw.util.FileUtils;

/**
 * 涂鸦笔记
 */
public class HomeFragment extends BaseFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.count)
    TextView count;

    /**
     * Backing list handed to HomeAdapter in initViews; loadNotes and the delete branch change it
     * in place and then notify the adapter.
     */
    private ArrayList<File> files;

    private HomeAdapter adapter;

    /**
     * Indexed by the tag of the picked background item, so the order here must match the tags 0 to
     * 6 given in showBackgroundPicker.
     */
    private int[] doodleBackgrounds = new int[]
            {
                    R.mipmap.doodle_bg1,
                    R.mipmap.doodle_bg2,
                    R.mipmap.doodle_bg3,
                    R.mipmap.doodle_bg4,
                    R.mipmap.doodle_bg5,
                    R.mipmap.doodle_bg6,
                    R.mipmap.doodle_bg7
            };

    /**
     * Menu index 0 previews the file's path; any other index deletes it.
     */
    private void showNoteMenu(File file) {

        String[] items = new String[]{"预览" , "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0) {
                    PictruePreviewActivity.start(getActivity() ,
                            file.getPath());
                }else {
                    // The file is removed from disk first, then from the list, and the adapter and
                    // "共N条笔记" count are refreshed from the new list size.
                    FileUtils.deleteFile(file.getPath());
                    files.remove(file);
                    adapter.notifyDataSetChanged();
                    count.setText("共" + files.size() + "条笔记");
                }
            }
        });
        builder.show();
    }
    /**
     * The title becomes the note's file name. An empty title after trimming shows an error tip and
     * leaves the dialog open, and only a non-empty one dismisses it and moves on to the background
     * picker.
     */
    private void showTitleDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("标题")
                .setPlaceholder("请输入标题")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        String title = builder.getEditText().getText().toString().trim();
                        if(title == null || title.length() <= 0) {
                            showErrorTip(topbar, "标题不能为空哦！");
                        }else {
                            dialog.dismiss();
                            showBackgroundPicker(title);
                        }
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }
    /**
     * Starts the doodle editor with the chosen background and a black pen. A title "abc" saves to
     * the note directory as "abc.jpg", and mSavePathIsDir false marks that value as a file path.
     * Request code 101 must stay equal to the one checked in onActivityResult.
     */
    private void openDoodleEditor(String fileName, int res) {
        DoodleParams doodleParams = new DoodleParams();
        doodleParams.mIsFullScreen = false;
        doodleParams.mBgRes = res;
        doodleParams.mPaintUnitSize = 6f;
        doodleParams.mPaintColor = Color.BLACK;
        doodleParams.mSupportScaleItem = true;
        doodleParams.mSavePath = App.getNoteDir() +
                "/" + fileName + ".jpg";
        doodleParams.mSavePathIsDir = false;
        Intent intent = new Intent(getActivity(), DoodleActivity.class);
        intent.putExtra("key_doodle_params", doodleParams);
        startActivityForResult(intent, 101);
    }
    /**
     * Replaces the list with the note directory's files, newest first. If the directory is missing
     * or has no files, the method returns early and leaves the list and count as they were.
     */
    private void loadNotes() {
        File dir = new File(App.getNoteDir());

        if(!dir.exists()) return;

        File child[] = dir.listFiles();

        if(child == null || child.length <= 0) return;

        files.clear();
        for (File c : child) {
            files.add(c);
        }

        count.setText("共" + files.size() + "条笔记");

        // 按时间最新到最旧排序
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                if (f1.lastModified() < f2.lastModified()) {
                    return 1;
                } else if (f1.lastModified() == f2.lastModified()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        adapter.notifyDataSetChanged();
    }
    /**
     * The third addItem argument is the tag read back in the click handler. The last argument puts
     * the first four items in group 0 and the last three in group 1.
     */
    private void showBackgroundPicker(final String fileName) {
        QMUIBottomSheet.BottomGridSheetBuilder backgroundPicker =
                new QMUIBottomSheet.BottomGridSheetBuilder(getActivity());
        backgroundPicker.addItem(
                R.mipmap.doodle_bg_preview1, "白板", 0 , 0)
                .addItem(R.mipmap.doodle_bg_preview2, "大理石", 1 , 0)
                .addItem(R.mipmap.doodle_bg_preview3, "布纹", 2 , 0)
                .addItem(R.mipmap.doodle_bg_preview4, "卡纸", 3 , 0)
                .addItem(R.mipmap.doodle_bg_preview5, "皱褶", 4 , 1)
                .addItem(R.mipmap.doodle_bg_preview6, "牛皮纸", 5 , 1)
                .addItem(R.mipmap.doodle_bg_preview7, "木纹", 6 , 1)
                .setAddCancelBtn(true)
                .setTitle("请选择底板")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // The tag is the index set in addItem, and it picks the matching resource
                        // from doodleBackgrounds.
                        int index = (Integer) itemView.getTag();
                        openDoodleEditor(fileName , doodleBackgrounds[index]);
                    }
                }).build().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framgment_home_ui;
    }

    /**
     * Order matters here: files must exist before the adapter wraps it, and loadNotes runs last
     * because it uses both the adapter and the count view.
     */
    @Override
    protected void initViews() {
        topbar.setTitle("我的笔记");

        files = new ArrayList<>();
        adapter = new HomeAdapter(files);

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);

        adapter.setEmptyView(R.layout.empty_ui);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter ,
                          View view, int position) {
                showNoteMenu(adapter.getItem(position));
                requestPendingAction();
            }
        });

        loadNotes();
    }

    @Override
    protected void onPendingAction() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 101 reloads; a cancelled editor leaves the list as
        // it is.
        if(resultCode == Activity.RESULT_OK && requestCode == 101) {
            loadNotes();
        }
    }

    /**
     * Bound to the add button by HomeFragment_ViewBinding. The request's callback gets the
     * permission list and an allGranted flag, and only a full grant opens the title dialog;
     * otherwise a "无法访问本地存储" tip is shown.
     */
    @OnClick
    public void onClick(View view) {
        requestPendingAction();

        k_2 request = k_2.i(getActivity());
        request.e(f.c.a.f_2.a.a);
        request.g(new f.c.a.e_2() {
            @Override
            public void a(List<String> permissions, boolean allGranted) {
                if(allGranted) {
                    showTitleDialog();
                }else {
                    showErrorTip(topbar, "无法访问本地存储");
                }
            }
        });
    }
}
