// Stands in for a renamed drag-and-swipe base (androidx.recyclerview.widget.K): an ItemTouchHelper.Callback whose
// hooks take its calls: a clearView, d getMovementFlags, f swipe enabled, g long-press drag enabled, h onChildDraw,
// i onMove (the move is always accepted), j onSelectedChanged, k onSwiped.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public abstract class K extends ItemTouchHelper.Callback {

    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public abstract int d(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    public boolean f() {
        return super.isItemViewSwipeEnabled();
    }

    public boolean g() {
        return super.isLongPressDragEnabled();
    }

    public void h(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public abstract void i(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    public void j(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    public abstract void k(RecyclerView.ViewHolder viewHolder);

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        a(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return d(recyclerView, viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return f();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return g();
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
            float dY, int actionState, boolean isCurrentlyActive) {
        h(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        i(recyclerView, viewHolder, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        j(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        k(viewHolder);
    }
}
