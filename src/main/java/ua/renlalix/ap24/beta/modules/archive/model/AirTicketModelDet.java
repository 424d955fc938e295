/*
 * Details of an air ticket entry, parsed from a JSONObject. It holds passport series and number, a
 * card value and one display line per passenger. Every key is read with getString, so a missing
 * key stops parsing. Fields and passengers read before that point are kept.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirTicketModelDet {

    List<String> fioPassengers = new ArrayList<>();
    String      statusDet;
    String      passportSeries;
    String      passportNumber;
    String      card;

    public AirTicketModelDet(JSONObject jsonObject) {
        JSONObject jSon = null;

        try {
            passportSeries = jsonObject.getString("passportSeries");
            passportNumber = jsonObject.getString("passportNumber");
            card = jsonObject.getString("card");
            JSONArray array = jsonObject.getJSONArray("passengers_data");
            for (int i = 0; i < array.length(); i++) {
                jSon = array.getJSONObject(i);
                // Each line is the fio, a newline, then the ticket number after a numero sign in
                // parentheses.
                fioPassengers.add(jSon.getString("fio") + "\n(\u2116" + jSon.getString("ticket_number") + ") ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCard() {
        // Shows a star and the last four characters. A card shorter than four characters or null
        // throws.
        return "*" + card.substring(card.length() - 4);
    }

    public List<String> getFioPassengers() {
        return fioPassengers;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassportSeries() {
        return passportSeries;
    }

    public void setStatusDet(String statusDet) {
        // The literal text "null" is stored as an empty string.
        this.statusDet = "null".equals(statusDet) ? "" : statusDet;
    }


}
