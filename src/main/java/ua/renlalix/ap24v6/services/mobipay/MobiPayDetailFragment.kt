/*
 * Shows the confirmation screen for a mobile top-up and sends the user's confirmation to the view
 * model. The payment input is read lazily. It is turned into three rows (recipient phone, source
 * card and commission) that a delegation-based RecyclerView displays. The pay button calls
 * MobiPayDetailViewModel, which is built from the same input and the saved state. The view model's
 * success and failure LiveData go to MobiPayDetailResultHandler with index 0 or 1.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.material.appbar.AppBarLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import java.util.Date

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.MobipayDetailFragmentBinding
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.detail.delegates.CommissionModel
import ua.renlalix.ap24v6.detail.delegates.DetailDelegate
import ua.renlalix.ap24v6.detail.delegates.KeyValueModel
import ua.renlalix.ap24v6.detail.delegates.MultiScreenAdapterDelegate
import ua.renlalix.ap24v6.detail.delegates.PhoneDetailModel
import ua.renlalix.ap24v6.detail.delegates.SumModel
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel
import ua.renlalix.ap24v6.services.detail.model.DetailModel
import ua.renlalix.ap24v6.services.paymentprediction.PaymentPredictionTexts
import ua.renlalix.ap24v6.utils.CardmanStorage
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.CustomSavedStateFactory
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.getStatusBarHeight
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.pxToDp
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.cards.utils.formatCurrency
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.FragmentViewBindingDelegate

class MobiPayDetailFragment : BaseP24Fragment<MobiPayDetailViewModel>() {
    override val viewModelClass: Class<MobiPayDetailViewModel> = MobiPayDetailViewModel::class.java
    override val resId = R.layout.mobipay_detail_fragment

    /**
     * Read on first use from the input that MobiPayViewModel navigates here with.
     */
    internal val input: MobipayPaymentData by lazy { getInputModel<MobipayPaymentData>() }

    /**
     * Nullable view binding; each use in onViewCreated goes through it or through `?.`, so none of
     * the setup runs when the binding is null.
     */
    private val binding: MobipayDetailFragmentBinding? by FragmentViewBindingDelegate(
        this,
        MobipayDetailFragmentBinding::class.java
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bnd ->
            ViewCompat.setOnApplyWindowInsetsListener(bnd.rootLayout) { _, insets ->
                bnd.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Moves the toolbar down by the top system inset so it sits below the status
                    // bar even though the root layout is drawn under it.
                    topMargin = insets.systemWindowInsetTop
                }
                // The insets are returned unchanged rather than consumed, so other views can still
                // receive them.
                insets
            }

            CardmanStorage().updateCardmanImage(Date())
            // The app bar always starts collapsed on this screen.
            binding?.appBar?.setExpanded(false)

            binding?.toolbar?.setNavigationOnClickListener {
                navigateBack()
            }

            (binding?.appBar?.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                // A fresh AppBarLayout.Behavior is installed whose drag callback refuses every
                // drag, so the user cannot pull the app bar open by dragging it.
                behavior = AppBarLayout.Behavior()
                (behavior as? AppBarLayout.Behavior)?.setDragCallback(object :
                    AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return false
                    }
                })
            }
            bnd.nextButton.apply {
                setText(
                    getString(
                        R.string.pay,
                        formatCurrency(input.target.amount.toDoubleOrZero(), "UAH")
                    )
                )
                onClickSingle("next") {
                    viewModel.onNextButtonClick()
                }
            }

            // The activity is the context for the delegates and the layout manager; without an
            // activity the list and the app bar height are left unset.
            activity?.let {
                bnd.recyclerView.apply {
                    val delegatesManager = AdapterDelegatesManager<List<Any>>()
                    val detailAdapter = ListDelegationAdapter(delegatesManager)
                    // AdapterDelegatesManager asks delegates in the order they were added, and the
                    // first one that accepts an item renders it.
                    delegatesManager.addDelegate(MultiScreenAdapterDelegate(4))
                    delegatesManager.addDelegate(MultiScreenAdapterDelegate(2))
                    delegatesManager.addDelegate(DetailDelegate(it, 2))
                    delegatesManager.addDelegate(DetailDelegate(it, 0))
                    delegatesManager.addDelegate(DetailDelegate(it, 7))
                    delegatesManager.addDelegate(DetailDelegate(it, 5))

                    val requisite = input.target
                    val source = input.source

                    // Formats the number by the groups of its mask, e.g. "+380 XX XXX XX XX"
                    val name = run {
                        // The phone is formatted by the source's mask. With dialCode "+380", phone
                        // "+380501234567" and mask "\d{2} \d{3} \d{2} \d{2}", the regex becomes
                        // "(\d{2})(\d{3})(\d{2})(\d{2})". That gives "+380 50 123 45 67". When
                        // there is no match or no source, requisite.name is used, then "".
                        if (source != null) {
                            val countryCode = source.dialCode.orEmpty()
                            // removePrefix leaves the phone unchanged when it does not start with
                            // the dial code.
                            val number = source.phone.removePrefix(countryCode)
                            // An empty or null mask yields the regex "()", which matches only an
                            // empty number, so the name falls back to requisite.name.
                            val reg = source.mask.orEmpty().split(" ").joinToString("") { "($it)" }
                            Regex(reg).matchEntire(number)?.let { mr ->
                                val groups = mr.groupValues
                                // Group 0 is the whole match, so only the mask's own groups are
                                // joined.
                                val regPhone = groups.subList(1, groups.size).joinToString(" ")
                                "$countryCode $regPhone"
                            }
                        } else null
                    } ?: requisite.name ?: ""
                    // A missing requisite phone becomes an empty string; the country code is null
                    // when there is no source.
                    val phoneModel = PhoneDetailModel(
                        name, requisite.phone ?: "", source?.countryCode
                    )
                    val cardFromModel = DetailFromCardModel(
                        input.card,
                        R.string.from_card,
                        input.cardTitle ?: ""
                    )

                    // The commission fee is formatted in UAH, while the amount to debit uses
                    // requisite.currency. When the fragment has no context, W3.a() is passed to
                    // getCommissionTitle instead.
                    val commissionModel = CommissionModel(
                        PaymentPredictionTexts.getCommissionTitle(
                            this@MobiPayDetailFragment.context ?: W3.a()
                        ),
                        arrayOf(
                            KeyValueModel(
                                R.string.commission,
                                formatCurrency(requisite.commission.toDoubleOrZero(), "UAH")
                            ),
                            KeyValueModel(
                                R.string.to_biting,
                                formatCurrency(requisite.amountToDebit.toDoubleOrZero(), requisite.currency)
                            )
                        ),
                        SumModel(value = formatCurrency(input.target.amount.toDoubleOrZero(), "UAH"))
                    )

                    // The list order is the on-screen order: phone, source card, commission.
                    val list = listOf<DetailModel>(
                        phoneModel,
                        cardFromModel,
                        commissionModel
                    )
                    detailAdapter.setItems(list)
                    layoutManager = LinearLayoutManager(it)
                    // The spacing between rows is the p24_margin_normal dimension, with 0 as the
                    // second argument.
                    addItemDecoration(
                        ItemSpacingDecoration(
                            it.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_margin_normal),
                            0
                        )
                    )
                    adapter = detailAdapter
                }

                // When the status bar is taller than 40 dp, the app bar gets new layout params
                // with a fixed height of 160 dp.
                if (requireContext().getStatusBarHeight().pxToDp > 40) {
                    val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160.dpToPx)
                    binding?.appBar?.layoutParams = params
                }
            }
        }
    }

    /**
     * No toolbar provider is given; the screen uses the toolbar from its own layout.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null


    override fun createViewModel(): BaseViewModel {
        // The view model is given the input and the saved state. The other two factory arguments are ignored.
        return ViewModelProvider(
            this,
            CustomSavedStateFactory(this) { state, _, _ ->
                MobiPayDetailViewModel(input, state)
            }
        ).get(viewModelClass)
    }

    override fun observeLiveData() {
        // Success opens the processing screen and a failure the result screen with its message.
        observe(viewModel.paymentSuccessData) { MobiPayDetailResultHandler(this, 0).invoke(it) }
        observe(viewModel.paymentFailData) { MobiPayDetailResultHandler(this, 1).invoke(it) }
    }
}
