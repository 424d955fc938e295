/*
 * Requests the order archive for a sell-date range (action "archive") and collects the returned
 * orders into a list for the caller to read after parsing.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.train.model.TrainOrder;

public class TrainTicketArchiveRP extends BaseTrainTicketRP {

    private String sellDateFrom;
    private String sellDateTo;

    /**
     * Starts empty and is only appended to, so it holds the orders from every parseResponse call
     * made on this instance.
     */
    private ArrayList<TrainOrder> orders = new ArrayList<TrainOrder>();

    public TrainTicketArchiveRP(String sellDateFrom, String sellDateTo) {
        this.sellDateFrom = sellDateFrom;
        this.sellDateTo = sellDateTo;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "archive");
        extraParams.put("sellDateFrom", sellDateFrom);
        extraParams.put("sellDateTo", sellDateTo);
        return extraParams;
    }

    public ArrayList<TrainOrder> geOrders() {
        return orders;
    }

    @Override
    protected void parseResponse(Object responce) {

        String responseString = ((JSONObject) responce).toString();
        JsonArray jsonArray = new JsonParser().parse(responseString).getAsJsonObject().get("data").getAsJsonArray();
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.size(); i++) {

            TrainOrder order = gson.fromJson(jsonArray.get(i).toString(), TrainOrder.class);
            orders.add(order);
        }
    }
}
