/*
 * Screen that activates a token for one of the user's cards. handleIntent reads the token
 * reference and the card keys (last four digits, or PAN suffix plus expiry) from a Base64 JSON
 * extra, and closes with a cancelled result when the intent is unusable. onCreate wires the Next
 * and Close buttons, then observes the card list, the session state and the view model's cancel
 * signal. Card updates and a FULL session call refreshCard, which finds the card and switches
 * between the card, not-found, in-progress and repeat layouts. Each of those layouts toggles the
 * same header, groups, error text and repeat button, and Next sends the found cardId and
 * tokenReference to GooglePayTokenHelper.activateToken.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.gpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.JsonObject;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import logs.base.core.tools.Logger;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.views.ViewVisibility;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.gpay.GooglePayTokenHelper;
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView;
import ua.renlalix.ap24v6.utils.AuthHelper;
import ua.renlalix.core.base.BaseActivity;
import ua.renlalix.core.snackbar.SnackbarHelper;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.activity.BaseP24Activity;
import ua.renlalix.p24core.cards.mappers.CardViewDataMapper;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.repositories.CardsRepository;
import ua.renlalix.p24core.cards.repositories.ICardRepository;
import ua.renlalix.p24core.cards.ui.CardsMarginHelper;
import ua.renlalix.p24core.cards.ui.CardsSize;
import ua.renlalix.p24core.cards.ui.LargeCardView;
import ua.renlalix.p24core.cards.ui.LoadingButton;
import ua.renlalix.p24core.sessiondata.SessionState;
import ua.renlalix.p24core.utils.ThemeManager;

public final class GooglePayConfirmActivity extends BaseP24Activity<GooglePayConfirmViewModel> {
    private final int layoutResId;
    /**
     * Set by each refreshCard to the matched card's id, or null when nothing matched. Next sends
     * it unchanged.
     */
    private String cardId;
    /**
     * Created on first use by _$_findCachedViewById and keyed by view id.
     */
    private HashMap viewCache;

    private final Class<GooglePayConfirmViewModel> viewModelClass = GooglePayConfirmViewModel.class;
    /**
     * These are filled by handleIntent. loadCard uses panLast4 when it is non-null, otherwise
     * panSuffix together with accountExpiry.
     */
    private String panSuffix;
    private String accountExpiry;
    private String tokenReference;
    private String panLast4;

    public GooglePayConfirmActivity() {
        layoutResId = R.layout.tapandpay_card_verification_activity;
    }

    // Reads the Base64-encoded JSON token data that comes with the intent.
    private final void handleIntent(Intent intent) {
        // A null intent skips everything and reaches cancelAndFinish at the end.
        if (intent != null) {
            String intentAction = intent.getAction();
            if (intentAction != null) {
                String encodedData;
                JsonObject jsonObject;
                // Each case checks the action again with equals, so a hash match alone never picks
                // a branch. A null action, an unknown action or a failed equals all drop through
                // to the log and cancel below.
                switch (intentAction.hashCode()) {
                    case -1572812031:
                        if (intentAction.equals("ua.renlalix.ap24.a2a")) {
                            encodedData = intent.getStringExtra("android.intent.extra.TEXT");
                            if (encodedData != null) {
                                // The extra is decoded from Base64 with flag 0, read as UTF-8 text
                                // and parsed as JSON. A missing extra or a null parse result leads
                                // to cancelAndFinish.
                                jsonObject = JsonMapper.getInstance().parseObject(new String(Base64.decode(encodedData, 0), Charsets.UTF_8));
                                if (jsonObject != null) {
                                    // Only this action sets panLast4, so loadCard will search by
                                    // it. The return below skips the cancel and keeps the screen
                                    // open.
                                    tokenReference = JsonMapper.getInstance().getString(jsonObject, "tokenReferenceID");
                                    panLast4 = JsonMapper.getInstance().getString(jsonObject, "panLast4");
                                    return;
                                }
                            }
                            cancelAndFinish();
                            return;
                        }
                        break;
                    case 916409462:
                        if (intentAction.equals("ua.renlalix.ap24.action.ACTIVATE_TOKEN")) {
                            encodedData = intent.getStringExtra("android.intent.extra.TEXT");
                            if (encodedData != null) {
                                jsonObject = JsonMapper.getInstance().parseObject(new String(Base64.decode(encodedData, 0), Charsets.UTF_8));
                                if (jsonObject != null) {
                                    tokenReference = JsonMapper.getInstance().getString(jsonObject, "tokenUniqueReference");
                                    panSuffix = JsonMapper.getInstance().getString(jsonObject, "accountPanSuffix");
                                    accountExpiry = JsonMapper.getInstance().getString(jsonObject, "accountExpiry");
                                    // Cleared so loadCard falls back to the suffix and expiry
                                    // lookup, even when an earlier intent handled here through
                                    // onNewIntent had set panLast4.
                                    panLast4 = null;
                                    return;
                                }
                            }
                            cancelAndFinish();
                            return;
                        }
                }
            }

            // Reached for a null action or one that matches neither case. It is logged under the
            // TapAndPay tag and then cancelled below.
            String message = "Intent arrived with unknown action: " + intentAction;
            Logger.Companion.getInstance().withTag("TapAndPay").log(message);

            Unit unit = Unit.INSTANCE;
        }

        // Every successful parse returns before this point, so only a null intent or the logged
        // case gets here.
        this.cancelAndFinish();
    }

    private final void reloadCards() {
        // Asks the shared CardsRepository to refresh. Any later update to getCards() reaches
        // CardsObserver in onCreate, which runs refreshCard again.
        ICardRepository.DefaultImpls.refresh$default(CardsRepository.Companion.getInstance(), null, 1, null);
    }

    private final void refreshCard() {
        ((GooglePayConfirmViewModel) this.getViewModel()).getProgressData().a(false);
        CardModel card = this.loadCard();
        // Reset to null on a failed lookup, so Next never keeps a card id from an earlier lookup.
        this.cardId = card != null ? card.getId() : null;
        if (card != null) {
            this.showCard(card);
        } else {
            this.showCardNotFound();
        }

    }

    // Looks the card up by its last four digits, or else by PAN suffix and expiry.
    private final CardModel loadCard() {
        CardModel card;
        if (this.panLast4 != null) {
            card = CardsRepository.Companion.getInstance().getCardById(this.panLast4);
        } else {
            card = CardsRepository.Companion.getInstance().getCardByPanAndExpiry(this.panSuffix, this.accountExpiry);
        }

        return card;
    }

    private final void showCard(CardModel card) {
        LinearLayout header = (LinearLayout) this._$_findCachedViewById(ViewIds.header);
        ViewVisibility.show(header);
        RelativeLayout repeatGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvRepeat);
        ViewUtils.setGone(repeatGroup);
        RelativeLayout verifyGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvVerify);
        ViewVisibility.show(verifyGroup);
        // bNext is enabled in this method and nowhere else in this class.
        LinearLayout nextButton = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bNext);
        nextButton.setEnabled(true);
        ((FrameLayout) this._$_findCachedViewById(ViewIds.lCard)).removeAllViews();
        FrameLayout cardContainer = (FrameLayout) this._$_findCachedViewById(ViewIds.lCard);
        ViewVisibility.show(cardContainer);
        // Only the height of the computed size is used, applied to the card frame below.
        CardsSize cardSize = new CardsMarginHelper(this, 0.9F, 0, 4, null).calculate(0.6369426F);
        LargeCardView cardView = new HomeCardView(this, null, 2, null);
        cardView.bind(CardViewDataMapper.map(card), EmptyAction.INSTANCE);
        FrameLayout cardFrame = cardView.getCard();
        // The height is written straight into the card frame's layout params, and requestLayout
        // then makes the new height take effect.
        cardFrame.getLayoutParams().height = cardSize.getHeight();
        cardFrame.requestLayout();
        ((LoadingButton) cardFrame.findViewById(R.id.bCardNumber)).getBText().setText(card.getNumber());
        ((FrameLayout) this._$_findCachedViewById(ViewIds.lCard)).addView(cardView);
    }

    private final void showCardNotFound() {
        ((FrameLayout) this._$_findCachedViewById(ViewIds.lCard)).removeAllViews();
        FrameLayout cardContainer = (FrameLayout) this._$_findCachedViewById(ViewIds.lCard);
        ViewVisibility.hide(cardContainer);
        LinearLayout header = (LinearLayout) this._$_findCachedViewById(ViewIds.header);
        ViewVisibility.show(header);
        RelativeLayout verifyGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvVerify);
        ViewUtils.setGone(verifyGroup);
        RelativeLayout repeatGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvRepeat);
        ViewVisibility.show(repeatGroup);
        ((ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bRepeat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GooglePayConfirmActivity.this.reloadCards();
            }
        });
        ((TextView) this._$_findCachedViewById(ViewIds.tvErrorText)).setText(R.string.tapandpay_card_not_found);
        TextView errorText = (TextView) this._$_findCachedViewById(ViewIds.tvErrorText);
        ViewVisibility.show(errorText);
        ButtonComponentViewImpl repeatButton = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bRepeat);
        ViewVisibility.show(repeatButton);
    }

    /**
     * Shown from onCreate before any card lookup. Both groups and the repeat button are gone, the
     * error text shows the update-in-progress message, and true is passed to the progress data.
     * The next refreshCard replaces this state.
     */
    private final void showUpdateInProgress() {
        LinearLayout header = (LinearLayout) this._$_findCachedViewById(ViewIds.header);
        ViewVisibility.show(header);
        RelativeLayout verifyGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvVerify);
        ViewUtils.setGone(verifyGroup);
        RelativeLayout repeatGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvRepeat);
        ViewUtils.setGone(repeatGroup);
        ButtonComponentViewImpl repeatButton = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bRepeat);
        ViewUtils.setGone(repeatButton);
        TextView errorText = (TextView) this._$_findCachedViewById(ViewIds.tvErrorText);
        ViewVisibility.show(errorText);
        ((TextView) this._$_findCachedViewById(ViewIds.tvErrorText)).setText(R.string.tapandpay_cards_update_in_progress);
        ((GooglePayConfirmViewModel) this.getViewModel()).getProgressData().a(true);
    }

    /**
     * Used while authentication runs. The header is hidden and the repeat group is shown, but its
     * repeat button is hidden and the error text is gone, so no retry action or message appears.
     */
    private final void showRepeatView() {
        LinearLayout header = (LinearLayout) this._$_findCachedViewById(ViewIds.header);
        ViewVisibility.hide(header);
        RelativeLayout verifyGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvVerify);
        ViewUtils.setGone(verifyGroup);
        RelativeLayout repeatGroup = (RelativeLayout) this._$_findCachedViewById(ViewIds.gvRepeat);
        ViewVisibility.show(repeatGroup);
        ButtonComponentViewImpl repeatButton = (ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bRepeat);
        ViewVisibility.hide(repeatButton);
        TextView errorText = (TextView) this._$_findCachedViewById(ViewIds.tvErrorText);
        ViewUtils.setGone(errorText);
    }

    /**
     * Result code 0 is the platform's RESULT_CANCELED. Close, the cancel signal and every unusable
     * intent end here.
     */
    private final void cancelAndFinish() {
        setResult(0);
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    protected Class<GooglePayConfirmViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, which sets up the views that the lookups
        // just below rely on.
        ThemeManager.INSTANCE.apply(this);
        super.onCreate(savedInstanceState);
        ((ButtonComponentViewImpl) this._$_findCachedViewById(ViewIds.bNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GooglePayTokenHelper tokenHelper = GooglePayTokenHelper.INSTANCE;
                GooglePayConfirmActivity activity = GooglePayConfirmActivity.this;
                // cardId is whatever the latest refreshCard stored. Errors are shown in a
                // snackbar, and the view model's session retry helper is handed over as well.
                tokenHelper.activateToken(activity, activity.cardId, GooglePayConfirmActivity.this.tokenReference, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        LinearLayout root = (LinearLayout) GooglePayConfirmActivity.this._$_findCachedViewById(ViewIds.root);
                        String message = GooglePayConfirmActivity.this.getString(R.string.operation_failed_try_again);
                        // The snackbar is anchored to the root layout and shows the generic
                        // "operation failed, try again" string.
                        new SnackbarHelper(root, message, 0, 4, null).show();
                    }
                }, GooglePayConfirmActivity.this.getViewModel().getSessionRetryHelper());
            }
        });
        ((AppCompatButton) this._$_findCachedViewById(ViewIds.bClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Close leaves with a cancelled result and no activation.
                GooglePayConfirmActivity.this.cancelAndFinish();
            }
        });
        // Runs after the buttons are wired. If it calls finish, onCreate still carries on, since
        // finish only requests the close.
        this.handleIntent(this.getIntent());
        // Ignores the list it receives and simply runs the full lookup again on every card list
        // update.
        final class CardsObserver extends Lambda implements Function1 {
            CardsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object cards) {
                invoke((List) cards);
                return Unit.INSTANCE;
            }

            public final void invoke(List<CardModel> cards) {
                GooglePayConfirmActivity.this.refreshCard();
            }
        }
        // The cards observer is registered before the in-progress layout is set, and the first
        // refreshCard replaces that layout.
        observe(CardsRepository.Companion.getInstance().getCards(), new CardsObserver());
        this.showUpdateInProgress();
        final class SessionStateObserver extends Lambda implements Function1 {
            SessionStateObserver() {
                super(1);
            }

            public final void onSessionState(SessionState state) {
                if (state != null) {
                    // The branches cover NO_AUTH, EXPIRED and FULL only. Every other state does
                    // nothing.
                    switch (state) {
                        case NO_AUTH:
                            {
                                // The screen switches to the repeat view and then starts
                                // authentication. dataHolder carries the view model's cancelData,
                                // the same LiveData that CancelObserver watches.
                                GooglePayConfirmActivity.this.showRepeatView();
                                AuthHelper authHelper = new AuthHelper();
                                BaseActivity activity = GooglePayConfirmActivity.this;
                                authHelper.startAuth(activity, ((GooglePayConfirmViewModel) activity.getViewModel()).getDataHolder());
                                break;
                            }
                        case EXPIRED:
                            {
                                // An expired session is restored instead of starting a fresh
                                // authentication.
                                GooglePayConfirmActivity.this.showRepeatView();
                                AuthHelper authHelper = new AuthHelper();
                                BaseActivity activity = GooglePayConfirmActivity.this;
                                authHelper.restoreSession(activity, ((GooglePayConfirmViewModel) activity.getViewModel()).getDataHolder());
                                break;
                            }
                        case FULL:
                            // With a full session the card is looked up right away.
                            GooglePayConfirmActivity.this.refreshCard();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public Object invoke(Object state) {
                onSessionState((SessionState) state);
                return Unit.INSTANCE;
            }
        }
        observe(((GooglePayConfirmViewModel) this.getViewModel()).getSessionStateLiveData(), new SessionStateObserver());
        // Any cancelData update, whatever its value, closes the screen with a cancelled result.
        final class CancelObserver extends Lambda implements Function1 {
            CancelObserver() {
                super(1);
            }

            public final void onCancel(Unit unit) {
                GooglePayConfirmActivity.this.cancelAndFinish();
            }

            @Override
            public Object invoke(Object unit) {
                onCancel((Unit) unit);
                return Unit.INSTANCE;
            }
        }
        observe(((GooglePayConfirmViewModel) this.getViewModel()).getCancelData(), new CancelObserver());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the token fields change here, or the screen closes if the intent is unusable. The
        // shown card is looked up again only when the cards or session observer next fires.
        this.handleIntent(intent);
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result from findViewById is stored too, but it reads back as null, so that lookup
        // repeats on each call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
