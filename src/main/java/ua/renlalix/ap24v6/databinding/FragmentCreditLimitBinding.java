/*
 * Binds the fragment_credit_limit layout, a RelativeLayout root with a button, a card, an image, a
 * money component, a progress bar and six text views, to final fields. inflate creates the view
 * tree and passes its root to bind. bind requires thirteen ids in a fixed order and builds the
 * binding only when all are found, throwing with the first missing id's name otherwise. One of
 * those ids, tvText, comes from the dynamic.components library's resource class rather than the
 * app's.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.money.MoneyComponentViewImpl;

import ua.renlalix.ap24.R;

/**
 * Fields are final and, via bind, all non-null; the constructor receives only the views that
 * callers use, while bind also checks other views for presence.
 */
public final class FragmentCreditLimitBinding implements ViewBinding {
    public final ButtonComponentViewImpl bChangeLimit;
    public final CardView cvMessage;
    public final AppCompatImageView ivSettings;
    public final MoneyComponentViewImpl moneyView;
    public final ProgressBar pbLimit;
    public final AppCompatTextView tvCredit;
    public final AppCompatTextView tvCurrentCredit;
    public final AppCompatTextView tvMaxLimit;
    public final AppCompatTextView tvSum;
    public final AppCompatTextView tvText;
    public final AppCompatTextView tvTitle;
    public final RelativeLayout rootView;

    /**
     * Assigns the eleven views and the root without checks; the parameter order here is the order
     * bind's call must follow.
     */
    public FragmentCreditLimitBinding(RelativeLayout rootView2, ButtonComponentViewImpl bChangeLimit2, CardView cvMessage2, AppCompatImageView ivSettings2, MoneyComponentViewImpl moneyView2, ProgressBar pbLimit2, AppCompatTextView tvCredit2, AppCompatTextView tvCurrentCredit2, AppCompatTextView tvMaxLimit2, AppCompatTextView tvSum2, AppCompatTextView tvText2, AppCompatTextView tvTitle2) {
        this.rootView = rootView2;
        this.bChangeLimit = bChangeLimit2;
        this.cvMessage = cvMessage2;
        this.ivSettings = ivSettings2;
        this.moneyView = moneyView2;
        this.pbLimit = pbLimit2;
        this.tvCredit = tvCredit2;
        this.tvCurrentCredit = tvCurrentCredit2;
        this.tvMaxLimit = tvMaxLimit2;
        this.tvSum = tvSum2;
        this.tvText = tvText2;
        this.tvTitle = tvTitle2;
    }

    /**
     * Exposes the root as a RelativeLayout, the type bind casts its argument to.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the result is detached and its root's layout_* attributes lack
     * parent-built LayoutParams.
     */
    public static FragmentCreditLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCreditLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout root instead of parent; the
        // parent, if any, is used only to build LayoutParams.
        View root = inflater.inflate(R.layout.fragment_credit_limit, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries bChangeLimit, cvMessage, ivSettings, llButton, moneyView, pbLimit, svMain, tvCredit,
     * tvCurrentCredit, tvMaxLimit, tvSum, tvText and tvTitle in that order, each nested in the
     * previous success.
     */
    public static FragmentCreditLimitBinding bind(View rootView2) {
        // id tracks the lookup in progress so the final throw can name the view that was not
        // found.
        int id = R.id.bChangeLimit;
        ButtonComponentViewImpl bChangeLimit2 = ViewBindings.findChildViewById(rootView2, R.id.bChangeLimit);
        if (bChangeLimit2 != null) {
            id = R.id.cvMessage;
            CardView cvMessage2 = ViewBindings.findChildViewById(rootView2, R.id.cvMessage);
            if (cvMessage2 != null) {
                id = R.id.ivSettings;
                AppCompatImageView ivSettings2 = ViewBindings.findChildViewById(rootView2, R.id.ivSettings);
                if (ivSettings2 != null) {
                    id = R.id.llButton;
                    // llButton must be present for bind to succeed, but it is not handed to the
                    // constructor.
                    LinearLayout llButton = ViewBindings.findChildViewById(rootView2, R.id.llButton);
                    if (llButton != null) {
                        id = R.id.moneyView;
                        MoneyComponentViewImpl moneyView2 = ViewBindings.findChildViewById(rootView2, R.id.moneyView);
                        if (moneyView2 != null) {
                            id = R.id.pbLimit;
                            ProgressBar pbLimit2 = ViewBindings.findChildViewById(rootView2, R.id.pbLimit);
                            if (pbLimit2 != null) {
                                id = R.id.svMain;
                                // svMain, like llButton, is checked for presence only and kept in
                                // no field.
                                NestedScrollView svMain = ViewBindings.findChildViewById(rootView2, R.id.svMain);
                                if (svMain != null) {
                                    id = R.id.tvCredit;
                                    AppCompatTextView tvCredit2 = ViewBindings.findChildViewById(rootView2, R.id.tvCredit);
                                    if (tvCredit2 != null) {
                                        id = R.id.tvCurrentCredit;
                                        AppCompatTextView tvCurrentCredit2 = ViewBindings.findChildViewById(rootView2, R.id.tvCurrentCredit);
                                        if (tvCurrentCredit2 != null) {
                                            id = R.id.tvMaxLimit;
                                            AppCompatTextView tvMaxLimit2 = ViewBindings.findChildViewById(rootView2, R.id.tvMaxLimit);
                                            if (tvMaxLimit2 != null) {
                                                id = R.id.tvSum;
                                                AppCompatTextView tvSum2 = ViewBindings.findChildViewById(rootView2, R.id.tvSum);
                                                if (tvSum2 != null) {
                                                    // This id belongs to the dynamic.components
                                                    // library's R class, so the layout's view must use
                                                    // that library-declared id, not an app id of the
                                                    // same name.
                                                    id = dynamic.components.R.id.tvText;
                                                    AppCompatTextView tvText2 = ViewBindings.findChildViewById(rootView2, dynamic.components.R.id.tvText);
                                                    if (tvText2 != null) {
                                                        id = R.id.tvTitle;
                                                        AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView2, R.id.tvTitle);
                                                        if (tvTitle2 != null) {
                                                            // Every lookup succeeded; the cast requires the
                                                            // layout root to be a RelativeLayout, otherwise
                                                            // ClassCastException is thrown.
                                                            return new FragmentCreditLimitBinding((RelativeLayout) rootView2, bChangeLimit2, cvMessage2, ivSettings2, moneyView2, pbLimit2, tvCredit2, tvCurrentCredit2, tvMaxLimit2, tvSum2, tvText2, tvTitle2);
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
        // Example: if pbLimit is absent, the first five lookups succeed, id is R.id.pbLimit, and
        // getResourceName supplies its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
