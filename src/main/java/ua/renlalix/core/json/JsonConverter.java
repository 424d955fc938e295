package ua.renlalix.core.json;

import ua.renlalix.core.jsonconverter.GsonConverter;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;

/**
 * The older entry to the JSON converter: reads a JSON text into a class. Provider hands out the
 * shared converter of JsonConverterFactory.
 */
public interface JsonConverter {

    <T> T fromJson(String json, Class<T> type);

    final class Provider {

        private Provider() {}

        public static JsonConverter getInstance() {
            return (GsonConverter) JsonConverterFactory.getInstance();
        }
    }
}
