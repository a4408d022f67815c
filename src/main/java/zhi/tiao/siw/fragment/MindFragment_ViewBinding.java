/*
 * Binds MindFragment's top bar and list from the source view and routes add-button clicks to the
 * fragment's onClick. unbind detaches that listener and clears the fields and target.
 */
package zhi.tiao.siw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class MindFragment_ViewBinding implements Unbinder {
  private MindFragment target;
  /**
   * Kept so unbind can look up the add button again.
   */
  private View source;

  public MindFragment_ViewBinding(final MindFragment fragment, View source) {
    this.target = fragment;
    this.source = source;
    fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    fragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);

    // Clicks go through a debouncing listener, so a quick second tap is dropped while the first is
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
    // The listener is removed before the fields are nulled; this needs the source view to still
    // contain the add button.
    source.findViewById(R.id.add).setOnClickListener(null);
    target.topBar = null;
    target.list = null;
    target = null;
  }
}
