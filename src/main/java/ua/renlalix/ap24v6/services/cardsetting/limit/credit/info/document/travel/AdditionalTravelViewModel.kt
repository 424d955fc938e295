/*
 * Holds the travel form state. travelInfo is the input as passed in, and copyTravelInfo receives
 * every edit made by the fragment's setters. loadCountList fills countTravelData and then starts a
 * country lookup whose callback restores travelStateData and countryLiveData from travelInfo.
 * saveTravelInfo validates the fields and, if any photos exist, publishes the edited copy once
 * through travelInfoSaveData.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_vision_common.W3

import dynamic.components.ValidatableComponent
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.utils.CountryUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.dependencyError
import ua.renlalix.core.utils.SingleLiveData

class AdditionalTravelViewModel(val travelInfo: TravelInfo) : BaseViewModel() {

    val countTravelData = MutableLiveData<List<AutocompleteComponentData>>()
    /**
     * The setters below write only here, while restoreStateCallback reads travelInfo.
     */
    val copyTravelInfo: TravelInfo = travelInfo.copy()
    val travelInfoSaveData = SingleLiveData<TravelInfo>()
    val travelStateData = MutableLiveData<TravelInfoData>()
    val countryLiveData = MutableLiveData<Country>()

    /**
     * The module is looked up when the view model is constructed, throwing dependencyError if no
     * module holds CreditLimitMarker. The repository itself is fetched on first access.
     */
    private val repository: CreditLimitRepository by run {
        val typeHolder = TypeHolder(CreditLimitMarker::class, null)
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        lazy { neededModule.getDependency(typeHolder) as CreditLimitRepository }
    }

    init {
        // An empty or null code defaults to "UA", the same uppercase form that onCountryChange
        // stores.
        if (copyTravelInfo.countryCode.isNullOrEmpty()){
            copyTravelInfo.countryCode = "UA"
        }
    }

    private fun restoreState() {
        CountryUtils.getCountries(W3.a(), ::restoreStateCallback)
    }

    /**
     * The count entry is matched by key against travelInfo.count, so countTravelData must already
     * be set, which loadCountList ensures. The country matches travelInfo.countryCode
     * case-insensitively and falls back to "ua". postValue is used because the callback may run
     * off the main thread.
     */
    private fun restoreStateCallback(list: ArrayList<Country>?) {
        val countInfo = countTravelData.value?.find { it.key == travelInfo.count }
        val country = list?.find { it.internationalCountryName.equals(travelInfo.countryCode, ignoreCase = true) }
            ?: list?.find { it.internationalCountryName.equals("ua", ignoreCase = true) }
        travelStateData.postValue(
            TravelInfoData(
                destination = countInfo,
                firstName = travelInfo.series,
                lastName = travelInfo.numberPassport,
                passportNumber = travelInfo.authority,
                startDate = travelInfo.dateOfIssue,
                endDate = travelInfo.dateOfExpiry,
                visitedCountries = travelInfo.files
            )
        )
        // Throws if the list is null or contains neither the stored code nor "ua".
        this.countryLiveData.postValue(country!!)
    }

    fun loadCountList(context: Context?) {
        // For example, a recreated fragment calls this again, finds the list already set, and
        // returns, so restoreState does not run twice.
        if (context == null || countTravelData.value != null) return
        val list = arrayListOf(
            AutocompleteComponentData("1", "1"),
            AutocompleteComponentData("2", "${context.getString(R.string.credit_limit_count_travel_2)}"),
        )
        countTravelData.value = list
        restoreState()
    }


    fun onCountChange(selectedItem: AutocompleteComponentData){
        copyTravelInfo.count = selectedItem.key
    }

    fun onCountryChange(country: Country) {
        // Uppercased, so a country named "ua" is stored as "UA".
        val internationalCountryName = country.internationalCountryName.uppercase()
        copyTravelInfo.countryCode = internationalCountryName
        this.countryLiveData.value = country
    }

    fun onDateChange(date: Date?) {
        date ?: return
        // Produces day, month and four-digit year separated by dots, in the default locale.
        val simpleDate = SimpleDateFormat("dd.MM.yyyy")
        copyTravelInfo.dateOfIssue = "${simpleDate.format(date)}"
    }

    fun onEndDateChange(date: Date?) {
        date ?: return
        val simpleDate = SimpleDateFormat("dd.MM.yyyy")
        copyTravelInfo.dateOfExpiry = "${simpleDate.format(date)}"
    }

    fun onPassportSerialChange(serial: String) {
        copyTravelInfo.series = serial
    }

    fun onPassportNumberChange(number: String) {
        copyTravelInfo.numberPassport = number
    }

    fun onPassportDeliveryChange(delivery: String) {
        copyTravelInfo.authority = delivery
    }

    fun saveTravelInfo(photos: ArrayList<PhotoFile>, vararg validatable: ValidatableComponent<String>) {
        // any stops at the first failing component, so fields after it are not validated on that
        // attempt.
        if (validatable.any { !it.validate() }) return
        // With no photos, nothing is published and the form stays open.
        if ( photos.isNotEmpty()){
            copyTravelInfo.files = photos
            travelInfoSaveData.value = copyTravelInfo
        }
    }
}
