/*
 * Serializable model of one investment record. parse builds a list of them from a JSON array with
 * Gson and a Calendar adapter that accepts either a date-only or a date-time string. Each record
 * carries a state code, amounts, dates, source and target cards, and a list of Details; the same
 * adapter also parses the Calendar field inside each Details. The static format helpers render
 * amounts with Russian-locale digit grouping, and getTitle picks a display title from the details.
 */
package ua.renlalix.ap24.beta.modules.invest.entity;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ua.renlalix.ap24.beta.StringRes;

public class Investment implements Serializable {

    /**
     * These are string codes for the state field. parse copies whatever the JSON holds without
     * checking it against them.
     */
    public static final String STATE_NEW = "NEW";
    public static final String STATE_FINISHED = "FINISHED";
    public static final String STATE_ACTIVE = "ACTIVE";
    public static final String STATE_EXITING = "EXITING";
    public static final String STATE_ERROR = "ERROR";
    public static final int MIN_VALUE = 1000;
    /**
     * sdf is tried first, and sdf2 is the fallback for text written as day, month and year
     * followed by a time.
     */
    private static final SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private String blank;
    private double comission;
    private String cuser;
    private Calendar date_created;
    private Calendar date_finished;
    /**
     * Null when the JSON omits it. getTitle requires it to be non-null.
     */
    private List<Details> details;
    private String dreference;
    private float expect;
    private Calendar finishDate;
    private float income;
    private double insurance;
    /**
     * A whole-number amount. A fractional JSON value makes Gson throw during parse, because a long
     * cannot hold a fraction.
     */
    private long investSum;
    private String reference;
    private CardInfo sourceCard;
    private Calendar startDate;
    private String state;
    private CardInfo targetCard;
    private int term;
    /**
     * errorDescription and ended have getters only, so their values come from the JSON or stay
     * null and false.
     */
    private String errorDescription;
    private boolean ended;

    /**
     * Always exactly two decimals. Example: 1234.5 becomes 1 234,50, with the locale's space-like
     * group separator and a comma as the decimal mark.
     */
    public static String format(double value) {
        Locale locale = new Locale("ru");
        NumberFormat formatter = NumberFormat.getNumberInstance(locale);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return formatter.format(value);
    }

    /**
     * A long has no fraction, so the fraction setting never takes effect. Example: 1500000 gives 1
     * 500 000 with the same separator.
     */
    public static String format(long d) {
        Locale locale = new Locale("ru");
        NumberFormat formatter = NumberFormat.getNumberInstance(locale);
        formatter.setMaximumFractionDigits(2);
        return formatter.format(d);
    }

    /**
     * Same contract as Event.parse: null input gives null and malformed JSON throws. The adapter
     * registered here also applies to Calendar fields in nested Details.
     */
    public static ArrayList<Investment> parse(String json) {
        GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(Calendar.class, new TimestampDeserializer());
        return gson.create().fromJson(json, new TypeToken<List<Investment>>() {
        }.getType());
    }

    public String getBlank() {
        return blank;
    }

    public double getComission() {
        return comission;
    }

    public String getCuser() {
        return cuser;
    }

    public Calendar getDate_created() {
        return date_created;
    }

    public Calendar getDate_finished() {
        return date_finished;
    }

    public List<Details> getDetails() {
        return details;
    }

    /**
     * Returns the String field with the declared type Object, so a caller needing String methods
     * must cast.
     */
    public Object getDreference() {
        return dreference;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public float getExpect() {
        return expect;
    }

    public Calendar getFinishDate() {
        return finishDate;
    }

    public float getIncome() {
        return income;
    }

    public double getInsurance() {
        return insurance;
    }

    public long getInvestSum() {
        return investSum;
    }

    public String getReference() {
        return reference;
    }

    public CardInfo getSourceCard() {
        return sourceCard;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public CardInfo getTargetCard() {
        return targetCard;
    }

    public int getTerm() {
        return term;
    }

    public String getTitle(Context context) {
        // Uses the only detail's name when there is exactly one detail and its name is set. Zero
        // or several details, or a null name, fall back to the localized string resource. A null
        // details list throws NullPointerException.
        if (details.size() == 1 && details.get(0).getName() != null) {
            return details.get(0).getName();
        } else {
            return context.getString(StringRes.invest__Investing_in_physical_person);
        }
    }

    public boolean isEnded() {
        return ended;
    }

    public void setBlank(String blank) {
        this.blank = blank;
    }

    public void setComission(double comission) {
        this.comission = comission;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    /**
     * Calendars are stored and returned by reference, never copied.
     */
    public void setDate_created(Calendar date_created) {
        this.date_created = date_created;
    }

    public void setDate_finished(Calendar date_finished) {
        this.date_finished = date_finished;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setDreference(String dreference) {
        this.dreference = dreference;
    }

    public void setExpect(float expect) {
        this.expect = expect;
    }

    public void setFinishDate(Calendar finishDate) {
        this.finishDate = finishDate;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public void setInvestSum(long investSum) {
        this.investSum = investSum;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSourceCard(CardInfo sourceCard) {
        this.sourceCard = sourceCard;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTargetCard(CardInfo targetCard) {
        this.targetCard = targetCard;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    static class TimestampDeserializer implements JsonDeserializer<Calendar> {


        @Override
        public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A null result from any branch leaves the target field null.
            String text = json.getAsString();
            if (text == null) return null;
            Calendar cal = Calendar.getInstance();
            try {
                // A dd.MM.yyyy string fails here because the dot after the digits does not match
                // the dash in yyyy-MM. A yyyy-MM-dd string with a trailing time still matches and
                // loses its time part.
                cal.setTime(sdf.parse(text));
                return cal;
            } catch (ParseException e) {
                try {
                    // The same Calendar is reused, since the failed first attempt never called
                    // setTime.
                    cal.setTime(sdf2.parse(text));
                    return cal;
                } catch (ParseException e1) {
                    // When neither format matches, the result is null with no log, unlike Event's
                    // deserializer, which prints the stack trace.
                    return null;
                }
            }

        }


    }


}
