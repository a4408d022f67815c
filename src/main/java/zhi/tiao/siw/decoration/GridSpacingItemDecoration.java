/*
 * Adds spacing around items of a RecyclerView grid. Items in one row get the same horizontal space
 * between them, with no extra space on the outer edges, and every row except the first gets a top
 * gap.
 */
package zhi.tiao.siw.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;  //每行的列数
    private int verticalSpacing; //竖直方向上间距
    private int spacing;  //左右间距

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //当前子view在recyclerview当中所处的位置
        int targetIndex = parent.getChildAdapterPosition(view);

        // The item's column comes from its adapter position modulo the span count.
        int column = targetIndex % spanCount;

        // For example, with spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets
        // of 0/20, 10/10 and 20/0. Each item loses the same 20 pixels.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - ((column + 1) * spacing / spanCount);

        // Only positions at or after spanCount, that is from the second row on, get the vertical
        // gap.
        if (targetIndex >= spanCount)
            outRect.top = verticalSpacing;

    }
}
