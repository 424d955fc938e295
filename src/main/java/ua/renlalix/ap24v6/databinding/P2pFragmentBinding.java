/*
 * Gives typed access to the views of the p2p_fragment layout, including two card selectors, two
 * envelope items, money and exchange panels, text inputs, a media block, a locked-balance panel
 * and the toolbar area. inflate creates the tree and hands it to bind. bind walks every required
 * id in a fixed order, stopping at the first missing one with a NullPointerException that names
 * it. On success the constructor copies the found views into final fields by argument position.
 * getRoot returns the inflated RelativeLayout, which rootContainer also references.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.elements.money.MoneyComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.currencyexchange.ExchangeInfoView;
import ua.renlalix.ap24v6.currencyexchange.RestrictedOperationView;
import ua.renlalix.ap24v6.services.transfer.EnvelopeRemittanceItemView;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.p24core.cards.P24CardsView;

/**
 * All fields are final and set once in the constructor, so the binding never re-reads the tree;
 * views added or replaced later are not reflected in these fields.
 */
public final class P2pFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final MaterialButton bAddMedia;
    /**
     * Here bNext is a BottomButtonView, whereas the detail binding's bNext is a
     * ButtonComponentViewImpl, so code that handles both bindings cannot treat the two fields as
     * one type.
     */
    public final BottomButtonView bNext;
    /**
     * cardFrom and cardTo share the type P24CardsView and are matched to their ids only by
     * argument position. Swapping the two arguments in the constructor call would compile and bind
     * each field to the other card view; envelopeFrom and envelopeTo have the same exposure.
     */
    public final P24CardsView cardFrom;
    public final P24CardsView cardTo;
    public final CoordinatorLayout clContainer;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CardView cvLockedPanel;
    public final CardView cvMediaDelete;
    public final CardView cvMediaEdit;
    /**
     * The edit text and its TextInputLayout are separate lookups by separate ids, so this field is
     * not obtained from tilDestination and both views must exist in the layout.
     */
    public final AppCompatEditText edtDestination;
    public final AppCompatEditText edtFioForeignCard;
    public final EnvelopeRemittanceItemView envelopeFrom;
    public final EnvelopeRemittanceItemView envelopeTo;
    public final LinearLayout fields;
    public final FrameLayout frameContainer;
    public final ImageView ivMedia;
    public final LinearLayout llExchange;
    public final LinearLayout llExchangePanel;
    public final LinearLayout llMedia;
    public final LinearLayout llMoneyPanel;
    public final MoneyComponentViewImpl moneyView;
    /**
     * The same object as rootContainer: bind passes the cast root view for both.
     */
    public final RelativeLayout root;
    public final RelativeLayout rlLockCardInfo;
    public final RelativeLayout rlMedia;
    public final RelativeLayout rootContainer;
    /**
     * Looked up with dynamic.components.R.id.scrollView rather than the app's R, so the layout
     * must give the NestedScrollView that library's id for bind to find it.
     */
    public final NestedScrollView scrollView;
    public final TextInputLayout tilDestination;
    public final TextInputLayout tilFioForeignCard;
    public final Toolbar toolbar;
    /**
     * These four TextView fields receive textView to textView4 by position. The fifth TextView
     * that bind looks up, tvWarningLabel, is checked but not stored.
     */
    public final TextView tvAdditionalInfo;
    public final TextView tvExchangeResult;
    public final TextView tvLicence;
    public final TextView tvLockedBalance;
    public final ExchangeInfoView vExchangeInfo;
    /**
     * Filled from the id R.id.vRestictedOperation, so the field name and the layout id differ and
     * searching the layout for the field's name will not find the view.
     */
    public final RestrictedOperationView vRestrictedOperation;
    public final LoaderImageView viewImageSkeleton;

    /**
     * Arguments map to fields by position, not by name, and many neighbouring arguments share a
     * type (three CardViews, five LinearLayouts, four RelativeLayouts, four TextViews), so the
     * compiler cannot catch a reordered call. bind passes them in exactly the order they are
     * assigned below.
     */
    public P2pFragmentBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, MaterialButton materialButton, BottomButtonView bottomButtonView, P24CardsView p24CardsView, P24CardsView p24CardsView2, CoordinatorLayout coordinatorLayout, CollapsingToolbarLayout collapsingToolbarLayout, CardView cardView, CardView cardView2, CardView cardView3, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, EnvelopeRemittanceItemView envelopeRemittanceItemView, EnvelopeRemittanceItemView envelopeRemittanceItemView2, LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, MoneyComponentViewImpl moneyComponentViewImpl, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, NestedScrollView nestedScrollView, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, Toolbar toolbar2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ExchangeInfoView exchangeInfoView, RestrictedOperationView restrictedOperationView, LoaderImageView loaderImageView) {
        this.root = relativeLayout;
        this.appBar = appBarLayout;
        this.bAddMedia = materialButton;
        this.bNext = bottomButtonView;
        this.cardFrom = p24CardsView;
        this.cardTo = p24CardsView2;
        this.clContainer = coordinatorLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.cvLockedPanel = cardView;
        this.cvMediaDelete = cardView2;
        this.cvMediaEdit = cardView3;
        this.edtDestination = appCompatEditText;
        this.edtFioForeignCard = appCompatEditText2;
        this.envelopeFrom = envelopeRemittanceItemView;
        this.envelopeTo = envelopeRemittanceItemView2;
        this.fields = linearLayout;
        this.frameContainer = frameLayout;
        // Receives the ivMedia view (imageView2 in bind); the earlier ImageView lookup for imgWarn
        // is not passed in.
        this.ivMedia = imageView;
        // linearLayout2 comes from R.id.llExchagePanel and linearLayout3 from R.id.llExchange, so
        // here the panel is assigned first, unlike the field declaration order above.
        this.llExchangePanel = linearLayout2;
        this.llExchange = linearLayout3;
        this.llMedia = linearLayout4;
        this.llMoneyPanel = linearLayout5;
        this.moneyView = moneyComponentViewImpl;
        this.rlLockCardInfo = relativeLayout2;
        this.rlMedia = relativeLayout3;
        // relativeLayout4 is the root view itself, cast in bind, so rootContainer and root point
        // to the same RelativeLayout.
        this.rootContainer = relativeLayout4;
        this.scrollView = nestedScrollView;
        this.tilDestination = textInputLayout;
        this.tilFioForeignCard = textInputLayout2;
        this.toolbar = toolbar2;
        this.tvAdditionalInfo = textView;
        this.tvExchangeResult = textView2;
        this.tvLicence = textView3;
        this.tvLockedBalance = textView4;
        this.vExchangeInfo = exchangeInfoView;
        this.vRestrictedOperation = restrictedOperationView;
        this.viewImageSkeleton = loaderImageView;
    }

    public static P2pFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater gives the root no LayoutParams built from its layout_
        // attributes.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attachToParent false and then added by addView, so the parent
     * supplies layout params while this method decides attachment. Passing attachToParent true with a null
     * viewGroup throws NullPointerException.
     */
    public static P2pFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.p2p_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing view makes this method throw while the new
        // view is already attached to viewGroup.
        return bind(inflate);
    }

    public static P2pFragmentBinding bind(View view) {
        // Message prefix; the resource name of the id in i is appended when a lookup fails.
        String str = "Missing required view with ID: ";
        // id of the view that is checked last, reported if it is missing
        int i = R.id.appBar;
        // ViewBindings.findChildViewById searches the children of view and their descendants, not
        // view itself, and returns null if view is not a ViewGroup. In that case this first lookup
        // fails and the exception names R.id.appBar.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBarLayout != null) {
            // Each lookup is reached only if every earlier one succeeded, and i is reassigned just
            // before it, so when the chain breaks i holds exactly the first missing id.
            i = R.id.bAddMedia;
            // The result type is inferred from the variable, so a view that has this id but
            // belongs to another class causes ClassCastException at the assignment rather than the
            // missing-view exception.
            MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.bAddMedia);
            if (materialButton != null) {
                i = R.id.bNext;
                BottomButtonView bottomButtonView = ViewBindings.findChildViewById(view, R.id.bNext);
                if (bottomButtonView != null) {
                    i = R.id.cardFrom;
                    P24CardsView p24CardsView = ViewBindings.findChildViewById(view, R.id.cardFrom);
                    if (p24CardsView != null) {
                        i = R.id.cardTo;
                        // Example: if cardFrom is found but cardTo is not, i was just set to
                        // R.id.cardTo, and bind throws naming cardTo without checking clContainer
                        // or anything after it.
                        P24CardsView p24CardsView2 = ViewBindings.findChildViewById(view, R.id.cardTo);
                        if (p24CardsView2 != null) {
                            i = R.id.clContainer;
                            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, R.id.clContainer);
                            if (coordinatorLayout != null) {
                                i = R.id.collapsingToolbar;
                                CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsingToolbar);
                                if (collapsingToolbarLayout != null) {
                                    i = R.id.cvLockedPanel;
                                    // cvLockedPanel, cvMediaDelete and cvMediaEdit become
                                    // cardView, cardView2 and cardView3 and must reach the
                                    // constructor in that order, since all three are CardViews.
                                    CardView cardView = ViewBindings.findChildViewById(view, R.id.cvLockedPanel);
                                    if (cardView != null) {
                                        i = R.id.cvMediaDelete;
                                        CardView cardView2 = ViewBindings.findChildViewById(view, R.id.cvMediaDelete);
                                        if (cardView2 != null) {
                                            i = R.id.cvMediaEdit;
                                            CardView cardView3 = ViewBindings.findChildViewById(view, R.id.cvMediaEdit);
                                            if (cardView3 != null) {
                                                i = R.id.edtDestination;
                                                // The edit texts are checked well before their
                                                // TextInputLayouts, so a layout missing both
                                                // edtDestination and tilDestination reports
                                                // edtDestination.
                                                AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(view, R.id.edtDestination);
                                                if (appCompatEditText != null) {
                                                    i = R.id.edtFioForeignCard;
                                                    AppCompatEditText appCompatEditText2 = ViewBindings.findChildViewById(view, R.id.edtFioForeignCard);
                                                    if (appCompatEditText2 != null) {
                                                        i = R.id.envelopeFrom;
                                                        EnvelopeRemittanceItemView envelopeRemittanceItemView = ViewBindings.findChildViewById(view, R.id.envelopeFrom);
                                                        if (envelopeRemittanceItemView != null) {
                                                            i = R.id.envelopeTo;
                                                            EnvelopeRemittanceItemView envelopeRemittanceItemView2 = ViewBindings.findChildViewById(view, R.id.envelopeTo);
                                                            if (envelopeRemittanceItemView2 != null) {
                                                                i = R.id.fields;
                                                                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.fields);
                                                                if (linearLayout != null) {
                                                                    i = R.id.frameContainer;
                                                                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.frameContainer);
                                                                    if (frameLayout != null) {
                                                                        // Must exist for bind to succeed, although the
                                                                        // result keeps no reference to it; the later
                                                                        // tvWarningLabel lookup is handled the same way.
                                                                        i = R.id.imgWarn;
                                                                        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imgWarn);
                                                                        if (imageView != null) {
                                                                            i = R.id.ivMedia;
                                                                            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivMedia);
                                                                            if (imageView2 != null) {
                                                                                i = R.id.llExchagePanel;
                                                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.llExchagePanel);
                                                                                if (linearLayout2 != null) {
                                                                                    i = R.id.llExchange;
                                                                                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.llExchange);
                                                                                    if (linearLayout3 != null) {
                                                                                        i = R.id.llMedia;
                                                                                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.llMedia);
                                                                                        if (linearLayout4 != null) {
                                                                                            i = R.id.llMoneyPanel;
                                                                                            LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, R.id.llMoneyPanel);
                                                                                            if (linearLayout5 != null) {
                                                                                                i = R.id.moneyView;
                                                                                                MoneyComponentViewImpl moneyComponentViewImpl = ViewBindings.findChildViewById(view, R.id.moneyView);
                                                                                                if (moneyComponentViewImpl != null) {
                                                                                                    i = R.id.rlLockCardInfo;
                                                                                                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlLockCardInfo);
                                                                                                    if (relativeLayout != null) {
                                                                                                        i = R.id.rlMedia;
                                                                                                        RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, R.id.rlMedia);
                                                                                                        if (relativeLayout2 != null) {
                                                                                                            // The cast runs only after rlMedia is found. A root
                                                                                                            // of another type throws ClassCastException here, so
                                                                                                            // scrollView and every later id go unchecked in that
                                                                                                            // case.
                                                                                                            RelativeLayout relativeLayout3 = (RelativeLayout) view;
                                                                                                            i = dynamic.components.R.id.scrollView;
                                                                                                            // i takes the library id, so if this view is missing
                                                                                                            // the message carries the resource name from
                                                                                                            // dynamic.components rather than from the app's
                                                                                                            // package.
                                                                                                            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, dynamic.components.R.id.scrollView);
                                                                                                            if (nestedScrollView != null) {
                                                                                                                i = R.id.tilDestination;
                                                                                                                TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, R.id.tilDestination);
                                                                                                                if (textInputLayout != null) {
                                                                                                                    i = R.id.tilFioForeignCard;
                                                                                                                    TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(view, R.id.tilFioForeignCard);
                                                                                                                    if (textInputLayout2 != null) {
                                                                                                                        i = R.id.toolbar;
                                                                                                                        Toolbar toolbar2 = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                        if (toolbar2 != null) {
                                                                                                                            i = R.id.tvAdditionalInfo;
                                                                                                                            TextView textView = ViewBindings.findChildViewById(view, R.id.tvAdditionalInfo);
                                                                                                                            if (textView != null) {
                                                                                                                                i = R.id.tvExchangeResult;
                                                                                                                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvExchangeResult);
                                                                                                                                if (textView2 != null) {
                                                                                                                                    i = R.id.tvLicence;
                                                                                                                                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvLicence);
                                                                                                                                    if (textView3 != null) {
                                                                                                                                        i = R.id.tvLockedBalance;
                                                                                                                                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvLockedBalance);
                                                                                                                                        if (textView4 != null) {
                                                                                                                                            i = R.id.tvWarningLabel;
                                                                                                                                            // Required like imgWarn but, like it, not passed to
                                                                                                                                            // the constructor.
                                                                                                                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvWarningLabel);
                                                                                                                                            if (textView5 != null) {
                                                                                                                                                i = R.id.vExchangeInfo;
                                                                                                                                                ExchangeInfoView exchangeInfoView = ViewBindings.findChildViewById(view, R.id.vExchangeInfo);
                                                                                                                                                if (exchangeInfoView != null) {
                                                                                                                                                    i = R.id.vRestictedOperation;
                                                                                                                                                    RestrictedOperationView restrictedOperationView = ViewBindings.findChildViewById(view, R.id.vRestictedOperation);
                                                                                                                                                    if (restrictedOperationView != null) {
                                                                                                                                                        i = R.id.viewImageSkeleton;
                                                                                                                                                        // Last lookup. If only viewImageSkeleton is missing,
                                                                                                                                                        // every earlier lookup has run and succeeded, and
                                                                                                                                                        // the message names viewImageSkeleton.
                                                                                                                                                        LoaderImageView loaderImageView = ViewBindings.findChildViewById(view, R.id.viewImageSkeleton);
                                                                                                                                                        if (loaderImageView != null) {
                                                                                                                                                            // relativeLayout3, the cast root, is passed twice
                                                                                                                                                            // (root and rootContainer), and imageView2 fills the
                                                                                                                                                            // ivMedia slot. imageView and textView5 are not
                                                                                                                                                            // passed.
                                                                                                                                                            return new P2pFragmentBinding(relativeLayout3, appBarLayout, materialButton, bottomButtonView, p24CardsView, p24CardsView2, coordinatorLayout, collapsingToolbarLayout, cardView, cardView2, cardView3, appCompatEditText, appCompatEditText2, envelopeRemittanceItemView, envelopeRemittanceItemView2, linearLayout, frameLayout, imageView2, linearLayout2, linearLayout3, linearLayout4, linearLayout5, moneyComponentViewImpl, relativeLayout, relativeLayout2, relativeLayout3, nestedScrollView, textInputLayout, textInputLayout2, toolbar2, textView, textView2, textView3, textView4, exchangeInfoView, restrictedOperationView, loaderImageView);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if edtDestination is absent, the lookups succeed through cvMediaEdit, then i
        // equals R.id.edtDestination, and the message is the prefix plus the name getResourceName
        // returns for that id.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
