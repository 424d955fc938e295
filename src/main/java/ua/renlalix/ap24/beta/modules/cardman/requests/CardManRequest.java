/*
 * Builds one card-operation call as a flat parameter map and reads back a description and status.
 * The three constructors fill different subsets of fields. getParams turns the fields into request
 * parameters, and parseResponce later fills desc and status for the getters.
 */
package ua.renlalix.ap24.beta.modules.cardman.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public class CardManRequest extends ApiRequestBased {


    /**
     * Package-visible and set only by parseResponce, so both stay null until a response has been
     * parsed.
     */
    String desc;
    String status;
    private String oper;
    private String card, acard;
    private String comment, sum, date;
    private String fbshare, pass;
    private String fingerprint;
    private String transferType;
    private String panLimitCcy,periodType;

    public CardManRequest(String sessionId, String oper, String card, String comment, String sum, String date, String acard, String fbshare, String pass, String fingerprint) {
        // Passes a null transferType, so getParams leaves that key out.
        this(sessionId, oper, card,  comment, sum, date, acard, fbshare, pass, null, fingerprint);
    }


    public CardManRequest(String sessionId, String oper, String card, String comment, String sum, String date, String acard, String fbshare, String pass, String transferType, String fingerprint) {
        super(sessionId);

        this.oper = oper;
        this.card = card;
        this.acard = acard;
        this.comment = comment;
        this.sum = sum;
        this.date = date;
        this.fbshare = fbshare;
        this.pass = pass;
        this.fingerprint = fingerprint;
        this.transferType = transferType;
    }

    /**
     * Limit variant. acard, comment and date become empty strings, and transferType stays null.
     * Java picks this constructor by its nine String arguments, against ten and eleven for the
     * others.
     */
    public CardManRequest(String sessionId, String oper, String card, String sum, String periodType, String panLimitCcy, String fbshare, String pass, String fingerprint) {
        super(sessionId);

        this.oper = oper;
        this.card = card;
        this.acard = "";
        this.comment = "";
        this.sum = sum;
        this.panLimitCcy = panLimitCcy;
        this.periodType = periodType;
        this.date = "";
        this.fbshare = fbshare;
        this.pass = pass;
        this.fingerprint = fingerprint;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public HashMap<String, String> getParams() {
        // The nine base keys are put even when their values are null. transferType, panLimitCcy
        // and periodType are added only when non-null.
        HashMap<String, String> params = new HashMap<>();
        params.put("card", card);
        params.put("acard", acard);
        params.put("oper", oper);
        params.put("comment", comment);
        params.put("sum", sum);
        params.put("date", date);
        params.put("fbshare", fbshare);
        params.put("pass", pass);
        params.put("fingerprint", fingerprint);
        if (transferType != null) {
            params.put("transferType", transferType);
        }

        if (panLimitCcy != null) {
            params.put("panLimitCcy", panLimitCcy);
        }
        if (periodType != null) {
            params.put("periodType", periodType);
        }
        return params;
    }


    public String getStatus() {
        return status;
    }

    @Override
    public void parseResponce(String result) {
        try {
            JSONObject resultJSON = new JSONObject(result);
            resultJSON = resultJSON.getJSONObject("result");
            desc = resultJSON.getString("desc");
            status = resultJSON.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
