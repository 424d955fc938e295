/*
 * Lists the user's train ticket orders for a period ending today, using the adapter, list view,
 * date-range label, calendarFrom and weeksCount from BaseArchiveFragment. requestArchive sets the
 * start date. It then either opens a train session first, whose success hands on the archive
 * request, or requests the archive directly once a session exists. Each response replaces
 * trainOrders and feeds the list adapter, which shows each order's passengers, train, price,
 * status and either electronic-ticket or exchange-code text. Tapping an order opens its details
 * for a result, and an OK result reloads the archive.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.archive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.adapter.BaseListAdapter;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.OperationResult;
import ua.renlalix.ap24.beta.modules.archive.BaseArchiveFragment;
import ua.renlalix.ap24.beta.modules.tickets.train.FragmentTrainTickets;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TrainOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TrainOrder.Ticket;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketActivity;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketArchiveRP;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketsInitRP;
import ua.renlalix.ap24.beta.utils.Logger;

public class ArchiveTrainTicketsFragment extends BaseArchiveFragment {
    /**
     * onActivityResult matches this code to know the order detail screen has closed.
     */
    public static final int REQUEST_CODE_ORDER_INFO = 1001;
    /**
     * onReceiveParams reads this key to restore initSession.
     */
    public static final String INIT_SESSION_FLAG = "init_session_flag";

    /**
     * Becomes true once session init succeeds. While it is true, requestArchive goes straight to
     * the archive request.
     */
    boolean initSession = false;
    /**
     * Cleared when either operation reports error code 104. requestArchive then skips sending once
     * and sets it back to true, so the next call sends again.
     */
    boolean sendingRequest = true;

    private void initTrainSession() {
        // On success, onResumeOperation marks the session as open and returns the archive
        // operation built with shouldRun false. That operation is not executed here but handed
        // back as this operation's result.
        ApiOperation operation = new ApiOperation<TrainTicketsInitRP>(new TrainTicketsInitRP()) {
            @Override
            public boolean onAnyOperationError(int errCode, String errMsg) {
                if (errCode == 104) {
                    ArchiveTrainTicketsFragment.this.sendingRequest = false;
                }
                return super.onAnyOperationError(errCode, errMsg);
            }

            @Override
            public boolean onResponceError(int errCode, String errMsg, TrainTicketsInitRP data) {
                // A response error clears initSession, so the next requestArchive tries session
                // init again.
                ArchiveTrainTicketsFragment.this.initSession = false;
                return super.onResponceError(errCode, errMsg, data);
            }

            @Override
            public OperationResult onResumeOperation(TrainTicketsInitRP rp) {
                ArchiveTrainTicketsFragment.this.initSession = true;
                return ArchiveTrainTicketsFragment.this.requestTrainArchive(false);
            }
        };
        new OperationExecutor(operation, getActivity()).execute();
    }

    /**
     * With shouldRun true the operation is executed at once. With false it is only built and
     * returned, so the caller can chain it.
     */
    private ApiOperation requestTrainArchive(boolean shouldRun) {
        SimpleDateFormat dateFormatNet = new SimpleDateFormat("yyyy-MM-dd");
        // The range runs from calendarFrom to today, both in yyyy-MM-dd. requestArchive sets
        // calendarFrom before any path that reaches here.
        TrainTicketArchiveRP rp = new TrainTicketArchiveRP(dateFormatNet.format(calendarFrom.getTime()), dateFormatNet.format(new Date()));
        ApiOperation operation = new ApiOperation<TrainTicketArchiveRP>(rp) {
            @Override
            public boolean onAnyOperationError(int errCode, String errMsg) {
                if (errCode == 104) {
                    ArchiveTrainTicketsFragment.this.sendingRequest = false;
                }
                return super.onAnyOperationError(errCode, errMsg);
            }

            @Override
            public void onPostOperation(TrainTicketArchiveRP rp, boolean isLoaded) {
                trainOrders = rp.geOrders();
                // Passes true when at least one order came back.
                setEmptyModuleVisible(trainOrders.size() != 0);
                SimpleDateFormat shortFormat = new SimpleDateFormat("dd-MM-yyyy");
                // The label uses dd-MM-yyyy, which differs from the yyyy-MM-dd sent in the
                // request.
                tvDateRange.setText(shortFormat.format(calendarFrom.getTime()) + " - " + shortFormat.format(new Date()));
                onData(trainOrders);
            }

            @Override
            public boolean onResponceError(int errCode, String errMsg, TrainTicketArchiveRP data) {
                return super.onResponceError(errCode, errMsg, data);
            }
        };
        if (shouldRun) {
            new OperationExecutor(operation, getActivity()).execute();
        }
        return operation;
    }

    @Override
    public int getToolbarSubTitleRes() {
        return R.string.arch_title_train_tickets;
    }

    @Override
    protected void initActionButton(Button actionBt) {
        actionBt.setText(R.string.arch_bt_buy_train_ticket);
        actionBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the train ticket purchase screen from the archive's action button.
                AppCore.showFragment(getActivity(), FragmentTrainTickets.class, null, true, null);
            }
        });
    }

    /**
     * Shared by the row binder and the item click handler; each archive response replaces it.
     */
    ArrayList<TrainOrder> trainOrders;

    @Override
    public void initAdapter() {
        adapter = new BaseListAdapter<TrainOrder>(fragmentEnvironment, R.layout.part_tickets_row_new) {
            @Override
            public BaseHolder createHolder() {
                return new Holder();
            }

            @Override
            public void fillHolder(BaseHolder holder, final TrainOrder item, final int position) {
                // Rows are read from trainOrders by position instead of the item argument, so
                // nothing is drawn while that list is null or empty.
                if (trainOrders == null || trainOrders.isEmpty()) {
                    return;
                }

                // данные берутся из списка фрагмента, а не из переданного элемента
                TrainOrder info = trainOrders.get(position);
                if (info == null) {
                    return;
                }

                Holder orderHolder = (Holder) holder;

                // Clears the passenger lines left by the order this recycled row showed before.
                orderHolder.users.removeAllViews();

                List<Ticket> tickets = info.getTickets();
                if (tickets != null) {
                    for (int i = 0; i < tickets.size(); i++) {
                        Ticket ticket = tickets.get(i);
                        if (ticket == null) continue;
                        TextView userView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.train_user_info, orderHolder.users, false);
                        String userInfo = "";
                        // Each non-null ticket gets one line reading surname, name, then place and
                        // seat number. If the passenger or seat is missing, an empty line is still
                        // added.
                        if (ticket.getPassenger() != null && ticket.getSeat() != null) {
                            userInfo = ticket.getPassenger().getSurname() + " " + ticket.getPassenger().getName() + ", "
                                    + getString(R.string.archive_train_Place) + "№ " + ticket.getSeat().getNumber();
                        }
                        userView.setText(userInfo);
                        orderHolder.users.addView(userView);
                    }
                }

                orderHolder.orderId.setText(info.getCode()); // номер заявки
                String trainName = "";
                // The train line is built only when the train and both stations are present.
                // The car part is added only when getCar() is present.
                if (info.getTrain() != null && info.getTrain().getArrivalStation() != null
                        && info.getTrain().getDepartureStation() != null) {
                    // Gives the tickets_train text, the train number and "(Departure-Arrival)".
                    // When a car is present it adds ", " and the wagon label with the car number.
                    trainName = getString(R.string.tickets_train) + " " + info.getTrain().getNumber()
                            + " (" + info.getTrain().getDepartureStation().getName()
                            + "-" + info.getTrain().getArrivalStation().getName() + ")"
                            + (info.getCar() != null
                            ? ", " + getResources().getString(R.string.archive_train_wagon_) + " " + info.getCar().getNumber() : "");
                }
                orderHolder.trainInfo.setText(trainName);
                // The price is followed by the currency string.
                orderHolder.price.setText(info.getPrice() + " " + getActivity().getString(R.string.ccy));

                TextView status = orderHolder.status;

                // An exception while setting the status colour and text is only logged, and the
                // status view keeps whatever it already showed.
                try {
                    TrainTicketActivity.setColorAndTextFromStateTrain(getActivity(), status, info.getState());
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }
                orderHolder.date.setText(info.getSellDate());

                SpannableStringBuilder spannableStringBuilder;
                // For an electronic ticket the QR view is shown, and the printable and description
                // views are hidden. The trailing digital code is made bold and coloured: the span
                // starts at message length minus code length, so a 30-character message ending in
                // an 8-character code styles characters 22 to 30.
                if (info.isIsElectronic()) {
                    orderHolder.qrCode.setVisibility(View.VISIBLE);
                    orderHolder.printable.setVisibility(View.GONE);
                    orderHolder.printDescription.setVisibility(View.GONE);
                    String message = getResources().getString(R.string.train_print_ticket) + info.getDigitalCode();
                    spannableStringBuilder = new SpannableStringBuilder(message);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    spannableStringBuilder.setSpan(boldSpan, message.length() - info.getDigitalCode().length(), message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    int color = getActivity().getResources().getColor(R.color.p24_primaryColorLight);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), message.length() - info.getDigitalCode().length(), message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // For a paper ticket the message is the exchange text followed by the order
                    // code, styled the same way, and the printable view is shown instead of the
                    // QR.
                    String message = getString(R.string.exchange_train_ticket) + info.getCode();
                    spannableStringBuilder = new SpannableStringBuilder(message);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    spannableStringBuilder.setSpan(boldSpan, message.length() - info.getCode().length(), message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    int color = getActivity().getResources().getColor(R.color.p24_primaryColorLight);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), message.length() - info.getCode().length(), message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderHolder.qrCode.setVisibility(View.GONE);
                    orderHolder.printable.setVisibility(View.VISIBLE);
                }

                orderHolder.printText.setText(spannableStringBuilder);
                // Runs after both branches, so a state of 4 shows the description even when the
                // electronic branch has just hidden it.
                if (info.getState() == 4) {
                    orderHolder.printDescription.setVisibility(View.VISIBLE);
                } else {
                    orderHolder.printDescription.setVisibility(View.GONE);
                }

            }

            // Finds each row view once, when the row is first created.
            class Holder extends BaseHolder {

                TextView orderId;
                TextView trainInfo;
                public TextView price;
                public TextView status;
                public TextView date;
                View qrCode;
                View printable;
                View printDescription;
                TextView printText;
                LinearLayout users;

                @Override
                public void fillHolder(View root) {
                    users = (LinearLayout) root.findViewById(R.id.users);
                    trainInfo = (TextView) root.findViewById(R.id.trainInfo);
                    price = (TextView) root.findViewById(R.id.price);
                    status = (TextView) root.findViewById(R.id.status);
                    qrCode = root.findViewById(R.id.qr);
                    printable = root.findViewById(R.id.printable);
                    printDescription = root.findViewById(R.id.print_description);
                    printText = (TextView) root.findViewById(R.id.print_text);
                    date = (TextView) root.findViewById(R.id.date);
                    orderId = (TextView) root.findViewById(R.id.orderId);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The order detail screen returning OK reloads the archive from scratch.
        if (requestCode == REQUEST_CODE_ORDER_INFO && resultCode == Activity.RESULT_OK) {
            requestArchive();
        }
    }

    public void onData(ArrayList<TrainOrder> datas) {
        // The click listener is set again on every data arrival, and the new one replaces the
        // previous one.
        adapter.setItems(datas);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The list position is shifted down by one before indexing trainOrders.
                    // Position 0 therefore gives index -1, and the exception that follows is
                    // caught and logged.
                    TrainOrder trainOrder = trainOrders.get(position - 1);
                    if (trainOrder == null) {
                        return;
                    }
                    Intent intentInfo = TrainTicketActivity.getIntent(getContext(), trainOrder);
                    startActivityForResult(intentInfo, REQUEST_CODE_ORDER_INFO);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onReceiveParams(Bundle savedInstanceState) {
        super.onReceiveParams(savedInstanceState);
        // Restores initSession from the saved bundle, defaulting to false, and needs a non-null
        // bundle.
        initSession = savedInstanceState.getBoolean(INIT_SESSION_FLAG, false);
    }

    @Override
    public void requestArchive() {
        // The start date is now minus weeksCount weeks, so a weeksCount of 1 starts one week ago.
        calendarFrom = Calendar.getInstance();
        calendarFrom.add(Calendar.WEEK_OF_MONTH, -1 * weeksCount);
        // Skipped only when the last operation reported error code 104. sendingRequest is reset
        // right after, so a single call is skipped.
        if (sendingRequest) {
            if (!initSession) {
                initTrainSession();
            } else {
                requestTrainArchive(true);
            }
        }
        sendingRequest = true;
    }

}
