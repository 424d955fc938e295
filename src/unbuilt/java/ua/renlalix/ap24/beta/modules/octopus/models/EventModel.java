/*
 * Turns one event's JSON into a model. Scalar fields are copied with opt accessors, and the start
 * timestamp is split into a date part and a time part. Genres, allowed priority types, city,
 * structure, extra details and image links are then built from nested sections, each in its own
 * step, so a bad genre list or a missing image block leaves the rest populated; such failures are
 * printed, not thrown. equals and hashCode rest only on activity_id, and after construction only
 * imageRes can change, through setImageRes.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventModel implements Serializable {

    private long id = 0;
    private long activity_id;
    private long vendor_id;
    private String name;
    private String short_description;
    private String long_description;
    private String start_date;
    private String startTime;
    private String imageRes;
    private int weight;
    private String guest_logo;
    private String host_logo;
    private ArrayList<String> genres;
    private CityEvent cityEvent;
    private StructureEvent structureEvent;
    private AdditionalInfoModel additionalInfoModels;
    private FacilityInfo facilytyInfo;
    ArrayList<PriorityType> priorityTypes;

    public EventModel(JSONObject jsonObject) {

        this.activity_id = jsonObject.optLong("activity_id");
        this.id = jsonObject.optLong("id");
        this.vendor_id = jsonObject.optLong("vendor_id");
        this.name = jsonObject.optString("name");
        this.short_description = jsonObject.optString("short_description");
        this.long_description = jsonObject.optString("long_description");
        this.start_date = jsonObject.optString("start_date");
        // All three formatters use the default locale and time zone. x must match the start of the
        // raw value. Example: a raw value in yyyy-MM-dd HH:mm form with time 18:30 ends up as
        // start_date in yyyy-MM-dd form and startTime "18:30".
        SimpleDateFormat x = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat y = new SimpleDateFormat("HH:mm");
        SimpleDateFormat z = new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try {
            // A missing or unparsable start_date makes parse throw, and date stays null.
            date = x.parse(start_date);
        }catch (Exception e){
            e.printStackTrace();
        }
        // When parsing succeeds, start_date is replaced by its date part only, so getStart_date
        // never contains the time; otherwise the raw value stays and startTime stays null.
        if (date != null) {
            start_date = z.format(date);
            startTime = y.format(date);
        }
        this.weight = jsonObject.optInt("weight");

        // Genres are all or nothing. If any element is not an object or lacks a genre key,
        // allGenres throws and genres stays null instead of holding the entries read so far. An
        // absent array also leaves it null.
        JSONArray genreArray = jsonObject.optJSONArray("genres");
        if (genreArray != null) {
            try {
                genres = allGenres(genreArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        JSONArray priorityTypesJsonArray = jsonObject.optJSONArray("allow_priority_types");
        // Called even when the key is absent; the helper then returns an empty list, so
        // priorityTypes is never null after construction.
        priorityTypes = getPriorytyTypesFromJson(priorityTypesJsonArray);

        // optJSONObject gives null for an absent section, and that null is passed to these
        // constructors unchanged.
        cityEvent = new CityEvent(jsonObject.optJSONObject("city"));
        structureEvent = new StructureEvent(jsonObject.optJSONObject("structure"));

        // AdditionalInfoModel guards against null, so an absent additional_info section yields an
        // object with default fields rather than a null reference.
        additionalInfoModels = new AdditionalInfoModel(jsonObject.optJSONObject("additional_info"));

        try {
            // Both logos come from one image_urls object. A missing block leaves both null. A
            // missing host_logo leaves only host_logo null, because guest_logo is read first and
            // kept.
            JSONObject imageUrlsObject = jsonObject.getJSONObject("image_urls");
            guest_logo = imageUrlsObject.getString("guest_logo");
            host_logo = imageUrlsObject.getString("host_logo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the genre text of each element in array order and throws JSONException at the first
     * bad element; the constructor catches it.
     */
    private ArrayList<String> allGenres(JSONArray array) throws JSONException {
        ArrayList<String> genres = new ArrayList<>();
        for (int i = 0; i < array.length(); i ++) {
            JSONObject json = array.getJSONObject(i);
            genres.add(json.getString("genre"));
        }
        return genres;
    }

    /**
     * Builds one PriorityType per element. An element whose read throws JSONException is printed
     * and dropped, and the loop goes on with the rest. Null input gives an empty list.
     */
    private ArrayList<PriorityType> getPriorytyTypesFromJson(JSONArray priorityTypesJsonArray) {
        ArrayList<PriorityType> priorityTypes = new ArrayList<>();
        if (priorityTypesJsonArray != null) {
            for (int i = 0; i < priorityTypesJsonArray.length(); i++) {
                try {
                    priorityTypes.add(new PriorityType(priorityTypesJsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return priorityTypes;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public AdditionalInfoModel getAdditionalInfoModels() {
        return additionalInfoModels;
    }

    public CityEvent getCityEvent() {
        return cityEvent;
    }

    public FacilityInfo getFacilytyInfo() {
        return facilytyInfo;
    }

    public ArrayList<String> getGenres() {
        return genres;
    }

    public String getGuest_logo() {
        return guest_logo;
    }

    public String getHost_logo() {
        return host_logo;
    }

    public long getId() {
        return id;
    }

    public String getImageRes() {
        return imageRes;
    }

    public String getLong_description() {
        return long_description;
    }

    public String getName() {
        return name;
    }


    public ArrayList<PriorityType> getPriorityTypes() {
        return priorityTypes;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStart_date() {
        return start_date;
    }

    public StructureEvent getStructureEvent() {
        return structureEvent;
    }

    public long getVendor_id() {
        return vendor_id;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Two events are equal when their activity_id values match, even if id, name or dates differ.
     * The exact class check makes subclass instances unequal to this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (EventModel.class != obj.getClass()) {
            return false;
        }

        EventModel eventModel = (EventModel)obj;
        return this.getActivity_id() == eventModel.getActivity_id();
    }

    @Override
    public int hashCode() {
        int hash = 31;
        hash = hash + (int) getActivity_id();
        return hash;
    }

    /**
     * The only mutator; imageRes is not read from JSON.
     */
    public void setImageRes(String imageRes) {
        this.imageRes = imageRes;
    }
}
