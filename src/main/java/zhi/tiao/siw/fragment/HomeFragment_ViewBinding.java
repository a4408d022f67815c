/*
 * Binds HomeFragment's top bar, list and count views from the source view. It routes clicks on the
 * add button to the fragment's onClick through a debouncing listener. unbind removes that listener
 * before clearing the fields and target.
 */
package zhi.tiao.siw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;
  /**
   * Kept so unbind can find the add button again to detach its listener.
   */
  private View source;

  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    this.target = fragment;
    this.source = source;
    fragment.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    fragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    fragment.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);

    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled.
    Utils.findRequiredView(source, R.id.add, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This lookup relies on the source view still holding the add button when unbind runs.
    source.findViewById(R.id.add).setOnClickListener(null);
    target.topbar = null;
    target.list = null;
    target.count = null;
    target = null;
  }
}
