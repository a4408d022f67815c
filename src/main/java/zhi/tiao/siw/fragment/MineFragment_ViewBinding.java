/*
 * Binds MineFragment's top bar and attaches one debouncing listener to each of four entries:
 * about, feedback, privacy and user rule. Every listener calls the same onClick, which chooses
 * what to open from the view id. unbind detaches all four listeners and clears the field and
 * target.
 */
package zhi.tiao.siw.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  private View source;

  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;
    this.source = source;
    fragment.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

    // Each entry gets its own listener instance, but all of them forward the view to
    // fragment.onClick. A new entry needs a listener here, an id in unbind's loop and a case in
    // MineFragment.onClick.
    Utils.findRequiredView(source, R.id.about, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });

    Utils.findRequiredView(source, R.id.feedback, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });

    Utils.findRequiredView(source, R.id.privacy, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });


    Utils.findRequiredView(source, R.id.userrule, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });

  }

  @Override
  public void unbind() {
    // The id list must match the four views bound in the constructor, or a listener would stay
    // attached after unbind.
    for (int id : new int[]{R.id.about, R.id.feedback, R.id.privacy, R.id.userrule}) {
      source.findViewById(id).setOnClickListener(null);
    }
    target.topBar = null;
    target = null;
  }
}
