/*
 * Requests the QR for one ticket (action "getQR"), sending the ticket id and a sell date converted
 * to "yyyy-MM-dd". The resulting string is read with getQr.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainTicketQrRP extends BaseTrainTicketRP {

    private String ticketId;
    private String sellDate;

    /**
     * Instance fields, so each request has its own formatter pair. The input pattern has two
     * spaces between time and date and must match the sell date text exactly.
     */
    private DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private DateFormat inputFormat = new SimpleDateFormat("HH:mm  dd.MM.yyyy", Locale.getDefault());

    private String qr;

    private TrainTicketQrRP(){

    }

    /**
     * If sellDate does not match the input pattern, the exception is printed and this.sellDate
     * stays null, so the request carries a null sellDate.
     */
    public TrainTicketQrRP(String ticketId, String sellDate) {
        this.ticketId = ticketId;
        try {
            Date date = inputFormat.parse(sellDate);
            this.sellDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "getQR");
        extraParams.put("ticket", ticketId);
        extraParams.put("sellDate", sellDate);
        return extraParams;
    }

    public String getQr(){
        return qr;
    }

    @Override
    protected void parseResponse(Object responce) {

        try {
            JSONObject data = ((JSONObject) responce).getJSONObject("data");
            qr = data.getString("QR");

        } catch (JSONException e) {
            qr = null;
        }
    }
}
