/*
 * Shows the shake-to-offer search screen, backed by SearchForOffersViewModel, with location
 * handling inherited from LocationFragment. It watches the view model's stateData and drives a
 * single error view from it: an error state is passed into the view and shown, and any other state
 * hides it. The toolbar has a fixed title and subtitle, and navigation away happens through the
 * view model's routes.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers

import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import android.view.View
import androidx.annotation.StringRes
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.SearchForOffersFragmentBinding
import ua.renlalix.ap24v6.services.shake_to_offer.LocationFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.FragmentViewBindingDelegate

class SearchForOffersFragment : LocationFragment<SearchForOffersViewModel>() {
    override val viewModelClass: Class<SearchForOffersViewModel> = SearchForOffersViewModel::class.java
    override val resId = R.layout.search_for_offers_fragment

    val binding by FragmentViewBindingDelegate(this, SearchForOffersFragmentBinding::class.java)

    @StringRes
    override val errorResourceId: Int? = R.string.shake_to_offer_no_location_permission

    override fun observeLiveData() {
        super.observeLiveData()
        // Runs on every state change; a SearchForOffersInitial state yields a null errorState and
        // hides the view. When binding is null, the update is skipped.
        observe(viewModel.stateData) {
            val errorState = (it as? SearchForOffersErrorState)?.errorState
            binding?.errorView?.apply {
                if (errorState != null) {
                    setState(errorState)
                    show()
                } else {
                    gone()
                }
            }
        }

    }

    /**
     * Builds the title from shake_to_offer_finding and the subtitle from chugaister_title.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.shake_to_offer_finding)
            .subtitle(R.string.chugaister_title)
}
