/*
 * Represents the currency exchange entry in the services list, with type EXCHANGE and the fixed id
 * CurrencyExchange.currency_exchange. It holds only keywords, a checkbox state and an optional
 * subtitle resource, and returns null for child list, name, link type and title. Position and
 * checkbox state change only through their setters. When parceled, only the keywords and the
 * checkbox state are written.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import android.os.Parcel
import android.os.Parcelable
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchange

class ServiceExchangeModel constructor(
    var keyWords: Array<String>,
    private var checkboxState: SelectionState = SelectionState.NONE,
    private val subTitleRes : Int = -1
) : ServiceModel {

    companion object CREATOR : Parcelable.Creator<ServiceExchangeModel> {
        override fun createFromParcel(parcel: Parcel): ServiceExchangeModel {
            return ServiceExchangeModel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceExchangeModel?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Starts at Int.MAX_VALUE until setPosition assigns a real value.
     */
    private var position: Int? = Int.MAX_VALUE

    override fun getPosition(): Int? {
        return position
    }

    override fun setPosition(position: Int?) {
        this.position = position
    }

    override fun getChildList(): Nothing? {
        return null
    }

    override fun getName(): Nothing? {
        return null
    }

    override fun linkType(): Nothing? {
        return null
    }

    override fun getTitleRes(): Nothing? {
        return null
    }

    override fun type(): ServicesListItemType {
        return ServicesListItemType.EXCHANGE
    }

    override fun getId(): CurrencyExchange {
        return CurrencyExchange.currency_exchange
    }

    override fun getSearchWords(): Array<String> {
        return keyWords
    }

    override fun getCheckboxState(): SelectionState {
        return checkboxState
    }

    /**
     * -1, the default, means no subtitle.
     */
    override fun getSubTitleRes() = subTitleRes

    override fun setCheckboxState(checkboxState: SelectionState) {
        this.checkboxState = checkboxState
    }

    /**
     * subTitleRes and position are not written, so a copy read back has -1 and Int.MAX_VALUE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(keyWords)
        dest.writeString(checkboxState.name)
    }
    /**
     * A null array becomes empty and a missing state name falls back to NONE, but an unknown name
     * still makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        keyWords = parcel.createStringArray() ?: arrayOf(),
        checkboxState = SelectionState.valueOf(parcel.readString() ?: SelectionState.NONE.name)
    )

    override fun describeContents(): Int {
        return 0
    }
}
