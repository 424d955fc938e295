/*
 * Root home tab showing the main menu parts in an expandable list, a cards entry with a count, the
 * gallery and a default card summary. createView builds the views, registers for LoadEvent, binds
 * the cards entry to CoreMenuCards and starts a card load through CoreCardManager. When a
 * PROPS_LOADED event arrives, onEvent either sends a DefaultCardRequest or loads the known default
 * card. That card is first shown from what CardFilters finds, and then a CardCallback request
 * follows. highlightHome and resetHomeHighlight switch the selected look of the cards entry on and
 * off.
 */
package ua.renlalix.ap24.apcore.masters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.apcore.CoreCardManager;
import ua.renlalix.ap24.apcore.masters.adapters.MenuAdapter;
import ua.renlalix.ap24.apcore.requests.CardRequest;
import ua.renlalix.ap24.apcore.requests.DefaultCardRequest;
import ua.renlalix.ap24.common.BaseTabFragment;
import ua.renlalix.ap24.common.CardItem;
import ua.renlalix.ap24.common.CardRepository;
import ua.renlalix.ap24.events.LoadEvent;
import ua.renlalix.ap24.network.RequestExecutor;
import ua.renlalix.ap24.plugins.MenuPartsLoader;
import ua.renlalix.ap24.utils.CardFilters;
import ua.renlalix.ap24.utils.ThemeHelper;

public class CoreHomeScreen extends BaseTabFragment {

    ExpandableListView menuList;
    public LinearLayout progressLayout;
    MenuAdapter menuAdapter;

    public TextView cardsCountView;

    View homeView;
    public ArrayList menuParts;
    public LinearLayout cardsLayout;

    /**
     * Attaches a CardsClickListener to the layout found by layoutId. The listener carries this
     * screen, the layout and count view ids, and the target class.
     */
    private void setCardsClickListener(Class clazz, Integer layoutId, Integer cardCountViewId) {
        LinearLayout cardsLayout = ((LinearLayout) homeView.findViewById(layoutId));
        cardsLayout.setOnClickListener(new CardsClickListener(this, layoutId, cardCountViewId, clazz));
    }

    /**
     * A null card leaves the card block untouched. An empty balance falls back to the card's
     * stored value: "" shows cardItem.getBalance(), while "1200.50" is shown as given.
     */
    final void showCardInfo(CardItem cardItem, String balance) {
        if (cardItem != null) {
            homeView.findViewById(R.id.cardsLayer).setVisibility(View.VISIBLE);
            TextView cardNameView = (TextView) homeView.findViewById(R.id.cardName);
            cardNameView.setText(cardItem.getName());

            TextView cardNumView = (TextView) homeView.findViewById(R.id.cardNum);
            cardNumView.setText(cardItem.getNumber());

            TextView cardAmtView = (TextView) homeView.findViewById(R.id.cardAmt);
            cardAmtView.setText(balance.equals("") ? cardItem.getBalance() : balance);

            TextView cardCcyView = (TextView) homeView.findViewById(R.id.cardCcy);
            cardCcyView.setText(cardItem.getCurrency());
        }
    }

    private void loadCard(String def) {
        // Skips the id "-1" and an empty id. Otherwise it shows the card that CardFilters.findCard
        // returns, makes the progress bar visible and requests fresh card data, passing the id on
        // to the callback.
        if (!def.equals("-1") && !TextUtils.isEmpty(def)) {

            CardItem defItem = CardFilters.findCard(def);

            showCardInfo(defItem, "");
            progressLayout.setVisibility(View.VISIBLE);

            new RequestExecutor(new CardCallback(
                    this,
                    new CardRequest(def),
                    def
            ), getParentActivity()).execute(false);
        }
    }

    @Override
    public void onShow() {
        // Any failure while finding or updating the gallery layout in the parent activity is
        // ignored.
        try {
            ((LinearLayout) getParentActivity().findViewById(R.id.galleryLayout)).setVisibility(AppCore.getInstance().isGalleryHidden() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }

        // A full card load starts only when the manager has an adapter and that adapter holds no
        // items.
        if (CoreCardManager.getInstance().getAdapter() != null && CoreCardManager.getInstance().getAdapter().isEmpty())
            CoreCardManager.getInstance().loadAllCards(null, false);
    }

    @Override
    public void addMenuItems(Menu menu) {
        // The scan action (id 412) is added only while the screen stack is empty.
        if (AppCore.getInstance().getScreenStack().empty())
            menu.add(0, 412, 0, R.string.scan).setIcon(R.drawable.ap24_mic)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    @Override
    public void highlightHome() {
        cardsLayout.setBackgroundColor(getParentActivity().getResources().getColor(R.color.selected_item_list));
        cardsCountView.setTextColor(getParentActivity().getResources().getColor(R.color.archive_color_yellow));
    }

    @Override
    protected View createView() {
        homeView = inflater.inflate(R.layout.ap24_home_screen, null);

        progressLayout = (LinearLayout) homeView.findViewById(R.id.progr);
        progressLayout.setVisibility(View.GONE);

        cardsLayout = (LinearLayout) homeView.findViewById(R.id.llHomeCards);
        cardsCountView = (TextView) homeView.findViewById(R.id.homeTvCards);

        // Unregistering before registering leaves a single registration even when createView runs
        // again.
        core.getEventBus().unregister(this);
        core.getEventBus().register(this, LoadEvent.class);
        setCardsClickListener(CoreMenuCards.class, R.id.llHomeCards, R.id.homeTvCards);

        menuList = (ExpandableListView) homeView.findViewById(R.id.mainMenuParts);

        menuList.setGroupIndicator(core.getContext().getResources().getDrawable(R.drawable.indicator));

        menuParts = new MenuPartsLoader(getParentActivity()).load();
        menuAdapter = new MenuAdapter(menuParts, menuList);
        menuAdapter.setHomeScreen(this);
        menuList.setAdapter(menuAdapter);

        LinearLayout galleryLayout = (LinearLayout) homeView.findViewById(R.id.galleryLayout);
        AppCore.getInstance().gallery.bind(galleryLayout);

        // Items are rebuilt before the cards are loaded, and the loader gets no progress view.
        CoreCardManager.getInstance().rebuildItems();
        CoreCardManager.getInstance().loadCards(null, "false");

        menuList.setOnGroupExpandListener(new MenuGroupExpandListener(this, galleryLayout));
        menuList.setOnGroupCollapseListener(new GroupCollapseListener(this, galleryLayout));

        return homeView;
    }

    @Override
    public void resetHomeHighlight() {
        menuAdapter.setSelected(-1, false);
        cardsLayout.setBackgroundColor(getParentActivity().getResources().getColor(R.color.background));
        // As a colour int, -1 is 0xFFFFFFFF, which is opaque white.
        cardsCountView.setTextColor(-1);
    }

    @Override
    public Class getFragmentClass() {
        // The same class that createView passes to setCardsClickListener.
        return CoreMenuCards.class;
    }

    @Override
    public int getTitleRes() {
        return R.string.privat24;
    }

    @Override
    public boolean isRootScreen() {
        return true;
    }

    public void onEvent(LoadEvent event) {
        switch (event.getType()) {
            case PROPS_LOADED:
                // When no default card id is known, a DefaultCardRequest is sent with a
                // PropsCallback. Otherwise the known id goes straight to loadCard. Other event
                // types are ignored.
                if (TextUtils.isEmpty(CardRepository.defaultCardId)) {
                    new RequestExecutor(new PropsCallback(this, new DefaultCardRequest()), getParentActivity()).execute(false);
                } else {
                    loadCard(CardRepository.defaultCardId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 412:
                ThemeHelper.startVoiceSearch(getParentActivity());
                break;
            default:
                break;
        }
        // Returns false for every item, including the handled scan id 412.
        return false;
    }
}
