/*
 * Holds the detailed card of a discount-club company for its map view, read from a Gson
 * JsonObject: contact details, description, discount tiers, opening hours, one phone and the first
 * sale. getLatLngDiscount turns the string coordinates into a map LatLng, or returns null when
 * they are unusable. phones, photos, sales, service and url are not set by the constructor and
 * stay null or 0 until their setters are called.
 */
package ua.renlalix.ap24.beta.modules.discountClub.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.beta.utils.DebugLog;

public class MapActionDiscountModel implements Serializable {

    private String gold;
    private String platinum;
    private String infinite;
    private String id;
    private String name;
    private int service;
    private String banner;
    private String description;
    private String category;
    /**
     * Stays null after construction; the constructor stores only the first phone, in phone.
     */
    private List<String> phones;
    private String phone;
    private String email;
    private List<?> photos;
    private String address;
    private String lng;
    private String lat;
    private String from;
    private String to;
    /**
     * Never filled by the constructor; the first sale is parsed into dcActionModel instead.
     */
    private List<?> sales;
    private String url;
    private DcActionModel dcActionModel;



    public MapActionDiscountModel(JsonObject jsonObject) {
        // Unlike in ActionDiscountModel, address gets no JSON-null check here; every key read in
        // this constructor must hold a non-null value, or the Gson accessor throws.
        address = jsonObject.get("address").getAsString();
        lng = jsonObject.get("lng").getAsString();
        lat = jsonObject.get("lat").getAsString();
        banner = jsonObject.get("banner").getAsString();
        description = jsonObject.get("description").getAsString();
        name = jsonObject.get("name").getAsString();
        id = jsonObject.get("id").getAsString();
        category = jsonObject.get("category").getAsString();
        email = jsonObject.get("email").getAsString();

        // getAsJsonObject casts the "discount" member, so it must be a JSON object.
        JsonObject jsonDiscount = jsonObject.getAsJsonObject("discount");
        gold = jsonDiscount.get("gold").getAsString();
        platinum = jsonDiscount.get("platinum").getAsString();
        infinite = jsonDiscount.get("infinite").getAsString();

        // workhours must have at least one entry; only the first entry's from and to are kept.
        JsonObject jsonWork = jsonObject.getAsJsonArray("workhours").get(0).getAsJsonObject();
        from = jsonWork.get("from").getAsString();
        to = jsonWork.get("to").getAsString();
        // phones must be a non-empty array; only its first element is stored.
        phone = jsonObject.get("phones").getAsJsonArray().get(0).getAsString();

        JsonArray jsonArrayDC = jsonObject.get("sales").getAsJsonArray();
        // With no sales, dcActionModel stays null, so callers of getDcActionModel must check for
        // null.
        if (jsonArrayDC.size() > 0){
            dcActionModel = new DcActionModel(jsonArrayDC.get(0).getAsJsonObject());
        }
    }

    public String getAddress() {
        return address;
    }

    public String getBanner() {
        return banner;
    }

    public String getCategory() {
        return category;
    }

    public DcActionModel getDcActionModel() {
        return dcActionModel;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFrom() {
        return from;
    }

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getInfinite() {
        return infinite;
    }

    public String getLat() {
        return lat;
    }

    public LatLng getLatLngDiscount() {
        // Parse failures, including a null or empty coordinate string, are caught, logged through
        // DebugLog and answered with null.
        try {
            double discountMapLatitude = Double.parseDouble(getLat());
            double discountMapLongitude = Double.parseDouble(getLng());
            // A coordinate of exactly 0 counts as missing, so "0" and "30.52" give null, while
            // "50.45" and "30.52" give LatLng(50.45, 30.52).
            if ((discountMapLatitude == 0) || (discountMapLongitude == 0)) {
                return null;
            }
            return new LatLng(discountMapLatitude, discountMapLongitude);
        } catch (Exception ex) {
            DebugLog.logException(ex);
            return null;
        }
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPhones() {
        return phones;
    }

    public List<?> getPhotos() {
        return photos;
    }

    public String getPlatinum() {
        return platinum;
    }

    public List<?> getSales() {
        return sales;
    }

    public int getService() {
        return service;
    }

    public String getTo() {
        return to;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setPhotos(List<?> photos) {
        this.photos = photos;
    }

    public void setSales(List<?> sales) {
        this.sales = sales;
    }

    public void setService(int service) {
        this.service = service;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
