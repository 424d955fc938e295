/*
 * Shows an informational screen about digital cards, with a list of description rows, a
 * horizontally paged set of card previews, and a bottom action area that switches between a lone
 * button and a button with explanatory text. onCreate builds both adapters. onViewCreated attaches
 * them, styles the system bars and lays out the pager. The observers then pour view-model data
 * into the adapters and the bottom layouts. The view model can also trigger navigation to remote
 * identification or a titled snackbar.
 */
package ua.renlalix.ap24v6.services.home.digitalcards

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.media3.exoplayer.v
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.b
import aws.sdk.kotlin.runtime.auth.credentials.z
import com.amplifyframework.devmenu.a
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.R as ComponentsR
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.DigitalCardsAboutLayoutBinding
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.ap24v6.servicenavigation.RemoteIdentification
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.setPaddings
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.ui.CardSizeClass
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.ViewBindingDelegate

class DigitalCardsAboutFragment : BaseP24Fragment<DigitalCardsAboutViewModel>() {

    override val resId: Int = R.layout.digital_cards_about_layout

    override val viewModelClass: Class<DigitalCardsAboutViewModel> =
        DigitalCardsAboutViewModel::class.java

    private val binding by ViewBindingDelegate(this, DigitalCardsAboutLayoutBinding::class.java)

    /** The screen's parts that the window insets move (see [CommonBinding]). */
    val commonBinding: CommonBinding get() = CommonBinding(binding)

    /** The bottom container is the action button layout shown now: the single button or the one with a description. */
    class CommonBinding(private val binding: DigitalCardsAboutLayoutBinding) {
        // Evaluated on every read, so it follows whichever layout the button-state observer last
        // made visible; any visibility other than VISIBLE on the single-button layout, including
        // INVISIBLE, selects the description layout.
        val bottomContainer: View
            get() = if (binding.layoutSingleButton.visibility == View.VISIBLE) binding.layoutSingleButton
            else binding.layoutButtonWithDescription
    }

    /**
     * Both adapters are lateinit and created in onCreate; an observer firing before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var descriptionAdapter: DigitalCardsAdapter
    private lateinit var adapter: DigitalCardsAdapter

    /**
     * Lazy because requireContext throws while the fragment is detached; the first read happens in
     * onViewCreated.
     */
    private val cardSize by lazy { CardLayoutMetrics(requireContext(), 4) }

    override fun observeLiveData() {
        super.observeLiveData()

        observe(viewModel.descriptionListLiveData) {
            descriptionAdapter.updateListItemsWithNotify(it)
        }

        observe(viewModel.cardsLiveData) {
            adapter.updateListItemsWithNotify(it)
        }

        observe(viewModel.buttonActionStateLiveData) {
            // A null description selects the single-button layout, for example description = null
            // shows bActionSingle with the resolved button text; any non-null value shows the
            // button plus tvActionInfo.
            val text = it.description
            val buttonText = getString(it.buttonText)

            // Each branch sets both layouts' visibility, so only one is shown at a time, which
            // CommonBinding.bottomContainer relies on.
            if (text == null) {
                with(binding) {
                    bActionSingle.setText(buttonText)
                    layoutSingleButton.show()
                    layoutButtonWithDescription.gone()
                }
            } else {
                with(binding) {
                    layoutSingleButton.gone()
                    layoutButtonWithDescription.show()

                    bActionWithDescription.setStateValue(buttonText)
                    tvActionInfo.setText(text)
                }
            }
        }

        // The emitted state is handed unchanged as navigation data to the ri_start destination.
        observe(viewModel.openRemoteIdentificationServiceData) { state ->
            X3.b(this@DigitalCardsAboutFragment).navigateDefaults(
                RemoteIdentification.ri_start,
                data = state
            )
        }

        // The pair's two parts are each resolved to strings with the current context and passed in
        // order to SnackbarMessageWithTitle.
        observe(viewModel.remoteIdentificationUnavailableLiveData) {
            snackbar(
                SnackbarHelper(
                    root = requireView(),
                    message = SnackbarMessageWithTitle(
                        it.first.getMessageString(requireContext()),
                        it.second.getMessageString(requireContext()),
                        4
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructor argument 0 makes this adapter bind description rows; the card adapter
        // uses 1, which falls into DigitalCardsAdapter's non-zero branch.
        descriptionAdapter = DigitalCardsAdapter(0)
        adapter = DigitalCardsAdapter(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, ChangeLoginCallback(this, 14))

        // The navigation bar and the status bar behaviour below take their colour from the same
        // theme attribute, resolved twice; the safe call skips the navigation bar when the
        // activity has no window.
        requireActivity().window?.navigationBarColor =
            ThemeUtilsPb.getColorByAttr(context, ComponentsR.attr.pb_user_profile_background_attr)

        val color = ThemeUtilsPb.getColorByAttr(context, ComponentsR.attr.pb_user_profile_background_attr)
        setStatusBarBehaviour(z(this, color, 6), ProviderFactory(29))

        with(binding) {
            rvDescription.layoutManager = LinearLayoutManagerWrapper()
            rvDescription.adapter = descriptionAdapter
            // Disabling nested scrolling keeps this list from dispatching its scrolls to an
            // enclosing scrolling parent.
            rvDescription.isNestedScrollingEnabled = false

            // The page-change callback is registered before the adapter is set, so it is already
            // in place when the first pages are attached.
            viewPagerCards.registerOnPageChangeCallback(b(this@DigitalCardsAboutFragment))
            viewPagerCards.adapter = this@DigitalCardsAboutFragment.adapter

            // Horizontal pager with overlapping neighbour pages.
            val pager = viewPagerCards
            pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Negative offset makes neighbouring pages overlap: -6dp plus 0dp spacing passes -6dp,
            // converted to pixels, to the page transformer.
            val pageOffset = -(6.dpToPx)
            val pageSpacing = 0.dpToPx
            // ViewPager2 defaults to no explicit offscreen limit, so this raises it to 1 so
            // adjacent pages are created and can show at the edges; any larger existing limit is
            // kept.
            if (pager.offscreenPageLimit < 1) {
                pager.offscreenPageLimit = 1
            }
            pager.setPageTransformer(v(pageOffset + pageSpacing, 2))
            pager.addItemDecoration(ItemSpacingDecoration(pageSpacing, 1))
            (pager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER

            // Calculate horizontal padding for cards based on the card size.
            val cardHalfWidth = cardSize.contentWidth / 2

            // Each horizontal padding narrows the page area by its own width. For the LARGE size
            // class it is half the card content width, for example 300px per side when
            // contentWidth is 600px; other size classes use the cards_margin_horizontal dimension.
            val pagePaddingHorizontal: Int = if (cardSize.getSizeClass() == CardSizeClass.LARGE) {
                cardHalfWidth
            } else {
                resources.getDimensionPixelSize(R.dimen.cards_margin_horizontal)
            }

            viewPagerCards.setPaddings(
                left = pagePaddingHorizontal,
                right = pagePaddingHorizontal
            )
        }

        with(binding) {
            bActionSingle.setOnClickListener(a(this@DigitalCardsAboutFragment, 29))

            // The button with description reaches the view model through onClickSingle with a 1000
            // ms argument, while the single button gets its own listener object.
            bActionWithDescription.onClickSingle(1000L) {
                viewModel.onBottomButtonClick()
            }
        }
    }

    /**
     * The toolbar shows only the digital cards title string.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(
            titleRes = R.string.digital_cards_view_title
        )
    }
}
