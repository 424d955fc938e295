/*
 * Reads an Offers collection from a JSON object. It takes the object's "offer" array and turns
 * each element into an Offer through the shared JsonHelper, filed by category id.
 */
package ua.renlalix.ap24.beta.modules.bodo.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import ua.renlalix.ap24.beta.modules.bodo.models.Offer;
import ua.renlalix.ap24.beta.modules.bodo.models.Offers;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class OffersGsonAdapter extends TypeAdapter<Offers> {

    // Offers are only ever read, never serialized.
    @Override
    public void write(JsonWriter out, Offers value) {}

    @Override
    public Offers read(JsonReader in) {
        final JsonParser p = new JsonParser();
        final JsonElement je = p.parse(in);
        final JsonObject jo = je.getAsJsonObject();
        // getAsJsonArray returns null when the key is absent, and map turns that into an empty
        // Offers.
        final JsonArray offers = jo.getAsJsonArray("offer");

        return map(offers);
    }

    private Offers map(JsonArray offers) {
        final Offers result = new Offers();

        if (offers == null) return result;

        // Offers are appended in array order, each under its own getCategoryId().
        for (JsonElement je:offers) {
            final Offer o = JsonHelper.getInstance().fromJson(je, Offer.class);
            result.append(o.getCategoryId(), o);
        }

        return result;
    }
}
