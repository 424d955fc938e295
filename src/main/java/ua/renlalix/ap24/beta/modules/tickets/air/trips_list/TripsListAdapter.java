/*
 * Shows trip variants in a RecyclerView, optionally narrowed to a subset. `setData` stores the
 * model and a list of variant indices; `getItemCount` and `onBindViewHolder` map each adapter
 * position through that list into `model.getVariants()`. Filling a row is left to
 * `TripsAdapterPresenter`, which calls the `TripListProtocol.ViewItem` setters on `ViewHolder`.
 * Each holder caches views for up to five flight segments, formats dates and times in the
 * Europe/Kiev zone, and passes taps to the click listener after a short delay.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import core.ui.theme.ResourceCompat;

import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.PluralIds;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.StringUtils;

public class TripsListAdapter extends RecyclerView.Adapter<TripsListAdapter.ViewHolder> {
    /**
     * Static and rebuilt by every adapter constructor. The static `ViewHolder` reads it when
     * loading airline logos.
     */
    private static DisplayImageOptions options;
    private RecyclerViewClickListener mListener;
    private TripsModel model;
    private TripsAdapterPresenter presenter;
    private TripListProtocol.View view;
    private Activity activity;
    private ArrayList<Integer> filteredVariants;

    TripsListAdapter(RecyclerViewClickListener mListener, TripListProtocol.View view, Activity activity) {
        presenter = new TripsAdapterPresenter();
        this.mListener = mListener;
        this.view = view;
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
        b.cacheInMemory(true);
        b.cacheOnDisk(true);
        b.considerExifParams(true);
        b.bitmapConfig(Bitmap.Config.ARGB_8888);
        options = b.build();
        this.activity = activity;
    }

    /**
     * A non-null filtered list always decides the count, so an empty one yields 0 even when the
     * model has variants.
     */
    @Override
    public int getItemCount() {
        if (filteredVariants != null) {
            return filteredVariants.size();
        } else if (model != null && model.getVariants() != null) {
            return model.getVariants().length;
        } else {
            return 0;
        }
    }

    /**
     * Maps the adapter position to a variant index. For example, with `filteredVariants` = [4, 7],
     * position 1 binds variant 7; without a filter, position 1 binds variant 1.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int realPosition;
        if (filteredVariants != null) {
            realPosition = filteredVariants.get(position);
        } else {
            realPosition = position;
        }
        // The app language is looked up again on every bind and passed on for the localized texts.
        presenter.bindItem(viewHolder, model.getVariants()[realPosition], model.getFilters(), LocaleUtils.getLanguage(activity));
    }

    /**
     * Inflates without attaching, because the RecyclerView adds the row itself.
     */
    @Override
    public TripsListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutRes.trip_point, viewGroup, false);
        return new ViewHolder(v, mListener, activity);
    }

    /**
     * Null filteredVariants means unfiltered. A non-null empty list shows the empty placeholder;
     * any other value hides it. Either way the list is refreshed.
     */
    void setData(TripsModel model, ArrayList<Integer> filteredVariants) {
        this.model = model;
        this.filteredVariants = filteredVariants;

        if (filteredVariants != null && filteredVariants.size() <= 0) {
            // если фильтры не вернули результатов
            view.setEmptyVisible(true);
        } else {
            view.setEmptyVisible(false);
        }
        // Refreshes every row, since a new model or filter can change the whole
        // position-to-variant mapping.
        notifyDataSetChanged();
    }

    /**
     * Row view for one trip variant. The presenter addresses each flight segment by its index in
     * the row's container.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements TripListProtocol.ViewItem {
        private View bonusPlusData;
        private TextSumView bonusPlusSumm;
        private TextView countCompany;
        private LinearLayout container;
        private TextSumView summ;
        private ImageView imageCompany;
        private RecyclerViewClickListener mListener;
        private Activity activity;

        /**
         * One slot per segment row. The `position` argument of the setters indexes these arrays.
         */
        private TextView[] departureCode, arrivalCode, departureTime,
                arrivalTime, travelTime, departureData, arrivalData, transferCount;

        private DateFormat dfData, dfTime;

        public ViewHolder(View v, RecyclerViewClickListener listener, Activity activity) {
            super(v);

            // `initUi` fills one slot per child of the item container, and each of these arrays
            // has five slots.
            departureCode = new TextView[5];
            arrivalCode = new TextView[5];
            departureTime = new TextView[5];
            arrivalTime = new TextView[5];
            travelTime = new TextView[5];
            departureData = new TextView[5];
            arrivalData = new TextView[5];
            transferCount = new TextView[5];

            // Must be set before `initUi`, which reads theme colours through the activity.
            this.activity = activity;

            initUi(v);
            mListener = listener;
            // Date as day and short month name in the app language; time as 24-hour HH:mm. Both
            // use the Europe/Kiev zone.
            dfData = new SimpleDateFormat("dd MMM", new Locale(LocaleUtils.getLanguage(this.activity)));
            dfData.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));

            dfTime = new SimpleDateFormat("HH:mm", new Locale(LocaleUtils.getLanguage(this.activity)));
            dfTime.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));

            // Delays the click by 50 ms on the current thread's looper. `getAdapterPosition()` is
            // read when the runnable runs, not when the row is tapped.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onClick(getAdapterPosition());
                        }
                    }, 50);
                }
            });
        }

        /**
         * Caches the views of each segment row and hides the row, together with the company text
         * and the bonus block. Binding shows only the parts it fills.
         */
        private void initUi(View v) {
            container = (LinearLayout) v.findViewById(ViewIds.itemContainer);
            imageCompany = (ImageView) v.findViewById(ViewIds.imageCompany);
            summ = (TextSumView) v.findViewById(ViewIds.summ);
            summ.setTextSize(20.0F);
            summ.setTextColorSum(ResourceCompat.getAttrColor(activity, AttrIds.pb_primaryColor_attr));
            summ.setTextColorCcy(ResourceCompat.getAttrColor(activity, AttrIds.pb_hintTextColor_attr));
            bonusPlusSumm = (TextSumView) v.findViewById(ViewIds.bonusPlusSumm);
            bonusPlusSumm.setTextSize(12.0F);
            bonusPlusSumm.setTextColorSum(ResourceCompat.getAttrColor(activity, AttrIds.pb_primaryColor_attr));
            bonusPlusSumm.setTextColorCcy(ResourceCompat.getAttrColor(activity, AttrIds.pb_hintTextColor_attr));
            bonusPlusData = v.findViewById(ViewIds.bonusPlusData);
            countCompany = (TextView) v.findViewById(ViewIds.countCompany);

            countCompany.setVisibility(View.GONE);
            bonusPlusData.setVisibility(View.GONE);

            for (int i = 0; i < container.getChildCount(); i++) {
                transferCount[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.transferCount);
                departureCode[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.departureCode);
                arrivalCode[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.arrivalCode);
                departureTime[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.departureTime);
                arrivalTime[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.arrivalTime);
                travelTime[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.travelTime);
                departureData[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.departureData);
                arrivalData[i] = (TextView) container.getChildAt(i).findViewById(ViewIds.arrivalData);
                setVisibilityFlight(i, false);
            }
        }

        /**
         * The currency is fixed to UAH, shown in lower case next to the sum.
         */
        @Override
        public void setAmountSumm(String amount) {
            summ.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
            summ.setSum(amount);
        }

        @Override
        public void setArrivalCode(int position, String code) {
            arrivalCode[position].setText(code);
        }

        @Override
        public void setArrivalData(int position, long data) {
            arrivalData[position].setText(dfData.format(new Date(data)));
        }


        @Override
        public void setArrivalTime(int position, long time) {
            arrivalTime[position].setText(dfTime.format(new Date(time)));
        }

        /**
         * Shows the bonus block before filling it, so a bonus amount is never set on a hidden
         * block.
         */
        @Override
        public void setBonusPlusAmount(String amount) {
            setBonusPlusVisibility(true);
            bonusPlusSumm.setCcy(CurrencyUtils.getCurrencyName("UAH").toLowerCase());
            bonusPlusSumm.setSum(amount);
        }

        @Override
        public void setBonusPlusVisibility(boolean visibility) {
            bonusPlusData.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Uses the plural resource with `count` both as the quantity and as the format argument.
         * For example, 3 selects the form for three and inserts "3".
         */
        @Override
        public void setCompanyCount(int count) {
            setVisibilityCompanyCount(true);
            countCompany.setText(activity.getResources().getQuantityString(PluralIds.air_company_count, count, count));
        }

        /**
         * Shares the `countCompany` text view with the company count, so the last call wins.
         */
        @Override
        public void setCompanyName(String name) {
            setVisibilityCompanyCount(true);
            countCompany.setText(name);
        }

        @Override
        public void setDepartureCode(int position, String code) {
            departureCode[position].setText(code);
        }

        @Override
        public void setDepartureData(int position, long data) {
            departureData[position].setText(dfData.format(new Date(data)));
        }

        @Override
        public void setDepartureTime(int position, long time) {
            departureTime[position].setText(dfTime.format(new Date(time)));
        }

        /**
         * A loaded logo becomes visible and hides the company text beside it. A failed load hides
         * the logo and shows that text instead, found through the image's parent.
         */
        @Override
        public void setImageCompanyImage(String url) {
            ImageLoader.getInstance().displayImage(url, imageCompany, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    view.setVisibility(View.VISIBLE);
                    ((View) view.getParent()).findViewById(ViewIds.countCompany).setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    view.setVisibility(View.GONE);
                    ((View) view.getParent()).findViewById(ViewIds.countCompany).setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }
            });
        }

        @Override
        public void setImageCompanyVisibility(boolean visibility) {
            imageCompany.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows the transfer label for this segment and picks one of three transfer wordings for
         * `data`.
         */
        @Override
        public void setTransferCount(int position, int data) {
            setVisibilityTransfer(position, true);
            String transfers = StringUtils.getPluralForm(data,
                    activity.getString(StringRes.air_transfer_1),
                    activity.getString(StringRes.air_transfer_2),
                    activity.getString(StringRes.air_transfer_3));
            transferCount[position].setText(transfers);
        }

        @Override
        public void setTravelTime(int positon, long startTime, long endTime) {
            // `startTime` and `endTime` are passed as the two arguments of the route-time format
            // string.
            travelTime[positon].setText(String.format(activity.getString(StringRes.route_time_air), startTime, endTime));
        }

        @Override
        public void setVisibilityCompanyCount(boolean visibility) {
            countCompany.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows or hides the whole segment row at this index of the item container.
         */
        @Override
        public void setVisibilityFlight(int position, boolean visibility) {
            container.getChildAt(position).setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setVisibilityTransfer(int position, boolean visibility) {
            transferCount[position].setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
