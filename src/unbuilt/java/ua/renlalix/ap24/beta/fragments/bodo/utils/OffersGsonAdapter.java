/*
 * Gson TypeAdapter that reads an Offers object from a JSON object whose "offer" array holds the
 * individual offers. Each element is parsed into an Offer with the shared Gson instance and
 * appended under that offer's category id.
 */
package ua.renlalix.ap24.beta.fragments.bodo.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import ua.renlalix.ap24.beta.fragments.bodo.models.Offer;
import ua.renlalix.ap24.beta.fragments.bodo.models.Offers;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class OffersGsonAdapter extends TypeAdapter<Offers> {

    @Override
    public void write(JsonWriter out, Offers value) {
    }

    @Override
    public Offers read(JsonReader in) {
        // The whole value is parsed as a tree; getAsJsonObject throws if it is not a JSON object.
        JsonObject object = new JsonParser().parse(in).getAsJsonObject();

        JsonArray array = object.getAsJsonArray("offer");


        return map(array);
    }

    private Offers map(JsonArray array) {
        Offers offers = new Offers();
        // A missing "offer" key yields an empty Offers instead of null.
        if (array == null) return offers;

        for (JsonElement element : array) {
            Offer offer = JsonHelper.getGson().fromJson(element, Offer.class);
            // Keyed by category id, e.g. an offer with categoryId 5 is appended under 5.
            offers.append(offer.getCategoryId(), offer);
        }

        return offers;
    }
}
