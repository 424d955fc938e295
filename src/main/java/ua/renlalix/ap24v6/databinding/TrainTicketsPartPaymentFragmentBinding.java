/*
 * Binds the train-tickets part payment fragment layout, a LinearLayout root. inflate creates the
 * view and passes it to bind. bind checks sixteen required children in a fixed order: bPay, the
 * P24CardsView cardFrom, ivInfo, llButton, eleven TextViews from tvCount to tvTotalAmtLabel, and
 * the DottedDivider vGuarantyDivider. Only when every one is present does it build a binding, and
 * that binding keeps just the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.DottedDivider;
import ua.renlalix.p24core.cards.P24CardsView;

/**
 * Exposes only rootLayout, so callers that need a child must look it up on the root themselves.
 */
public final class TrainTicketsPartPaymentFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public TrainTicketsPartPaymentFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static TrainTicketsPartPaymentFragmentBinding bind(@NonNull View rootView) {
        // id follows the view being checked, so the error names the first missing one; e.g. if the
        // first seven are found and tvMonthComission is null, id is R.id.tvMonthComission when
        // control leaves the nest and the message ends with its resource name.
        int id = R.id.bPay;
        ButtonComponentViewImpl bPay = ViewBindings.findChildViewById(rootView, R.id.bPay);
        if (bPay != null) {
            id = R.id.cardFrom;
            // The lookup result is typed by this assignment, so a view under cardFrom that is not
            // a P24CardsView throws ClassCastException instead of being reported as missing.
            P24CardsView cardFrom = ViewBindings.findChildViewById(rootView, R.id.cardFrom);
            if (cardFrom != null) {
                id = R.id.ivInfo;
                ImageView ivInfo = ViewBindings.findChildViewById(rootView, R.id.ivInfo);
                if (ivInfo != null) {
                    id = R.id.llButton;
                    // llButton is only checked for presence and type here; the binding does not
                    // keep it.
                    LinearLayout llButton = ViewBindings.findChildViewById(rootView, R.id.llButton);
                    if (llButton != null) {
                        id = R.id.tvCount;
                        TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
                        if (tvCount != null) {
                            id = R.id.tvCountLabel;
                            TextView tvCountLabel = ViewBindings.findChildViewById(rootView, R.id.tvCountLabel);
                            if (tvCountLabel != null) {
                                id = R.id.tvInfo;
                                TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
                                if (tvInfo != null) {
                                    id = R.id.tvMonthComission;
                                    TextView tvMonthComission = ViewBindings.findChildViewById(rootView, R.id.tvMonthComission);
                                    if (tvMonthComission != null) {
                                        id = R.id.tvMonthComissionLabel;
                                        TextView tvMonthComissionLabel = ViewBindings.findChildViewById(rootView, R.id.tvMonthComissionLabel);
                                        if (tvMonthComissionLabel != null) {
                                            id = R.id.tvMonthPayment;
                                            TextView tvMonthPayment = ViewBindings.findChildViewById(rootView, R.id.tvMonthPayment);
                                            if (tvMonthPayment != null) {
                                                id = R.id.tvMonthPaymentLabel;
                                                TextView tvMonthPaymentLabel = ViewBindings.findChildViewById(rootView, R.id.tvMonthPaymentLabel);
                                                if (tvMonthPaymentLabel != null) {
                                                    id = R.id.tvPayment;
                                                    TextView tvPayment = ViewBindings.findChildViewById(rootView, R.id.tvPayment);
                                                    if (tvPayment != null) {
                                                        id = R.id.tvPaymentLabel;
                                                        TextView tvPaymentLabel = ViewBindings.findChildViewById(rootView, R.id.tvPaymentLabel);
                                                        if (tvPaymentLabel != null) {
                                                            id = R.id.tvTotalAmt;
                                                            TextView tvTotalAmt = ViewBindings.findChildViewById(rootView, R.id.tvTotalAmt);
                                                            if (tvTotalAmt != null) {
                                                                id = R.id.tvTotalAmtLabel;
                                                                TextView tvTotalAmtLabel = ViewBindings.findChildViewById(rootView, R.id.tvTotalAmtLabel);
                                                                if (tvTotalAmtLabel != null) {
                                                                    id = R.id.vGuarantyDivider;
                                                                    // This is the last check; reaching the return means
                                                                    // all sixteen lookups returned non-null.
                                                                    DottedDivider vGuarantyDivider = ViewBindings.findChildViewById(rootView, R.id.vGuarantyDivider);
                                                                    if (vGuarantyDivider != null) {
                                                                        // The root is cast to LinearLayout only after every
                                                                        // check passes, so missing children are reported
                                                                        // ahead of a root-type mismatch.
                                                                        return new TrainTicketsPartPaymentFragmentBinding((LinearLayout) rootView);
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
        // getResourceName yields the full "package:id/name" string, so the thrown
        // NullPointerException identifies the view rather than a bare int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsPartPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }


    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static TrainTicketsPartPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to inflate with attachToParent false, so layout params come from it
        // while this method keeps control of attaching.
        View root = inflater.inflate(R.layout.train_tickets_part_payment_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException;
            // the attach happens before bind, so a failed bind leaves the view attached.
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        // Returns the same instance that getRoot returns.
        return rootLayout;
    }
}
