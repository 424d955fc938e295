/*
 * Keeps the card list shown to the user. It starts card-list requests, tracks whether a load is
 * running through LoadEvent posts on the AppCore event bus, and sorts the cards in CardRepository
 * into sections for one shared CardListAdapter. Each request callback receives this manager.
 * rebuildItems reads the repository and pushes the new groups into the adapter, creating the
 * adapter on first use.
 */
package ua.renlalix.ap24.apcore;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.request.RequestExecutor;
import ua.renlalix.ap24.apcore.requests.CardListRequest;
import ua.renlalix.ap24.apcore.masters.adapters.CardListAdapter;
import ua.renlalix.ap24.events.LoadEvent;
import ua.renlalix.ap24.events.LoadState;
import ua.renlalix.ap24.cards.CardItem;
import ua.renlalix.ap24.cards.CardRepository;
import ua.renlalix.ap24.utils.CardFilters;

public class CoreCardManager  {
	private static CoreCardManager instance;
	static AppCore service;
	private CardListAdapter cardAdapter;

	/**
	 * Creates the single instance lazily; service is captured only at that moment, so AppCore must
	 * already be available on the first call.
	 */
	public static synchronized CoreCardManager getInstance() {
		if(instance == null) {
			instance = new CoreCardManager();
			service = AppCore.getInstance();
		}
		
		return instance;
	}

	final void reload() {
		rebuildItems();
		refreshAdapter();
	}

	/**
	 * Set to true when a load starts and cleared by onEvent when it receives FINISHED or STOPPED.
	 */
	boolean loading;

	public void loadCards(final LinearLayout progressBarContainer, String currency) {
		loading = true;
		service.getEventBus().unregister(this);
		service.getEventBus().register(this, LoadEvent.class);
		if(progressBarContainer != null) {
			progressBarContainer.setVisibility(View.VISIBLE);
		}
		// loading is set directly above and again through this LOADING event, which onEvent also
		// handles.
		service.getEventBus().post(new LoadEvent(LoadState.LOADING));
		LoadCardsCallback loadCardsCallback = new LoadCardsCallback(
				this, new CardListRequest(currency));
		RequestExecutor task = new RequestExecutor(loadCardsCallback, service.getActivity());
		task.execute();
	}

	/**
	 * Unlike loadCards, this posts no LOADING event and relies on setting loading directly. The
	 * statement flag goes both to the callback and to execute.
	 */
	public void loadAllCards(final LinearLayout progressBarContainer,boolean statement) {
		service.getEventBus().unregister(this);
		service.getEventBus().register(this, LoadEvent.class);
		loading = true;
		if(progressBarContainer != null) { 
			progressBarContainer.setVisibility(View.VISIBLE);
		}
		LoadAllCardsCallback loadCardsCallback = new LoadAllCardsCallback(this,
				new CardListRequest(), statement);
		RequestExecutor task = new RequestExecutor(loadCardsCallback, service.getActivity());
		task.execute(statement);
	}

	public boolean isLoading() {
		return loading;
	}
	
	public CardListAdapter getAdapter() {
		return cardAdapter;
	}

	/**
	 * Builds the groups in a fixed order: cards, accounts, bonus, pension, LiqPay. Bonus and
	 * pension are dropped when empty, while cards, accounts and LiqPay always appear even with no
	 * items. For example, with no bonus accounts and one pension account, the adapter gets four
	 * groups.
	 */
	public void rebuildItems() {
		CardGroup group = new CardGroup(AppCore.getString(R.string.cards),
				AppCore.getString(R.string.your_cards), R.drawable.ap24_cards);
		ArrayList<CardItem> itemsList = new ArrayList<CardItem>();
		for (CardItem card : CardFilters.getCards(CardRepository.getAll(), true)) {
			itemsList.add(card);
		}
		group.setItems(itemsList);

		CardGroup accountGroup = new CardGroup(AppCore.getString(R.string.accounts),
				AppCore.getString(R.string.your_accounts), R.drawable.ap24_account);
		ArrayList<CardItem> accountList = new ArrayList<CardItem>();
		for (CardItem card : CardFilters
				.getAccounts(CardRepository.getAll())) {
			accountList.add(card);
		}

		accountGroup.setItems(accountList);

		CardGroup bonusGroup = new CardGroup(AppCore.getString(R.string.bonus_plus),
				AppCore.getString(R.string.bonus_money), R.drawable.ap24_bonus);
		ArrayList<CardItem> bonusList = new ArrayList<CardItem>();
		for (CardItem card : CardFilters.getBonusAccounts(CardRepository
				.getAll())) {
			bonusList.add(card);
		}

		bonusGroup.setItems(bonusList);
		
		CardGroup pensionGroup = new CardGroup(AppCore.getString(R.string.pension),
				AppCore.getString(R.string.pension_accounts), R.drawable.ap24_bonus);
		ArrayList<CardItem> pensionList = new ArrayList<CardItem>();
		for (CardItem card : CardFilters.getPensionAccounts(CardRepository
				.getAll())) {
			pensionList.add(card);
		}

		pensionGroup.setItems(pensionList);

		CardGroup LiqPayGroup = new CardGroup("LiqPay", AppCore.getString(R.string.liqpay_acc),
				R.drawable.ap24_liqpay);
		ArrayList<CardItem> liqPaylist = new ArrayList<CardItem>();
		for (CardItem card : CardFilters.getLiqPayAccounts(CardRepository
				.getAll())) {
			liqPaylist.add(card);
		}
		LiqPayGroup.setItems(liqPaylist);

		ArrayList<CardGroup> groups = new ArrayList<CardGroup>();
		groups.add(group);
		groups.add(accountGroup);
		if (bonusGroup.getItems().size() > 0) {
			groups.add(bonusGroup);
		}
		if (pensionGroup.getItems().size() > 0) {
			groups.add(pensionGroup);
		}
		groups.add(LiqPayGroup);
		// The adapter is created once and afterwards only given new groups, so views already
		// holding it pick up each rebuild.
		if(cardAdapter == null) {
			cardAdapter = new CardListAdapter(groups);
		} else {
			cardAdapter.setGroups(groups);
		}
		
		refreshAdapter();
	}
	
	public void refreshAdapter() {
		if (cardAdapter != null)
			cardAdapter.notifyDataSetChanged();
	}

	/**
	 * FINISHED and STOPPED both clear loading; any state not listed leaves it unchanged.
	 */
	public void onEvent(LoadEvent event) {
		switch (event.getState()) {
		case LOADING:
			loading = true;
			break;

		case FINISHED:
			loading = false;
			break;

		case STOPPED:
			loading = false;
			break;
		}
	}
}
