/*
 * Builds a detailed concert event from JSON. Scalar fields and image links are read first; then
 * genres, the activity type id, allowed priority types, sectors and seats are each parsed by a
 * private helper. Sectors get an ordering: those with integer names come first in ascending
 * numeric order, followed by the rest in input order. The helpers skip or swallow failing
 * elements, but a missing image_urls or activity_type object makes the constructor throw.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoEventConcertModel implements Serializable {

    long id;
    private String schema;
    private String name;
    private String start_date;
    private String long_description;
    private String guest_logo;
    private String host_logo;
    private String poster;
    private int level;
    private int selection_type;
    private boolean required_name;
    private ArrayList<String> genres;
    private int activity_type;
    private ArrayList<PriceZone> priceZones;
    private ArrayList<PriorityType> priorityTypes;
    private ArrayList<Sector> sectors;
    private ArrayList<Seat> seats;

    /**
     * Precondition: jsonEvent must hold image_urls and activity_type objects. optJSONObject
     * returns null for either when it is absent, and the chained opt call then throws a
     * NullPointerException out of the constructor.
     */
    public InfoEventConcertModel(JSONObject jsonEvent) {

        this.schema = jsonEvent.optString("schema");
        this.id = jsonEvent.optLong("id");
        this.name = jsonEvent.optString("name");
        this.start_date = jsonEvent.optString("start_date");
        this.long_description = jsonEvent.optString("long_description");
        this.level = jsonEvent.optInt("level");
        this.selection_type = jsonEvent.optInt("selection_type");
        this.required_name = jsonEvent.optBoolean("required_name");
        // image_urls is looked up once per link, and each lookup returns the same nested object.
        this.guest_logo = jsonEvent.optJSONObject("image_urls").optString("guest_logo");
        this.host_logo = jsonEvent.optJSONObject("image_urls").optString("host_logo");
        this.poster = jsonEvent.optJSONObject("image_urls").optString("poster");

        // genres stays null when the array is missing or any element is bad, because allGenres
        // either returns a full list or throws.
        JSONArray genreArray = jsonEvent.optJSONArray("genres");
        if (genreArray != null) {
            try {
                genres = allGenres(genreArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the nested id is kept, not the whole activity_type object; a missing id gives 0.
        this.activity_type = jsonEvent.optJSONObject("activity_type").optInt("id");

        JSONArray priorityTypesJsonArray = jsonEvent.optJSONArray("allow_priority_types");
        // Each helper below accepts a null array and returns an empty list for it, so
        // priorityTypes, sectors and seats are never null after construction.
        priorityTypes = getPriorytyTypesFromJson(priorityTypesJsonArray);

        JSONArray sectorsJsonArray = jsonEvent.optJSONArray("sectors");
        sectors = getSectorsFromJson(sectorsJsonArray);

        JSONArray seatsJsonArray = jsonEvent.optJSONArray("seats");
        seats = getSeatsFromJson(seatsJsonArray);
    }

    /**
     * Reads the genre key of each element in order and throws at the first element that is not an
     * object or lacks the key.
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
     * One PriorityType per element. An element whose read throws JSONException is printed and
     * dropped, and the loop continues.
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

    /**
     * Uses the same per-element skipping, yielding Seat objects in input order.
     */
    private ArrayList<Seat> getSeatsFromJson(JSONArray priorityTypesJsonArray) {
        ArrayList<Seat> seats = new ArrayList<>();
        if (priorityTypesJsonArray != null) {
            for (int i = 0; i < priorityTypesJsonArray.length(); i++) {
                try {
                    seats.add(new Seat(priorityTypesJsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return seats;
    }

    /**
     * Integer.parseInt here only tests the name: sectors whose names parse go to sectors, and the
     * rest go to localSectors (a null name also throws NumberFormatException). Example: names 10,
     * 2, A, 1 give [10, 2, 1] and [A]; after sorting and appending, the result is 1, 2, 10, A.
     */
    private ArrayList<Sector> getSectorsFromJson(JSONArray sectorsJsonArray) {
        ArrayList<Sector> sectors = new ArrayList<>();
        ArrayList<Sector> localSectors = new ArrayList<>();
        if (sectorsJsonArray != null) {
            Sector sector = null;
            for (int i = 0; i < sectorsJsonArray.length(); i++) {
                try {
                    sector = new Sector(sectorsJsonArray.getJSONObject(i));
                    Integer.parseInt(sector.getName());
                    sectors.add(sector);
                }catch (NumberFormatException e) {
                    localSectors.add(sector);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only the numeric list is sorted, so every name the comparator parses is already known to
        // be an integer.
        sortSectors(sectors);
        // Non-numeric sectors are appended after sorting, so they always follow the numeric ones
        // and keep their input order.
        sectors.addAll(localSectors);
        return sectors;
    }

    /**
     * Sorts by numeric value, not by text, so 2 comes before 10. Integer.compareTo avoids overflow
     * from subtracting large values.
     */
    private void sortSectors(ArrayList<Sector> sectors) {
        Collections.sort(sectors, new Comparator<Sector>() {
            @Override
            public int compare(Sector object1, Sector object2) {
                Integer i1 = Integer.valueOf(object1.getName());
                Integer i2 = Integer.valueOf(object2.getName());
                return i1.compareTo(i2);
            }
        });
    }

    public int getActivity_type() {
        return activity_type;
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

    public int getLevel() {
        return level;
    }

    public String getLong_description() {
        return long_description;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public ArrayList<PriceZone> getPriceZones() {
        return priceZones;
    }

    public ArrayList<PriorityType> getPriorityTypes() {
        return priorityTypes;
    }

    public String getSchema() {
        return schema;
    }

    public ArrayList<Seat> getSeats() {
        return seats;
    }

    public ArrayList<Sector> getSectors() {
        return sectors;
    }

    public int getSelection_type() {
        return selection_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public boolean isRequired_name() {
        return required_name;
    }
}
