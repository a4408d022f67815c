package zhi.tiao.siw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Binds topbar, list and count by id. Only R.id.add is wired to onClick, so HomeFragment.onClick
   * does not look at the view id.
   */
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    fragment.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    fragment.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    fragment.count = c.c(source, R.id.count, "field 'count'", TextView.class);

    c.b(source, R.id.add, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        fragment.onClick(v);
      }
    });
  }
}
