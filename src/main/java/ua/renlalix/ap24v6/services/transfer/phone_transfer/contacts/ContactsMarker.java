package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

/**
 * Declares no members; implementing it adds only a type tag.
 */
public interface ContactsMarker {
}
