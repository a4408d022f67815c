package zhi.tiao.siw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class MindFragment_ViewBinding implements Unbinder {
  /**
   * Binds topbar and list by id. Only R.id.add is wired to onClick, which always queues the
   * new-document action.
   */
  public MindFragment_ViewBinding(final MindFragment fragment, View source) {
    fragment.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    fragment.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);

    c.b(source, R.id.add, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        fragment.onClick(v);
      }
    });
  }
}
