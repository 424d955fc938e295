/*
 * Lookup table from each Gson JsonToken to a case number from 1 to 10, indexed by ordinal() so a
 * switch can branch on that number; it is filled once during class initialization and is read-only
 * by convention.
 */
package ua.renlalix.p24core.sessiondata;

import com.google.gson.stream.JsonToken;

/**
 * Maps {@link JsonToken} constants to the branch indices of a switch over them.
 */
public abstract class JsonTokenSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so every ordinal is a valid index; a constant not listed below reads
        // as 0.
        int[] mapping = new int[JsonToken.values().length];
        mapping[JsonToken.STRING.ordinal()] = 1;
        mapping[JsonToken.NUMBER.ordinal()] = 2;
        mapping[JsonToken.BOOLEAN.ordinal()] = 3;
        mapping[JsonToken.NULL.ordinal()] = 4;
        mapping[JsonToken.BEGIN_ARRAY.ordinal()] = 5;
        mapping[JsonToken.BEGIN_OBJECT.ordinal()] = 6;
        mapping[JsonToken.NAME.ordinal()] = 7;
        mapping[JsonToken.END_DOCUMENT.ordinal()] = 8;
        mapping[JsonToken.END_OBJECT.ordinal()] = 9;
        mapping[JsonToken.END_ARRAY.ordinal()] = 10;
        $EnumSwitchMapping$0 = mapping;
    }
}
