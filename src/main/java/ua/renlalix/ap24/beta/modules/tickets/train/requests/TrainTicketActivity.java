/*
 * Shows one train order passed in through the launching intent: route, car, price, payer card,
 * sell date and status, with one inflated row per ticket. onCreate reads the order into the order
 * field, binds the views in findView and fills them in initView, which calls getTicketView once
 * per ticket. Taps start server work through ApiOperation objects run by OperationExecutor: a QR
 * fetch for electronic tickets in state 4, a ticket return after a confirmation dialog, and an
 * email send. The SMS button instead hands the order's code to an SMS app.
 * setColorAndTextFromStateTrain turns a numeric state into the status text and color for both the
 * order and each ticket.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.BaseActivity;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.modules.tickets.train.archive.ArchiveTrainQrActivity;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TrainOrder;
import ua.renlalix.ap24.beta.utils.ActivityUtils;
import ua.renlalix.ap24.beta.utils.Logger;

public class TrainTicketActivity extends BaseActivity {
    /**
     * Log tag passed to Logger when opening an SMS app throws.
     */
    private static final String TAG = "TrainTicketActivity";
    /**
     * Extra key written by getIntent; onCreate reads the same extra through the literal "ticket",
     * so the two must stay equal.
     */
    private static final String EXTRA_TICKET = "ticket";


    /**
     * Order on display, set once in onCreate from the intent extra and read afterwards by initView
     * and every click handler.
     */
    private TrainOrder order;

    private TextView tvTicketNumber;
    private TextView tvFromStation;
    private TextView tvToStation;
    private TextView tvCost;
    private TextView tvCard;
    private TextView tvDate;
    private TextView tvOrderStatus;
    private View btnSendSms;
    private ViewGroup lnlPlaces;
    private TextView tvWagon;
    private Button sendEmail;
    private CardView buttonContainer;
    private TextView printText;
    private View printDescription;
    private TextView printTextTicket;

    /**
     * Must run after setContentView and before initView, because initView writes to all of these
     * fields and they stay null until they are looked up here.
     */
    private void findView() {
        tvTicketNumber = (TextView) findViewById(R.id.tvTicketNumber);
        tvFromStation = (TextView) findViewById(R.id.tvFromStation);
        tvToStation = (TextView) findViewById(R.id.tvToStation);
        lnlPlaces = (ViewGroup) findViewById(R.id.lnlPlaces);
        tvCost = (TextView) findViewById(R.id.tvFullCost);
        tvCard = (TextView) findViewById(R.id.tvCard);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvOrderStatus = (TextView) findViewById(R.id.tvStatus);
        btnSendSms = findViewById(R.id.btnSendSms);
        tvWagon = (TextView) findViewById(R.id.tvWagon);
        sendEmail = (Button) findViewById(R.id.sendToEmail);
        buttonContainer = (CardView) findViewById(R.id.buttonContainer);
        printText = (TextView) findViewById(R.id.print_text);
        printDescription = findViewById(R.id.print_description);
        printTextTicket = (TextView) findViewById(R.id.print_textTicket);
    }

    /**
     * Builds the intent that opens this screen for one order; onCreate reads the order back with
     * getSerializableExtra under the same key.
     */
    public static Intent getIntent(Context _ctx, TrainOrder order) {
        Intent mIntent = new Intent(_ctx, TrainTicketActivity.class);
        mIntent.putExtra(EXTRA_TICKET, order);
        return mIntent;
    }

    /**
     * Inflates one passenger row against lnlPlaces without attaching it, since initView adds it.
     * The row's QR image and return button are wired to this ticket, and orderNumber is the
     * 1-based position shown as the passenger number.
     */
    private View getTicketView(int orderNumber, final TrainOrder.Ticket ticket, final TrainOrder order) {
        final View ticketView = getLayoutInflater().inflate(R.layout.archive_train_fragment_details_place, lnlPlaces, false);
        final TextView tvStatus = (TextView) ticketView.findViewById(R.id.tvStatus);
        final TextView tvPassengerNumber = (TextView) ticketView.findViewById(R.id.tvPassengerNumber);
        final TextView tvSeat = (TextView) ticketView.findViewById(R.id.tvSeat);
        final TextView tvUserName = (TextView) ticketView.findViewById(R.id.tvUserName);
        final TextView tvTicketCode = (TextView) ticketView.findViewById(R.id.tvTicketCode);
        final ImageView imageQr = (ImageView) ticketView.findViewById(R.id.imageQr);
        final View btnReturnTicket = ticketView.findViewById(R.id.btnReturnTicket);
        tvPassengerNumber.setText(String.valueOf(orderNumber));
        tvSeat.setText(ticket.getSeat().getNumber());
        tvUserName.setText(String.format("%s %s", ticket.getPassenger().getName(), ticket.getPassenger().getSurname()));
        tvStatus.setVisibility(View.VISIBLE);
        // The return button needs both conditions: a returnable ticket on a non-electronic order
        // still gets GONE.
        if (ticket.isIsReturnable() && order.isIsElectronic()){
            btnReturnTicket.setVisibility(View.VISIBLE);
        }else{
            btnReturnTicket.setVisibility(View.GONE);
        }
        imageQr.setVisibility(View.GONE);

        // State 4 is the one setColorAndTextFromStateTrain labels as conducted. Only electronic
        // tickets in that state get a visible, clickable QR image; every other row keeps it GONE
        // from the line above.
        if (order.isIsElectronic() && ticket.getState() == 4) {
            // The click listener reads these values back from the view's tags, keyed by string
            // resource ids, and casts each tag to String, so the ticket id is stored as a String
            // rather than a number.
            imageQr.setTag(R.string.ticket_id_tag, String.valueOf(ticket.getId()));
            imageQr.setTag(R.string.train_sell_date_tag, order.getSellDate());
            imageQr.setTag(R.string.ticket_code, ticket.getCode());

            imageQr.setVisibility(View.VISIBLE);
            imageQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ticketID = (String) v.getTag(R.string.ticket_id_tag);
                    String sellDate = (String) v.getTag(R.string.train_sell_date_tag);
                    String ticketCode = (String) v.getTag(R.string.ticket_code);
                    goQr(sellDate, ticketID, ticketCode);
                }
            });
        }
        // Runs for every row, so each row's status text and color always follow the ticket's own
        // state, not the order's.
        setColorAndTextFromStateTrain(this, tvStatus, ticket.getState());
        // Electronic orders show each ticket's own code; other orders show the single order code
        // on every row.
        tvTicketCode.setText(order.isIsElectronic() ? ticket.getCode() : order.getCode());
        // Set even when the button is GONE. A tap asks for confirmation, and only Yes calls
        // returnTicket, passing this row's button and status view so that only this row changes.
        btnReturnTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(TrainTicketActivity.this).setMessage(getString(R.string.archive_tickets_warning_return_ticket))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                returnTicket(btnReturnTicket, tvStatus, ticket);
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        return ticketView;
    }

    /**
     * Requests the QR for one ticket and, when the operation finishes, opens
     * ArchiveTrainQrActivity with the QR under "qr" and the ticket code under "code".
     */
    private void goQr(String sellDate, String ticketID, final String ticketCode) {


        final TrainTicketQrRP requestQr = new TrainTicketQrRP(ticketID, sellDate);

        ApiOperation<TrainTicketQrRP> operationFinish = new ApiOperation<TrainTicketQrRP>(requestQr) {
            @Override
            public void onPostOperation(TrainTicketQrRP request, boolean hasError) {
                String qr = request.getQr();

                // TrainTicketQrRP leaves qr null when the response has no data.QR, and in that
                // case nothing opens; hasError is not read here.
                if (qr != null) {
                    Intent intent = new Intent(TrainTicketActivity.this, ArchiveTrainQrActivity.class);
                    intent.putExtra("qr", qr);
                    intent.putExtra("code", ticketCode);
                    startActivity(intent);
                }

            }

            @Override
            public boolean onResponceError(int code, String error, TrainTicketQrRP request) {
                return super.onResponceError(code, error, request);
            }
        };
        OperationExecutor executor = new OperationExecutor(operationFinish, this);
        executor.execute();
    }

    /**
     * Fills the header from the order, builds the ticket rows and attaches the button handlers.
     * Rows are appended to lnlPlaces without clearing it, so this runs once per screen; a second
     * call would add every row again.
     */
    private void initView() {

        String s = "";

        // Electronic orders show the print text with the digital code and hide printText's
        // container; other orders show the exchange text with the order code and show that
        // container.
        if (order.isIsElectronic()) {
            String code = order.getDigitalCode();
            s = getResources().getString(R.string.train_print_ticket) + code;
            ((View) printText.getParent()).setVisibility(View.GONE);
        } else {
            s = getString(R.string.exchange_train_ticket) + order.getCode();
            ((View) printText.getParent()).setVisibility(View.VISIBLE);
        }

        printTextTicket.setText(s);

        // Checked after the electronic branch, so for any state other than 4 printText's container
        // is hidden even on non-electronic orders, together with the buttons and the print
        // description.
        if (order.getState() == 4) {
            buttonContainer.setVisibility(View.VISIBLE);
            printDescription.setVisibility(View.VISIBLE);
        } else {
            printDescription.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            ((View) printText.getParent()).setVisibility(View.GONE);
        }

        tvTicketNumber.setText(order.getTrain().getNumber());
        tvFromStation.setText(order.getTrain().getPassengerDepartureStation().getName() + " (" + order.getTrain().getPassengerDepartureDate() + ")");
        tvToStation.setText(order.getTrain().getPassengerArrivalStation().getName() + " (" + order.getTrain().getPassengerArrivalDate() + ")");
        // When the order has no car, tvWagon is not set here.
        if (order.getCar() != null) tvWagon.setText(order.getCar().getNumber() + " " + order.getCar().getType().getName());

        sendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTicketToEmail(order);
            }
        });

        // The pre-increment below numbers rows from 1, so an order with three tickets shows 1, 2
        // and 3.
        int orderNumber = 0;

        for (TrainOrder.Ticket ticket : order.getTickets()) {
            final View ticketView = getTicketView(++orderNumber, ticket, order);
            lnlPlaces.addView(ticketView);
        }
        tvCost.setText(order.getPrice() + " " + getString(R.string.ccy));
        tvCard.setText(order.getPayer().getCard());
        tvDate.setText(order.getSellDate());
        setColorAndTextFromStateTrain(TrainTicketActivity.this, tvOrderStatus, order.getState());
        btnSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTicketCodeToSMS(order);
            }
        });
    }


    /**
     * Asks the server to return one ticket of this order, with both ids sent as strings.
     */
    private void returnTicket(final View btnReturnTicket, final TextView tvStatus, final TrainOrder.Ticket ticket) {
        final TrainTicketReturnRequest requestReturnTicket = new TrainTicketReturnRequest(String.valueOf(order.getId()), String.valueOf(ticket.getId()));
        ApiOperation<TrainTicketReturnRequest> apiOperationCarsInfo = new ApiOperation<TrainTicketReturnRequest>(requestReturnTicket) {
            @Override
            public void onPostOperation(TrainTicketReturnRequest request, boolean hasError) {
                // After the base handling, the row switches to the processing-return text and
                // loses its return button. setResult(RESULT_OK) reports a change to an activity
                // that started this one for a result. None of these steps read hasError.
                super.onPostOperation(request, hasError);
                tvStatus.setText(getString(R.string.archive_train_status_processing_return));
                btnReturnTicket.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                setResult(RESULT_OK);
            }

            @Override
            public boolean onResponceError(int code, String error, TrainTicketReturnRequest request) {
                return super.onResponceError(code, error, request);
            }
        };
        new OperationExecutor(apiOperationCarsInfo, this).execute(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupActivity(this);
        setContentView(R.layout.archive_train_fragment_details);
        // Uses the literal value of EXTRA_TICKET. initView dereferences order, so the intent must
        // carry one, as getIntent ensures.
        order = (TrainOrder) getIntent().getSerializableExtra("ticket");
        findView();
        initView();
    }

    /**
     * Sends the code the print text shows: the digital code for electronic orders and the order
     * code otherwise. All spaces are removed first, so "12 34" becomes "1234".
     */
    private void sendTicketCodeToSMS(TrainOrder order) {
        try {
            String code;
            if (order.isIsElectronic()) {
                String digitalCode = order.getDigitalCode();
                code = digitalCode;
            } else {
                code = order.getCode();
            }
            // From KitKat on, a plain-text ACTION_SEND is limited to the default SMS app when the
            // system reports one; when none is reported no package is set, and any app that
            // accepts plain text can take it. Older versions use the mms-sms view intent with an
            // sms_body extra.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, code.replace(" ", ""));

                if (defaultSmsPackageName != null) {
                    sendIntent.setPackage(defaultSmsPackageName);
                }
                startActivity(sendIntent);

            } else {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.putExtra("sms_body", code.replace(" ", ""));
                startActivity(sendIntent);
            }
        } catch (Exception e) {
            // Any exception, such as no app handling the intent or a null code, is logged, and the
            // sms_fail message is shown to the user.
            Logger.log(TAG, e.getMessage());
            AppCore.showMessage((Context) this, (CharSequence) getString(R.string.sms_fail));
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to email the order. The sell date is converted from "HH:mm  dd.MM.yyyy" (two
     * spaces) to "yyyy-MM-dd", the same conversion TrainTicketQrRP makes. If parsing fails, the
     * request goes out with sellDate still at its initial value.
     */
    private void sendTicketToEmail(final TrainOrder order) {
        String orderId = String.valueOf(order.getId());
        String sellDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm  dd.MM.yyyy");
            Date date = formatter.parse(order.getSellDate());
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
            sellDate = newFormat.format(date);

        } catch (ParseException e) {

        }
        final TrainSendEmailRP request = new TrainSendEmailRP(orderId, sellDate);
        ApiOperation<TrainSendEmailRP> operation = new ApiOperation<TrainSendEmailRP>(request) {
            @Override
            public void onPostOperation(TrainSendEmailRP request, boolean hasError) {
                // Shown whenever the operation completes; hasError is not read.
                AppCore.showMessage((CharSequence) getString(R.string.train_send_email));
            }

        };
        OperationExecutor executor = new OperationExecutor(operation, this);
        executor.execute();
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.archive_train_Title_details_info;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    /**
     * Sets the label and text color of tv from a state number, for both the order header and each
     * ticket row.
     */
    public static void setColorAndTextFromStateTrain(Activity mAct, TextView tv, int state) {
        // Both defaults are replaced in every branch, including default.
        int color = 0;
        String status = "";
        // 4 maps to conducted in the primary light color, and 1, 2, 8 and 10 to 14 map to in
        // processing in the warning color. 5 maps to returned and 6 to culled, both in the error
        // color. Any other value, such as 3 or 7, falls to canceled in the error color.
        switch (state) {
            case 4:
                status = (mAct.getResources().getString(R.string.archive_train_status_Conducted));
                color = mAct.getResources().getColor(R.color.p24_primaryColorLight);
                break;
            // states that are still being processed
            case 1:
            case 2:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                status = (mAct.getResources().getString(R.string.archive_train_status_In_processing));
                color = mAct.getResources().getColor(R.color.p24_warningColorLight);
                break;
            case 5:
                status = (mAct.getResources().getString(R.string.returned));
                color = mAct.getResources().getColor(R.color.p24_errorColorLight);
                break;
            case 6:
                status = (mAct.getResources().getString(R.string.culled));
                color = mAct.getResources().getColor(R.color.p24_errorColorLight);
                break;
            default:
                status = (mAct.getResources().getString(R.string.archive_train_status_Canceled));
                color = mAct.getResources().getColor(R.color.p24_errorColorLight);
                break;
        }
        tv.setText(status);
        tv.setTextColor(color);
    }
}
