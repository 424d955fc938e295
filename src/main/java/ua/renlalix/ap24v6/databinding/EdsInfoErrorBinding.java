/*
 * Wraps the eds_info_error layout, a RelativeLayout with change-account and close buttons and
 * explanatory text. bind verifies seven children in order and fails on the first one missing.
 * Three of them are stored in fields for callers: both buttons and the explanation text. The rest
 * must exist but are reached only through the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.separator.SeparatorComponentViewImpl;

import ua.renlalix.ap24.R;

public final class EdsInfoErrorBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * changeAccountButton holds the view with id btChangeAccount.
     */
    public final ButtonComponentViewImpl changeAccountButton;

    /**
     * closeButton holds the view with id btClose.
     */
    public final ButtonComponentViewImpl closeButton;

    /**
     * errorExplainText holds tvErrorIpnExplain, not tvErrorIpn.
     */
    public final TextView errorExplainText;

    public EdsInfoErrorBinding(RelativeLayout rootView, ButtonComponentViewImpl changeAccountButton,
                                ButtonComponentViewImpl closeButton, TextView errorExplainText) {
        this.rootView = rootView;
        this.changeAccountButton = changeAccountButton;
        this.closeButton = closeButton;
        this.errorExplainText = errorExplainText;
    }

    @NonNull
    public static EdsInfoErrorBinding bind(@NonNull View rootView) {
        // id is updated before each lookup and left unchanged on failure; if btClose is missing,
        // id equals R.id.btClose when the block is left.
        int id = R.id.btChangeAccount;
        missingId: {
        ButtonComponentViewImpl btChangeAccount = ViewBindings.findChildViewById(rootView, id);
        if (btChangeAccount == null) {
            break missingId;
        }
        id = R.id.btClose;

        ButtonComponentViewImpl btClose = ViewBindings.findChildViewById(rootView, id);
        if (btClose == null) {
            break missingId;
        }
        // gvButtons must be a LinearLayout, and separator must be a SeparatorComponentViewImpl.
        // The generic lookup is cast to each declared type.
        id = R.id.gvButtons;

        LinearLayout gvButtons = ViewBindings.findChildViewById(rootView, id);
        if (gvButtons == null) {
            break missingId;
        }
        id = R.id.ivAlert;

        ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
        if (ivAlert == null) {
            break missingId;
        }
        id = R.id.separator;

        SeparatorComponentViewImpl separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            break missingId;
        }
        id = R.id.tvErrorIpn;

        TextView tvErrorIpn = ViewBindings.findChildViewById(rootView, id);
        if (tvErrorIpn == null) {
            break missingId;
        }
        id = R.id.tvErrorIpnExplain;

        TextView tvErrorIpnExplain = ViewBindings.findChildViewById(rootView, id);
        if (tvErrorIpnExplain == null) {
            break missingId;
        }

        // Only btChangeAccount, btClose and tvErrorIpnExplain go to the constructor, in that
        // order. The root must be a RelativeLayout for the cast.
        return new EdsInfoErrorBinding((RelativeLayout) rootView, btChangeAccount, btClose, tvErrorIpnExplain);
        }
        // This line is reached only by a break. It reports the readable resource name of the view
        // being checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EdsInfoErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdsInfoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root is inflated with parent for layout params but not attached. addView runs only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.eds_info_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
