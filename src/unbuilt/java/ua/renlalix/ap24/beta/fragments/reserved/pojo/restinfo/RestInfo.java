/*
 * Serializable restaurant details mapped from JSON with Gson, where @SerializedName ties several
 * fields to differently named keys. The String and list fields start empty, so a key missing from
 * the input leaves a usable default, while address has no default and stays null. The getters
 * return the stored values and lists directly.
 */
package ua.renlalix.ap24.beta.fragments.reserved.pojo.restinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ua.renlalix.ap24.beta.fragments.reserved.pojo.Address;

public class RestInfo implements Serializable {
    private Address address;
    private String check = "";
    /**
     * The JSON key "cuisine" is read into this field, so getChicken returns the cuisine text.
     */
    @SerializedName("cuisine")
    private String chicken = "";
    private int cityId;
    private String complement = "";
    @SerializedName("count_reviews")
    private String countReviews = "";
    private int discount = 0;
    @SerializedName("discount_text")
    private String discountText = "";
    private String description = "";
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<Event> events = new ArrayList<>();
    /**
     * Values under the "exception" key land here and are read back through getMoreInfo.
     */
    @SerializedName("exception")
    private ArrayList<String> moreInfo = new ArrayList<>();
    @SerializedName("more_events")
    private String moreEvents = "";
    private String name = "";
    private String rating = "";
    /**
     * Only the size of this list is exposed, through getPersonsCount, and an absent key gives 0.
     */
    private ArrayList<String> persons = new ArrayList<>();
    private String services = "";
    private String types = "";

    public Address getAddress() {
        return address;
    }

    public String getCheck() {
        return check;
    }

    public String getChicken() {
        return chicken;
    }

    public int getCityId() {
        return cityId;
    }

    public String getComplement() {
        return complement;
    }

    public String getCountReviews() {
        return countReviews;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDiscountText() {
        return discountText;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getMoreEvents() {
        return moreEvents;
    }

    public ArrayList<String> getMoreInfo() {
        return moreInfo;
    }

    public String getName() {
        return name;
    }

    public int getPersonsCount() {
        return persons.size();
    }

    public String getRating() {
        return rating;
    }

    public String getServices() {
        return services;
    }

    public String getTypes() {
        return types;
    }
}
