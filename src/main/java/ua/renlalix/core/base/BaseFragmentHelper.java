package ua.renlalix.core.base;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Base of the list adapters: holds the items ({@link #getData()}) and replaces them either with a
 * full notify or through a diff. Queued updates are applied one after another on the main thread.
 */
public abstract class BaseFragmentHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> data = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseFragmentHelper() {
    }

    public BaseFragmentHelper(List<Object> data) {
        this.data.addAll(data);
    }

    public List<Object> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateListItemsWithNotify(List<?> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** The diff of the current items against {@code items} goes to the list; then {@code onUpdated} runs. */
    public void updateListItems(List<?> items, DiffUtil.Callback diffCallback, Function0<?> onUpdated) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
        data.clear();
        data.addAll(items);
        result.dispatchUpdatesTo(this);
        if (onUpdated != null) {
            onUpdated.invoke();
        }
    }

    public void updateListItems(List<?> items, DiffUtil.Callback diffCallback) {
        updateListItems(items, diffCallback, null);
    }

    /** Like updateListItems, applied after the updates posted before it. */
    public void updateItemsQueued(List<?> items, DiffUtil.Callback diffCallback) {
        mainHandler.post(() -> updateListItems(items, diffCallback, null));
    }

    /** Runs the action that changed the items, then redraws the list. */
    public static void invokeAction(BaseFragmentHelper helper, Function0<?> action) {
        action.invoke();
        helper.notifyDataSetChanged();
    }
}
