package lib.json.core.parser;

import lib.base.common.json.JsonConverter;

public final class JsonParserProvider {

    private JsonParserProvider() {
    }

    /** The Gson-backed parser of the app. */
    public static final class GsonSerializer {
        private GsonSerializer() {
        }

        public static JsonConverter getInstance() {
            return JsonConverter.getInstance();
        }
    }
}
