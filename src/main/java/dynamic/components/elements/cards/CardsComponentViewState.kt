/*
 * Holds the settings of a cards component, built from JSON by createFromJson. They are include or
 * exclude lists for card fields, flags that exclude kinds of cards, a pay or receive direction and
 * a minimum amount. The presenter reads these settings to filter cards unless customFilter is set.
 */
package dynamic.components.elements.cards

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import dynamic.components.basecomponent.Type
import dynamic.components.elements.baseelement.BaseComponentElementViewState
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState
import dynamic.components.utils.GsonParser

class CardsComponentViewState : BaseComponentElementViewState(), CanBeDisabledViewState {

    var products: FilterBean? = null
    var states: FilterBean? = null
    var ccys: FilterBean? = null
    var isExcludeThirdPersonCard = false
    var isExcludeThirdPersonContract = false
    var isHiddenCredit = false
    var isExcludeHiddenCredit = false
    var isForeignFilter = false
    var isDebit = true
    var isEnableMinAmount = false
    var isManualInput = false
    var minAmount = 0.0
    var defaultCardId: String? = null

    var contracts: FilterBean? = null
    var cardGroups: FilterBean? = null
    var cardIds: FilterBean? = null
    var customFilter: FilterPredicate<Card>? = null

    override var disabled: Boolean = false

    override fun getType() = Type.Cards

    @JvmField
    var foreignCardsPredicate: FilterPredicate<Card> = object : FilterPredicate<Card> {
        override fun filter(item: Card): Boolean {
            return isForeignFilter || item.isForeign.not()
        }
    }

    interface FilterPredicate<T> {
        fun filter(item: T): Boolean
    }


    companion object {

        fun createFromJson(json: JsonElement): CardsComponentViewState {
            // The anonymous TypeToken subclass carries the full type for the parser.
            val type = object : TypeToken<CardsComponentViewState>() {}.type
            return GsonParser.instance().parse(json, type)
        }
    }
}
