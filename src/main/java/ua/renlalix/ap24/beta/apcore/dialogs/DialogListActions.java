/*
 * Abstract dialog fragment that shows a tappable list of entries and reports the chosen one.
 * Entries come from the arguments Bundle under the key "data", either as a string ArrayList or as
 * a BundleItem parcelable, and each entry is a String or a HashMap whose "text" value is its
 * caption. A tap passes the raw entry to the ItemSelectListener and then dismisses the dialog, and
 * pausing cancels it. The arguments and the listener arrive through the constructor and live only
 * in fields, not in the fragment's own arguments.
 */
package ua.renlalix.ap24.beta.apcore.dialogs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StyleRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.adapters.ListAdapter;
import ua.renlalix.ap24.beta.utils.FontUtils;

public abstract class DialogListActions extends DialogFragment {
    private ItemSelectListener listener;
    protected Bundle arguments;
    /**
     * Key under which a HashMap entry holds its caption; bindView reads it on every bind, so
     * changing it affects all open lists.
     */
    public static String textKey = "text";
    public static String dataKey = "data";

    public DialogListActions(Bundle arguments, ItemSelectListener listener) {
        this.arguments = arguments;
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(Object item);
    }

    /**
     * Each call builds a new anonymous adapter; its holder finds textCaption once per row view and
     * gives it the Roboto Medium typeface.
     */
    private ListAdapter<Object> getAdapter() {
        return new ListAdapter<Object>(getActivity(), LayoutRes.ap24_actions_entry) {
            @Override
            public ViewHolder createViewHolder() {
                return new ItemViewHolder();
            }


            @Override
            public void setItems(List<Object> items) {
                super.setItems(items);
            }

            @Override
            public void bindView(ViewHolder holder, Object item, int position) {
                ItemViewHolder itemVH = (ItemViewHolder) holder;
                // Entries must be Strings or HashMaps with a String under textKey. For example, a
                // map holding "text" with the value "Pay" shows "Pay", and any other entry type
                // fails the cast.
                String text = item instanceof HashMap ?
                        (String) ((HashMap) item).get(textKey) :
                        (String) item;
                itemVH.captionView.setText(text);
            }

            class ItemViewHolder extends ViewHolder {
                public TextView captionView;

                @Override
                public void initViews(View view) {
                    captionView = (TextView) view.findViewById(ViewIds.textCaption);
                    captionView.setTypeface(FontUtils.getTypeface(DialogListActions.this.getActivity(), FontUtils.FontType.robotoMedium));
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be set before super.onCreate and before the dialog is built, because
        // DialogFragment applies it when it creates the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleRes.P24_Dialogs);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View view = inflater.inflate(LayoutRes.ap24_dialog_actions, container, false);
        ListView listView = (ListView) view.findViewById(ViewIds.list1);
        final ListAdapter<Object> adapter = getAdapter();

        // A string list takes precedence. Only when it is absent is a BundleItem tried, and if
        // neither is present, null is handed to setItems.
        ArrayList<String> stringArrayList = arguments.getStringArrayList("data");

        List<Object> data = null;
        if (stringArrayList != null) {
            // Copying is needed because a List<String> cannot be passed where the adapter expects
            // a List<Object>.
            data = copyToObjects(stringArrayList);
        } else {
            data = (arguments.getParcelable("data") instanceof BundleItem) ? ((BundleItem) arguments.getParcelable("data")).getItems() : null;
        }
        adapter.setItems(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called with the entry at the tapped position before dismiss, so
                // it still runs while the dialog is attached.
                listener.onItemSelected(adapter.getItem(position));
                dismiss();
            }
        });
        return view;
    }

    private List<Object> copyToObjects(List<String> stringArrayList) {
        List<Object> res = new ArrayList<>();
        for (Object o : stringArrayList) {
            res.add(o);
        }
        return res;
    }


    @Override
    public void onPause() {
        // getDialog() may be null or cancel may throw; either way the exception is swallowed so
        // that super.onPause always runs. The result is that the dialog closes whenever the
        // fragment pauses.
        try {
            getDialog().cancel();
        } catch (Exception ignoreThis) {
        }
        super.onPause();
    }

    /**
     * Parcelable wrapper that lets a list of mixed entries travel under "data" in a Bundle.
     * Elements must be types that Parcel.writeList can write, such as String or HashMap.
     */
    public static class BundleItem implements Parcelable {
        List<Object> items;

        public BundleItem() {
        }

        public BundleItem(List<Object> items) {
            this.items = items;
        }


        public List<Object> getItems() {
            return items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(items);
        }

        protected BundleItem(Parcel in) {
            // Unparcelling always fills a fresh ArrayList. Read order matches writeToParcel, which
            // writes only the list.
            items = new ArrayList<>();
            in.readList(items, Object.class.getClassLoader());
        }

        public static final Parcelable.Creator<BundleItem> CREATOR = new Parcelable.Creator<BundleItem>() {
            @Override
            public BundleItem createFromParcel(Parcel source) {
                return new BundleItem(source);
            }

            @Override
            public BundleItem[] newArray(int size) {
                return new BundleItem[size];
            }
        };
    }

}
