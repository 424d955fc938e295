/*
 * Builds and parses a one-way train seat booking. The constructor turns each Ticket into a seat
 * JSON object holding the train hash, the car hash, the place number, the ids of selected services
 * and the passenger JSON, and collects these in seats. extraPostParams sends that array as a
 * string with action "bookingOneway". parseResponse reads the returned orders into the electronic
 * flag, price and a joined order hash.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.train.model.Ticket;

public class CreateTrainTicketOrderRP extends BaseTrainTicketRP {
    /**
     * Filled only by the constructor, with one entry per ticket that serialized without error.
     */
    private JSONArray seats = new JSONArray();
    private boolean isElectronic;
    /**
     * Starts empty so that parseResponse can append each order hash in turn.
     */
    private String orderHash = "";
    private double price;

    /**
     * The same trainHash and carHash are written into every seat; only the place number, services
     * and passenger differ from ticket to ticket.
     */
    public CreateTrainTicketOrderRP(String carHash, ArrayList<Ticket> userList, String trainHash) {
        super();
        for (Ticket ticket : userList) {
            JSONObject jsonData = new JSONObject();
            // A JSONException drops only the current ticket's seat, because seats.put sits inside
            // the try; the other tickets are still added.
            try {
                jsonData.put("trainHash", trainHash);
                jsonData.put("carHash", carHash);
                jsonData.put("number", ticket.getPlaceNumber());
                JSONArray services = new JSONArray();
                // Only selected services are sent, so a ticket with none selected gets an empty
                // "services" array.
                for (Ticket.Services service : ticket.getServicesList()) {
                    if (service.isSelected()) {
                        JSONObject serviceObj = new JSONObject();
                        serviceObj.put("id", service.getId());
                        services.put(serviceObj);
                    }
                }
                jsonData.put("services", services);
                jsonData.put("passenger", ticket.toJSON());
                seats.put(jsonData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "bookingOneway");
        map.put("seats", seats.toString());
        // Sent as the string "false", not a boolean, because the whole map is built from the
        // serialized seat string and fixed values.
        map.put("bothWay", "false");
        return map;
    }

    public String getOrderHash() {
        return orderHash;
    }

    public double getPrice() {
        return price;
    }

    public boolean isElectronic() {
        return isElectronic;
    }

    @Override
    protected void parseResponse(Object json) {
        JSONObject jsonObject = (JSONObject) json;
        try {
            JSONArray orders = jsonObject.getJSONObject("data").getJSONArray("orders");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject jsonObject1 = (JSONObject) orders.get(i);
                isElectronic = jsonObject1.getBoolean("electronic");
                // The sum string is parsed into a double, so "250.50" gives 250.5. Each later
                // order overwrites electronic and price; the order hashes are joined with "_".
                price = Double.parseDouble(jsonObject1.getString("sum"));
                // Each hash is followed by "_"; for example, orders "a" and "b" build "a_b_"
                // before the trailing separator is cut.
                orderHash += jsonObject1.getString("orderHash");
                orderHash += "_";
            }
            // Removes the final "_", so "a_b_" becomes "a_b".
            orderHash = orderHash.substring(0, orderHash.length() - 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
