/*
 * Sends a train search (action "search") with departure and arrival station codes and a date
 * formatted as "yyyy-MM-dd". The "data" object of the reply is parsed into TripsInfo with
 * JsonHelper.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.common.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TripsInfo;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class TrainTicketStationsRP extends BaseTrainTicketRP {

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("ru"));

    private String from;
    private String to;
    private String departureDate;

    private TripsInfo tripsInfo;

    /**
     * Each part the ticket order lacks leaves the matching field null. For example, with no
     * destination station, "to" is sent as null while the other parameters are filled.
     */
    public TrainTicketStationsRP(TicketOrder ticketOrder) {
        if (ticketOrder.getFromStation() != null) {
            this.from = ticketOrder.getFromStation().getCode();
        }
        if (ticketOrder.getToStation() != null) {
            this.to = ticketOrder.getToStation().getCode();
        }
        if (ticketOrder.getDepartureDate() != null) {
            this.departureDate = sdf.format(ticketOrder.getDepartureDate().getTime());
        }
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "search");
        extraParams.put("from", from);
        extraParams.put("to", to);
        extraParams.put("departureDate", departureDate);
        return extraParams;
    }

    public TripsInfo getTripsInfo() {
        return tripsInfo;
    }

    @Override
    protected void parseResponse(Object responce) throws JSONException {

        tripsInfo = JsonHelper.getInstance().fromJson(((JSONObject) responce)
                .getJSONObject("data").toString(), TripsInfo.class);
    }
}
