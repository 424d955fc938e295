/*
 * Builds the parameter map for a "sendToEmail" action from an archive model and a target e-mail
 * address. getAction names the action, and getProcessDataMap supplies the model's key ID, the
 * e-mail and the model's date reformatted for the request.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.model.ArchiveModelBased;

public class SendToEmailRP extends BaseRP {

    private final static String ACTION = "sendToEmail";
    private final static String  KEYID = "keyID";
    private final static String  EMAIL = "email";
    private final static String  DATE = "date";

    private String email;

    private ArchiveModelBased model;

    public SendToEmailRP(ArchiveModelBased model, String email){
        this.model = model;
        this.email = email;
    }

    @Override
    public void parseResponce(Object data) {
    }

    @Override
    public String getAction() {
        return ACTION;
    }

    /**
     * Keys are the class constants keyID, email and date. The first two are put before the date is
     * parsed, so they are present even when parsing fails.
     */
    @Override
    public HashMap<String, Object> getProcessDataMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEYID, model.getKeyID());
        map.put(EMAIL, email);

        try {
            // The model date is read with the pattern dd.MM.yyyy | HH:mm:ss (a literal space, pipe
            // and space) and written back as yyyyMMdd, which drops the time of day.
            SimpleDateFormat fromUser = new SimpleDateFormat("dd.MM.yyyy | HH:mm:ss");
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd");
            map.put(DATE, myFormat.format(fromUser.parse(model.getDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return map;
    }
}
