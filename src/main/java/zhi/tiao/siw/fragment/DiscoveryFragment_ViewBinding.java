/*
 * Binds the views marked in DiscoveryFragment: it looks up the top bar and list in the source view
 * and assigns them to the fragment's fields. unbind clears those fields and the target reference.
 */
package zhi.tiao.siw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
    private DiscoveryFragment target;

    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
        this.target = target;
        // The description string is used in the error raised when the view is missing or has
        // another type.
        target.topBar = Utils.findRequiredViewAsType(source ,
                R.id.topbar , "field 'topBar'" , QMUITopBarLayout.class);

        target.list = Utils.findRequiredViewAsType(source ,
                R.id.list , "field 'list'" , RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.list = null;
        target = null;
    }
}
