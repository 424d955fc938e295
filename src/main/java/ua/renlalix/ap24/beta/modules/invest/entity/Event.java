/*
 * Serializable model of one event, whose type is one of the one-letter codes below, plus a flag
 * for view state. parse turns a JSON array into a list of Events with Gson. It registers the
 * nested deserializer so the date field is read from yyyy-MM-dd text. Every other field maps by
 * name through Gson's default handling.
 */
package ua.renlalix.ap24.beta.modules.invest.entity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Event implements Serializable {

    /**
     * These codes are the values the type field is compared against. The JSON value is copied
     * unchecked, so other codes can appear.
     */
    public static final String TYPE_TAX = "T";
    public static final String TYPE_REWARD = "I";
    public static final String TYPE_RETURN = "F";
    /**
     * Day precision only, in the device's default locale, so a parsed date lands at local
     * midnight.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Calendar date;
    private String description;
    private boolean done;
    /**
     * Amounts are floats here, while Investment keeps some money values as double or long.
     */
    private float income;
    private float insurance;
    private String reference;
    private CardInfo target;
    private float taxe;
    private String type;
    /**
     * This field is public and not transient, so Gson also fills it from a matching JSON key and
     * Java serialization keeps it.
     */
    public boolean viewExpanded;

    /**
     * A null input gives null. Malformed JSON throws Gson's JsonSyntaxException instead of
     * returning a partial list.
     */
    public static ArrayList<Event> parse(String json) {
        GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(Calendar.class, new TimestampDeserializer());
        // The anonymous TypeToken subclass keeps the List<Event> element type at runtime. The
        // result can be assigned to ArrayList because Gson builds List values as ArrayList by
        // default.
        return gson.create().fromJson(json, new TypeToken<List<Event>>() {
        }.getType());
    }

    public Calendar getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public float getIncome() {
        return income;
    }

    public float getInsurance() {
        return insurance;
    }

    public String getReference() {
        return reference;
    }

    public CardInfo getTarget() {
        return target;
    }

    public float getTaxe() {
        return taxe;
    }

    public String getType() {
        return type;
    }

    public boolean isDone() {
        return done;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public void setInsurance(float insurance) {
        this.insurance = insurance;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTarget(CardInfo target) {
        this.target = target;
    }

    public void setTaxe(float taxe) {
        this.taxe = taxe;
    }

    public void setType(String type) {
        this.type = type;
    }

    static class TimestampDeserializer implements JsonDeserializer<Calendar> {


        @Override
        public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String text = json.getAsString();
            if (text == null) return null;
            // A new Calendar for each value, so no two events share a date instance.
            Calendar cal = Calendar.getInstance();
            try {
                // DateFormat.parse reads only a leading matching prefix, so a trailing time after
                // the date is silently dropped.
                cal.setTime(sdf.parse(text));
                return cal;
            } catch (ParseException e) {
                // Bad text is logged and yields a null date for this event only, instead of
                // failing the whole list.
                e.printStackTrace();
                return null;
            }

        }


    }

}
