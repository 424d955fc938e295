/*
 * Holds two permission name strings as constants for other code.
 */
package ua.pb.cardd;

public final class Manifest$permission
{
    public static final java.lang.String C2D_MESSAGE = "ua.renlalix.ap24.permission.C2D_MESSAGE";
    public static final java.lang.String MAPS_RECEIVE = "ua.renlalix.ap24.permission.MAPS_RECEIVE";
}
