/*
 * Builds a film listing for one given day from JSON. Details come from additional_info, the poster
 * from image_urls, and the events array is split into that day's sessions and all others. The
 * day's sessions become filmEvents and supply short_description; the other sessions are sorted by
 * date in getLastDate to find the latest day, which is stored as endDate. Parse failures are
 * printed and leave fields at their defaults, and weight and events are set only through setters.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilmModel implements Serializable {

    /**
     * Initialised so they are non-null when the constructor assigns nothing, for example when
     * additional_info is absent or no session falls on the given day.
     */
    private String short_description = "";
    private String originalName = "";
    private int duration;
    private int releaseYear;
    private String actors;
    private String ageLimit;
    private String productionCountry;
    private String director;
    private int vendor_id;
    private int id;
    private String long_description;
    private int weight;
    private List<?> events;
    String poster;
    String endDate;
    ArrayList<FilmEvent> filmEvents;

    /**
     * date is compared with each event's date through String.equals, so it must use the same text
     * form the events report; filmObject must be non-null.
     */
    public FilmModel(JSONObject filmObject, String date) {
        try {

            // Required. If additional_info is missing, getJSONObject throws, the outer catch
            // swallows it, and every later field, including id and the sessions, stays at its
            // default.
            JSONObject additionalObject = filmObject.getJSONObject("additional_info");

            duration = additionalObject.optInt("duration");
            // Keys here are camelCase, such as releaseYear and ageLimit, so a payload with other
            // spellings yields 0 or library defaults.
            releaseYear = additionalObject.optInt("releaseYear");
            actors = additionalObject.optString("actors");
            ageLimit = additionalObject.optString("ageLimit");
            productionCountry = additionalObject.optString("productionCountry");
            director = additionalObject.optString("director");
            originalName = additionalObject.optString("originalName");
            vendor_id = filmObject.optInt("vendor_id");
            id = filmObject.optInt("id");
            long_description = filmObject.optString("long_description");

            // Nested try, so a missing poster does not stop the events below from being read.
            try {
                JSONObject imageUrlsObject = filmObject.getJSONObject("image_urls");
                poster = imageUrlsObject.getString("poster");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray eventsArray = filmObject.optJSONArray("events");
            // filmEvents stays null when the array is absent or empty, but becomes an empty list
            // when sessions exist yet none fall on date.
            if (eventsArray != null && eventsArray.length() > 0) {
                filmEvents = new ArrayList<FilmEvent>();
                ArrayList<FilmEvent> endDateArray= new ArrayList<FilmEvent>();
                // A JSONException for one element ends the whole loop through the outer catch. The
                // sessions added so far are kept, and short_description and endDate are skipped.
                for (int i = 0; i < eventsArray.length(); i++) {
                    FilmEvent event = new FilmEvent(eventsArray.getJSONObject(i),vendor_id);
                    // Example: with date D and sessions on D, D+1 and D+3, the D session goes to
                    // filmEvents and the other two go to endDateArray.
                    if(!event.getDate().equals(date)) {
                        endDateArray.add(event);
                    }else {
                        filmEvents.add(event);
                    }
                }
                if (filmEvents.size() > 0) {
                    short_description = filmEvents.get(0).getName();
                }
                // This guard is required because getLastDate reads the last element and would
                // throw on an empty list.
                if (endDateArray.size()>0){
                    setEndDate(getLastDate(endDateArray));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getActors() {
        return actors;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public String getDirector() {
        return director;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<?> getEvents() {
        return events;
    }

    public ArrayList<FilmEvent> getFilmEvents() {
        return filmEvents;
    }

    /**
     * Sorts the given list in place, oldest first, by parsing each date as yyyy-MM-dd, then
     * returns the date string of the last, latest element. Continuing the example, it returns the
     * D+3 string. The caller's list order changes, and the list must be non-empty.
     */
    public String getLastDate(ArrayList<FilmEvent> endDateArray) {
        Collections.sort(endDateArray, new Comparator<FilmEvent>() {
            @Override
            public int compare(FilmEvent object1, FilmEvent object2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = sdf.parse(object1.getDate());
                    d2 = sdf.parse(object2.getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Compares the millisecond values directly instead of subtracting them, so the int
                // result cannot overflow.
                if (d1.getTime() < d2.getTime()) {
                    return -1;
                } else if (d1.getTime() == d2.getTime()) {
                    return 0;
                }
                return 1;

            }
        });
        return endDateArray.get(endDateArray.size() - 1).getDate();
    }
    public String getLong_description() {
        return long_description;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getPoster() {
        return poster;
    }

    public String getProductionCountry() {
        return productionCountry;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public String getShort_description() {
        return short_description;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public int getWeight() {
        return weight;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEvents(List<?> events) {
        this.events = events;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLong_description(String long_description) {
        this.long_description = long_description;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
