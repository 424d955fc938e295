/*
 * Parses one archived-operation JSON record into string fields, keeping the raw text in json. Most
 * fields use optString, so a missing key gives an empty string, while "type" and "date" use
 * getString and must be present. Any exception is printed and stops parsing, which leaves later
 * fields null. Equality and hashing use only id and the formatted date.
 */
package ua.renlalix.ap24.beta.apcore.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.utils.StringUtils;

public class ArchiveModelBased {

    private String code;
    private String errorCode;
    private String type;
    /**
     * Starts as an empty string so the field is never null, even when parsing fails before "st" is
     * read.
     */
    private String status = "";
    private String id;
    private String from;
    private String to;
    private String amt;
    private String ccy;
    private String fee;
    private String feeCcy;
    private String date;
    private String fio;
    private String description;
    private String json;
    private String keyID;

    /**
     * Fields are assigned in order, and the first exception ends the try block. For example, a
     * "date" that does not match the input pattern leaves amt, ccy and the other earlier fields
     * set, but date, errorCode, description and keyID null.
     */
    public ArchiveModelBased(String json) {
        this.json = json;
        try {
            JSONObject jsonObject = new JSONObject(json);
            type = jsonObject.getString("type");
            amt = jsonObject.optString("amt");
            ccy = jsonObject.optString("ccy");
            fee = jsonObject.optString("fee");
            feeCcy = jsonObject.optString("feeCcy");
            to = jsonObject.optString("to");
            from = jsonObject.optString("from");
            status = jsonObject.optString("st");
            id = jsonObject.optString("id");
            code = jsonObject.optString("code");
            fio = jsonObject.optString("fio");
            // The input separates time parts with dots. The output rewrites them with colons and
            // inserts a literal '|' between date and time. Both formats use the default locale and
            // time zone, so clock values pass through unchanged.
            SimpleDateFormat formatIn = new SimpleDateFormat("dd.MM.yyy HH.mm.ss");
            SimpleDateFormat formatOut = new SimpleDateFormat("dd.MM.yyy '|' HH:mm:ss");
            Date date1 = formatIn.parse(jsonObject.getString("date"));
            date = formatOut.format(date1);
            errorCode = jsonObject.optString("errorCode");
            description = jsonObject.optString("description");
            // Fuel records replace description with the fuel object's name, the "ltr" value
            // followed by " Л", a newline, and the top-level "name". If the "fuel" object is
            // missing, optJSONObject returns null, the call on it throws, and keyID stays null.
            if (jsonObject.getString("type").equals("fuel")) {
                JSONObject fuel = jsonObject.optJSONObject("fuel");
                description = fuel.optString("name") + " ";
                description += jsonObject.optString("ltr") + " Л\n";
                description += jsonObject.optString("name");
            }
            // Key is read with a capital K and ID, unlike the other keys.
            keyID = jsonObject.optString("KeyID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFio(String fio) {
        this.fio = fio;
    }

    public String getFio() {
        return fio;
    }

    public void setFeeCcy(String feeCcy) {
        this.feeCcy = feeCcy;
    }

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getAmt() {
        return amt;
    }

    public String getCcy() {
        return ccy;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeCcy() {
        // Fee currency falls back to the main currency whenever StringUtils.isEmpty reports feeCcy
        // empty.
        if (StringUtils.isEmpty(feeCcy)) {
            return getCcy();
        }
        return feeCcy;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getJson() {
        return json;
    }

    public String getKeyID() {
        return keyID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArchiveModelBased that = (ArchiveModelBased) o;

        // Only id and the formatted date decide equality, so two records with the same id and date
        // are equal even if their amounts differ. Null fields compare equal only to null.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return date != null ? date.equals(that.date) : that.date == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // hashCode combines the same two fields as equals, with null counting as 0, so equal
        // records always hash alike.
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }
}
