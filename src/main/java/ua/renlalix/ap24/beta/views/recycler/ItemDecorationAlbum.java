package ua.renlalix.ap24.beta.views.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of itemCount items with spacing between neighbours (none after the last). */
public class ItemDecorationAlbum extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int itemCount;

    public ItemDecorationAlbum(int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.right = position != RecyclerView.NO_POSITION && position < itemCount - 1 ? spacing : 0;
    }
}
