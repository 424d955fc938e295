/*
 * Shows one group of wallet cards as a reorderable list and hands the group's current state back
 * to the wallet screen. The input model is read lazily from the fragment arguments, and its edit
 * flag decides the toolbar, whether the sort-mode observer acts at all, and what back does. Three
 * view-model streams are observed: sort mode, the card list and a successful sort request; the
 * last two both call applyGroupResult. applyGroupResult rebuilds a WalletCardItem from the view
 * model and gives it to the WalletFragment found by tag, or, when none is found and the order
 * changed, to applySortToFlutter. Dragging works only once onViewCreated has stored the
 * ItemTouchHelper.
 */
package ua.renlalix.ap24v6.wallet.groups

import android.graphics.Color
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletGroupFragmentBinding
import ua.renlalix.ap24v6.wallet.WalletCardItem
import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.ap24v6.wallet.list.CardSwipeCallback
import ua.renlalix.ap24v6.wallet.list.WalletCardAdapter
import ua.renlalix.ap24v6.views.RoundedRectDrawable
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.FragmentViewBindingDelegate

class WalletGroupFragment : BaseP24Fragment<WalletGroupViewModel>(), BackPressInterceptor {

    private val layoutResId = R.layout.wallet_group_fragment
    private val viewModelType: Class<WalletGroupViewModel> = WalletGroupViewModel::class.java
    override val initViewModel: (() -> Any?)? = WalletGroupActionRunner(this, 0)

    /**
     * The binding is nullable, so every use below goes through a safe call and does nothing when
     * no view exists.
     */
    private val binding by FragmentViewBindingDelegate(this, WalletGroupFragmentBinding::class.java)

    fun getBindingOrNull(): WalletGroupFragmentBinding? = binding
    /**
     * Built once; every later read of cardsGroupInput returns the same deserialized instance.
     */
    private val cardsGroupInputHolder: Lazy<CardsGroupInputModel> = lazy {
        // Read from where the navigation puts its data. Missing arguments or a missing entry throw
        // here on first access.
        requireArguments().getSerializable(ua.renlalix.core.navigation.Navigation.DATA_KEY) as CardsGroupInputModel
    }
    val cardsGroupInput: CardsGroupInputModel
        get() = cardsGroupInputHolder.value
    /**
     * The runner's result is cast on first access, which happens in onViewCreated; a result of
     * another type throws ClassCastException there. Only its halfPadding is read.
     */
    private val colorHolderLazy = lazy { WalletGroupActionRunner(this, 1).invoke() as CardLayoutMetrics }

    /**
     * Stays null until onViewCreated stores it, so a drag request from the adapter before then is
     * skipped by the safe call.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * A tap opens the card's settings; a touch on a drag handle starts the drag, and a card taken
     * up switches sort mode on.
     */
    val groupAdapter = WalletCardAdapter(
        false,
        WalletGroupCallbacks(this, 1),
        null,
        null,
        {
            // When the adapter calls this, the options menu is rebuilt; while detached, activity
            // is null and nothing happens.
            activity?.invalidateOptionsMenu()
        },
        { itemTouchHelper?.startDrag(it as RecyclerView.ViewHolder) }
    ).also { it.onSelect = WalletGroupCallbacks(this, 0) }

    /**
     * Called from onViewCreated only outside edit mode. The menu is cleared before inflating so
     * that running this again does not duplicate items.
     */
    fun setupToolbar() {
        binding?.apply {
            val backgroundColor =
                ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
            collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT)
            appBar.setBackgroundColor(backgroundColor)

            toolbar.apply {
                menu.clear()
                MenuInflater(context).inflate(R.menu.sort_card_group_new, menu)
                setTitle(R.string.related_cards)
                setSubtitle("")

                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.sort -> {
                            // The sort is reset before sort mode is switched on, so sorting starts
                            // from the view model's reset order. The listener returns true for any
                            // item, handled or not.
                            viewModel.resetSort()
                            viewModel.setSortMode(true)
                        }
                    }
                    true
                }
                navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_wallet)
                // The arrow goes back as the back key does (sort mode's own step first).
                setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            }

            toolbarDivider.gone()
        }
    }

    /**
     * No toolbar coordinator is supplied; the toolbar comes from the binding and is set up here.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override val resId: Int get() = layoutResId

    override val viewModelClass: Class<*> get() = viewModelType

    override fun observeLiveData() {
        // In edit mode this observer does nothing, so sort mode leaves both the toolbar and the
        // undo prompt untouched.
        observe(viewModel.sortModeData) { isSortMode ->
            if (!cardsGroupInput.isEditMode) {
                // Sort mode turns the toolbar into the sort layout; leaving it rebuilds the normal
                // toolbar.
                WalletGroupCallbacks(this, 2).invoke(isSortMode)

                // Leaving sort mode with a changed order asks whether to undo: yes resets the
                // sort, no only closes the dialog and keeps the new order.
                if (!isSortMode && viewModel.isSortOrderChange()) {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(R.string.undo_sort)
                    dialog.setPositiveButton(dynamic.components.R.string.yes) { _, _ ->
                        viewModel.resetSort()
                    }
                    dialog.setNegativeButton(dynamic.components.R.string.no, null)
                    dialog.show()
                }
            }
        }
        // Each new card list is pushed to the wallet with replace = true. An empty group closes
        // the screen; otherwise the list goes to the callback. Nothing happens without a binding.
        observe(viewModel.cardsData) { groupsHolder ->
            applyGroupResult(true)
            binding?.apply {
                if (groupsHolder.isEmpty()) {
                    activity?.onBackPressed()
                } else {
                    WalletGroupCallbacks(this@WalletGroupFragment, 3).invoke(groupsHolder)
                }
            }
        }
        observe(viewModel.sortRequestSuccessData) {
            // A successful sort request calls `applyGroupResult(false)`, which makes the wallet
            // apply the result. The saved order is then shown outside sort mode, once applySort
            // has stored it (posted: this observer runs before it does).
            applyGroupResult(false)
            view?.post { WalletGroupCallbacks(this, 4).invoke(it) }
        }
    }

    /**
     * In sort mode this returns false and never calls applyGroupResult: a changed order opens the
     * undo dialog, an unchanged one just leaves sort mode. Outside sort mode the group result is
     * applied and true is returned.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.sortMode) {
            // Если находимся в сортировке
            if (viewModel.isSortOrderChange()) {
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.undo_sort)
                dialog.setPositiveButton(dynamic.components.R.string.yes) { _, _ ->
                    viewModel.resetSort()
                }
                dialog.setNegativeButton(dynamic.components.R.string.no, null)
                dialog.show()
            } else {
                viewModel.setSortMode(false)
            }
            return false
        }

        // With isEditMode false, replace is false, so the wallet's sort mode is set to false and
        // applyResult runs; with true, the wallet's sort mode is set to true and applyResult is
        // skipped.
        applyGroupResult(cardsGroupInput.isEditMode)

        return true
    }

    private val colorHolder: CardLayoutMetrics
        get() = colorHolderLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {

            val backgroundColor =
                ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
            val innerBackgroundColor =
                ThemeUtilsPb.getColorByAttr(context, R.attr.pb_backgroundColor_attr)

            // A lambda is passed, so the colour is read again from the theme every time it is
            // invoked.
            setStatusBarBehaviour({
                ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
            })

            val halfPadding = colorHolder.halfPadding
            activity?.window?.navigationBarColor = backgroundColor
            llNested.setBackgroundColor(backgroundColor)

            // Corners use an 8 dp radius, and the left and right edges are inset by halfPadding;
            // invalidateSelf redraws after the insets change.
            val backgroundDrawable = RoundedRectDrawable(8f.dpToPx, innerBackgroundColor).apply {
                insetLeft = halfPadding.toFloat()
                insetRight = halfPadding.toFloat()
                invalidateSelf()
            }

            llRoot.background = backgroundDrawable

            recyclerView.apply {
                // The list does not take part in nested scrolling.
                isNestedScrollingEnabled = false
                val touchCallback = CardSwipeCallback(groupAdapter, null, true)
                val itemTouchHelper = ItemTouchHelper(touchCallback)
                // Stored on the fragment so the adapter's drag lambda can reach it; it is attached
                // to the same list that receives groupAdapter.
                this@WalletGroupFragment.itemTouchHelper = itemTouchHelper
                adapter = groupAdapter
                itemTouchHelper.attachToRecyclerView(recyclerView)
            }

            // Edit mode replaces the menu and titles and sets its own navigation handler instead
            // of calling setupToolbar.
            if (cardsGroupInput.isEditMode) {
                binding?.toolbar?.apply {
                    menu.clear()
                    setTitle(R.string.card_sort)
                    setSubtitle(R.string.groups_of_card)
                    setNavigationOnClickListener {
                        if (viewModel.sortMode) {
                            // Если находимся в сортировке
                            if (viewModel.isSortOrderChange()) {
                                val dialog = AlertDialog.Builder(requireContext())
                                dialog.setMessage(R.string.undo_sort)
                                dialog.setPositiveButton(dynamic.components.R.string.yes) { _, _ ->
                                    viewModel.resetSort()
                                }
                                dialog.setNegativeButton(dynamic.components.R.string.no, null)
                                dialog.show()
                            } else {
                                viewModel.setSortMode(false)
                            }
                        }
                        // After the sort-mode step, onBackPressed is called as well: when it
                        // returns false, which it does in sort mode, the activity's back is also
                        // triggered; when it returns true, the group result has already been
                        // applied.
                        if (!onBackPressed())
                            activity?.onBackPressed()
                    }
                }
            } else {
                // Toolbar setup
                setupToolbar()
            }

            (binding?.appBar?.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                AppBarLayout.Behavior().also {
                    it.setDragCallback(WalletGroupAppBarListener())
                }
            // The app bar starts collapsed.
            appBar.setExpanded(false)
        }
    }

    /**
     * The wallet is looked up by its class-name tag and may be absent. replace = true updates the
     * wallet's item and sets its sort mode to true; replace = false also sets its sort mode to
     * false and calls applyResult.
     */
    fun applyGroupResult(replace: Boolean) {
        val walletFragment =
            fragmentManager?.findFragmentByTag(WalletFragment::class.java.name) as? WalletFragment

        val cardHolder = WalletCardItem(
            viewModel.createHolderFromCurrentGroup(),
            cardsGroupInput.cardHolderId
        )
        // The group shows its cards in list order; the wallet's groups hold them latest first (toCardHolders).
        cardHolder.cardHolder.cards = cardHolder.cardHolder.cards.reversed()
        // Inside this block viewModel is the WalletFragment's view model, not this fragment's.
        walletFragment?.apply {
            viewModel.replaceItem(cardHolder)
            viewModel.sortModeData.value = replace

            if (!replace) {
                viewModel.applyResult()
            }
        }

        // Here viewModel is this fragment's again, so the sort goes to applySortToFlutter only
        // when no wallet was found and the order changed.
        if (walletFragment == null && viewModel.isSortOrderChange()) {
            viewModel.applySortToFlutter(cardHolder)
        }
    }

    /**
     * Must be Serializable because it travels in the arguments bundle and is read back with
     * getSerializable.
     */
    class CardsGroupInputModel(
        val cardHolderId: String,
        val groupId: String,
        val isEditMode: Boolean,
        val fromCardInfo: Boolean = false
    ) : Serializable
}
