package ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers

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
        // Keeps the base class observers.
        super.observeLiveData()
        observe(viewModel.stateData) {
            // Any non-error state passes null, which hides the error view.
            binding?.errorView?.setViewStateOrHide((it as? SearchForOffersErrorState)?.errorState)
            // The divider is shown once the error view is gone.
            if (binding?.errorView?.visibility == View.GONE)
                binding?.divider?.visibility = View.VISIBLE
        }

    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.shake_to_offer_finding)
            .subtitle(R.string.chugaister_title)
}
