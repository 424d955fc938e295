/*
 * Builds one archived ticket order from JSON: the order totals and state, the venue from a nested
 * "facility" object, the activity type from a nested "activity_type" object, and one
 * OctopusTicketArchiveModel per element of "tickets". Parsing happens once in the constructor, and
 * afterwards only the bar-code list can change, through its setter. The class is Serializable, and
 * its ticket and bar-code lists are serialized along with it.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OctopusArchiveModel implements Serializable {
    private int orderId;
    private int ticketCount;
    private double price;
    private int state;
    private String facilityName;
    private String city;
    private String structureName;
    private String address;
    private double payerCommission;
    private String paymentCard;
    private String eventStartDateTime;
    private String sellDateTime;
    private String eventName;
    private int activityTypeId;
    private String activityTypeName;
    private ArrayList<OctopusTicketArchiveModel> octopusArchiveTicketModels;
    /**
     * Not read from the JSON; stays null until setBarCodeArray is called.
     */
    private ArrayList<String> barCodeArray;

    public OctopusArchiveModel(JSONObject JsonObject) {
        // Required keys use get*, so a missing key or a wrong type throws, and the model is not made.
        try {
            orderId = JsonObject.getInt("order_id");
            ticketCount = JsonObject.getInt("ticket_count");
            price = JsonObject.getDouble("price");
            state = JsonObject.getInt("state");

            // Venue parts use optString on the nested object, so a missing name, city, structure
            // or address gives an empty string. A missing "facility" object itself still throws.
            facilityName = JsonObject.getJSONObject("facility").optString("name");
            city = JsonObject.getJSONObject("facility").optString("city");
            structureName = JsonObject.getJSONObject("facility").optString("structure_name");
            address = JsonObject.getJSONObject("facility").optString("address");
            payerCommission = JsonObject.getDouble("payer_commission");
            paymentCard = JsonObject.getString("payment_card");
            eventStartDateTime = JsonObject.getString("event_start_date_time");
            sellDateTime = JsonObject.getString("sell_date_time");
            eventName = JsonObject.getString("event_name");
            // Unlike the venue, both activity-type keys are required and throw if absent.
            activityTypeId = JsonObject.getJSONObject("activity_type").getInt("id");
            activityTypeName = JsonObject.getJSONObject("activity_type").getString("name");
            octopusArchiveTicketModels = new ArrayList<>();
            JSONArray jsonArray = JsonObject.getJSONArray("tickets");
            // Tickets keep the order of the JSON array, and an empty array gives an empty list,
            // not null. Each element must be an object, or getJSONObject throws.
            for (int i = 0; i < jsonArray.length(); i++) {
                octopusArchiveTicketModels.add(new OctopusTicketArchiveModel(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // Wraps the checked JSONException in an unchecked one, so callers are not forced to
            // catch it, but the whole order fails on the first bad key.
            throw new RuntimeException(e);
        }
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<String> getBarCodeArray() {
        return barCodeArray;
    }

    public String getCity() {
        return city;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventStartDateTime() {
        return eventStartDateTime;
    }

    public String getFacilityName() {
        return facilityName;
    }

    /**
     * Returns the internal list itself, so changes the caller makes to it are seen by this model.
     */
    public ArrayList<OctopusTicketArchiveModel> getOctopusArchiveTicketModels() {
        return octopusArchiveTicketModels;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getPayerCommission() {
        return payerCommission;
    }

    public String getPaymentCard() {
        return paymentCard;
    }

    public double getPrice() {
        return price;
    }

    public String getSellDateTime() {
        return sellDateTime;
    }

    public int getState() {
        return state;
    }

    public String getStructureName() {
        return structureName;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setBarCodeArray(ArrayList<String> barCodeArray) {
        this.barCodeArray = barCodeArray;
    }
}
