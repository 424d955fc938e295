/*
 * Shows a home screen with up to three of the user's cards, a link to the rest, and tiles that
 * open other screens or share a postcard image. onCreateView binds the views, starts card loading,
 * listens for preference changes and bus events, and draws the cards once. updateCard redraws the
 * cards and shows or hides the progress bar as the load state changes. renderCards rebuilds the
 * card rows from scratch on each call, and onClick sends each tapped view id to its target.
 * onDestroyView drops the bus subscriptions made in onCreateView and clears the static indicator
 * reference.
 */
package ua.renlalix.ap24.beta.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mobi.evvato.AcSettings;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;
import mobi.evvato.events.ChatListChangedEvent;
import mobi.evvato.events.ChatLoadEvent;
import mobi.evvato.events.ContactsChangedEvent;
import mobi.evvato.events.SyncStateEvent;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.CardLoadState;
import ua.renlalix.ap24.beta.apcore.components.PullToRefreshScrollView;
import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.apcore.model.CardEntry;
import ua.renlalix.ap24.beta.fragments.mobile.MobileFragment;
import ua.renlalix.ap24.beta.fragments.p2p.P2pFragment;
import ua.renlalix.ap24.beta.fragments.postcards.ShareHelper;
import ua.renlalix.ap24.beta.fragments.postcards.model.PostcardData;
import ua.renlalix.ap24.beta.fragments.rates.ExchangeRatesFragment;
import ua.renlalix.ap24.beta.fragments.taxi.TaxiFragment;
import ua.renlalix.ap24.beta.utils.ActionBarHelper;
import ua.renlalix.ap24.beta.utils.CardAdapterHelper;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

@Deprecated
public class MasterFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, Bus.Subscriber {

    TextView unreadMsgText;
    TextView usdValueText;
    TextView infoText;
    TextView moreCardsText;
    LinearLayout cardsLayout;
    LinearLayout masterLayout;
    LinearLayout progressLayout;
    ImageView avatarView;
    View swipeView;
    /**
     * Static, so every instance of this fragment shares one reference; onDestroyView clears it
     * only when it still points into the view being destroyed.
     */
    static LinearLayout indicatorLayout;

    SharedPreferences preferences;
    private int count = 0;
    private void applyPreferences(SharedPreferences preferences) {

    }
    /**
     * Null check lets this run from onStop and from clicks without depending on whether
     * onCreateView has bound the view.
     */
    private void hideSwipeView() {
        if (swipeView != null) {
            swipeView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears cardsLayout first, so repeated calls from onCreateView and updateCard replace the
     * rows rather than add to them.
     */
    private void renderCards() {
        cardsLayout.removeAllViews();
        List<CardEntry> listCards = new ArrayList<CardEntry>();
        List<CardEntry> cards = CardAdapterHelper.prepareCards(AppHelper.getCards(), true);
        List<CardEntry> listCardsSort = new ArrayList<CardEntry>();
        // the main card goes first
        for (CardEntry item : cards) {
            // With an empty mainCardId the prepared order is kept. Otherwise a card whose id
            // matches goes to index 0 and the rest are appended. For prepared cards A, B, C with
            // main id C, the result is C, A, B.
            if(!"".equals(CardAdapterHelper.mainCardId)){
                if(CardAdapterHelper.mainCardId.equals(item.getId())) {
                    listCardsSort.add(0, item);
                } else {
                    listCardsSort.add(item);
                }
            }else  {
                listCardsSort.add(item);
            }

        }

        // Only the first three sorted cards are shown as rows.
        if (listCardsSort.size() > 3) {
            for (int i = 0; i < 3; i++) {
                listCards.add(listCardsSort.get(i));
            }
            // The "+N" count comes from the raw AppHelper.getCards() size, not from the prepared
            // list. For 5 cards it reads "+2"; for 3 or fewer it reads "+0".
            moreCardsText.setText(getString(R.string.more_cards) + " +" + (AppHelper.getCards().size() > 3 ? AppHelper.getCards().size() - 3 : 0));
        } else {
            for (int i = 0; i < listCardsSort.size(); i++) {
                listCards.add(listCardsSort.get(i));
            }
            moreCardsText.setText(getString(R.string.more_cards) + " +" + (AppHelper.getCards().size() > 3 ? AppHelper.getCards().size() - 3 : 0));
        }

        for (int i = 0; i < listCards.size(); i++) {
            CardEntry card = listCards.get(i);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View itemV = inflater.inflate(R.layout.entry_card, null);
            itemV.setPadding(0, 3, 0, 3);

            TextView hint = (TextView) itemV.findViewById(R.id.textName);
            TextSumView sum = (TextSumView) itemV.findViewById(R.id.sum);

            TextView tv = (TextView) itemV.findViewById(R.id.textCard);
            tv.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
            hint.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));
            sum.setTypefaceSum(FontUtils.getTypeface(getActivity(), FontType.robotoBold));
            sum.setTypefaceCcy(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
            sum.setTextColorCcy(getResources().getColor(R.color.color14));
            sum.setTextSize(26f);

            tv.setText("*" + card.getShortNumber());
            hint.setText(card.getName());

            sum.setCcy(CardAdapterHelper.getCurrencySymbol(card.getCurrency()));
            sum.setSumNoCents(card.getBalance());

            itemV.setClickable(true);
            // Each row's listener gets the shown list and its own index, so a tap resolves to the
            // card at that position among the displayed rows.
            final int finalI = i;
            final List<CardEntry> finalListCards = listCards;
            itemV.setOnClickListener(new CardClickListener(this, finalListCards, finalI));

            cardsLayout.addView(itemV);
        }

        // Counts as having a real card unless every shown card is virtual: 0 cards, 1 virtual
        // card, or 2 virtual cards. With 3 shown cards the flag stays true whatever they are.
        boolean hasUserCreditCard = true;
        if (listCards.size() == 0) {
            hasUserCreditCard = false;
        } else if (listCards.size() == 1) {
            if (listCards.get(0).isVirtual()) {
                hasUserCreditCard = false;
            }
        } else if (listCards.size() == 2) {
            if (listCards.get(0).isVirtual() && listCards.get(1).isVirtual()) {
                hasUserCreditCard = false;
            }
        }

        // When no real card is shown, an order-a-card entry is appended below the card rows.
        if (!hasUserCreditCard) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View itemV = inflater.inflate(R.layout.view_add_card, null);

            TextView textView = (TextView) itemV.findViewById(R.id.tvAdd);
            textView.setText(getString(R.string.order_card_Privat));

            LinearLayout llAdd = (LinearLayout) itemV.findViewById(R.id.llAddCard);
            ((TextView)itemV.findViewById(R.id.tvPl)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoBold));
            ((TextView)itemV.findViewById(R.id.tvAdd)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoCondensed));
            llAdd.setOnClickListener(new OrderCardClickListener(this));

            cardsLayout.addView(itemV);
        }
    }

    public void refresh() {
    }

    @Override
    public int getActionBarLayout() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textMoreCard:
                AppHelper.showFragment(getActivity(), CardListFragment.class, null, true, AnimationType.slide);
                break;
            case R.id.image_privat:
                // Builds a share intent for a JPEG image taken from a bundled drawable.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);

                share.setType("image/jpg");
                PostcardData pcd = new PostcardData();
                pcd.setName("postcard");
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.postcard_full2);
                pcd.setBitmap(icon);

                // The bitmap is saved under the name "postcard" and read back by that same name.
                // The chooser opens only if ShareHelper returns a file for it; otherwise the tap
                // does nothing.
                ShareHelper.save(pcd, true);

                File pcFile = ShareHelper.getFile("postcard");
                if (pcFile != null) {
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pcFile.getAbsolutePath()));
                    share.putExtra(Intent.EXTRA_TEXT, "Privat24 Sender - объединение мобильного банка и мессенджера нового поколения. https://play.google.com/store/apps/details?id=ua.renlalix.ap24.beta");

                    startActivity(Intent.createChooser(share, getString(R.string.share_with_friends)));
                }
                break;
            case R.id.image_exchange_rates:
                AppHelper.showFragment(getActivity(), ExchangeRatesFragment.class, null, true, null);
                break;
            case R.id.llImageP2p:
                AppHelper.showFragment(getActivity(), P2pFragment.class, null, true, null);
                break;
            case R.id.llImageMob:
                AppHelper.showFragment(getActivity(), MobileFragment.class, null, true, null);
                break;
            case R.id.imagePl:
                AppHelper.showFragment(getActivity(), AllServicesFragment.class, null, true, null);
                break;
            case R.id.llTaxi:
                AppHelper.showFragment(getActivity(), TaxiFragment.class, null, true, null);
                break;
            case R.id.imageP24:
                // unAuth is passed as false to the info screen.
                Bundle bundle = new Bundle();
                bundle.putBoolean("unAuth", false);
                AppHelper.showFragment(getActivity(), InfoRootFragment.class, bundle, true, null);
                break;
            case R.id.imageQr:
                UncontactFragment.show(this, getActivity());
                break;
            case R.id.swipe:
                hideSwipeView();
                break;
            case R.id.imageAva:
                // Opens the settings activity with extras that mark this screen as the origin,
                // then finishes the current activity, so Back does not come back to it.
                Intent intent = new Intent(getActivity(), AcSettings.class);
                intent.putExtra("startFromMaster", true);
                intent.putExtra("start_from", 1);
                startActivity(intent);
                getActivity().finish();
                break;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_master, container, false);
        unreadMsgText = (TextView) view.findViewById(R.id.tvUnreadMsg);
        usdValueText = (TextView) view.findViewById(R.id.textUsdValue);
        avatarView = (ImageView) view.findViewById(R.id.imageAva);
        cardsLayout = (LinearLayout) view.findViewById(R.id.listCard);
        masterLayout = (LinearLayout) view.findViewById(R.id.ll_master_fragment);
        moreCardsText = (TextView) view.findViewById(R.id.textMoreCard);
        progressLayout = (LinearLayout) view.findViewById(R.id.progr);
        swipeView = view.findViewById(R.id.swipe);
        // Overwrites the shared static reference with this instance's indicator.
        indicatorLayout = (LinearLayout) view.findViewById(R.id.llIndicator);
        moreCardsText.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        infoText = (TextView) view.findViewById(R.id.tvInfo);
        infoText.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        ((TextView)view.findViewById(R.id.tvInfo)).setTypeface(FontUtils.getTypeface(getActivity(),FontType.robotoThin));

        view.findViewById(R.id.image_privat).setOnClickListener(this);
        view.findViewById(R.id.llImageMob).setOnClickListener(this);
        view.findViewById(R.id.llImageP2p).setOnClickListener(this);
        view.findViewById(R.id.llTaxi).setOnClickListener(this);
        view.findViewById(R.id.imagePl).setOnClickListener(this);
        view.findViewById(R.id.imageText).setOnClickListener(this);
        view.findViewById(R.id.imageQr).setOnClickListener(this);
        view.findViewById(R.id.image_exchange_rates).setOnClickListener(this);
        view.findViewById(R.id.imageP24).setOnClickListener(this);
        view.findViewById(R.id.tvUnreadMsg).setOnClickListener(this);

        // The progress view is attached only if a load is already running. loadCards is then
        // called in either case, and updateCard later shows or hides the progress as states
        // arrive.
        if (AppHelper.cardsLoading) {
            AppHelper.attachProgress(progressLayout, getActivity());
        }
        AppHelper.loadCards();

        moreCardsText.setOnClickListener(this);
        infoText.setOnClickListener(this);
        swipeView.setOnClickListener(this);

        avatarView.setOnClickListener(this);

        // The listener is registered on the default shared preferences, and onSharedPrefChanged
        // reacts only to the "url_photo" key.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.registerOnSharedPreferenceChangeListener(this);
        applyPreferences(preferences);

        PullToRefreshScrollView scrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        scrollView.setOnRefreshListener(new RefreshListener(this));

        // Cards are drawn right away from whatever AppHelper holds, before any new load finishes.
        renderCards();

        // the swipe hint is shown only once
        if (AppHelper.getPreferences().getBoolean("showSwipe", true)) {
            // The flag is committed as false before the hint is posted, so the hint is scheduled
            // on the first run only, even if the screen is left before the 20 ms delay runs.
            AppHelper.getPreferences().edit().putBoolean("showSwipe", false).commit();
            Handler handler = new Handler();
            handler.postDelayed(new SwipeHintRunnable(this), 20);
        }

        // Subscribes by event class simple name. onEvent also checks the event type, and all four
        // events lead to refresh.
        Bus.getInstance().subscribe(MasterFragment.this, ChatListChangedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(MasterFragment.this, SyncStateEvent.class.getSimpleName());
        Bus.getInstance().subscribe(MasterFragment.this, ContactsChangedEvent.class.getSimpleName());
        Bus.getInstance().subscribe(MasterFragment.this, ChatLoadEvent.class.getSimpleName());
        refresh();
        return view;
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event instanceof SyncStateEvent || event instanceof ContactsChangedEvent || event instanceof ChatLoadEvent || event instanceof ChatListChangedEvent) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears the static indicator only when it is the one inside this fragment's own view. If
     * another instance has since stored its own indicator, that reference is kept.
     */
    @Override
    public void onDestroyView() {
        View root = getView();
        if (indicatorLayout != null && root != null && root.findViewById(R.id.llIndicator) == indicatorLayout) {
            indicatorLayout = null;
        }
        // Unsubscribes before the view is torn down, so bus events stop reaching this instance
        // once its views are gone.
        Bus.getInstance().unsubscribe(MasterFragment.this);
        super.onDestroyView();
    }

    @Override
    public void onSharedPrefChanged(SharedPreferences sharedPreferences, String key) {

        if ("url_photo".equals(key)) {
            applyPreferences(sharedPreferences);
        }

    }

    /**
     * Hides the swipe hint when the fragment stops, so the one-time hint does not remain when the
     * screen returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideSwipeView();

    }

    @Override
    protected void setTitle(TextView title) {
        // Hands the action bar setup to ActionBarHelper with a listener bound to this fragment,
        // then centres the title text.
        ActionBarHelper.configure(getActivity(), new ActionBarListener(this));
        title.setGravity(Gravity.CENTER);
    }

    @Override
    public void updateCard(CardLoadState state) {
        renderCards();
        if (state != null) {
            switch (state) {
                case LOADING:
                    progressLayout.setVisibility(View.VISIBLE);
                    break;
                case FINISHED:
                    progressLayout.setVisibility(View.GONE);
                    break;
                case STOPPED:
                    progressLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
