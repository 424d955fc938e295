/*
 * Base view model that subclasses fill with grouped card data, an auth flag and a reload action;
 * it adds error and cancel-auth signals.
 */
package ua.renlalix.p24core.cards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import ua.renlalix.p24core.activity.BaseP24ViewModel

abstract class BaseCheckCardViewModel : BaseP24ViewModel(true) {
    abstract val cardsData: LiveData<ArrayList<CardGroupItem>>
    abstract val isAuthData: LiveData<Boolean>
    abstract fun updateData()
    val errorHolderData = MediatorLiveData<Unit>()

    /**
     * False when the list is null or empty.
     */
    fun isDataPresent(): Boolean {
        return !(cardsData.value).isNullOrEmpty()
    }

    val cancelAuthData = MutableLiveData<Unit>()
}
