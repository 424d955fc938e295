// Stands in for a merged pager helper of the app (androidx.recyclerview.widget.V): setup makes a card list settle on
// one card after each scroll or fling, like a pager.
package androidx.recyclerview.widget;

public final class V {
    private final int kind;

    public V(int kind) {
        this.kind = kind;
    }

    public void setup(RecyclerView recyclerView) {
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }
}
