/*
 * Click handler whose index picks the action on a card list fragment. Index 0 logs a click and
 * goes back; any other index hides the error view and reloads the data.
 */
package ua.renlalix.p24core.cards.ui

import android.view.View

import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.gone

class CardsClickListener(private val fragment: CardListFragment, private val index: Int):View.OnClickListener {

    override fun onClick(v: View?) {
        when(index){
            0->{
                AnalyticsProvider.click("b")
                fragment.navigateBack()
            }
            else->{
                with(fragment) {
                    errorView.gone()
                    viewModel.updateData()
                }
            }
        }
    }
}
