/*
 * Field-less ContactsState subtype; it signals its state purely by its class.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

public final class ContactsLoading extends ContactsState {
}
