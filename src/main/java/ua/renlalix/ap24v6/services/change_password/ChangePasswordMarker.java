/*
 * Declares an empty final class with no fields or methods.
 */
package ua.renlalix.ap24v6.services.change_password;

public final class ChangePasswordMarker {
}
