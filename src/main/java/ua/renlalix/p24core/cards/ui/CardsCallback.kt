/*
 * Function object whose index picks what it does with a value for a card list fragment. Index 0
 * loads the cards into the adapter, 1 shows the error view, 2 toggles toolbar progress, and any
 * other index goes back.
 */
package ua.renlalix.p24core.cards.ui

import ua.renlalix.core.utils.show

class CardsCallback(private val fragment: CardListFragment, private val index:Int):(Any?)->Unit{

    override fun invoke(p1: Any?) {
        when(index){
            0->{
                val cards = p1 as ArrayList<CardGroupItem>
                fragment.adapter.run {
                    this.cards = cards
                    notifyDataSetChanged()
                }
            }
            1->{
                fragment.errorView.show()
            }
            2->{
                val loading = p1 as Boolean
                fragment.toolbarCoordinator?.rootView?.show(loading)
            }
            else->{
                // Deferred through the view's queue; nothing happens when the fragment has no
                // view.
                fragment.view?.post { fragment.navigateBack() }
            }
        }
    }
}
