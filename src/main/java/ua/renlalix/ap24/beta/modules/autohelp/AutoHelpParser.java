package ua.renlalix.ap24.beta.modules.autohelp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;

/**
 * Reads the road-help ("yellowButton") answer: its data.data text is an AutoHelpModel whose form
 * holds the title, text and button label of the help screen. Anything missing reads as "".
 */
public final class AutoHelpParser {

    private AutoHelpParser() {
    }

    private static JsonObject form(PojoProxyRequestProcessed processor) {
        JSONObject response = processor.getResponceJsonObject();
        JSONObject data = response != null ? response.optJSONObject("data") : null;
        String model = data != null ? data.optString("data", null) : null;
        if (model == null) return new JsonObject();
        try {
            AutoHelpModel helpModel = new Gson().fromJson(model, AutoHelpModel.class);
            if (helpModel != null && helpModel.getData() != null && helpModel.getData().getForm() != null) {
                return helpModel.getData().getForm();
            }
        } catch (RuntimeException e) {
            // not a help model: nothing to show
        }
        return new JsonObject();
    }

    private static String field(PojoProxyRequestProcessed processor, String name) {
        JsonElement value = form(processor).get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    public static String getTitle(PojoProxyRequestProcessed processor) {
        return field(processor, "title");
    }

    public static String getText(PojoProxyRequestProcessed processor) {
        return field(processor, "text");
    }

    public static String getButton(PojoProxyRequestProcessed processor) {
        return field(processor, "button");
    }
}
