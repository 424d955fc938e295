/*
 * Asks for details of one train (action "trainInfo"), identified by its hash, and parses the
 * reply's "data" object into TrainInfo with JsonHelper.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.train.model.TrainInfo;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public final class TrainTicketTrainInfoRP extends BaseTrainTicketRP {

    private String trainHash;
    private TrainInfo trainInfo;

    public TrainTicketTrainInfoRP(String trainHash){
        this.trainHash = trainHash;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "trainInfo");
        extraParams.put("trainHash", trainHash);
        // Sent as the string "true", not a boolean.
        extraParams.put("trainInfo", "true");
        return extraParams;
    }

    public TrainInfo getTrainInfo() {
        return trainInfo;
    }

    @Override
    protected void parseResponse(Object responce) {
        try {
            trainInfo = JsonHelper.getInstance().fromJson(((JSONObject) responce)
                    .getJSONObject("data").toString(), TrainInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
