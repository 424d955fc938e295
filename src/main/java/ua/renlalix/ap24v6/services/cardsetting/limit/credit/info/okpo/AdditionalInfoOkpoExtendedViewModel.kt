/*
 * Drives a form that picks a location step by step (region, then district, then city) and then
 * looks up companies by OKPO code or by name within the chosen city. The address lists are fetched
 * from the credit-limit repository, split by `nodeTypeId` and published as `State.Normal` through
 * `screenState`; request failures become `State.Error`. Construction immediately loads the top
 * level, each address choice triggers the next lookup, and `searchCompany` navigates to the result
 * screen with the current selections. The `searchedAddress` flag together with the last address
 * request decides what `repeatSearching` retries.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_common.n0

import dynamic.components.R

import ua.renlalix.ap24v6.repositories.StringToBeanMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AdditionalInfoAddressResponseTypeToken
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AdditionalInfoOkpoExtendedResultData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressData
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoAddressResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.utils.AppLanguageUtil

/**
 * Holds all form selections as mutable fields; the view reads them only through `screenState`
 * snapshots built by `updateState`.
 */
class AdditionalInfoOkpoExtendedViewModel : BaseP24ViewModel() {

    /**
     * Response and error handlers take the view model as an explicit parameter, so they read and
     * write its private fields directly.
     */
    private companion object {
        private const val UKRAINIAN_REGIONS = "UA40773"

        private fun handleCompanyResponse(
            model: AdditionalInfoOkpoExtendedViewModel,
            response: AdditionalInfoOkpoResponse
        ) {
            // A null `companies` list produces no navigation and no state change, so the screen
            // keeps its current state.
            response.companies?.let {
                model.getNavRouter2().navigateDefaults(
                    CreditLimitNav.additional_info_okpo_extended_result,
                    AdditionalInfoOkpoExtendedResultData(
                        model.companyName,
                        model.selectedRegion,
                        model.selectedDistrict,
                        it,
                        model.selectedCityName,
                        okpo = model.okpo
                    ), anim = SlideHorizontalAnim.SLIDE
                )
            }
        }

        private fun handleAddressResponse(
            addressType: AddressLevel,
            model: AdditionalInfoOkpoExtendedViewModel,
            response: AdditionalInfoAddressResponse
        ) {
            // Each level keeps only the node types it needs. For example, a REGION response with
            // nodeTypeIds 2, 2 and 4 yields two regions and one city, and the districts are left
            // untouched.
            when (addressType) {
                AddressLevel.REGION -> {
                    model.regions = response.locations.filter { it.nodeTypeId == "2" }
                    model.city = response.locations.filter { it.nodeTypeId == "4" }
                }

                AddressLevel.DISTRICT -> {
                    model.districts = response.locations.filter { it.nodeTypeId == "3" }
                    model.city = response.locations.filter { it.nodeTypeId == "4" }
                }

                AddressLevel.CITY -> {
                    model.city = response.locations.filter { it.nodeTypeId == "4" }
                }
            }
            // The lists are replaced before the snapshot is published, so the view always receives
            // the newly filtered data.
            model.updateState()
        }

        private fun handleAddressRequestError(
            model: AdditionalInfoOkpoExtendedViewModel,
            builder: ErrorManagerBuilder
        ) {
            // Marks the failure as an address failure, so `repeatSearching` re-sends the same
            // address request instead of restarting the form.
            model.searchedAddress = true
            builder.anyError { handleAddressError(model, it) }
        }

        private fun handleCompanyRequestError(
            model: AdditionalInfoOkpoExtendedViewModel,
            builder: ErrorManagerBuilder
        ) {
            // Marks the failure as a company-search failure, so `repeatSearching` clears the form
            // and reloads from the top level.
            model.searchedAddress = false
            builder.anyError { handleCompanyError(model, it) }
        }

        private fun handleAddressError(
            model: AdditionalInfoOkpoExtendedViewModel,
            throwable: Throwable
        ) {
            // Assigns through `setValue`, which LiveData requires on the main thread. An
            // HttpException's own message is used as is; the other cases fall back to the generic
            // string resource when no message is present.
            model._screenState.value = when (throwable) {
                is NoInternetConnectionException -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.NoInternet
                )

                is HttpException -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage(throwable.errorMessage)
                )

                is NetworkResponseErrorException -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage(
                        throwable.errorMessage ?: model.getString(R.string.operation_failed_please_try_again_later)
                    )
                )

                else -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage(
                        throwable.message ?: model.getString(R.string.operation_failed_please_try_again_later)
                    )
                )
            }
        }

        private fun handleCompanyError(
            model: AdditionalInfoOkpoExtendedViewModel,
            throwable: Throwable
        ) {
            model._screenState.value = when (throwable) {
                is NoInternetConnectionException -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.NoInternet
                )

                is HttpException -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage(throwable.errorMessage)
                )

                is NetworkResponseErrorException -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage(
                        throwable.errorMessage ?: model.getString(R.string.operation_failed_please_try_again_later)
                    )
                )

                else -> State.Error(
                    AdditionalInfoOkpoViewModel.ErrorType.ErrorMessage(
                        throwable.message ?: model.getString(R.string.operation_failed_please_try_again_later)
                    )
                )
            }
        }
    }

    // The module is looked up eagerly; the dependency itself is resolved on first use.
    private val repository: CreditLimitRepository by run {
        val holder = TypeHolder(CreditLimitMarker::class, null)
        val module = DI.modules.firstOrNull {
            it.contains(holder)
        } ?: throw dependencyError(CreditLimitMarker::class.java)
        // The cast runs on first access; a module that returns another type fails at that point
        // with ClassCastException.
        lazy {
            module.getDependency(holder) as CreditLimitRepository
        }
    }

    /**
     * `regions`, `districts` and `city` hold the current option lists; `city` is refilled by every
     * address response level.
     */
    private var regions = listOf<AdditionalInfoAddressData>()
    private var districts = listOf<AdditionalInfoAddressData>()
    private var city = listOf<AdditionalInfoAddressData>()

    private var selectedRegion: String = ""
    private var selectedDistrict: String = ""
    private var selectedCityName: String = ""
    /**
     * Sent with the company search; only a CITY choice sets it.
     */
    private var chosenCityID: String = ""
    private var searchedAddress: Boolean = false
    var companyName = ""
    var okpo = ""
    /**
     * `lastAttemptAddress` and `lastAttemptType` are recorded by every address search so that a
     * retry repeats exactly that request.
     */
    private var lastAttemptAddress = ""
    private var lastAttemptType: AddressLevel = AddressLevel.REGION

    sealed class State {
        class Normal(
            val regions: List<AdditionalInfoAddressData>,
            val districts: List<AdditionalInfoAddressData>,
            val city: List<AdditionalInfoAddressData>,
            val selectedRegion: String,
            val selectedDistrict: String,
            val selectedCity: String
        ) : State()

        /**
         * Error carries the ErrorType of AdditionalInfoOkpoViewModel, so both screens share one
         * error model.
         */
        class Error(val error: AdditionalInfoOkpoViewModel.ErrorType) : State()
    }

    private val _screenState = MutableLiveData<State>()
    val screenState = _screenState as LiveData<State>

    init {
        // Loading starts at construction, so the repository module must already be registered by
        // then, or `dependencyError` is thrown.
        searchAddress(UKRAINIAN_REGIONS, AddressLevel.REGION)
    }

    /**
     * Resets company name and OKPO as well as the address selections, returning the whole form to
     * its initial values.
     */
    private fun clearData() {
        regions = emptyList()
        districts = emptyList()
        city = emptyList()
        selectedRegion = ""
        selectedDistrict = ""
        selectedCityName = ""
        chosenCityID = ""
        companyName = ""
        okpo = ""
        lastAttemptAddress = ""
        lastAttemptType = AddressLevel.REGION
        searchedAddress = false
    }

    /**
     * `uadId` is the parent node whose children are requested; `addressType` tells the response
     * handler which list to fill.
     */
    private fun searchAddress(
        uadId: String,
        addressType: AddressLevel
    ) {
        // These are stored before the request starts, so they hold the attempt even when it fails.
        lastAttemptAddress = uadId
        lastAttemptType = addressType

        // `netApi` and `searchByOkpo` are reached through the concrete implementation, so the
        // resolved repository must be a CreditLimitRepositoryImpl.
        val repository = this.repository as CreditLimitRepositoryImpl
        val appLanguage = AppLanguageUtil.appLanguage
        // The app code "uk" is sent as "ua"; any other language code goes through unchanged.
        val lang = if (appLanguage == "uk") "ua" else appLanguage
        val params = mapOf(
            "action" to "search",
            "searchType" to "address",
            "uadId" to uadId,
            "lang" to lang
        )
        val type = AdditionalInfoAddressResponseTypeToken().type
        val paramsHolder = ParamsHolder("cardcreditlimit", null, params)
        val networkApi = repository.netApi
        val request = n0.h(networkApi, type, paramsHolder, null, type)
            .map(CreditLimitMapper(0, StringToBeanMapper(networkApi, type, 26)))
            .map { it as AdditionalInfoAddressResponse }
        startRequest(request,
            {
                handleAddressResponse(addressType, this, it)
            },
            getErrorManager().replace {
                handleAddressRequestError(this@AdditionalInfoOkpoExtendedViewModel, this)
            })
    }

    /**
     * Choosing an entry whose name equals the current selection does nothing, which avoids
     * repeated requests on a re-tap.
     */
    fun choseAddress(address: AdditionalInfoAddressData, addressType: AddressLevel) {
        when (addressType) {
            // A new region clears all lower selections and lists before the district lookup, so
            // stale cities from another region are not shown.
            AddressLevel.REGION -> {
                if (selectedRegion != address.name) {
                    city = emptyList()
                    districts = emptyList()
                    selectedCityName = ""
                    selectedDistrict = ""
                    selectedRegion = address.name
                    searchAddress(address.uadId, AddressLevel.DISTRICT)
                }
            }

            AddressLevel.DISTRICT -> {
                if (selectedDistrict != address.name) {
                    selectedCityName = ""
                    selectedDistrict = address.name
                    city = emptyList()

                    // A district entry with nodeTypeId "4" republishes the state without a further
                    // lookup; any other entry fetches the cities under it.
                    if (address.nodeTypeId == "4" && city.isEmpty()) {
                        updateState()
                    } else {
                        searchAddress(address.uadId, AddressLevel.CITY)
                    }
                }
            }

            AddressLevel.CITY -> {
                if (selectedCityName != address.name) {
                    // The city ID is kept apart from the displayed name, because the company
                    // search needs the ID.
                    chosenCityID = address.uadId
                    selectedCityName = address.name
                    updateState()
                }
            }
        }
    }

    /**
     * Returns true when the form cannot proceed. For example, name "AB" with an empty OKPO is
     * disabled, while a non-empty OKPO passes the first check whatever the name. A missing city or
     * any error state also disables it.
     */
    fun disableButton(): Boolean {
        if (companyName.length < 3 && okpo.isEmpty()) return true

        if (selectedCityName.isEmpty()) return true

        if (screenState.value is State.Error) return true
        return false
    }

    /**
     * An address failure retries the last address request; otherwise the form is cleared and
     * reloaded from the top level.
     */
    fun repeatSearching() {
        if (searchedAddress) {
            searchAddress(lastAttemptAddress, lastAttemptType)
        } else {
            clearData()
            searchAddress(UKRAINIAN_REGIONS, AddressLevel.REGION)
        }
    }

    fun searchCompany() {
        // OKPO takes priority. With OKPO "" and name "Acme", "Acme" is the search term.
        val company = okpo.ifEmpty { companyName }
        val repository = this.repository as CreditLimitRepositoryImpl
        startRequest(
            repository.searchByOkpo(company, chosenCityID),
            {
                handleCompanyResponse(this, it)
            },
            getErrorManager().replace {
                handleCompanyRequestError(this@AdditionalInfoOkpoExtendedViewModel, this)
            }
        )
    }

    /**
     * Builds a new snapshot from the current fields; changes to the fields stay invisible to the
     * view until this runs.
     */
    fun updateState() {
        _screenState.value = State.Normal(regions, districts, city, selectedRegion, selectedDistrict, selectedCityName)
    }

    /** Applies one change of the form. */
    fun onFieldChange(event: AdditionalInfoOkpoExtendedViewEvent) {
        // Text changes only store their values and publish no state, so `disableButton` reads them
        // directly; address changes and Next trigger requests.
        when (event) {
            is AdditionalInfoOkpoExtendedViewEvent.ChangeOkpo -> okpo = event.value
            is AdditionalInfoOkpoExtendedViewEvent.ChangeNameCompany -> companyName = event.value
            is AdditionalInfoOkpoExtendedViewEvent.ChangeAddress -> choseAddress(event.address, event.fieldType)
            AdditionalInfoOkpoExtendedViewEvent.ClickNext -> searchCompany()
        }
    }
}
