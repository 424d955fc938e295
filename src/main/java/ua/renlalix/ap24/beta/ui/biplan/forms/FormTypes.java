package ua.renlalix.ap24.beta.ui.biplan.forms;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ua.renlalix.ap24.beta.modules.biplan3.models.ServiceViewFormType;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.DateProperty;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.JsonMapper;

/**
 * The forms of the utility payments: their kinds, the fields of a service (each JSON property names
 * its class in "type"), and the formats their values are shown and sent in.
 */
public final class FormTypes {

    /** The kinds of form the server answers with (the "type" of a form). */
    public enum FormType {
        viewForm, prevSearch, settingsRecipient, thanks, unknown
    }

    /** The household (hos) of the address the client pays for; its address is preselected. */
    public static String selectedHos;

    /** Aliases of the fields shown whatever data the payment has. */
    public static final Set<String> alwaysVisibleAliases = new HashSet<>();

    private static final String PROPERTIES_PACKAGE = Property.class.getPackage().getName() + ".";

    private FormTypes() {
    }

    public static FormType parseFormType(String type) {
        try {
            return FormType.valueOf(type);
        } catch (IllegalArgumentException | NullPointerException e) {
            return FormType.unknown;
        }
    }

    /** The fields of a service; one of an unknown type is left out. */
    @SuppressWarnings("unchecked")
    public static List<Property> parseProperties(JSONArray json, ServiceViewFormType service) {
        List<Property> properties = new ArrayList<>();
        if (json == null) return properties;
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item == null) continue;
            String type = item.optString("type");
            try {
                Class<? extends Property> propertyClass = (Class<? extends Property>) Class.forName(PROPERTIES_PACKAGE + type);
                Property property = JsonMapper.getInstance().fromJson(item.toString(), propertyClass);
                if (property == null) continue;
                property.setType(type);
                properties.add(property);
            } catch (ClassNotFoundException | ClassCastException e) {
                DebugLog.logException(e);
            }
        }
        return properties;
    }

    /** The field of the alias, or null. */
    public static Property findProperty(List<Property> properties, String alias) {
        if (properties == null) return null;
        for (Property property : properties) {
            if (alias != null && alias.equals(property.getAlias())) return property;
        }
        return null;
    }

    /**
     * The date in the field's pattern (dd.MM.yyyy without one); for the view, a date not chosen yet
     * (year 0) is empty.
     */
    public static String formatDate(String pattern, DateProperty.ValueBean value, boolean forView) {
        if (value == null || (forView && value.getYear() == 0)) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value.getYear(), value.getMonth() - 1, value.getDay() == 0 ? 1 : value.getDay());
        String format = pattern == null || pattern.isEmpty() ? "dd.MM.yyyy" : pattern;
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /** The amount with two decimals and a point. */
    public static String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
