/*
 * Marker type for change-login events; it declares no members.
 */
package ua.renlalix.ap24v6.services.change_login;

public interface ChangeLoginEvent {}
