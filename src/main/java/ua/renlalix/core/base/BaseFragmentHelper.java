package ua.renlalix.core.base;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the list adapters: holds the items ({@link #getData()}) and replaces them either with a
 * full notify or through a diff. Queued updates are applied one after another on the main thread.
 */
public abstract class BaseFragmentHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> data = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PublishSubject<Unit> onItemsUpdatedSubject = PublishSubject.create();

    public BaseFragmentHelper() {
    }

    public BaseFragmentHelper(List<Object> data) {
        this.data.addAll(data);
    }

    public List<Object> getData() {
        return data;
    }

    /** Emits once each update of the items has been applied to the list. */
    public PublishSubject<Unit> getOnItemsUpdatedSubject() {
        return onItemsUpdatedSubject;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateListItemsWithNotify(List<?> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
        onItemsUpdatedSubject.onNext(Unit.INSTANCE);
    }

    /** Replaces the items and redraws the list. */
    public void updateListItems(List<?> items) {
        updateListItemsWithNotify(items);
    }

    /** Drops the item at {@code index} and tells the list. */
    public void removeAndNotify(int index) {
        data.remove(index);
        notifyItemRemoved(index);
    }

    /** The diff of the current items against {@code items} goes to the list; then {@code onUpdated} runs. */
    public void updateListItems(List<?> items, DiffUtil.Callback diffCallback, Function0<?> onUpdated) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
        data.clear();
        data.addAll(items);
        result.dispatchUpdatesTo(this);
        onItemsUpdatedSubject.onNext(Unit.INSTANCE);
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
