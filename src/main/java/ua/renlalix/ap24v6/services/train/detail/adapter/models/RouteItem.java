/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models;

public interface RouteItem {
}
