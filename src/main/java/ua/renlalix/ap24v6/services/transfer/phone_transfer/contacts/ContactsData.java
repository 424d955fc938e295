/*
 * Contacts state carrying a raw contacts map and a key string, both stored exactly as given.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

import java.util.Map;

public final class ContactsData extends ContactsState {
    public final Map contacts;
    public final String key;

    public ContactsData(Map contacts, String key) {
        this.contacts = contacts;
        this.key = key;
    }
}
