package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Where the contacts screen gets the phone book and the transfer status of its numbers.
 */
public interface ContactsMarker {
    List<Contact> getContacts();

    Map<Character, List<Contact>> groupByLetter(List<Contact> accounts);

    Observable<List<PhoneStatus>> prepareContacts(List<Contact> contacts);
}
