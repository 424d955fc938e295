/*
 * A filterable list adapter for Android widgets that shows each item as text and narrows the list
 * by a typed prefix. Matching ignores case and accepts an item whose whole text, or any
 * space-separated word in it, starts with the prefix. The adapter always displays mObjects. The
 * first filter run copies mObjects into mOriginalValues, and from then on add, insert, remove,
 * clear and sort change that copy, so changes appear only after the next filter result is
 * published. getFilter hands out one ArrayFilter. Its performFiltering delegates to
 * getFilterResults, and its publishResults swaps in the new list and notifies observers.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.components;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CustomFilterArrayAdapter<T> extends BaseAdapter implements Filterable {

    private int mDropDownResource;
    private int mFieldId = 0;
    /**
     * Null until the first call to getFilterResults. After that it holds the full source list, and
     * every mutator writes here instead of to mObjects.
     */
    private ArrayList<T> mOriginalValues;
    private ArrayFilter mFilter;
    /**
     * The list currently shown: getCount, getItem and getPosition read it, and publishResults
     * replaces it with each filter result, which may be null.
     */
    private List<T> mObjects;
    /**
     * Guards the switch between mObjects and mOriginalValues, because Filter runs performFiltering
     * on a worker thread while mutators run on the caller's thread.
     */
    private final Object mLock = new Object();
    /**
     * When false, mutators skip notifyDataSetChanged. The overridden notifyDataSetChanged sets it
     * back to true, so turning it off lasts only until the next notification.
     */
    private boolean mNotifyOnChange = true;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mResource;
    /**
     * Compared by reference (==) during filtering, not by equals. It may be null, in which case
     * nothing is appended.
     */
    private T customEndFilterItem;

    public CustomFilterArrayAdapter(Context context, int resource, T customEndFilterItem) {
        this.init(context, resource, 0, new ArrayList<T>());
        this.customEndFilterItem = customEndFilterItem;
    }

    public CustomFilterArrayAdapter(Context context, int resource, int textViewResourceId, T customEndFilterItem) {
        this.init(context, resource, textViewResourceId, new ArrayList<T>());
        this.customEndFilterItem = customEndFilterItem;
    }

    public CustomFilterArrayAdapter(Context context, int resource, T[] objects, T customEndFilterItem) {
        // The array is wrapped, not copied: Arrays.asList returns a fixed-size list backed by the
        // caller's array.
        this.init(context, resource, 0, Arrays.asList(objects));
        this.customEndFilterItem = customEndFilterItem;
    }

    public CustomFilterArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects, T customEndFilterItem) {
        this.init(context, resource, textViewResourceId, Arrays.asList(objects));
        this.customEndFilterItem = customEndFilterItem;
    }

    public CustomFilterArrayAdapter(Context context, int resource, List<T> objects, T customEndFilterItem) {
        this.init(context, resource, 0, objects);
        this.customEndFilterItem = customEndFilterItem;
    }

    public CustomFilterArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects, T customEndFilterItem) {
        this.init(context, resource, textViewResourceId, objects);
        this.customEndFilterItem = customEndFilterItem;
    }

    /**
     * Returns a plain ArrayAdapter of the string-array resource, not an instance of this class,
     * and uses textViewResId as its item layout.
     */
    public static ArrayAdapter<CharSequence> createFromResource(Context context, int textArrayResId, int textViewResId) {
        CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
        return new ArrayAdapter<>(context, textViewResId, strings);
    }

    /**
     * Reuses convertView when the list supplies one and otherwise inflates the given layout. With
     * mFieldId 0 the whole view must be a TextView; otherwise the TextView is looked up inside it
     * by id. A view of the wrong type surfaces as IllegalStateException.
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        if (convertView == null) {
            view = this.mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        TextView text;
        try {
            if (this.mFieldId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(this.mFieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = this.getItem(position);
        // CharSequence items are set directly, which keeps any styling spans; all other items are
        // shown through toString.
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    /**
     * Both the normal and the drop-down layout start as the same resource until
     * setDropDownViewResource changes the drop-down one. The list passed in is kept as is.
     */
    private void init(Context context, int resource, int textViewResourceId, List<T> objects) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResource = resource;
        this.mDropDownResource = resource;
        this.mObjects = objects;
        this.mFieldId = textViewResourceId;
    }

    /**
     * Once a filter has run, the new item goes only into the source list, so it stays hidden until
     * the next filter result is published.
     */
    public void add(T object) {
        Object lock = this.mLock;
        synchronized (lock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.add(object);
            } else {
                this.mObjects.add(object);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * Uses the same routing as add: the source list after filtering has started, otherwise the
     * displayed list.
     */
    public void addAll(Collection<? extends T> collection) {
        Object lock = this.mLock;
        synchronized (lock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.addAll(collection);
            } else {
                this.mObjects.addAll(collection);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * Picks the target list under the lock so it cannot change between the check and
     * Collections.addAll.
     */
    public void addAll(T... items) {
        Object lock = this.mLock;
        synchronized (lock) {
            List<T> target;
            if (this.mOriginalValues != null) {
                target = this.mOriginalValues;
            } else {
                target = this.mObjects;
            }

            Collections.addAll(target, items);
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * After filtering has started this empties only the source list, and the displayed result
     * stays until the next publication.
     */
    public void clear() {
        Object lock = this.mLock;
        synchronized (lock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.clear();
            } else {
                this.mObjects.clear();
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * Counts only the displayed, possibly filtered, list and treats a null list, left by an empty
     * filter result, as zero.
     */
    public int getCount() {
        return this.mObjects == null ? 0 : this.mObjects.size();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createViewFromResource(position, convertView, parent, this.mDropDownResource);
    }

    /**
     * Created lazily, and a single instance is reused for the adapter's lifetime.
     */
    public ArrayFilter getFilter() {
        if (this.mFilter == null) {
            this.mFilter = new ArrayFilter();
        }

        return this.mFilter;
    }

    /**
     * On the first call, takes a snapshot of mObjects as the source list. It then filters a copy
     * of that list, so mutators running meanwhile cannot disturb the loop. Example with items
     * "Kyiv", "New Kyiv", "Lviv" and prefix "ky": "kyiv" matches as a whole, "new kyiv" matches
     * through its word "kyiv", and "lviv" is dropped. With the end item "Other" set, the result is
     * [Kyiv, New Kyiv, Other].
     */
    public CustomFilterArrayAdapter.CustomFilterResults getFilterResults(CharSequence prefix) {
        CustomFilterArrayAdapter.CustomFilterResults results = new CustomFilterArrayAdapter.CustomFilterResults();
        // The snapshot is taken only once. Any later reassignment of mObjects by publishResults
        // does not touch mOriginalValues.
        if (this.mOriginalValues == null) {
            synchronized (this.mLock) {
                if (this.mObjects != null) {
                    this.mOriginalValues = new ArrayList<>(this.mObjects);
                }
            }
        }

        ArrayList<T> values;
        if (prefix != null && prefix.length() != 0) {
            String filterString = prefix.toString().toLowerCase();
            synchronized (this.mLock) {
                if (this.mOriginalValues != null) {
                    values = new ArrayList<>(this.mOriginalValues);
                } else {
                    values = null;
                }
            }

            int count;
            if (values != null) {
                count = values.size();
            } else {
                count = 0;
            }

            ArrayList<T> filteredValues = new ArrayList<>();

            for (int i = 0; i < count; ++i) {
                T item = values.get(i);
                // Both sides are lowercased with the default locale, so "KY" and "ky" match the
                // same items.
                String itemText = item.toString().toLowerCase();
                //проверка начала всей строки  на вхождение отфильтровыаемой последовательности
                if (itemText.startsWith(filterString)) {
                    filteredValues.add(item);
                } else {
                    /*
                     * проверка на вхождение отфильтровыаемой последовательности
                     * если полноее вхождение (itemText.startsWith(filterString)) не найдено
                     * проверяем фоильтрующее значение на вхождение по словам
                     */
                    String[] words = itemText.split(" ");
                    // The words come from splitting on single spaces. Empty words produced by
                    // repeated spaces never match, because the prefix here is non-empty. The break
                    // stops one item from being added twice.
                    for (String word : words) {
                        if (word.startsWith(filterString)) {
                            filteredValues.add(item);
                            break;
                        }
                    }
                }
            }

            // the end item is moved to the end of a non-empty result
            Iterator<T> itemsIt = filteredValues.iterator();
            // Removes only the first reference-equal occurrence, so the end item is placed last
            // exactly once.
            while(itemsIt.hasNext()) {
                final T filteredItem = itemsIt.next();
                if(filteredItem == customEndFilterItem) {
                    itemsIt.remove();
                    break;
                }
            }
            // Appended only when something else matched: if the end item was the only match, the
            // list is empty here and stays empty. It is added even when it never appeared in the
            // source list. No end item is appended when none was given.
            if(customEndFilterItem != null && mOriginalValues != null && mOriginalValues.size() > 0 && filteredValues.size() > 0) {
                filteredValues.add(customEndFilterItem);
            }

            results.values = filteredValues;
            results.count = filteredValues.size();
        } else {
            //if filter is empty
            synchronized (this.mLock) {
                if (this.mOriginalValues != null) {
                    values = new ArrayList<>(this.mOriginalValues);
                } else {
                    values = null;
                }
            }

            if (values == null) {
                return results;
            }

            results.values = values;
            results.count = values.size();
        }

        return results;
    }

    /**
     * Positions refer to the displayed list, so they shift after every filter result.
     */
    public T getItem(int position) {
        return this.mObjects.get(position);
    }

    /**
     * The id equals the position, so ids are not stable across filtering.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Searches only the displayed list using equals, and returns -1 for items that are filtered
     * out.
     */
    public int getPosition(T item) {
        return this.mObjects.indexOf(item);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createViewFromResource(position, convertView, parent, this.mResource);
    }

    public void insert(T object, int index) {
        Object lock = this.mLock;
        synchronized (lock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.add(index, object);
            } else {
                this.mObjects.add(index, object);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        this.mNotifyOnChange = true;
    }

    public void remove(T object) {
        Object lock = this.mLock;
        synchronized (lock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.remove(object);
            } else {
                this.mObjects.remove(object);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    public void setDropDownViewResource(int resource) {
        this.mDropDownResource = resource;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.mNotifyOnChange = notifyOnChange;
    }

    /**
     * Sorts the source list once filtering has started, so the displayed order changes only after
     * the next filter result.
     */
    public void sort(Comparator<? super T> comparator) {
        Object lock = this.mLock;
        synchronized (lock) {
            List<T> target;
            if (this.mOriginalValues != null) {
                target = this.mOriginalValues;
            } else {
                target = this.mObjects;
            }

            Collections.sort(target, comparator);
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * A plain holder that mirrors Filter.FilterResults, so getFilterResults can be called directly
     * without going through a Filter.
     */
    public static class CustomFilterResults {

        public Object values;
        public int count;

    }

    public class ArrayFilter extends Filter {

        public FilterResults performFiltering(CharSequence prefix) {
            CustomFilterArrayAdapter.CustomFilterResults filterResults = CustomFilterArrayAdapter.this.getFilterResults(prefix);
            FilterResults results = new FilterResults();
            results.values = filterResults.values;
            results.count = filterResults.count;
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread. A count of 0 invalidates the data set rather
            // than reporting a change, and mObjects may become null here.
            CustomFilterArrayAdapter.this.mObjects = (List) results.values;
            if (results.count > 0) {
                CustomFilterArrayAdapter.this.notifyDataSetChanged();
            } else {
                CustomFilterArrayAdapter.this.notifyDataSetInvalidated();
            }

        }
    }
}
