/*
 * Reads one vendor from a JSON object in the constructor, keeping its id, logo, name and
 * required_name flag for the getters; toString gives only the name.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;

import org.json.JSONObject;

public class VendorModel implements Serializable {
    long id;
    String imageLogo;
    String name;
    boolean required_name;

    /**
     * Missing keys leave 0, empty text or false.
     */
    public VendorModel(JSONObject json) {
        id = json.optLong("id");
        imageLogo = json.optString("logo");
        name = json.optString("name");
        required_name = json.optBoolean("required_name");
    }

    public long getId() {
        return id;
    }

    public String getImageLogo() {
        return imageLogo;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired_name() {
        return required_name;
    }

    @Override
    public String toString() {
        return name;
    }
}
