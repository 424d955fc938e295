/*
 * Turns one promotion entry from an org.json object into a percent string plus begin and end dates
 * cut down to "dd.MM". All the work happens in the constructor, and the getters only hand back the
 * stored fields, which may be null.
 */
package ua.renlalix.ap24.beta.modules.bonusPlus.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionModel {
    private String actionBPPercents;
    private String dateBegin;
    private String dateEnd;

    public ActionModel(JSONObject object) {
        // A JSONException from any getString skips every later assignment, so a missing "dend"
        // leaves percent set but both dates null.
        try {
            actionBPPercents        = object.getString("percent");

            String dBeg = object.getString("dbeg");
            String dEnd = object.getString("dend");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date actionDateBegin = null,actionDateEnd = null;
            // If dBeg fails to parse, dEnd is never tried and both stay null; if only dEnd fails,
            // the begin date is kept.
            try {
                actionDateBegin = dateFormat.parse(dBeg);
                actionDateEnd   = dateFormat.parse(dEnd);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat dateNeedFormat = new SimpleDateFormat("dd.MM");
            // Year and time are dropped and only the two-digit day and month remain; an unparsed
            // date stays null here rather than becoming an empty string.
            String date_begin = actionDateBegin == null ? null : dateNeedFormat.format(actionDateBegin);
            String date_end   = actionDateEnd == null ? null : dateNeedFormat.format(actionDateEnd);

            dateBegin=date_begin;
            dateEnd=date_end;


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getActionBPPercents() {
        return actionBPPercents;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }
}
