/*
 * Common base of the contacts screen states; it holds no data itself.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

public abstract class ContactsState {
}
