/*
 * Binds each note image file to an item_home row, showing its name and its file time.
 */
package zhi.tiao.siw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zhi.tiao.siw.R;

/**
 * A row per doodle note: its title (the file name without ".jpg") and when it was last changed.
 */
public class HomeAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public HomeAdapter(List<File> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, File file) {
        // The anchored pattern strips only a trailing .jpg, so a.jpg.jpg becomes a.jpg and a.png
        // stays as is; the time is the file's last-modified time, formatted anew for each row.
        holder.setText(R.id.title, file.getName().replaceFirst("\\.jpg$", ""))
                .setText(R.id.time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                        .format(new Date(file.lastModified())));
    }
}
