/*
 * Captures a person's details from a JSON object as plain strings: the three name parts, birthday,
 * gender, address and passport. Each field is read once in the constructor with optString, so a
 * missing key yields an empty string rather than null, and the getters only return these stored
 * values.
 */
package ua.renlalix.ap24.beta.modules.kabanchik.models;

import java.io.Serializable;

import org.json.JSONObject;

public class InfoWorkedModel implements Serializable {

    String birthday;
    String address;
    String passport;
    String gender;
    String last_name;
    String middle_name;
    String first_name;


    public InfoWorkedModel(JSONObject jo) {

        birthday =  jo.optString("birthday");
        address = jo.optString("address");
        passport = jo.optString("passport");
        gender = jo.optString("gender");
        last_name = jo.optString("last_name");
        middle_name = jo.optString("middle_name");
        first_name = jo.optString("first_name");

    }


    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public String getPassport() {
        return passport;
    }


}
