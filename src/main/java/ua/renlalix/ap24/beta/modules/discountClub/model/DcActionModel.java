/*
 * Holds one sale or promotion of a discount-club company, parsed by the constructor from a Gson
 * JsonObject. The end date is turned into a count of days left and the HTML description into plain
 * text, and the other fields are copied as read. coupon is never filled by the constructor and
 * stays null until setCoupon is called.
 */
package ua.renlalix.ap24.beta.modules.discountClub.model;

import android.text.Html;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DcActionModel implements Serializable{
    private boolean participation;
    /**
     * Days left, as a decimal string rather than a date; null when the end date could not be
     * parsed.
     */
    private String ending;
    private String beginning;
    private int price;
    private String name;
    private String banner;
    private String description;
    private Object coupon;
    private String id;
    private int type;
    private int value;

    public DcActionModel(JsonObject jsonObject) {
        participation = jsonObject.get("participation").getAsBoolean();

        // This local shadows the field, so the field is assigned only once, after the conversion
        // below.
        String ending = jsonObject.get("ending").getAsString();
        try {
            // Parsing "yyyy.MM.dd" gives midnight at the start of that day in the device time
            // zone, while new Date() is the current moment.
            DateFormat dftEnd = new SimpleDateFormat("yyyy.MM.dd");
            Date dateEnd = new Date();
            // days left until the end date
            long diff = dftEnd.parse(ending).getTime() - dateEnd.getTime();

            // toDays truncates toward zero, so an end date of today or tomorrow yields "0", one
            // two days ahead yields "1", and dates further in the past give negative counts such
            // as "-1".
            ending = String.valueOf(TimeUnit.MILLISECONDS.toDays(diff));
        } catch (ParseException e) {
            ending = null;
        }
        this.ending = ending;

        beginning = jsonObject.get("beginning").getAsString();
        price = jsonObject.get("price").getAsInt();
        name = jsonObject.get("name").getAsString();
        banner = jsonObject.get("banner").getAsString();
        // Html.fromHtml strips the markup and String.valueOf takes its text. The replace works
        // left to right without rescanning, so "\n\n\n" becomes "\n\n", not "\n".
        description = String.valueOf(Html.fromHtml(jsonObject.get("description").getAsString())).replace("\n\n","\n");
        id = jsonObject.get("id").getAsString();
        type = jsonObject.get("type").getAsInt();
        value = jsonObject.get("value").getAsInt();
    }

    public String getBanner() {
        return banner;
    }

    public String getBeginning() {
        return beginning;
    }

    public Object getCoupon() {
        return coupon;
    }

    public String getDescription() {
        return description;
    }

    public String getEnding() {
        return ending;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public boolean isParticipation() {
        return participation;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBeginning(String beginning) {
        this.beginning = beginning;
    }

    public void setCoupon(Object coupon) {
        this.coupon = coupon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnding(String ending) {
        this.ending = ending;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipation(boolean participation) {
        this.participation = participation;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
