/*
 * Holds one seat of an archived ticket order: bar code, row, seat, sector, holder name and price,
 * all read from a JSON object at construction.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OctopusTicketArchiveModel implements Serializable {
    private String barCode;
    private String rowNumber;
    private String seatNumber;
    private String sectorName;
    private String customerName;
    private int sellPrice;

    public OctopusTicketArchiveModel(JSONObject jsonObject) {
        // Keys are read in order and a JSONException is only printed. A missing key therefore
        // leaves that field and every later one null, or 0 for the price.
        try {
            barCode = jsonObject.getString("bar_code");
            rowNumber = jsonObject.getString("row_number");
            seatNumber = jsonObject.getString("seat_number");
            // String.replace is literal, not a regex, so "Sector A (.)" becomes "Sector A".
            sectorName = jsonObject.getString("sector_name").replace(" (.)","");
            customerName = jsonObject.getString("customer_name");
            sellPrice = jsonObject.getInt("sell_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBarCode() {
        return barCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getSectorName() {
        return sectorName;
    }

    public int getSellPrice() {
        return sellPrice;
    }
}
