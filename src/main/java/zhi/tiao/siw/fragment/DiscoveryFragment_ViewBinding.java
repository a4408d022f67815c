package zhi.tiao.siw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {

    /**
     * Looks up topbar and list by id in source and assigns them to the fragment fields of the same
     * name.
     */
    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
        target.topBar = c.c(source ,
                R.id.topbar , "field 'topBar'" , QMUITopBarLayout.class);

        target.list = c.c(source ,
                R.id.list , "field 'list'" , RecyclerView.class);
    }

    
}
