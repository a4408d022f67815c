/*
 * Binds each DiscoveryModel of the feed list to an item_discovery row, filling its title and
 * description views.
 */
package zhi.tiao.siw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zhi.tiao.siw.R;
import zhi.tiao.siw.entity.DiscoveryModel;

/**
 * A row per article: its title and description.
 */
public class DiscoveryAdapter extends BaseQuickAdapter<DiscoveryModel, BaseViewHolder> {

    public DiscoveryAdapter(List<DiscoveryModel> data) {
        super(R.layout.item_discovery, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoveryModel model) {
        holder.setText(R.id.title, model.title)
                .setText(R.id.des, model.des);
    }
}
