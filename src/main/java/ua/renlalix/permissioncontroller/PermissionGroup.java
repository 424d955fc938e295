/*
 * Fixes five groups of Android manifest permission strings, each constant passing its array to the
 * constructor and exposing it through getListPermission. A Companion instance and a Kotlin
 * EnumEntries list built from values() are created once at class load, and getEntries returns that
 * same list on every call.
 */
package ua.renlalix.permissioncontroller;

import android.Manifest;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Permission groups default.
 */
public enum PermissionGroup {
    LOCATION(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}),
    CAMERA(new String[]{Manifest.permission.CAMERA}),
    CONTACTS(new String[]{Manifest.permission.GET_ACCOUNTS}),
    PHONE(new String[]{Manifest.permission.READ_CONTACTS}),
    STORAGE(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

    /**
     * Listed permission in group.
     */
    private PermissionGroup(String[] listPermission) {
        this.listPermission = listPermission;
    }

    private final String[] listPermission;

    /**
     * Returns the stored array itself, so a caller that changes an element changes it for every
     * later caller.
     */
    public final String[] getListPermission() {
        return this.listPermission;
    }

    public static final PermissionGroupCompanion Companion = new PermissionGroupCompanion();
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
