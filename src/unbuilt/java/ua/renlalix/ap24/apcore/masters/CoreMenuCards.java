/*
 * Root cards tab: an expandable list of cards backed by the shared CoreCardManager adapter, with
 * an overflow menu of card operations and a refresh action. createView rebuilds the manager's
 * items, attaches its adapter and listeners, and registers for LoadEvent. A FINISHED or STOPPED
 * event then hides the progress bar that refresh shows. onOptionsItemSelected maps menu ids to
 * fragments opened through core, passing lock or unlock through the core params where needed.
 * onShow expands the group named in the core params, or else the first group.
 */
package ua.renlalix.ap24.apcore.masters;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import java.util.HashMap;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.apcore.CoreCardManager;
import ua.renlalix.ap24.apcore.masters.adapters.CardListAdapter;
import ua.renlalix.ap24.common.BaseTabFragment;
import ua.renlalix.ap24.events.LoadEvent;
import ua.renlalix.ap24.plugins.balance.BalanceFragment;
import ua.renlalix.ap24.plugins.balance.BalanceType;
import ua.renlalix.ap24.plugins.cards.AddCardFragment;
import ua.renlalix.ap24.plugins.cards.CardLockFragment;
import ua.renlalix.ap24.plugins.cards.CardOperation;
import ua.renlalix.ap24.plugins.cards.CashLimitFragment;
import ua.renlalix.ap24.plugins.cards.DefaultCardFragment;
import ua.renlalix.ap24.plugins.cards.InternetLimitFragment;
import ua.renlalix.ap24.plugins.cards.OrderCardFragment;
import ua.renlalix.ap24.plugins.cards.UnlinkCardFragment;
import ua.renlalix.ap24.utils.AccessChecker;

public class CoreMenuCards extends BaseTabFragment {

    int lastGroup;
    ExpandableListView cardsList;
    int groupPosition;
    CardListAdapter cardsAdapter;
    private LinearLayout progressLayout;

    @Override
    public void onShow() {
        try {
            // Reads "groupPosition" from the core params. A missing key or a missing params map
            // throws NullPointerException, which is caught so that group 0 expands instead. For
            // example, params {groupPosition=2} expand group 2.
            groupPosition = Integer.valueOf((Integer) core.getParams().get("groupPosition"));
            cardsList.expandGroup(groupPosition);
        } catch (NullPointerException e) {
            cardsList.expandGroup(0);
        }
    }

    @Override
    public void addMenuItems(Menu menu) {
        // The submenu is created with an empty title; its item gets the real title and icon below.
        SubMenu subMenu1 = menu.addSubMenu("");

        // These ids select cases in onOptionsItemSelected: 400 add, 411 order, 410 unlink, 401
        // lock, 402 unlock, 404 cash limit, 405 internet limit and 9 default card.
        subMenu1.add(0, 400, 0, R.string.menu_add_card);
        subMenu1.add(0, 411, 0, "Заказать карту");
        subMenu1.add(0, 410, 0, R.string.unlink_card);
        subMenu1.add(0, 401, 0, R.string.menu_lock_card);
        subMenu1.add(0, 402, 0, R.string.menu_unlock_card);
        subMenu1.add(0, 404, 0, R.string.menu_cash_limit);
        subMenu1.add(0, 405, 0, R.string.menu_inet_limit);
        subMenu1.add(0, 9, 0, R.string.default_card);

        MenuItem subMenu1Item = subMenu1.getItem();
        subMenu1Item.setIcon(R.drawable.ic_action_cards_key);
        subMenu1Item.setTitle(R.string.menu);
        subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Refresh (407) sits outside the submenu as an always-shown action.
        menu.add(0, 407, 0, R.string.refresh)
                .setIcon(R.drawable.ic_action_refresh_list)
                .setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS
                                | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    @Override
    public View createView() {
        View vi = inflater.inflate(R.layout.ap24_main_tab_cards, null);
        cardsList = (ExpandableListView) vi.findViewById(R.id.cardsListView);
        cardsList.setGroupIndicator(core.getContext().getResources().getDrawable(R.drawable.indicator));

        core.getEventBus().unregister(this);
        core.getEventBus().register(this, LoadEvent.class);

        final CoreCardManager coreCardManager = CoreCardManager.getInstance();
        // The adapter belongs to the shared CoreCardManager, the same one that CoreHomeScreen
        // checks for emptiness in onShow.
        coreCardManager.rebuildItems();
        cardsAdapter = coreCardManager.getAdapter();
        cardsList.setAdapter(cardsAdapter);

        cardsList.setOnGroupExpandListener(new GroupExpandListener(this));
        cardsList.setOnGroupClickListener(new GroupClickListener(this));

        progressLayout = (LinearLayout) vi.findViewById(R.id.progr);
        // The progress bar starts visible when the manager is already loading, so a load begun
        // elsewhere stays shown until a FINISHED or STOPPED event arrives.
        progressLayout.setVisibility(CoreCardManager.getInstance().isLoading() ? View.VISIBLE : View.GONE);

        cardsAdapter.setListener(new CardsListener(this));
        return vi;
    }

    @Override
    public int getTitleRes() {
        return R.string.tabs_cards;
    }

    @Override
    public boolean isRootScreen() {
        return true;
    }

    @Override
    public void loadCards() {
        // When access is not restricted, the core params are set to the balance type before
        // BalanceFragment is opened, so the params are already in place when it opens.
        if (!AccessChecker.isRestricted(getParentActivity())) {
            HashMap props = new HashMap();

            props.put("type", BalanceType.balance);
            core.setParams(props);
            core.openFragment(BalanceFragment.class, true);
        }
    }

    public void onEvent(LoadEvent event) {
        switch (event.getType()) {
            case FINISHED:
                progressLayout.setVisibility(View.GONE);
                break;
            case STOPPED:
                progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A fresh params map is built on each call, and it is handed to core only for the
        // link_own, lock and unlock cases.
        HashMap props = new HashMap();

        switch (item.getItemId()) {
            case 9:
                core.openFragment(DefaultCardFragment.class, false);
                break;
            case 400:
                core.openFragment(AddCardFragment.class, false);
                break;
            case 407:
                progressLayout.setVisibility(View.VISIBLE);
                // The progress layout is both shown here and passed to the loader; onEvent hides
                // it again on FINISHED or STOPPED.
                CoreCardManager.getInstance().loadCards(progressLayout, "true");
                break;
            case 403:
                props.put("oper", "link_own");
                core.setParams(props);
                core.openFragment(AddCardFragment.class, false);
                break;
            case 405:
                core.openFragment(InternetLimitFragment.class, false);
                break;
            case 404:
                core.openFragment(CashLimitFragment.class, false);
                break;
            case 401:
                props.put("oper", CardOperation.lock);
                core.setParams(props);
                core.openFragment(CardLockFragment.class, false);
                break;
            case 402:
                props.put("oper", CardOperation.unlock);
                core.setParams(props);
                core.openFragment(CardLockFragment.class, false);
                break;
            case 410:
                core.openFragment(UnlinkCardFragment.class, false);
                break;
            case 411:
                core.openFragment(OrderCardFragment.class, false);
                break;
            case 409:
                core.openFragment(DefaultCardFragment.class, false);
                break;
            default:
                break;
        }
        // Returns false for every item.
        return false;
    }
}
