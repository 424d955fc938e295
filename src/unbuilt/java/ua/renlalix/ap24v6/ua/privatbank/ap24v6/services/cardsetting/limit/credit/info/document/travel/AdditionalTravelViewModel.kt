/*
 * Holds the editable state of a travel form with dates, passport fields, country and a count
 * option. The on*Change handlers write UI edits into copyTravelInfo, while restoreState builds the
 * initial TravelState from travelInfo. loadCountList must run first: it stores the count options
 * and only then calls restoreState, which looks the saved count up among them. saveTravelInfo
 * checks the validators and photos, then passes copyTravelInfo to travelInfoSaveData.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.travel

import android.content.Context
import androidx.lifecycle.MutableLiveData as r
import dynamic.components.ValidatableComponent
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.utils.CountryUtils
import java.text.SimpleDateFormat
import java.util.Date
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.CarPhoto
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.SingleLiveEvent

class AdditionalTravelViewModel(
        private val repository: CreditLimitRepository
                = CreditLimitRemoteRepository(),
        val travelInfo: TravelInfo) : BaseViewModel() {


    val countTravelData = r<List<AutocompleteComponentData>>()
    val travelInfoSaveData = SingleLiveEvent<TravelInfo>()

    val travelStateData = r<TravelState>()
    val copyTravelInfo = travelInfo.copy()

    private fun restoreState() {
        // The country lookup finishes in a callback. If the list is null, country is null, and
        // travelCount is null when no option key equals travelInfo.count.
        CountryUtils.getCountries(App.context) { list ->
            val count = countTravelData.b()
            val travelCount = count?.firstOrNull { item -> item.key == travelInfo.count }
            // Falls back to "ua" when the saved country is not in the list
            val country = list?.firstOrNull { item -> item.internationalCountryName.equals(travelInfo.country, ignoreCase = true) }
                    ?: list?.firstOrNull { item -> item.internationalCountryName.equals("ua", ignoreCase = true) }
            travelStateData.a(TravelState(
                    travelInfo.dateForm,
                    travelInfo.dateTo,
                    travelInfo.passportDelivery,
                    country, travelInfo.passportSerial,
                    travelCount,
                    travelInfo.passportNumber,
                    travelInfo.receive
            ))
        }
    }

    fun loadCountList(context: Context?) {
        context ?: return
        // A non-null result from countTravelData.b() skips rebuilding the options and calling
        // restoreState again.
        if (countTravelData.b() != null) return
        val list: ArrayList<AutocompleteComponentData> = ArrayList()
        // There are two options, with keys "1" and "2"; the first is labelled with its key, the
        // second with a string resource.
        list.add(AutocompleteComponentData("1", "1"))
        list.add(AutocompleteComponentData("2", context.getString(R.string.credit_limit_count_travel_2)))
        countTravelData.b(list)
        restoreState()

    }


    fun onCountChange(selectedItem: AutocompleteComponentData) {
        copyTravelInfo.count = selectedItem.key
    }

    fun onCountryChange(country: Country) {
        // The name is stored upper-cased; restoreState matches ignoring case, so the saved value
        // still finds its country.
        copyTravelInfo.country = country.internationalCountryName.toUpperCase()
    }

    fun onDateChange(date: Date?) {

        // A null date leaves the field unchanged; a date is stored as a two-digit day and month
        // and a four-digit year, separated by dots.
        date?.let {
            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
            copyTravelInfo.receive = simpleDateFormat.format(it)
        }
    }

    fun onEndDateChange(date: Date?) {

        date?.let {
            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
            copyTravelInfo.dateTo = simpleDateFormat.format(it)
        }
    }

    fun onPassportDeliveryChange(delivery: String) {
        copyTravelInfo.passportDelivery = delivery
    }

    fun onPassportNumberChange(number: String) {
        copyTravelInfo.passportNumber = number
    }

    fun onPassportSerialChange(serial: String) {
        copyTravelInfo.passportSerial = serial
    }

    fun saveTravelInfo(photos: ArrayList<CarPhoto>, vararg validatable: ValidatableComponent<String>) {
        // Validators run in order, and the first failure returns from the whole method, so later
        // ones are not run and nothing is saved.
        validatable.forEach {
            if (!it.validate()) {
                return
            }
        }

        // At least one photo is required; an empty list returns silently.
        if (photos.isEmpty()) return
        copyTravelInfo.settPhoto(photos)

        travelInfoSaveData.b(copyTravelInfo)
    }
}
