package zhi.tiao.siw.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class MineFragment_ViewBinding implements Unbinder {

  /**
   * All four clickable ids forward to the same onClick, which switches on the view id. A new entry
   * needs both a binding here and a case there.
   */
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    fragment.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

    c.b(source, R.id.about, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        fragment.onClick(v);
      }
    });

    c.b(source, R.id.feedback, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        fragment.onClick(v);
      }
    });

    c.b(source, R.id.privacy, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        fragment.onClick(v);
      }
    });


    c.b(source, R.id.userrule, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        fragment.onClick(v);
      }
    });

  }
}
