/*
 * ContactsState carrying only a raw contacts map, kept by reference as passed in.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

import java.util.Map;

public final class ContactsMapResult extends ContactsState {
    public final Map contacts;

    public ContactsMapResult(Map contacts) {
        this.contacts = contacts;
    }
}
