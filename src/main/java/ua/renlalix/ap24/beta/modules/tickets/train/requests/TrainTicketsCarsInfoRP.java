/*
 * Asks for the car details of one train car (action "carInfo"), identified by its hash, and parses
 * the reply's "data" object into CarInfo with JsonHelper.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.train.model.CarInfo;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public final class TrainTicketsCarsInfoRP extends BaseTrainTicketRP {

    private String carHash;
    private CarInfo carinfo;

    public TrainTicketsCarsInfoRP(String carHash) {
        this.carHash = carHash;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "carInfo");
        extraParams.put("carHash", carHash);
        return extraParams;
    }

    public CarInfo getCarinfo() {
        return carinfo;
    }

    @Override
    protected void parseResponse(Object responce) {

        try {
            carinfo = JsonHelper.getInstance().fromJson(((JSONObject) responce)
                    .getJSONObject("data").toString(), CarInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
