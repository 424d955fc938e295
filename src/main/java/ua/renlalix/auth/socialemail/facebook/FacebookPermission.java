/*
 * Maps each permission constant to the permission string the Facebook SDK uses, e.g. EMAIL gives
 * "email". getValue and invoke both return that same string, and getEntries lists the constants in
 * declaration order.
 */
package ua.renlalix.auth.socialemail.facebook;

import kotlin.enums.EnumEntriesKt;

public enum FacebookPermission {
    PUBLIC_PROFILE("public_profile"),
    ABOUT_ME("user_about_me"),
    LOCATION("user_location"),
    USER_BIRTHDAY("user_birthday"),
    EMAIL("email");

    private static final kotlin.enums.EnumEntries<FacebookPermission> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    FacebookPermission(String value) {
        this.value = value;
    }


    public final String getValue() {
        return value;
    }

    public final String invoke() {
        return value;
    }

    public static kotlin.enums.EnumEntries<FacebookPermission> getEntries() {
        return entries;
    }
}
