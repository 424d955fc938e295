/*
 * Serializable auto-complete item with a key, a display value and an optional subtitle; Gson maps
 * the fields to the JSON names key, val and subtitle.
 */
package dynamic.components.elements.autoComplete;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutocompleteComponentData implements Serializable {
    public static final String KEY_CONST = "key";
    public static final String VALUE_CONST = "val";
    public static final String SUBTITLE_CONST = "subtitle";

    @SerializedName(KEY_CONST)
    private String key;
    @SerializedName(VALUE_CONST)
    private String val;
    @SerializedName(SUBTITLE_CONST)
    private String subtitle;

    /**
     * value must be non-null because toString is called on it; the same holds for setVal.
     */
    public AutocompleteComponentData(String key, CharSequence value, String subtitle) {
        this.key = key;
        this.val = value.toString();
        this.subtitle = subtitle;
    }

    public AutocompleteComponentData(String key, CharSequence value) {
        this(key, value, null);
    }

    public String getKey() {
        return key;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns an empty string instead of null when val is unset, for example after Gson reads JSON
     * without val; toString returns the same, so code that shows the item through toString shows
     * its value.
     */
    public String getValue() {
        return val != null ? val : "";
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setVal(CharSequence value) {
        this.val = value.toString();
    }

    @Override
    public String toString() {
        return val != null ? val : "";
    }
}
