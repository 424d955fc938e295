/*
 * Fills a JSON template with values from a response object and a localisation object, mutating and
 * returning the template parsed in the constructor. A first pass replaces static locale
 * placeholders {{@key}} with keys.key.<language> from the locale JSON. A second pass walks the
 * tree and expands each "set" block into an array, cloning a sub-template per element of a data
 * array. It then resolves whole-value references {{#path}}, dynamic locale references {{@@name}}
 * and inline references {{path}} against the response. Unresolved object references become
 * JsonNull and are dropped from their parent object.
 */
package dynamic.components.template;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import dynamic.components.utils.GsonParser;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class ObjectTemplate {
    /**
     * Several markers share the leading {{, so checks for the longer prefixes ({{#, {{@@, {{!#)
     * must run before the shorter ones they contain.
     */
    private static final String OBJECT_PREFIX = "{{#";
    private static final String STRING_PREFIX = "{{";
    private static final String SET_OBJECT_PREFIX = "{{!#";
    private static final String SET_STRING_PREFIX = "{{!";
    private static final String STATIC_LOCALE_PREFIX = "{{@";
    private static final String DYNAMIC_LOCALE_PREFIX = "{{@@";
    private static final String SUFFIX = "}}";

    /**
     * Object in the locale JSON mapping each key to per-language strings, e.g.
     * {"keys":{"title":{"en":"Hello"}}}.
     */
    private static final String KEYS_FIELD_NAME = "keys";

    /**
     * The template is parsed once here and then filled in place by parse, so a second parse call
     * works on the already-filled tree rather than the original text.
     */
    public ObjectTemplate(String template) {
        this.template = GsonParser.instance().parseAsObject(template);
    }

    private JsonObject template;


    /**
     * Uses the language code of the JVM default locale, e.g. "en", to pick strings from the locale
     * JSON.
     */
    public JsonObject parse(String response, String locale) {
        return parse(response, locale, Locale.getDefault().getLanguage());
    }

    public JsonObject parse(String response, String locale, String currentLocale) {
        // If parsing gives null, an empty object stands in, so only literal text and locale
        // strings can be filled.
        JsonObject responseObject = GsonParser.instance().parseAsObject(response);
        if (responseObject == null) {
            responseObject = new JsonObject();
        }

        JsonObject localeObject = GsonParser.instance().parseAsObject(locale);
        if (localeObject == null) {
            localeObject = new JsonObject();
        }

        // Static locale strings are resolved first, from the raw locale text; otherwise the data
        // pass would read "{{@key}}" through the {{ branch as a data path named "@key".
        parseLocalisation(template, locale, currentLocale);
        // Data pass: the response is the value source (viewLocale) and the parsed locale serves
        // {{@@...}} lookups, using the normal rather than the set prefixes.
        parse(template, responseObject, localeObject, OBJECT_PREFIX, DYNAMIC_LOCALE_PREFIX, STRING_PREFIX, SUFFIX, currentLocale);
        /*
            Remove entries left empty by unresolved templates
        */
        removeNulls(template);

        return template;
    }


    public interface TemplateValue {
        JsonElement getString(JsonObject viewLocale, String key);
    }

    /**
     * Resolves one object level: it expands its set blocks, resolves every entry recursively, then
     * removes the set definition and any entry left as JsonNull.
     */
    private void parse(JsonObject parent, JsonObject viewLocale, JsonObject commonLocale, String objectPrefix, String dynamicLocalePrefix, String stringPrefix, String suffix, String locale) {
        if (parent == null) {
            return;
        }

        // Runs before the loop, so the arrays it writes under each set's "to" key are walked again
        // below with the outer prefixes, filling any plain {{...}} placeholders still left in the
        // cloned items.
        parseSet(parent, viewLocale, commonLocale, locale);

        // Gson's asMap is a live view of the object, so the remove below edits parent itself.
        Map<String, JsonElement> jsonObjectJsonTree = parent.asMap();

        for (Map.Entry<String, JsonElement> entry : jsonObjectJsonTree.entrySet()) {
            parse(entry, viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
        }

        // The loop also walked the set definition; dropping it keeps it out of the output.
        jsonObjectJsonTree.remove("set");

        // Only this level is cleaned; deeper levels were cleaned by their own recursive calls, and
        // array slots are never removed.
        removeNullEntries(parent);
    }

    /**
     * Dispatches on the value kind; non-string primitives and JsonNull are left as they are.
     */
    private void parse(java.util.Map.Entry<String, JsonElement> entry, JsonObject viewLocale, JsonObject commonLocale, String objectPrefix, String dynamicLocalePrefix, String stringPrefix, String suffix, String locale) {

        if (entry != null) {

            if (entry.getValue() instanceof JsonPrimitive) {
                setStringValue(entry, viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
            } else if (entry.getValue() instanceof JsonObject) {
                parse(entry.getValue().getAsJsonObject(), viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
            } else if (entry.getValue() instanceof JsonArray) {
                parse((JsonArray) entry.getValue(), viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
            }
        }
    }

    /**
     * Resolves one cloned set item with the set prefixes ({{!#, {{!}) plus {{@@, then appends it;
     * plain {{...}} placeholders are untouched here and filled later by the outer walk.
     */
    private void parse(JsonArray parent, JsonObject item, JsonObject viewLocale, JsonObject commonLocale, String locale) {
        parse(item, viewLocale, commonLocale, SET_OBJECT_PREFIX, DYNAMIC_LOCALE_PREFIX, SET_STRING_PREFIX, SUFFIX, locale);
        parent.add(item);
    }


    /**
     * Entry point of the static locale pass. The locale text is parsed again here, and nothing
     * happens if the text or the language is null or the text gives no object.
     */
    private void parseLocalisation(JsonObject parent, String commonLocale, String locale) {
        if (commonLocale != null && locale != null) {
            JsonObject localeObject = GsonParser.instance().parseAsObject(commonLocale);
            if (localeObject != null) {
                for (Map.Entry<String, JsonElement> entry : parent.entrySet()) {
                    parseLocalisation(entry, localeObject, locale);
                }
            }
        }
    }

    /**
     * Array counterpart of the entry walk; only string slots are rewritten.
     */
    private void parseLocalisation(JsonArray parent, int index, JsonObject locale, String currentLocale) {
        JsonElement element = parent.get(index);
        if (element instanceof JsonArray) {
            parseLocalisation((JsonArray) element, locale, currentLocale);
        } else if (element instanceof JsonObject) {
            parseLocalisation((JsonObject) element, locale, currentLocale);
        } else if (element instanceof JsonPrimitive) {
            if (((JsonPrimitive) element).isString()) {
                setLocaleStringValue(parent, index, locale, currentLocale);
            }
        }
    }

    private void parseLocalisation(JsonArray parent, JsonObject locale, String currentLocale) {
        for (int i = 0; i < parent.size(); i = i + 1) {
            parseLocalisation(parent, i, locale, currentLocale);
        }
    }

    private void parseLocalisation(JsonObject parent, JsonObject locale, String currentLocale) {
        Map<String, JsonElement> jsonObjectJsonTree = parent.asMap();

        for (Map.Entry<String, JsonElement> entry : jsonObjectJsonTree.entrySet()) {
            parseLocalisation(entry, locale, currentLocale);
        }
    }

    private void parseLocalisation(java.util.Map.Entry<String, JsonElement> entry, JsonObject locale, String currentLocale) {

        if (entry.getValue() instanceof JsonPrimitive) {
            setLocaleStringValue(entry, locale, currentLocale);
        } else if (entry.getValue() instanceof JsonObject) {
            parseLocalisation(entry.getValue().getAsJsonObject(), locale, currentLocale);
        } else if (entry.getValue() instanceof JsonArray) {
            parseLocalisation((JsonArray) entry.getValue(), locale, currentLocale);
        }

    }

    private void setLocaleStringValue(java.util.Map.Entry<String, JsonElement> entry, JsonObject locale, final String currentLocale) {
        if (!(entry.getValue().getAsJsonPrimitive().isString())) {
            return;
        }

        // {{@@...}} also contains {{@, so it is skipped here and left for the data pass, which
        // needs the response to find its key.
        if (isStringTemplate(entry.getValue().getAsString(), DYNAMIC_LOCALE_PREFIX, SUFFIX)) {
            return;
        }

        if (isStringTemplate(entry.getValue().getAsString(), STATIC_LOCALE_PREFIX, SUFFIX)) {
            // For example, "{{@title}}" with keys.title.en = "Hello" and language "en" becomes
            // "Hello".
            String result = parseString(locale, entry.getValue().getAsString(), STATIC_LOCALE_PREFIX, SUFFIX, new TemplateValue() {
                @Override
                public JsonElement getString(JsonObject viewLocale, String key) {
                    return getLocaleValue(viewLocale, key, currentLocale);
                }
            });
            entry.setValue(new JsonPrimitive(result));
        }
    }

    private void setLocaleStringValue(JsonArray parent, int index, JsonObject locale, final String currentLocale) {
        // The caller has already checked that this slot is a string primitive.
        if (isStringTemplate(parent.get(index).getAsString(), DYNAMIC_LOCALE_PREFIX, SUFFIX)) {
            return;
        }

        if (isStringTemplate(parent.get(index).getAsString(), STATIC_LOCALE_PREFIX, SUFFIX)) {
            String result = parseString(locale, parent.get(index).getAsString(), STATIC_LOCALE_PREFIX, SUFFIX, new TemplateValue() {
                @Override
                public JsonElement getString(JsonObject viewLocale, String key) {
                    return getLocaleValue(viewLocale, key, currentLocale);
                }
            });
            parent.set(index, new JsonPrimitive(result));
        }
    }

    /**
     * Walks the slots by index so the setters can replace a slot in place with set(index, ...).
     */
    private void parse(JsonArray parent, JsonObject viewLocale, JsonObject commonLocale, String objectPrefix, String dynamicLocalePrefix, String stringPrefix, String suffix, String locale) {
        for (int i = 0; i < parent.size(); i = i + 1) {
            parse(parent, i, viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
        }
    }


    private void parse(JsonArray parent, int index, JsonObject viewLocale, JsonObject commonLocale, String objectPrefix, String dynamicLocalePrefix, String stringPrefix, String suffix, String locale) {
        JsonElement element = parent.get(index);
        if (element instanceof JsonArray) {
            parse((JsonArray) element, viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
        } else if (element instanceof JsonObject) {
            parse((JsonObject) element, viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
        } else if (element instanceof JsonPrimitive) {
            if (((JsonPrimitive) element).isString()) {
                setStringValue(parent, index, viewLocale, commonLocale, objectPrefix, dynamicLocalePrefix, stringPrefix, suffix, locale);
            }
        }
    }


    /**
     * Picks one resolution per string, in order: a whole-value object reference, then dynamic
     * locale, then plain string. The first match wins, so a string is filled for one placeholder
     * kind only. Prefixes arrive as parameters so the same code serves both the normal pass and
     * the set-item pass.
     */
    private void setStringValue(java.util.Map.Entry<String, JsonElement> entry, JsonObject viewLocale, JsonObject commonLocale, String objectPrefix, String stringLocalePrefix, String stringPrefix, String suffix, String locale) {

        if (!(entry.getValue() instanceof JsonPrimitive) || !(entry.getValue().getAsJsonPrimitive().isString())) {
            return;
        }

        // An object reference must span the whole string, e.g. "{{#user}}"; the string is replaced
        // by the referenced element, which may be an object or an array.
        if (isObjectTemplate(entry.getValue().getAsString(), objectPrefix, suffix)) {
            setObjectValue(entry, viewLocale, objectPrefix, suffix);
        } else if (isStringTemplate(entry.getValue().getAsString(), stringLocalePrefix, suffix)) {
            setDynamicLocaleStringValue(entry, viewLocale, commonLocale, locale);
        } else if (isStringTemplate(entry.getValue().getAsString(), stringPrefix, suffix)) {
            setStringValue(entry, viewLocale, stringPrefix, suffix);
        }
    }

    private void setStringValue(JsonArray parent, int index, JsonObject viewLocale, JsonObject commonLocale, String objectPrefix, String stringLocalePrefix, String stringPrefix, String suffix, String locale) {
        JsonElement element = parent.get(index);

        if (isObjectTemplate(element.getAsString(), objectPrefix, suffix)) {
            setObjectValue(parent, index, viewLocale, objectPrefix, suffix);
        } else if (isStringTemplate(element.getAsString(), stringLocalePrefix, suffix)) {
            setDynamicLocaleStringValue(parent, index, viewLocale, commonLocale, locale);
        } else if (isStringTemplate(element.getAsString(), stringPrefix, suffix)) {
            setStringValue(parent, index, viewLocale, stringPrefix, suffix);
        }
    }

    /**
     * Plain placeholders read dotted paths from the data, e.g. "Hi {{user.name}}" with
     * {"user":{"name":"Ann"}} gives "Hi Ann"; the result is always stored as a string primitive.
     */
    private void setStringValue(java.util.Map.Entry<String, JsonElement> entry, JsonObject viewLocale, String stringPrefix, String suffix) {
        String result = parseString(viewLocale, entry.getValue().getAsString(), stringPrefix, suffix, new TemplateValue() {
            @Override
            public JsonElement getString(JsonObject object, String key) {
                return getTemplateValue(object, key);
            }
        });
        entry.setValue(new JsonPrimitive(result));
    }

    private void setStringValue(JsonArray parent, int index, JsonObject viewLocale, String stringPrefix, String suffix) {
        String result = parseString(viewLocale, parent.get(index).getAsString(), stringPrefix, suffix, new TemplateValue() {
            @Override
            public JsonElement getString(JsonObject object, String key) {
                return getTemplateValue(object, key);
            }
        });
        parent.set(index, new JsonPrimitive(result));
    }

    private void setDynamicLocaleStringValue(java.util.Map.Entry<String, JsonElement> entry, JsonObject viewLocale, final JsonObject commonLocale, final String locale) {
        String result = parseString(viewLocale, entry.getValue().getAsString(), DYNAMIC_LOCALE_PREFIX, SUFFIX, new TemplateValue() {
            @Override
            public JsonElement getString(JsonObject viewLocale, String key) {
                return getDynamicLocaleValue(viewLocale, commonLocale, key, locale);
            }
        });
        entry.setValue(new JsonPrimitive(result));
    }

    /**
     * Passes the locale object through parseString instead of the data, but the callback still
     * reads the key from the captured data, so the outcome matches the entry version.
     */
    private void setDynamicLocaleStringValue(JsonArray parent, int index, final JsonObject viewLocale, final JsonObject commonLocale, final String locale) {
        String result = parseString(commonLocale, parent.get(index).getAsString(), DYNAMIC_LOCALE_PREFIX, SUFFIX, new TemplateValue() {
            @Override
            public JsonElement getString(JsonObject localeObject, String key) {
                return getDynamicLocaleValue(viewLocale, localeObject, key, locale);
            }
        });
        parent.set(index, new JsonPrimitive(result));
    }

    /**
     * A missing reference becomes JsonNull, which removeNullEntries later deletes from the
     * enclosing object.
     */
    private void setObjectValue(java.util.Map.Entry<String, JsonElement> entry, JsonObject viewLocale, String objectPrefix, String suffix) {
        JsonElement value = parseObject(viewLocale, entry.getValue().getAsString(), objectPrefix, suffix);
        entry.setValue(value != null ? value : JsonNull.INSTANCE);
    }

    /**
     * The slot takes the lookup result directly; no array slot is removed later, so the array
     * keeps its length.
     */
    private void setObjectValue(JsonArray parent, int index, JsonObject viewLocale, String objectPrefix, String suffix) {
        String result = getObjectTemplateName(parent.get(index).getAsString(), objectPrefix, suffix);
        parent.set(index, getTemplateValue(viewLocale, result));
    }

    // Each "set" entry clones its template once per item of the referenced array.
    private void parseSet(JsonObject parent, JsonObject viewLocale, JsonObject commonLocale, String locale) {
        JsonElement element = parent.get("set");
        if (element != null && element instanceof JsonArray) {
            JsonArray set = element.getAsJsonArray();

            // Items of the set array that are not objects are skipped.
            for (int i = 0; i < set.size(); i++) {
                JsonElement setElement = set.get(i);
                if (setElement instanceof JsonObject) {
                    JsonObject object = setElement.getAsJsonObject();
                    parseSetElement(parent, object, viewLocale, commonLocale, locale);
                }

            }
        }
    }

    /**
     * Expands one set definition {from, to, item, index, template} into an array stored under
     * "to". A missing from, to or template, or a null data object, skips the definition.
     */
    private void parseSetElement(JsonObject parent, JsonObject element, JsonObject viewLocale, JsonObject commonLocale, String locale) {

        if (element == null || viewLocale == null) {
            return;
        }

        String from = GsonParser.instance().getAsString(element, "from");
        String to = GsonParser.instance().getAsString(element, "to");
        String item = GsonParser.instance().getAsString(element, "item");
        String index = GsonParser.instance().getAsString(element, "index");
        JsonObject template = GsonParser.instance().getAsObject(element, "template");

        if (from == null || to == null) {
            return;
        }

        // Defaults for the names under which each element and its position are exposed to the item
        // template.
        if (item == null) {
            item = "item";
        }

        if (index == null) {
            index = "index";
        }

        if (template == null) {
            return;
        }

        // from is a dotted path into the data; if it does not lead to an array, "to" is left
        // untouched.
        JsonElement array = getTemplateValue(viewLocale, from);

        if (isJsonArray(array)) {
            // Any existing value under "to" is replaced by a fresh array, even when the data array
            // is empty.
            parent.add(to, new JsonArray());

            for (int i = 0; i < array.getAsJsonArray().size(); i++) {
                JsonElement value = array.getAsJsonArray().get(i);
                // Each element gets its own copy of the data plus item and index, so items do not
                // see each other's bindings. For example, from "users" over [{"n":"A"},{"n":"B"}]
                // with template {"t":"{{!item.n}}-{{!index}}"} yields [{"t":"A-0"},{"t":"B-1"}].
                JsonObject newViewLocale = viewLocale.deepCopy();
                newViewLocale.add(item, value.deepCopy());
                newViewLocale.add(index, new JsonPrimitive(String.valueOf(i)));
                // The template is copied per element because resolving rewrites it in place.
                JsonObject newTemplate = template.deepCopy();
                parse((JsonArray) parent.get(to), newTemplate, newViewLocale, commonLocale, locale);
            }
        }
    }

    /**
     * True only when the whole string is one placeholder, e.g. "{{#user}}" but not "Hi {{#user}}".
     */
    private boolean isObjectTemplate(String template, String prefix, String suffix) {
        return (template != null) && (template.startsWith(prefix)) && (template.endsWith(suffix));
    }

    /**
     * Looks for a suffix after the last occurrence of the prefix; e.g. "Hi {{name}}!" finds {{ at
     * 3 and }} at 9, so it counts as a template.
     */
    private boolean isStringTemplate(String template, String prefix, String suffix) {
        if (template == null) {
            return false;
        }

        int startingIndex = template.lastIndexOf(prefix);

        return (startingIndex > -1) && (template.indexOf(suffix, startingIndex + prefix.length()) > -1);
    }


    private boolean isJsonArray(JsonElement array) {
        return (array != null) && (array instanceof JsonArray);
    }


    /**
     * Strips prefix and suffix by length, e.g. "{{#user.address}}" gives "user.address"; it relies
     * on the caller having checked both are present.
     */
    private String getObjectTemplateName(String template, String objectPrefix, String suffix) {
        if (template == null) {
            return null;
        }

        template = template.substring(objectPrefix.length());
        template = template.substring(0, template.length() - suffix.length());
        return template;
    }


    private JsonElement parseObject(JsonObject object, String template, String objectPrefix, String suffix) {
        String objectName = getObjectTemplateName(template, objectPrefix, suffix);

        return getTemplateValue(object, objectName);
    }


    /**
     * Replaces each prefix...suffix placeholder from left to right, looking up each name through
     * templateValue and continuing on the text after the suffix; a prefix with no closing suffix
     * ends the loop, and the rest is kept as written. Trace: "Hi {{name}}!" with name "Ann" gives
     * before "Hi " and name "name", appends "Hi Ann", continues on "!", and returns "Hi Ann!".
     */
    private String parseString(JsonObject object, String template, String prefix, String suffix, TemplateValue templateValue) {
        if (template == null) {
            return null;
        }

        int templateIndex;
        StringBuilder result = new StringBuilder();

        while ((templateIndex = template.indexOf(prefix)) > -1) {
            String before = template.substring(0, templateIndex);
            int nameEnd = template.indexOf(suffix, templateIndex);

            if (nameEnd > -1) {
                String name = template.substring(templateIndex + prefix.length(), nameEnd);

                JsonElement templateElement = templateValue.getString(object, name);
                String valueString = GsonParser.instance().getAsString(templateElement, null);

                if (valueString != null) {
                    // Turns the two-character sequence backslash-n in values into a real line
                    // break.
                    valueString = valueString.replace("\\n", "\n");
                    result.append(before);
                    result.append(valueString);
                }

                // Skips past prefix, name and suffix so the next search starts after this
                // placeholder.
                template = template.substring(templateIndex + prefix.length() + name.length() + suffix.length(), template.length());
            } else {
                break;
            }
        }

        return result.append(template).toString();
    }


    /**
     * Static locale lookup of keys.<name>.<language>; any missing level gives null.
     */
    private JsonElement getLocaleValue(JsonObject localeObject, String name, String locale) {
        if (name == null) {
            return null;
        }

        JsonObject keysObject = GsonParser.instance().getAsObject(localeObject, KEYS_FIELD_NAME);

        if (keysObject == null) {
            return null;
        }


        JsonObject stringElement = GsonParser.instance().getAsObject(keysObject, name);
        if (stringElement == null) {
            return null;
        }

        // Returns whatever is stored for that language, or null if the language is absent.
        return stringElement.get(locale);
    }

    /**
     * Two-step lookup: the data field named by the placeholder gives the locale key, then
     * keys.<key>.<language> is read; the casts expect "keys" and its entries to be objects.
     */
    private JsonElement getDynamicLocaleValue(JsonObject viewLocaleObject, JsonObject localeObject, String name, String locale) {
        String key = GsonParser.instance().getAsString(viewLocaleObject, name);

        if (key != null) {
            JsonObject keysObject = (JsonObject) localeObject.get(KEYS_FIELD_NAME);

            if (keysObject != null) {
                JsonObject stringElement = (JsonObject) keysObject.get(key);

                if (stringElement != null) {
                    return stringElement.get(locale);
                }
            }
        }

        return null;
    }

    /**
     * Walks a dotted path through nested objects, e.g. "user.name" over {"user":{"name":"Ann"}}
     * gives "Ann". A missing step or a non-object in the middle gives null, so array elements
     * cannot be addressed by index.
     */
    private JsonElement getTemplateValue(JsonObject viewLocaleObject, String name) {
        String[] path = name.split("\\.");
        JsonElement value = viewLocaleObject.get(path[0]);

        for (int i = 1; i < path.length; i++) {
            if (!(value instanceof JsonObject)) {
                value = null;
                break;
            }

            value = value.getAsJsonObject().get(path[i]);
        }

        return value;
    }


    /**
     * Drops entries of this object only whose value is null or JsonNull; removing through the
     * iterator avoids a concurrent modification error.
     */
    private void removeNullEntries(JsonObject object) {
        if (object == null) {
            return;
        }

        Iterator<java.util.Map.Entry<String, JsonElement>> iterator = object.entrySet().iterator();

        while (iterator.hasNext()) {
            java.util.Map.Entry<String, JsonElement> entry = iterator.next();
            if (entry.getValue() == null || entry.getValue() instanceof JsonNull) {
                iterator.remove();
            }
        }
    }

    /**
     * Recursive clean-up over the whole tree. At each object it removes entries holding a Java
     * null, while JsonNull entries and array slots stay in place.
     */
    private void removeNulls(JsonObject object) {
        if (object == null) {
            return;
        }

        Iterator<java.util.Map.Entry<String, JsonElement>> iterator = object.entrySet().iterator();

        while (iterator.hasNext()) {
            java.util.Map.Entry<String, JsonElement> entry = iterator.next();
            if (entry.getValue() == null) {
                iterator.remove();
            } else if (entry.getValue() instanceof JsonObject) {
                removeNulls(entry.getValue().getAsJsonObject());
            } else if (entry.getValue() instanceof JsonArray) {
                removeNulls(entry.getValue().getAsJsonArray());
            }
        }
    }


    /**
     * Arrays are only descended into; no element is removed, so indexes stay stable.
     */
    private void removeNulls(JsonArray array) {
        if (array == null) {
            return;
        }

        for (int i = 0; i < array.size(); i++) {
            removeNulls(array.get(i));
        }
    }

    /**
     * Sends an array item to the object or array overload; primitives need no work.
     */
    private void removeNulls(JsonElement element) {
        if (element == null) {
            return;
        }

        if (element instanceof JsonObject) {
            removeNulls(element.getAsJsonObject());
        } else if (element instanceof JsonArray) {
            removeNulls(element.getAsJsonArray());
        }
    }

}
