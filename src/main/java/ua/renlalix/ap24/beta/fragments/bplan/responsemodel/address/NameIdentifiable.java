/*
 * Contract for items exposing a display name and an identifier.
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.address;

public interface NameIdentifiable {

    String getName();
    String getId();

}
