/*
 * Shows the archived air tickets as a RecyclerView list and acts as the view for
 * ArchiveTicketsListPresenter. onCreate builds a fresh model and presenter, and onViewCreated
 * finds the widgets and wires the buttons. Every onResume or tap on repeat asks the presenter to
 * load; the presenter answers through showData, showNoData, onLoadFailed and the progress calls.
 * Each list row holds up to five flight rows plus a status block and a price footer, all filled by
 * the inner adapter. A tapped row goes back to the presenter by position and returns through
 * showTicketInfo, which opens ArchiveTicketInfoFragment.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ua.renlalix.pbthemes.ThemeUtilsPb;

import ua.renlalix.ap24.beta.R;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.trips_list.RecyclerViewClickListener;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.LocaleUtils;
import ua.renlalix.ap24.beta.utils.StringUtils;

public class ArchiveTicketsListFragment extends BaseAirTicketsFragment implements ArchiveTicketsList.View {

    private ProgressBar progressBar;

    private RecyclerView ticketsList;
    private LinearLayout noData;
    private LinearLayout error;

    /**
     * Buttons wired in afterViews: action opens TripTypesFragment, repeat reruns the load.
     */
    private View action;
    private View repeat;

    private ArchiveTicketsList.Presenter presenter;

    /**
     * Must run before afterViews, which sets listeners on action and repeat and a layout manager
     * on the ticketsList found here.
     */
    private void initUI(View view) {

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        ticketsList = (RecyclerView) view.findViewById(R.id.ticketsList);
        noData = (LinearLayout) view.findViewById(R.id.noData);
        error = (LinearLayout) view.findViewById(R.id.error);
        action = view.findViewById(R.id.action);
        repeat = view.findViewById(R.id.repeat);
    }

    /**
     * Opens this screen through Navigator; doPushStackStack is passed straight through as
     * Navigator's last argument.
     */
    public static void show(Activity context, boolean doPushStackStack) {

        Navigator.open(context, ArchiveTicketsListFragment.class, null, true, null, doPushStackStack);
    }

    void action() {
        // Opens TripTypesFragment through Navigator, always passing true as the last flag.
        Navigator.open(getActivity(), TripTypesFragment.class, null, true, null, true);
    }

    void afterViews() {

        action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                action();
            }
        });

        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeat();
            }
        });

        // A RecyclerView lays out nothing without a layout manager, so this must be set before
        // showData attaches an adapter.
        ticketsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int getToolbarSubTitleRes() {

        return R.string.air_tickets;
    }

    @Override
    public int getToolbarTitleRes() {

        return R.string.air_tickets_archive_short;
    }

    @Override
    public void hideProgressBar() {

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A new model is made per fragment instance, so loaded tickets live only as long as this
        // fragment; the presenter must exist before onResume calls it.
        ArchiveTicketsListModel archiveTicketsListModel = new ArchiveTicketsListModel();

        this.presenter = new ArchiveTicketsListPresenter(archiveTicketsListModel, this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.air_tickets_archive_trips_list, null);
    }

    @Override
    public void onLoadFailed() {

        // The list, empty and error panels are mutually exclusive: onLoadFailed, showData and
        // showNoData each show one and hide the other two.
        ticketsList.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Each resume asks the presenter again; what it does with data already in the model is
        // decided there.
        this.presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initUI(view);

        afterViews();
    }

    void repeat() {
        // Retry from the error panel reuses the same entry point as a resume.
        this.presenter.onResume();
    }

    @Override
    public void showData(ArrayList<ArchiveTicketsListPresenter.Ticket> data) {

        noData.setVisibility(View.GONE);
        error.setVisibility(View.GONE);

        ticketsList.setVisibility(View.VISIBLE);
        // A new adapter is built on every call. It gets the UI language code for its date formats
        // and theme colors for the price text, and its click listener hands the adapter position
        // to the presenter, which maps it back to a ticket.
        ticketsList.setAdapter(new TicketsListAdapter(data, LocaleUtils.currentLocale(getActivity()).getLanguage(), ThemeUtilsPb.getColorByAttr(getActivity(), R.attr.pb_primaryColor_attr), ThemeUtilsPb.getColorByAttr(getActivity(), R.attr.pb_hintTextColor_attr), new RecyclerViewClickListener() {
            @Override
            public void onClick(int position) {
                presenter.showTicketInfo(position);
            }
        }));
    }

    @Override
    public void showNoData() {

        ticketsList.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTicketInfo(ArchiveTicketsListPresenter.Ticket ticket) {

        // Opens the detail screen for the ticket the presenter resolved from the tapped position.
        ArchiveTicketInfoFragment.show(getActivity(), ticket);
    }

    /**
     * Binds one ticket per row from the list given to showData; getItemCount reads that list's
     * size, so it must not be null.
     */
    private class TicketsListAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Theme colors handed to every ViewHolder for the price text.
         */
        private int primaryColor;
        private int placeHolderColor;
        private ArrayList<ArchiveTicketsListPresenter.Ticket> tickets;
        private String locale;
        private DateFormat dfTime;
        private DateFormat dfData;
        private DisplayImageOptions options;
        private DateFormat purchaseDateFormat;

        private RecyclerViewClickListener listener;

        public TicketsListAdapter(ArrayList<ArchiveTicketsListPresenter.Ticket> tickets, String locale, int primaryColor, int placeHolderColor, RecyclerViewClickListener listener) {
            this.tickets = tickets;
            this.locale = locale;
            this.primaryColor = primaryColor;
            this.placeHolderColor = placeHolderColor;
            this.listener = listener;
            // Day-month and hour-minute formats use the UI language and are pinned to the
            // Europe/Kiev zone, so flight times print the same on any device; purchaseDateFormat
            // sets no zone and uses the device default.
            dfData = new SimpleDateFormat("dd MMM", new Locale(locale));
            dfData.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
            dfTime = new SimpleDateFormat("HH:mm", new Locale(locale));
            dfTime.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
            purchaseDateFormat = new SimpleDateFormat("EE, dd.MM.yyyy HH:mm", new Locale(locale));

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // Logos are cached in memory and on disk, honour EXIF orientation and decode as
            // ARGB_8888.
            options = builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }

        /**
         * Collects distinct supplier names and supplier image keys from each leg's departure:
         * every leg of a multi-leg ticket, or else forward and, if present, backward. Exactly one
         * distinct name shows that supplier's logo and hides the count. Otherwise the logo is
         * hidden and the count is shown; for example, forward and backward flown by two different
         * suppliers give 2.
         */
        private void setAirCompanyData(ViewHolder itemViewHolder, ArchiveTicketsListPresenter.Ticket item) {
            Set<String> uniqueNames = new HashSet<>();
            Set<String> uniqueImages = new HashSet<>();
            if (item.getForward_list() != null && item.getForward_list().length > 0) {
                for (int i = 0; i < item.getForward_list().length; i++) {
                    ArchiveTicketsListPresenter.Flight flight = item.getForward_list()[i];
                    uniqueNames.add(flight.getDeparture().getSupplier_name());
                    uniqueImages.add(flight.getDeparture().getSupplier());
                    int j = 0;
                    while (flight.getTransfer() != null && flight.getTransfer().length < j) {
                        j++;
                    }
                }
            } else {
                ArchiveTicketsListPresenter.Flight flight = item.getForward();
                uniqueNames.add(flight.getDeparture().getSupplier_name());
                uniqueImages.add(flight.getDeparture().getSupplier());
                int j = 0;
                while (flight.getTransfer() != null && flight.getTransfer().length < j) {
                    j++;
                }

                if ((flight = item.getBackward()) != null) {
                    uniqueNames.add(flight.getDeparture().getSupplier_name());
                    uniqueImages.add(flight.getDeparture().getSupplier());
                }
            }
            if (uniqueNames.size() == 1) {
                // If one name maps to several image keys, the first key out of the HashSet is
                // used, in no set order.
                List<String> imageList = new ArrayList<>(uniqueImages);
                setVisibilityCompanyCount(itemViewHolder, false);
                setImageCompanyImage(itemViewHolder, Utils.getImageUrl(imageList.get(0)));
            } else {
                setImageCompanyVisibility(itemViewHolder, false);
                setCompanyCount(itemViewHolder, uniqueNames.size());
            }
        }

        /**
         * The price goes through String.valueOf, so 1250.0 prints as "1250.0"; the bonus line is
         * always hidden here.
         */
        private void setAmountData(ViewHolder itemViewHolder, double cost) {
            setBonusPlusVisibility(itemViewHolder, false);
            String amountSum = String.valueOf(cost);
            setAmountSum(itemViewHolder, amountSum);
        }

        private void setAmountSum(ViewHolder itemViewHolder, String sum) {
            // The currency label is always the lowercased name that CurrencyUtils gives for UAH,
            // whatever the ticket.
            itemViewHolder.summ.setCcy(CurrencyUtils.currencyName("UAH").toLowerCase());
            itemViewHolder.summ.setSum(sum);
        }

        /**
         * item is the flight row index 0 to 4 in the holder's arrays; the same holds for the other
         * per-row setters below.
         */
        private void setArrivalCode(ViewHolder viewHolder, int item, String arrivalCode) {
            viewHolder.arrivalCode[item].setText(arrivalCode);
        }

        private void setArrivalData(ViewHolder viewHolder, int item, long arrivalDate) {
            viewHolder.arrivalData[item].setText(dfData.format(new Date(arrivalDate)));
        }

        private void setArrivalTime(ViewHolder viewHolder, int item, long arrivalTime) {
            viewHolder.arrivalTime[item].setText(dfTime.format(new Date(arrivalTime)));
        }

        private void setBonusPlusVisibility(ViewHolder itemViewHolder, boolean isVisible) {

            int bonusPlusVisibility = isVisible ? View.VISIBLE : View.GONE;
            itemViewHolder.bonusPlusData.setVisibility(bonusPlusVisibility);
        }

        private void setCompanyCount(ViewHolder itemViewHolder, int companyCount) {
            setVisibilityCompanyCount(itemViewHolder, true);
            // companyCount picks the plural form and also fills the format argument.
            itemViewHolder.countCompany.setText(getResources().getQuantityString(R.plurals.air_company_count, companyCount, companyCount));
        }

        /**
         * Fills flight row item from one leg. Total time is split into whole hours and leftover
         * minutes: 9,000,000 ms gives 2 hours with 1,800,000 ms left, which is 30 minutes;
         * leftover seconds are dropped.
         */
        private void setDataForItem(ViewHolder viewHolder, int item, ArchiveTicketsListPresenter.Flight data) {

            setDepartureCode(viewHolder, item, data.getDeparture().getAirport().getCode());
            setArrivalCode(viewHolder, item, data.getArrival().getAirport().getCode());
            setDepartureTime(viewHolder, item, data.getDeparture().getTime());
            setArrivalTime(viewHolder, item, data.getArrival().getTime());
            long travelTimeInMillis = data.getTotal_time();
            long hours = TimeUnit.MILLISECONDS.toHours(travelTimeInMillis);
            travelTimeInMillis -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(travelTimeInMillis);
            setTravelTime(viewHolder, item, hours, minutes);
            setDepartureData(viewHolder, item, data.getDeparture().getTime());
            setArrivalData(viewHolder, item, data.getArrival().getTime());
            int transferCount = data.getTransfer() != null ? data.getTransfer().length : 0;
            // The transfer label is hidden first so a recycled row doesn't keep a previous
            // ticket's count, then shown only when there is at least one transfer.
            setVisibilityTransfer(viewHolder, item, false);
            if (transferCount > 0) {
                setTransferCount(viewHolder, item, transferCount);
            }
        }

        private void setDepartureCode(ViewHolder viewHolder, int item, String departureCode) {
            viewHolder.departureCode[item].setText(departureCode);
        }

        private void setDepartureData(ViewHolder viewHolder, int item, long departureDate) {
            viewHolder.departureData[item].setText(dfData.format(new Date(departureDate)));
        }

        private void setDepartureTime(ViewHolder viewHolder, int item, long departureTime) {
            viewHolder.departureTime[item].setText(dfTime.format(new Date(departureTime)));
        }

        private void setFooterItemData(ViewHolder itemViewHolder, ArchiveTicketsListPresenter.Ticket item) {

            setAmountData(itemViewHolder, item.getAmount());
            setAirCompanyData(itemViewHolder, item);
        }

        private void setImageCompanyImage(ViewHolder itemViewHolder, String imageUrl) {

            // Universal Image Loader loads the logo into the ImageView asynchronously. The view is
            // made visible right away because setAirCompanyData may have hidden it for an earlier
            // ticket.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, itemViewHolder.imageCompany, options);
            setImageCompanyVisibility(itemViewHolder, true);
        }

        private void setImageCompanyVisibility(ViewHolder itemViewHolder, boolean isVisible) {

            int imageCompanyVisibility = isVisible ? View.VISIBLE : View.GONE;
            itemViewHolder.imageCompany.setVisibility(imageCompanyVisibility);
        }

        private void setStatus(ViewHolder viewHolder, ArchiveTicketsListPresenter.Ticket item) {
            // statusInfo is made visible on each bind. The text color comes from
            // Utils.getStatusColor for the status code, and the purchase date is taken as epoch
            // milliseconds.
            viewHolder.statusInfo.setVisibility(View.VISIBLE);
            viewHolder.status.setText(item.getStatus_text());
            viewHolder.status.setTextColor(Utils.getStatusColor(getActivity(), item.getStatus()));
            viewHolder.bookingCode.setText(item.getLocator());
            viewHolder.purchaseDate.setText(purchaseDateFormat.format(new Date(item.getDateBuy())));
        }

        private void setTransferCount(ViewHolder viewHolder, int item, int count) {
            setVisibilityTransfer(viewHolder, item, true);
            // StringUtils.pluralString chooses among the three transfer strings for the count.
            String pluralString = StringUtils.pluralString(count,
                    getString(R.string.air_transfer_1),
                    getString(R.string.air_transfer_2),
                    getString(R.string.air_transfer_3));
            viewHolder.transferCount[item].setText(pluralString);
        }

        private void setTravelTime(ViewHolder viewHolder, int item, long totalHours, long totalMinutes) {
            // route_time_air is a format string taking hours, then minutes.
            String timeString = String.format(getString(R.string.route_time_air), totalHours, totalMinutes);
            viewHolder.travelTime[item].setText(timeString);
        }

        @Override
        public int getItemCount() {

            return tickets.size();
        }

        private void setVisibilityCompanyCount(ViewHolder itemViewHolder, boolean isVisible) {

            int companyCountVisibility = isVisible ? View.VISIBLE : View.GONE;
            itemViewHolder.countCompany.setVisibility(companyCountVisibility);
        }

        private void setVisibilityTransfer(ViewHolder viewHolder, int item, boolean isVisible) {

            int transferCountVisibility = isVisible ? View.VISIBLE : View.GONE;
            viewHolder.transferCount[item].setVisibility(transferCountVisibility);
        }

        /**
         * Complex tickets fill rows from 0 onward, one row per leg, so their leg count must not
         * exceed the rows found in the layout, which is at most five. Other tickets put forward in
         * row 0 and backward in row 4, and the rows in between stay hidden.
         */
        public void bind(ViewHolder holder, ArchiveTicketsListPresenter.Ticket item) {

            // a recycled holder may still show rows of the previous ticket
            for (int i = 0; i < holder.container.getChildCount(); i++) {
                holder.setVisibilityFlight(i, false);
            }

            ArchiveTicketsListPresenter.Flight[] forward_list = item.getForward_list();
            if (forward_list != null && item.getForward_list().length > 0) {

                for (int i = 0; i < item.getForward_list().length; i++) {
                    setDataForItem(holder, i, item.getForward_list()[i]);
                    holder.setVisibilityFlight(i, true);
                }
            } else {
                setDataForItem(holder, 0, item.getForward());
                holder.setVisibilityFlight(0, true);
                if (item.getBackward() != null) {
                    setDataForItem(holder, 4, item.getBackward());
                    holder.setVisibilityFlight(4, true);
                }
            }
            setStatus(holder, item);
            setFooterItemData(holder, item);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            bind(viewHolder, tickets.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, since RecyclerView attaches item views
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_point, parent, false);
            return new ViewHolder(view, primaryColor, placeHolderColor, listener);
        }
    }

    /**
     * Caches the views of one list row; the per-row arrays have five slots, one per flight row in
     * itemContainer.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private int primaryColor;
        private int placeHolderColor;

        private LinearLayout container;
        private ImageView imageCompany;
        private TextView countCompany;
        private TextSumView summ;
        private TextSumView bonusPlusSumm;
        private View bonusPlusData;

        private LinearLayout statusInfo;
        private TextView status;
        private TextView bookingCode;
        private TextView purchaseDate;

        private RecyclerViewClickListener listener;

        /**
         * Indexed by flight row; initUi fills only as many slots as itemContainer has children.
         */
        private TextView[] departureCode = new TextView[5];
        private TextView[] arrivalCode = new TextView[5];
        private TextView[] departureTime = new TextView[5];
        private TextView[] arrivalTime = new TextView[5];
        private TextView[] travelTime = new TextView[5];
        private TextView[] departureData = new TextView[5];
        private TextView[] arrivalData = new TextView[5];
        private TextView[] transferCount = new TextView[5];

        public ViewHolder(View itemView, int primaryColor, int placeHolderColor, RecyclerViewClickListener listener) {
            super(itemView);

            this.primaryColor = primaryColor;
            this.placeHolderColor = placeHolderColor;

            // The colors are stored before initUi because initUi applies them to the sum views.
            initUi(itemView);

            this.listener = listener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Handler binds to the looper of the thread running onClick, here the main
                    // thread. The position is read when the runnable runs 50 ms later, not at tap
                    // time.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override public void run() {
                            listener.onClick(getAdapterPosition());
                        }
                    }, 50);

                }
            });
        }

        private void initUi(View itemViewHolder) {
            container = (LinearLayout) itemViewHolder.findViewById(R.id.itemContainer);
            imageCompany = (ImageView) itemViewHolder.findViewById(R.id.imageCompany);
            summ = (TextSumView) itemViewHolder.findViewById(R.id.summ);
            summ.setTextSize(20f);
            summ.setTextColorSum(primaryColor);
            summ.setTextColorCcy(placeHolderColor);
            bonusPlusSumm = (TextSumView) itemViewHolder.findViewById(R.id.bonusPlusSumm);
            bonusPlusSumm.setTextSize(12f);
            bonusPlusSumm.setTextColorSum(primaryColor);
            bonusPlusSumm.setTextColorCcy(placeHolderColor);

            bonusPlusData = itemViewHolder.findViewById(R.id.bonusPlusData);
            countCompany = (TextView) itemViewHolder.findViewById(R.id.countCompany);
            // The company count and bonus block start hidden; setAirCompanyData and setAmountData
            // set them for each ticket.
            countCompany.setVisibility(View.GONE);
            bonusPlusData.setVisibility(View.GONE);

            statusInfo = (LinearLayout) itemViewHolder.findViewById(R.id.status_info);
            status = (TextView) itemViewHolder.findViewById(R.id.status);
            bookingCode = (TextView) itemViewHolder.findViewById(R.id.booking_code);
            purchaseDate = (TextView) itemViewHolder.findViewById(R.id.purchase_date);

            // Each flight row's widgets are looked up inside its own child of itemContainer, so
            // the same ids repeat across rows. Every row starts hidden until bind shows it.
            for (int i = 0; i < container.getChildCount(); i++) {
                transferCount[i] = (TextView) container.getChildAt(i).findViewById(R.id.transferCount);
                departureCode[i] = (TextView) container.getChildAt(i).findViewById(R.id.departureCode);
                arrivalCode[i] = (TextView) container.getChildAt(i).findViewById(R.id.arrivalCode);
                departureTime[i] = (TextView) container.getChildAt(i).findViewById(R.id.departureTime);
                arrivalTime[i] = (TextView) container.getChildAt(i).findViewById(R.id.arrivalTime);
                travelTime[i] = (TextView) container.getChildAt(i).findViewById(R.id.travelTime);
                departureData[i] = (TextView) container.getChildAt(i).findViewById(R.id.departureData);
                arrivalData[i] = (TextView) container.getChildAt(i).findViewById(R.id.arrivalData);
                setVisibilityFlight(i, false);
            }
        }

        /**
         * item is a child index of itemContainer.
         */
        private void setVisibilityFlight(int item, boolean isVisible) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            container.getChildAt(item).setVisibility(visibility);
        }
    }

}
