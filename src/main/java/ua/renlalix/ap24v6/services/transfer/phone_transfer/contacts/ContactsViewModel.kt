/*
 * Keeps the contact list in _accounts and publishes its state through contactsData. Construction
 * sets the loading state, loads all contacts from the repository and publishes them grouped by
 * letter. It then requests statuses in batches and republishes the current state on each result. A
 * search filters _accounts in memory, republishes at once and requests statuses for the leading
 * matches after a 300 ms pause.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import ua.renlalix.ap24v6.utils.Debouncer
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import java.util.concurrent.TimeUnit

class ContactsViewModel(
    val repository: ContactsMarker,
    scheduler: Scheduler = io.reactivex.schedulers.Schedulers.computation(),
) : BaseViewModel() {

    val contactsData = MutableLiveData<ContactsState>()

    private val debouncer = Debouncer(scheduler)

    private var _accounts: List<Contact> = emptyList()

    init {
        // Set before loading starts, so observers see the loading state first. On a load error
        // the error state replaces it.
        contactsData.value = ContactsLoading()
        loadContacts()
    }


    private fun loadContacts() =
        compositeDisposable.plusAssign(
            Single.fromCallable(repository::getContacts)
                .ioToMain()
                .subscribe({ contacts ->
                    this._accounts = contacts
                    contactsData.value = ContactsData(repository.groupByLetter(contacts), "")
                    loadStatuses()
                }, {
                    it.printStackTrace()
                    contactsData.value = ContactsError()
                })
        )

    private fun loadStatuses() {
        if (_accounts.isEmpty()) return
        // Each batch holds at most 100 numbers, and concatMap requests the batches one after
        // another in list order.
        val groups = getGroupsByCount(_accounts)

        compositeDisposable.plusAssign(
            Observable.fromIterable(groups)
                .concatMap { repository.prepareContacts(it) }
                .attachSessionRetryHelper()
                .subscribe({
                    // Emitted for every item the status stream produces, not once at the end.
                    // The statuses are written into the contacts, so the current state is published again.
                    contactsData.value = contactsData.value
                }, {
                    // On failure the contacts stay shown without further statuses, and no error
                    // state is set.
                    it.printStackTrace()
                })
        )
    }


    fun searchableValue(value: String) {

        val filteredList = getFilteredList(value)


        val filtered = filteredList
            .filter { !it.isHidden && !it.isExcluded }

        // Only the leading matches whose numbers add up to 100 or fewer are requested. For
        // example, contacts with 60, 30 and 20 numbers give the first two, because adding the
        // third makes 110.
        val list = restrictByNumberCount(filtered, 100)

        if (value.isNotEmpty() && list.isNotEmpty()) {

            // The argument is ignored, and the lambda uses the captured list.
            val requestStatuses: (List<Contact>) -> Unit = { _ ->
                compositeDisposable.plusAssign(
                    repository.prepareContacts(list)
                        .subscribe({
                            // The statuses are written into the contacts, so the current state is published again.
                    contactsData.value = contactsData.value
                        }, {
                            it.printStackTrace()
                        })
                )
            }

            // Drop the pending request and schedule a new one after 300 ms
            debouncer.disposable?.let {
                // Disposing cancels only a task that is still waiting. A request that has already
                // started keeps running under compositeDisposable.
                if (!it.isDisposed) it.dispose()
            }
            debouncer.disposable = debouncer.scheduler.scheduleDirect(
                { requestStatuses(list) },
                300L,
                TimeUnit.MILLISECONDS
            )

        }

        // Grouping uses filteredList, so hidden and excluded matches are still listed.
        contactsData.value = ContactsData(repository.groupByLetter(filteredList), value)

        // When nothing matches, this replaces the data just set, so the last value published is
        // the empty state.
        if (filteredList.isEmpty()) {
            contactsData.value = ContactsEmpty()
        }

    }

    private fun getFilteredList(value: String): List<Contact> {

        return if (value.isEmpty()) {
            _accounts
        } else {
            // The name match ignores case. For numbers, spaces are removed from the query, so "067
            // 12" matches a number containing "06712".
            _accounts.filter { contact ->
                if (contact.name.contains(value, true)) {
                    return@filter true
                }
                if (contact.numbers.isNotEmpty() && contact.numbers.any {
                        it.contains(
                            value.replace(" ", ""),
                            true
                        )
                    }) {
                    return@filter true
                }
                return@filter false
            }
        }

    }
}
