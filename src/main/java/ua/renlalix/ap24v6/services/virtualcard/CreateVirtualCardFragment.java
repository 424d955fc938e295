/*
 * Runs a screen where the user sets up a virtual card by choosing its type, currency and payment
 * system, with a preview card showing the name, number, expiry date and currency. The view model
 * is built from the "VIRTUAL_CARD_ARG" parcelable and the deep-link input model. Its live data
 * sends VirtualCardState objects to dispatchState, which redraws only the parts each state type
 * affects. Chip and card clicks go back to the view model, so every screen change comes back
 * through the observed state. Views are fetched through an id-keyed cache that is emptied in
 * onDestroyView. loadCardImage does nothing until onViewCreated has filled cardTextViews.
 */
package ua.renlalix.ap24v6.services.virtualcard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.base.extensions.ResourceCompat;

import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models.VirtualCardDeepLinkModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models.VirtualCardState;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.CardCurrency;
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.CardType;
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.PaymentSystem;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarConfig2;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.utils.DrawableTints;

public final class CreateVirtualCardFragment extends BaseFragment<CreateVirtualCardViewModel> {
    /**
     * Property references for the three lazy values, in the order descriptionAdapter,
     * visaImageResId, inputModel. The getters read slots 0, 1 and 2, so the array built in the
     * static block must keep that order.
     */
    static final KProperty[] delegatedProperties;
    private static final Companion Companion = new Companion(null);
    /**
     * Maps a view id to its view and is filled on demand by _$_findCachedViewById. It is cleared
     * in onDestroyView so views from a destroyed layout are not handed out after the view is
     * recreated.
     */
    private HashMap _$_findViewCache;
    /**
     * Given to the base class through getViewModelInitializer. Without fragment arguments the
     * check response is null, while the deep-link model still comes from the lazy inputModel.
     */
    private Function0<CreateVirtualCardViewModel> viewModelFactory = new Function0<CreateVirtualCardViewModel>() {
        @Override
        public final CreateVirtualCardViewModel invoke() {
            Bundle arguments = getArguments();
            // Kotlin default-argument constructor: mask 2 keeps the default of the second parameter
            return new CreateVirtualCardViewModel(arguments != null
                    ? (VirtualCardCheckResponse) arguments.getParcelable("VIRTUAL_CARD_ARG") : null, null,
                    getInputModel(), 2, null);
        }
    };
    private final int layoutRes = ua.renlalix.ap24.R.layout.create_virtual_card_fragment;
    /**
     * The text views drawn over the card preview, passed to DrawableTints.loadWithTextColors with
     * the card image. It stays null until onViewCreated, and loadCardImage skips loading while it
     * is null.
     */
    private List<? extends TextView> cardTextViews;
    /**
     * Evaluated on the first getInputModel call, which the view model factory makes, so the
     * arguments are read only once per fragment instance.
     */
    private final Lazy inputModel$delegate = LazyKt.lazy(new InputModelLoader(this));
    private final Class<CreateVirtualCardViewModel> viewModelClass = CreateVirtualCardViewModel.class;
    private final Lazy descriptionAdapter$delegate = LazyKt.lazy(DescriptionAdapterProvider.INSTANCE);
    /**
     * Computed once per fragment, so the logo matches the theme in effect on first access and is
     * then reused.
     */
    private final Lazy visaImageResId$delegate = LazyKt.lazy(VisaImageProvider.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        PropertyReference1Impl descriptionAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreateVirtualCardFragment.class), "descriptionAdapter", "getDescriptionAdapter()Lua/renlalix/ap24v6/services/virtualcard/CreateVirtualCardDescriptionAdapter;");
        Reflection.property1(descriptionAdapterProperty);
        PropertyReference1Impl visaImageResIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreateVirtualCardFragment.class), "visaImageResId", "getVisaImageResId()I");
        Reflection.property1(visaImageResIdProperty);
        PropertyReference1Impl inputModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreateVirtualCardFragment.class), "inputModel", "getInputModel()Lua/renlalix/ap24v6/ua/privatbank/ap24v6/services/virtualcard/models/VirtualCardDeepLinkModel;");
        Reflection.property1(inputModelProperty);
        delegatedProperties = new KProperty[]{descriptionAdapterProperty, visaImageResIdProperty, inputModelProperty};
    }

    /**
     * Always returns the same adapter, so the instance attached to rvDescription in onViewCreated
     * is the one that updateCardCurrencies later fills.
     */
    private final CreateVirtualCardDescriptionAdapter getDescriptionAdapter() {
        Lazy lazy = this.descriptionAdapter$delegate;
        KProperty property = delegatedProperties[0];
        return (CreateVirtualCardDescriptionAdapter) lazy.getValue();
    }

    private final int getVisaImageResId() {
        Lazy lazy = this.visaImageResId$delegate;
        KProperty property = delegatedProperties[1];
        return ((Number) lazy.getValue()).intValue();
    }

    private final VirtualCardDeepLinkModel getInputModel() {
        Lazy lazy = this.inputModel$delegate;
        KProperty property = delegatedProperties[2];
        return (VirtualCardDeepLinkModel) lazy.getValue();
    }

    /**
     * INIT redraws the whole screen. The three change types redraw only their own part, and chip
     * selection is forced only when the state asks for it. Any other state type is ignored.
     */
    private final void dispatchState(VirtualCardState virtualCardState) {
        switch (virtualCardState.getStateType()) {
            // Order matters: showCardType writes a fixed name for KDV and KUN, and setCardName
            // below overwrites it with the state's name. So tvCardName ends up showing
            // getCardNameRes for every type.
            case INIT:
                showCardType(virtualCardState.getAvailableCardType());
                selectCardType(virtualCardState.getCardType());
                showCardCurrency(virtualCardState.getCardCurrency());
                updateCardCurrencies(virtualCardState.getDescriptionRes());
                setCurrencyText(virtualCardState.getCardCurrency().getStringRes());
                setCardName(virtualCardState.getCardNameRes());
                updateCurrencyVisibility(virtualCardState.getCardType(), virtualCardState.getCardCurrency().getStringRes());
                // Besides highlighting the chosen system, this sets the card number and starts
                // loading the card image.
                showPaymentSystem(virtualCardState.getPaymentSystem(), virtualCardState.getCardImageUrl(), virtualCardState.getCardNumber());
                TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvExpireDate);
                textView.setText(virtualCardState.getExpireDate());
                return;
            case PAYMENT_SYSTEM_CHANGED:
                showPaymentSystem(virtualCardState.getPaymentSystem(), virtualCardState.getCardImageUrl(), virtualCardState.getCardNumber());
                return;
            // A type change reloads the image but leaves the payment system highlight and the card
            // number as they are. For KUN, updateCurrencyVisibility hides the currency chooser and
            // forces UAH.
            case CARD_TYPE_CHANGED:
                if (virtualCardState.shouldUpdateCardTypeChips()) {
                    ChipGroup chipGroup = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCardType);
                    ChipGroupUtils.updateCheckedChip(chipGroup, virtualCardState.getCardType().getResId());
                }
                updateCardCurrencies(virtualCardState.getDescriptionRes());
                setCardName(virtualCardState.getCardNameRes());
                updateCurrencyVisibility(virtualCardState.getCardType(), virtualCardState.getCardCurrency().getStringRes());
                // The card image URL is passed as the pan argument.
                loadCardImage(virtualCardState.getCardImageUrl(), virtualCardState.getPaymentSystem());
                return;
            // A currency change only updates the chips and the currency text; it does not change
            // whether the currency chooser is visible.
            case CARD_CURRENCY_CHANGED:
                if (virtualCardState.shouldUpdateCurrencyChips()) {
                    ChipGroup chipGroup2 = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCurrencyType);
                    ChipGroupUtils.updateCheckedChip(chipGroup2, virtualCardState.getCardCurrency().getResId());
                }
                setCurrencyText(virtualCardState.getCardCurrency().getStringRes());
                return;
            default:
                return;
        }
    }

    /**
     * DYNAMIC shows the type chips so the user can choose. KDV and KUN hide the chips and show a
     * fixed type label instead. KUN also hides the currency chooser and shows UAH. Other types
     * change nothing.
     */
    private final void showCardType(CardType cardType) {
        switch (cardType) {
            case DYNAMIC:
                ChipGroup chipGroup = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCardType);
                ViewUtils.show(chipGroup, false, 1, null);
                TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvStaticCardType);
                ViewUtils.hide(textView);
                return;
            case KDV:
                ChipGroup chipGroup2 = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCardType);
                ViewUtils.hide(chipGroup2);
                TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvStaticCardType);
                ViewUtils.show(textView2, false, 1, null);
                ((TextView) _$_findCachedViewById(ViewIds.tvStaticCardType)).setText(ua.renlalix.ap24.R.string.debit_card_type);
                ((TextView) _$_findCachedViewById(ViewIds.tvCardName)).setText(ua.renlalix.ap24.R.string.debit_card_name);
                return;
            case KUN:
                ChipGroup chipGroup3 = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCardType);
                ViewUtils.hide(chipGroup3);
                TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.tvStaticCardType);
                ViewUtils.show(textView3, false, 1, null);
                showUahCurrency();
                ((TextView) _$_findCachedViewById(ViewIds.tvStaticCardType)).setText(ua.renlalix.ap24.R.string.credit_card_type);
                ((TextView) _$_findCachedViewById(ViewIds.tvCardName)).setText(ua.renlalix.ap24.R.string.universal_card_name);
                return;
            default:
        }
    }

    /**
     * The chip is checked before the listener is attached, so this programmatic selection is not
     * sent back to the view model. Each INIT call replaces any earlier listener.
     */
    private final void selectCardType(CardType cardType) {
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCardType)).check(cardType.getResId());
        ChipGroup chipGroup = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCardType);
        ChipGroupUtils.updateCheckedChip(chipGroup, cardType.getResId());
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCardType)).setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(ChipGroup group, int checkedId) {
                // Ids that map to no card type give null and are not forwarded.
                CardType checkedType = CardType.Companion.fromResId(checkedId);
                if (checkedType != null) {
                    getViewModel().onCardTypeChanged(checkedType);
                }
            }
        });
    }

    /**
     * Uses the same pattern as selectCardType: check first, then attach the listener, so the
     * initial currency is not reported as a user change.
     */
    private final void showCardCurrency(CardCurrency cardCurrency) {
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCurrencyType)).check(cardCurrency.getResId());
        ChipGroup chipGroup = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCurrencyType);
        ChipGroupUtils.updateCheckedChip(chipGroup, cardCurrency.getResId());
        ((ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCurrencyType)).setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(ChipGroup group, int checkedId) {
                CardCurrency checkedCurrency = CardCurrency.Companion.fromResId(checkedId);
                if (checkedCurrency != null) {
                    getViewModel().onCardCurrencyChanged(checkedCurrency);
                }
            }
        });
    }

    /**
     * The argument is a string-array resource id. Its items replace the adapter's list. Nothing
     * happens while the fragment has no context.
     */
    private final void updateCardCurrencies(int i) {
        String[] stringArray;
        Context context = getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null && (stringArray = resources.getStringArray(i)) != null) {
                List list = kotlin.collections.ArraysKt.toList(stringArray);
                if (list != null) {
                    getDescriptionAdapter().updateListItemsWithNotify(list);
                }
            }
        }
    }

    /**
     * Returns without loading when cardTextViews is still null. Once the image loads, the callback
     * gets the chosen text color. For VISA it swaps the logo to the black one when that color is
     * Color.BLACK and to the white one otherwise, replacing the theme-based logo set by
     * showPaymentSystem. A Mastercard logo is left as it is.
     */
    private final void loadCardImage(String pan, final PaymentSystem paymentSystem) {
        List<? extends TextView> list = this.cardTextViews;
        if (list != null) {
            RequestManager requestManager = Glide.with(this);
            AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(ViewIds.imgCard);
            // The callback receives the text color picked for the loaded card image
            DrawableTints.loadWithTextColors(requestManager, pan, appCompatImageView, list, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer textColor) {
                    if (paymentSystem == PaymentSystem.VISA) {
                        ((ImageView) _$_findCachedViewById(ViewIds.ivPaymentSystem)).setImageResource(textColor == Color.BLACK
                                ? ua.renlalix.ap24.R.drawable.ic_wallet_visa_40
                                : ua.renlalix.ap24.R.drawable.ic_wallet_visa_40_white);
                    }
                    return Unit.INSTANCE;
                }
            }, null, 0, 48, null);
        }
    }

    private final void setCardName(int i) {
        ((TextView) _$_findCachedViewById(ViewIds.tvCardName)).setText(i);
    }

    private final void setCardNumber(String cardNumber) {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvCardNumber);
        textView.setText(cardNumber);
    }

    private final void setCurrencyText(int i) {
        ((TextView) _$_findCachedViewById(ViewIds.tvCurrency)).setText(i);
    }

    /**
     * Shows both the currency chips and their title before setting the text, undoing what
     * showUahCurrency hides.
     */
    private final void showCurrencyText(int i) {
        ChipGroup chipGroup = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCurrencyType);
        ViewUtils.show(chipGroup, false, 1, null);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvCurrencyTitle);
        ViewUtils.show(textView, false, 1, null);
        setCurrencyText(i);
    }

    /**
     * Used for KUN cards: the chooser and its title are hidden and the text is fixed to UAH,
     * whatever currency the state holds.
     */
    private final void showUahCurrency() {
        ChipGroup chipGroup = (ChipGroup) _$_findCachedViewById(ViewIds.chipGroupCurrencyType);
        ViewUtils.hide(chipGroup);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvCurrencyTitle);
        ViewUtils.hide(textView);
        ((TextView) _$_findCachedViewById(ViewIds.tvCurrency)).setText(ua.renlalix.ap24.R.string.currency_uah);
    }

    /**
     * The string resource is used only for non-KUN types; KUN always shows UAH.
     */
    private final void updateCurrencyVisibility(CardType cardType, int i) {
        if (cardType == CardType.KUN) {
            showUahCurrency();
        } else {
            showCurrencyText(i);
        }
    }

    /**
     * A selected option gets a primary-color outline and 4dp elevation. An unselected one gets a
     * divider-color outline and 1dp.
     */
    private final void highlightPaymentSystem(LinearLayout linearLayout, boolean selected, CardView cardView) {
        linearLayout.setBackground(createBackground(selected ? ua.renlalix.ap24.R.attr.pb_primaryColor_attr : ua.renlalix.ap24.R.attr.pb_dividerColor_attr));
        cardView.setCardElevation(DimensionUtils.dpToPx(selected ? 4 : 1));
    }

    /**
     * Each option is highlighted only if its own system is chosen, so a value other than MC or
     * VISA leaves both unhighlighted. Anything other than MC gets the theme's Visa logo, which
     * loadCardImage may later replace.
     */
    private final void showPaymentSystem(PaymentSystem paymentSystem, String pan, String cardNumber) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.llMastercard);
        CardView cardView = (CardView) _$_findCachedViewById(ViewIds.cvMasterCard);
        highlightPaymentSystem(linearLayout, paymentSystem == PaymentSystem.MC, cardView);
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.llVisa);
        CardView cardView2 = (CardView) _$_findCachedViewById(ViewIds.cvVisa);
        highlightPaymentSystem(linearLayout2, paymentSystem == PaymentSystem.VISA, cardView2);
        ((ImageView) _$_findCachedViewById(ViewIds.ivPaymentSystem)).setImageResource(paymentSystem == PaymentSystem.MC ? ua.renlalix.ap24.R.drawable.ic_master_card_color : getVisaImageResId());
        setCardNumber(cardNumber);
        loadCardImage(pan, paymentSystem);
    }

    /**
     * The argument is a theme attribute id that is resolved to a color. The result is a
     * transparent rounded rectangle with an 8dp corner radius and a 1dp stroke. It returns null
     * without a context, and setBackground(null) then removes the background.
     */
    private final Drawable createBackground(int i) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        int color = ResourceCompat.getColorFromAttr(context, i);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius((float) DimensionUtils.dpToPx(8));
        gradientDrawable.setStroke(DimensionUtils.dpToPx(1), color);
        return gradientDrawable;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Function0<Object> getViewModelInitializer() {
        // Cast to the untyped supplier type that the base class declares.
        return (Function0) this.viewModelFactory;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public Class<CreateVirtualCardViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    public void observeLiveData() {
        // Every emitted state goes straight to dispatchState.
        observe(getViewModel().getCreateVirtualCardLiveDataAction(), new Function1<VirtualCardState, Unit>() {
            @Override
            public Unit invoke(VirtualCardState state) {
                dispatchState(state);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected ToolbarConfig2 getToolbarConfig() {
        return new ToolbarConfig(Integer.valueOf(ua.renlalix.ap24.R.string.add_virtual_card_title));
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The first lookup of an id searches the current view and caches the result; later lookups
     * return the cached view. Without a view it returns null and caches nothing. Callers
     * dereference the result, so they rely on the view existing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the view model receive the fragment's lifecycle events.
        getLifecycle().addObserver(getViewModel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the view is torn down, so the next onCreateView starts with fresh
        // lookups.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // These four views are tinted together with the card image in loadCardImage.
        this.cardTextViews = kotlin.collections.CollectionsKt.listOf(new TextView[]{(TextView) _$_findCachedViewById(ViewIds.tvCardName), (TextView) _$_findCachedViewById(ViewIds.tvCardNumber), (TextView) _$_findCachedViewById(ViewIds.tvExpireDate), (TextView) _$_findCachedViewById(ViewIds.tvCurrency)});
        ((ImageView) _$_findCachedViewById(ViewIds.ivVisa)).setImageResource(getVisaImageResId());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rvDescription);
        recyclerView.setAdapter(getDescriptionAdapter());
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.rvDescription);
        // Turns off the RecyclerView's nested scrolling.
        recyclerView2.setNestedScrollingEnabled(false);
        ((CardView) _$_findCachedViewById(ViewIds.cvMasterCard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                getViewModel().onPaymentSystemTypeChange(PaymentSystem.MC);
            }
        });
        ((CardView) _$_findCachedViewById(ViewIds.cvVisa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                getViewModel().onPaymentSystemTypeChange(PaymentSystem.VISA);
            }
        });
        ((BottomButtonView) _$_findCachedViewById(ViewIds.bAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                getViewModel().print();
            }
        });
    }
}
