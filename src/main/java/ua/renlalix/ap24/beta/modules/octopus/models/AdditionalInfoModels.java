/*
 * Reads a JSON details section into one integer and seven text fields in the constructor and
 * exposes them through getters only; nothing changes after construction.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;

import org.json.JSONObject;

public class AdditionalInfoModels implements Serializable {

    int duration;
    String original_name;
    String release_year;
    String production_country;
    String director;
    String actors;
    String age_limit;
    String movie_trailer;

    /**
     * Precondition: additionalObject must be non-null, since the first opt call dereferences it
     * without a guard, so a null argument ends construction with a NullPointerException. Absent
     * keys yield org.json defaults: 0 for duration and an empty string for the text fields.
     */
    public AdditionalInfoModels(JSONObject additionalObject) {

            // Keys are read exactly as written, in snake_case such as original_name, so a payload
            // that spells them differently leaves those fields at defaults.
            this.duration = additionalObject.optInt("duration");
            this.original_name = additionalObject.optString("original_name");
            this.release_year = additionalObject.optString("release_year");
            this.production_country = additionalObject.optString("production_country");
            this.director = additionalObject.optString("director");
            this.actors = additionalObject.optString("actors");
            this.age_limit = additionalObject.optString("age_limit");
            this.movie_trailer = additionalObject.optString("movie_trailer");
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
