/*
 * Reads device contacts from the Android contacts provider in two queries, joins phone numbers to
 * names by contact id, and sorts the result with a collator for the default locale. groupByLetter
 * then buckets a contact list by first letter, with Cyrillic groups first, other letters next, and
 * '#' last for names that do not start with a letter. prepareContacts flags the pending contacts
 * as excluded, sends every contact's numbers to checkP2mUsers on the IO scheduler, and passes
 * results and errors to handlers that hold a copy of the pending list, emitting on the main
 * thread.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import com.google.android.gms.internal.mlkit_vision_text_common.y0
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.Collator
import java.util.Locale
import ua.renlalix.ap24v6.repositories.ContactStatusesErrorHandler
import ua.renlalix.ap24v6.repositories.ContactStatusesHandler
import ua.renlalix.ap24v6.services.parking.archive.ViewModelConsumer
import ua.renlalix.ap24v6.services.tickets_to_web.ActionDispatcher
import ua.renlalix.ap24v6.services.train.passenger.PassengerComparator
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.ap24v6.actualization.SwitchRunnable
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.checkP2mUsers

class ContactsLoader(val contentResolver: ContentResolver) : ContactsMarker {

    companion object {
        /**
         * The phone table is read first, so the number map is complete before contacts are read. A
         * contact whose number list is missing or empty is dropped, so contacts with no accepted
         * number never appear in the result.
         */
        @JvmStatic
        fun loadContacts(resolver: ContentResolver): List<Contact> {
            val contacts = mutableListOf<Contact>()

            // Maps contact id to its accepted numbers; every id seen in the phone table gets an
            // entry, even when none of its numbers pass the filters.
            val tempContactsMap = mutableMapOf<Long, MutableList<String>>()
            val phonesCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                null, null, null
            )
            // query may return null; the pass is then skipped, the map stays empty, and so does
            // the final list.
            phonesCursor?.apply {
                use {
                while (moveToNext()) {
                    // Column indexes follow the projection order: 0 is CONTACT_ID and 1 is NUMBER.
                    val contactId = getLong(0)
                    val number: String = getString(1) ?: ""
                    val numbers = if (tempContactsMap.containsKey(contactId)) {
                        tempContactsMap[contactId]
                    } else {
                        mutableListOf<String>().also { tempContactsMap[contactId] = it }
                    }
                    if (number.isNotEmpty() && !number.contains("*")) {
                        // Numbers must start with a digit or '+', so one starting with '(' or a
                        // space is dropped before normalization.
                        if (number[0].isDigit() || number[0] == '+') {
                            val normalized = y0.a(number)
                            // Counts characters after a leading '+': "+12345" counts 5 and is
                            // dropped, "+123456" counts 6 and is kept, and 16 or more is rejected.
                            val length = normalized.removePrefix("+").length
                            // Only numbers of 6 to 15 digits are kept
                            if ((length >= 6) && (length < 16)) {
                                numbers?.add(normalized)
                            }
                        }
                    }
                }
                }
            }

            val contactsCursor = resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_URI
                ),
                null, null, null
            )
            contactsCursor?.apply {
                use {
                while (moveToNext()) {
                    val id = getLong(0)
                    val name = getString(1) ?: ""
                    val photoUri = getString(2)
                    // Contacts absent from the phone table have no map entry and are skipped.
                    val phones = tempContactsMap[id]

                    if (phones != null && phones.isNotEmpty()) {
                        // Numbers pass through y0.b into a HashSet, so values that end up equal
                        // after that step are kept once.
                        val contact = Contact(
                            contactId = id,
                            name = name,
                            photoUri = photoUri?.let { Uri.parse(it) },
                            numbers = phones.mapTo(HashSet<String>()) { y0.b(it) },
                        )
                        contacts.add(contact)
                    }
                }
                }
            }
            val l = Locale.getDefault()
            val c = Collator.getInstance(l)

            // Returns a new sorted list; the comparator gets the collator for the default locale.
            return contacts.sortedWith(PassengerComparator(c, 2))
        }
    }

    /**
     * Queries the provider again on each call; nothing is cached.
     */
    override fun getContacts(): List<Contact> = loadContacts(contentResolver)

    /**
     * Groups keep their input order and keys follow first appearance within each partition, so
     * callers pass an already sorted list. For example, "Anna", "Борис", "7 Eleven" give keys 'Б',
     * 'A', '#' in that order.
     */
    override fun groupByLetter(accounts: List<Contact>): Map<Char, List<Contact>> {
        val latinAndOther = accounts.filter { it.name.isNotEmpty() && Character.isLetter(it.name[0]) }
        // Empty names and names starting with a digit or symbol all go to the '#' group.
        val hash = accounts.filter { it.name.isEmpty() || !Character.isLetter(it.name[0]) }.toMutableList()

        // The first letter is uppercased so that 'a' and 'A' share one key.
        val sortedAccounts = latinAndOther
            .groupBy { it.name[0].uppercaseChar() }
            .toList()

        // Any letter outside the Cyrillic block lands here, not just Latin ones.
        val latinSorted = sortedAccounts.filter { Character.UnicodeBlock.of(it.first) != Character.UnicodeBlock.CYRILLIC }
        val cyrillicSorted = sortedAccounts.filter { Character.UnicodeBlock.of(it.first) == Character.UnicodeBlock.CYRILLIC}

        val result = (cyrillicSorted + latinSorted).toMutableList()

        if (hash.isNotEmpty()) {
            // Added only when non-empty and always last; '#' is not a letter, so it cannot clash
            // with a letter key.
            result += ('#' to hash)
        }

        // toMap keeps insertion order, so the map iterates Cyrillic groups, then the others, then
        // '#'.
        return result.toMap()
    }

    /**
     * Only contacts that are neither hidden nor already excluded become pending, and they are
     * flagged before the request, so a second call does not pick them as pending again. allNumbers
     * still takes numbers from every contact passed in.
     */
    override fun prepareContacts(contacts: List<Contact>): Observable<List<PhoneStatus>> {
        val pendingContacts = contacts.filter { !it.isHidden && !it.isExcluded }
        pendingContacts.forEach { it.isExcluded = true }

        val allNumbers = mutableListOf<String>().also {
            contacts.forEach { contact ->
                it.addAll(contact.numbers)
            }
        }

        val terminateAction = SwitchRunnable(pendingContacts, 9)
        // Errors reach the error handler before onErrorResumeNext replaces them with one empty
        // list, so subscribers never see an error. doOnTerminate then fires when the stream
        // completes. Each handler gets its own ArrayList copy of the pending contacts.
        return allNumbers.checkP2mUsers()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .map(CallbackDispatcher(ActionDispatcher(23), 19))
            .doOnNext(ViewModelConsumer(27, ContactStatusesHandler(ArrayList(pendingContacts))))
            .doOnError(ViewModelConsumer(28, ContactStatusesErrorHandler(ArrayList(pendingContacts))))
            .onErrorResumeNext(Observable.just(emptyList<PhoneStatus>()))
            .doOnTerminate(terminateAction)
            .observeOn(AndroidSchedulers.mainThread()) as Observable<List<PhoneStatus>>
    }
}
