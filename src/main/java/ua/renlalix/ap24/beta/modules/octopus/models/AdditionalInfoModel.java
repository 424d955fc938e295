/*
 * Holds extra details of an event read from a JSON object: one whole number and seven text fields,
 * each read once in the constructor with org.json opt accessors and then exposed through getters
 * only. Missing keys give the library's defaults rather than exceptions, and a null object leaves
 * every field unset.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdditionalInfoModel implements Serializable {

    int duration;
    String original_name;
    String release_year;
    String production_country;
    String director;
    String actors;
    String age_limit;
    String movie_trailer;
    ArrayList<String> genres;

    /**
     * Null input is accepted: the guard skips every read, so duration stays 0 and all text fields
     * stay null. EventModel passes the result of optJSONObject here, and that result is null when
     * the section is absent.
     */
    public AdditionalInfoModel(JSONObject additionalObject) {

        if (additionalObject != null) {
            // optInt yields 0 when the key is missing or cannot be read as a number, so a zero
            // duration cannot be told apart from an absent one.
            this.duration = additionalObject.optInt("duration");
            this.original_name = additionalObject.optString("original_name");
            this.release_year = additionalObject.optString("release_year");
            this.production_country = additionalObject.optString("production_country");
            this.director = additionalObject.optString("director");
            this.actors = additionalObject.optString("actors");
            this.age_limit = additionalObject.optString("age_limit");
            this.movie_trailer = additionalObject.optString("movie_trailer");
        }
    }

    public String getActors() {
        return actors;
    }

    public String getAge_limit() {
        return age_limit;
    }

    public String getDirector() {
        return director;
    }

    public int getDuration() {
        return duration;
    }

    public String getMovie_trailer() {
        return movie_trailer;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public String getProduction_country() {
        return production_country;
    }

    public String getRelease_year() {
        return release_year;
    }


}
