/*
 * Card type enum with a string lookup table filled in its static block.
 */
package ua.renlalix.decoder;

import java.util.HashMap;
import java.util.Map;

public enum TypeCard {

    visa, master;

    private static final Map<String,TypeCard> VALUES = new HashMap<>();

    static {
        VALUES.put(TypeCardStrings.VISA, TypeCard.visa);
        VALUES.put(TypeCardStrings.MASTER, TypeCard.master);
    }

    /**
     * Matches only the exact strings visa and master; any other string, including a different
     * case, returns null.
     */
    public static TypeCard fromString(String name) {
        return VALUES.get(name);
    }

    interface TypeCardStrings {

        String VISA = "visa";
        String MASTER = "master";
    }

}
