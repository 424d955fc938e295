/*
 * Binds the wallet_open_banking_item_view layout to typed fields: a border view, a CardView, a
 * card image, a no-balance container and three text views under a FrameLayout root. inflate
 * creates the layout and calls bind. bind looks up nine children by ID in a fixed order and throws
 * NullPointerException naming the first one that is missing. clBackground and flImgCard must exist
 * but are not kept, so the binding holds seven children plus the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class WalletOpenBankingItemViewBinding implements ViewBinding {
    public final View cardBorder;
    public final CardView cardView;
    public final AppCompatImageView imgCard;
    public final LinearLayout llNoBalance;
    public final FrameLayout rootLayout;
    public final TextView tvAccountName;
    public final TextView tvBalance;
    public final TextView tvIban;

    /**
     * The three TextView parameters are assigned in order to tvAccountName, tvBalance and tvIban.
     * Because they share a type, swapping them would compile but put the IBAN or balance in the
     * wrong field.
     */
    public WalletOpenBankingItemViewBinding(FrameLayout frameLayout, View view, CardView cardView2, AppCompatImageView appCompatImageView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = frameLayout;
        this.cardBorder = view;
        this.cardView = cardView2;
        this.imgCard = appCompatImageView;
        this.llNoBalance = linearLayout;
        this.tvAccountName = textView;
        this.tvBalance = textView2;
        this.tvIban = textView3;
    }

    public static WalletOpenBankingItemViewBinding bind(View view) {
        // i is updated before each lookup so the final throw names the view being searched. For
        // example, a missing tvIban passes eight checks and reports R.id.tvIban.
        int i = R.id.cardBorder;
        View cardBorderView = ViewBindings.findChildViewById(view, R.id.cardBorder);
        if (cardBorderView != null) {
            i = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView);
            if (cardView != null) {
                i = R.id.clBackground;
                // Here clBackground is cast to LinearLayout and checked only for presence. In
                // wallet_envelope_item_view the same ID name is bound as a ConstraintLayout, so
                // each layout's view class must match its own binding.
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.clBackground)) != null) {
                    i = R.id.flImgCard;
                    // flImgCard is checked only for presence and is not stored.
                    if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.flImgCard)) != null) {
                        i = R.id.imgCard;
                        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.imgCard);
                        if (appCompatImageView != null) {
                            i = R.id.llNoBalance;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llNoBalance);
                            if (linearLayout != null) {
                                i = R.id.tvAccountName;
                                TextView textView = ViewBindings.findChildViewById(view, R.id.tvAccountName);
                                if (textView != null) {
                                    i = R.id.tvBalance;
                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvBalance);
                                    if (textView2 != null) {
                                        i = R.id.tvIban;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvIban);
                                        if (textView3 != null) {
                                            // Reached only after all nine lookups succeed, at
                                            // which point the root is cast to FrameLayout.
                                            return new WalletOpenBankingItemViewBinding((FrameLayout) view, cardBorderView, cardView, appCompatImageView, linearLayout, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves i, the ID whose lookup returned null, to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static WalletOpenBankingItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent LayoutParams apply. It attaches only when attachToParent is
     * true, which then requires a non-null viewGroup.
     */
    public static WalletOpenBankingItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching precedes bind, so a missing view is reported after the root is already in
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.wallet_open_banking_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
