/*
 * Shows a company's markets in a list. onCreate builds the adapter, onViewCreated attaches it and
 * a layout manager to the bound list, and observeLiveData subscribes to the view model's markets
 * and toolbar data. The adapter field is the state these methods share.
 */
package ua.renlalix.ap24v6.services.facepay.markets

import android.os.Bundle
import android.view.View

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FacePayMarketsFragmentBinding
import ua.renlalix.ap24v6.detail.delegates.MultiScreenAdapterDelegate
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoAdapter
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

import unnamed.FragmentViewBindingDelegate

class FacePayMarketsFragment : BaseFragment<FacePayMarketsViewModel>() {

     /**
      * Set in onCreate, which runs before onViewCreated, so the list always receives a built
      * instance; reading it before onCreate throws.
      */
     lateinit var adapter: AdditionalInfoAdapter

    /** The company whose markets are shown, read from the arguments on first use. */
    val company = lazy(InputModelExtractor(this, 7))

    private val initViewModelFactory = LambdaDispatcher(this, 21)

    override val initViewModel get() = initViewModelFactory

    override val viewModelClass: Class<FacePayMarketsViewModel> = FacePayMarketsViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider? = StandardToolbarCoordinator()

    val binding: FacePayMarketsFragmentBinding? by FragmentViewBindingDelegate(this, FacePayMarketsFragmentBinding::class.java)

    override val resId: Int = R.layout.face_pay_markets_fragment

    override fun observeLiveData() {
        super.observeLiveData()
        val viewModel = viewModel
        observe(viewModel.marketsData, FacePayMarketsObserver(this, 0))
        observe(viewModel.toolbarData, FacePayMarketsObserver(this, 1))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        adapter = AdditionalInfoAdapter(emptyList(), 1).apply {
            // The manager is replaced before the delegate is added; adding first would put the
            // delegate on a manager that is then discarded.
            delegatesManager = AdapterDelegatesManager()
            delegatesManager.addDelegate(MultiScreenAdapterDelegate(5))
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Both assignments use safe calls, so when the binding is null the list gets neither
        // adapter nor layout manager, and no error is raised.
        binding?.marketsList?.adapter = adapter
        binding?.marketsList?.layoutManager = LinearLayoutManagerWrapper()
    }
}
