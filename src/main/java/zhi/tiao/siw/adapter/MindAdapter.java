/*
 * Binds each stored Document to an item_mind row, filling title, main theme and time.
 */
package zhi.tiao.siw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zhi.tiao.siw.R;
import zhi.tiao.siw.entity.Document;

/**
 * A row per mind map: its title, main theme and time.
 */
public class MindAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {

    public MindAdapter(List<Document> data) {
        super(R.layout.item_mind, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Document document) {
        holder.setText(R.id.title, document.getTitle())
                .setText(R.id.theme, document.getMainTheme())
                .setText(R.id.time, document.getTime());
    }
}
