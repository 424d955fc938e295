/*
 * Shows the online, NBU and cash rates as three pager pages with tabs in the toolbar, plus an edit
 * mode for reordering the online list. The menu item calls setEditMode(true). That stores a
 * snapshot of the first page's models, enables dragging, locks tabs and swiping, and shows a
 * disabled save button. Edit mode ends through setEditMode(false), either after the view model
 * signals a successful save or from onBackPressed, which then puts the snapshot back. The flags
 * editMode and menuState are read by refreshToolbar, setupMenu and setEditMode to decide whether
 * the toolbar menu appears.
 */
package ua.renlalix.ap24v6.currencyexchange.main

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.google.android.material.tabs.TabLayout

import ua.renlalix.ap24.R
import androidx.appcompat.widget.Toolbar
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment as CurrencyListFragment
import ua.renlalix.ap24v6.gpay.PaddingInsetsListener
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.ExchangeMode
import ua.renlalix.ap24v6.databinding.MainCurrencyExchangeFragmentBinding
import ua.renlalix.ap24v6.services.parking.main.PagerChangeListener
import ua.renlalix.ap24v6.views.FragmentListAdapter
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.widgets.ServerErrorView
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class CurrencyExchangeFragment :
        BaseFragment<MainCurrencyExchangeViewModel>(),
        BackPressInterceptor {

    /**
     * Used only through safe calls, so each step that needs the view is skipped when it yields
     * null.
     */
    val binding by FragmentViewBindingDelegate(this, MainCurrencyExchangeFragmentBinding::class.java)
    override val resId = R.layout.main_currency_exchange_fragment

    /** Changed through setEditMode(mode), which also switches the pages and toolbar. */
    @set:JvmName("setEditModeFlag")
    var editMode: Boolean = false
    /**
     * Zero lets setupMenu add the edit menu item; any other value makes refreshToolbar clear the
     * menu instead.
     */
    var menuState = 0

    override val viewModelClass = MainCurrencyExchangeViewModel::class.java

    /**
     * Lazy, so childFragmentManager is read only on first use. Its pages: the online, NBU and cash rates.
     */
    @JvmField
    val adapterLazy = lazy {
        // The list order fixes the tab order: index 0 is ONLINE, which setEditMode and
        // onBackPressed rely on, then NBU and CASH for tabs 1 and 2.
        FragmentListAdapter(childFragmentManager).apply {
            fragments = arrayListOf<Any?>(
                CurrencyListFragment.newInstance(ExchangeMode.ONLINE),
                CurrencyListFragment.newInstance(ExchangeMode.NBU),
                CurrencyListFragment.newInstance(ExchangeMode.CASH)
            )
        }
    }

    /**
     * The toolbar gets the title and a tab layout, which onViewCreated later links to the pager.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.currency_exchange_title).tabLayout(R.layout.exchange_rates_tab_layout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // The system bars' bottom inset becomes the container's bottom padding.
            ViewCompat.setOnApplyWindowInsetsListener(container, PaddingInsetsListener(container, 0))
            // Reading adapterLazy.value here creates the three pages the first time a view is
            // built.
            viewPager.adapter = adapterLazy.value
            // With only three pages, a limit of 3 keeps every page alive, so switching tabs does
            // not recreate them.
            viewPager.offscreenPageLimit = 3
            (toolbarCoordinator as StandardToolbarCoordinator).tabLayout?.run {
                this@CurrencyExchangeFragment.context?.let { context ->
                    setupWithViewPager(binding?.viewPager)
                    tabMode = TabLayout.MODE_FIXED
                    // The first color is for unselected tabs and the second for the selected tab.
                    setTabTextColors(
                            ThemeUtilsPb.getColorByAttr(context, R.attr.pb_hintTextColor_attr),
                            ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)
                    )
                    // Indices match the page order in adapterLazy; the third page, CASH, takes the
                    // department label.
                    getTabAt(0)?.setText(R.string.currency_exchange_tab_online)
                    getTabAt(1)?.setText(R.string.currency_exchange_tab_nbu)
                    getTabAt(2)?.setText(R.string.currency_exchange_tab_department)
                }
            }
            // Hidden at start; OnIsExchangesPresent shows it when the repository reports no rates.
            errorView.gone()
            errorView.setState(
                    ServerErrorView(
                            Message.Res(R.string.server_not_responding_resolve_text),
                            ExchangeClickListener(this@CurrencyExchangeFragment, 1)
                    )
            )

            saveButton.setOnClickListener(ExchangeClickListener(this@CurrencyExchangeFragment, 2))
            // Sets the initial menu from the session state and the edit flags.
            refreshToolbar()
            viewPager.addOnPageChangeListener(PagerChangeListener(this@CurrencyExchangeFragment, 2))
        }

    }

    /**
     * Each stream goes to a MainExchangeCallback bound to this fragment, which applies the value
     * to the views.
     */
    override fun observeLiveData() {
        with(viewModel) {
            observe(isExchangesPresentData, MainExchangeCallback.OnIsExchangesPresent(this@CurrencyExchangeFragment))
            observe(saveSuccessLiveData, MainExchangeCallback.OnSaveSuccess(this@CurrencyExchangeFragment))
            observe(sessionStateLiveData, MainExchangeCallback.OnSessionStateChangeSignal(this@CurrencyExchangeFragment))
        }
    }

    /**
     * Acts only for an authorized session. A nonzero menuState clears the menu. Otherwise the menu
     * is rebuilt, except in edit mode, where the menu is left cleared. For an unauthorized session
     * the menu is not touched.
     */
    fun refreshToolbar() {
        if ((SessionDataProvider.getInstance() as SessionStateStore).isAuthorized()) {
            val coordinator = toolbarCoordinator as StandardToolbarCoordinator
            when {
                menuState != 0 -> coordinator.clearMenu()
                !editMode -> {
                    setupMenu()
                }
            }
        }
    }

    /**
     * Clears before adding, so repeated calls do not stack items. The edit item is added only
     * while menuState is 0, and nothing happens without a context.
     */
    fun setupMenu() {
        context?.let { context ->
            with(toolbarCoordinator as? StandardToolbarCoordinator) {
                this?.clearMenu()
                if (menuState == 0) {
                    // The menu item starts editing the order of the rates.
                    this?.setMenu(context, R.menu.menu_currency_exchange, Toolbar.OnMenuItemClickListener {
                        setEditMode(true)
                        true
                    })
                }
            }
        }
    }


    /**
     * Exists next to the editMode property because that setter has its own JVM name, so the two
     * signatures do not clash. The page at index 0 always gets usesLocalList = mode, but its list
     * changes only when its screen type is ONLINE.
     */
    fun setEditMode(mode: Boolean) {
        editMode = mode
        val currentPage =
            adapterLazy.value.fragments[0] as? CurrencyListFragment

        currentPage?.run {
            usesLocalList = mode
            if (screenType == ExchangeMode.ONLINE) {
                pagerAdapterLazy.value.dragEnabled = mode
                if (mode) {
                    // Entering edit mode stores copies of the shown models in allItems, so drag
                    // edits on the adapter's own models leave this snapshot as it was.
                    allItems.clear()
                    allItems.addAll(currencyAdapter.getData().map { (it as CurrencyExchangeModel).copy() })
                }
                currencyAdapter.getData().forEach {
                    (it as CurrencyExchangeModel).isEditMode = mode
                }
                // Redraws all rows so each one picks up its new isEditMode flag.
                currencyAdapter.notifyDataSetChanged()
                this.binding?.saleText?.show(!mode)
                this.binding?.purchaseText?.show(!mode)
                // On leaving, any pending displayedItems replace the adapter data once, and then
                // the holder is emptied so a later exit does not apply them again.
                if (!mode) {
                    with(displayedItems) {
                        if (isNotEmpty()) {
                            currencyAdapter.updateListItemsWithNotify(this)
                            clear()
                        }
                    }
                }
            }
        }

        // Both entering and leaving return to the first tab, which holds the editable list.
        binding?.viewPager?.setCurrentItem(0)

        binding?.saveButton?.show(mode)
        // The button is disabled on every call, whether entering or leaving edit mode.
        binding?.saveButton?.setDisabled(true)

        val toolbarCoordinatorTmp = toolbarCoordinator as StandardToolbarCoordinator
        if (mode) {
            toolbarCoordinatorTmp.clearMenu()
        } else {
            setupMenu()
        }
        // Close icon while editing, back arrow otherwise; both use the same listener.
        toolbarCoordinatorTmp.updateNavigation(
                if (mode) R.drawable.ic_close_settings_24dp_app else dynamic.components.R.drawable.ic_arrow_back_24dp_core,
                ExchangeClickListener(this, 0)
        )

        toolbarCoordinatorTmp.tabLayout?.apply {
            // Takes the tab layout's first child as the row of tab views. A touch listener
            // returning true consumes the touch, so in edit mode taps on tabs are ignored; with
            // mode false they behave normally.
            val root = getChildAt(0) as LinearLayout
            for (i in 0 until root.childCount) {
                root.getChildAt(i).setOnTouchListener { _, _ -> mode }
            }
            // Swiping is switched off during editing together with the tab lock, and only when a
            // tab layout exists.
            binding?.viewPager?.setPagingEnabled(!mode)
        }
    }

    /**
     * In edit mode, setEditMode(false) runs first and may apply displayedItems, then the allItems
     * snapshot overwrites the list, dropping any unsaved reordering, and false is returned.
     * Outside edit mode it returns true and changes nothing.
     */
    override fun onBackPressed(): Boolean {
        if (editMode) {
            setEditMode(false)
            adapterLazy.value.fragments[0].let {
                val fragment = it as? CurrencyListFragment
                fragment?.let { page -> page.currencyAdapter.updateListItemsWithNotify(page.allItems) }
            }
            return false
        }
        return true
    }

}
