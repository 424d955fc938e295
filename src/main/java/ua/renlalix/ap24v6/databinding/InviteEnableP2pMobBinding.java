/*
 * Binds invite_enable_p2p_mob, a LinearLayout root that must contain the button btnNext and the
 * text tvMessage. bind checks both in that order and keeps only the root, so both views must be
 * reached through getRoot(). The inflate overloads inflate the layout and pass it through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class InviteEnableP2pMobBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public InviteEnableP2pMobBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static InviteEnableP2pMobBinding bind(@NonNull View view) {
        int id = R.id.btnNext;
        if (((ButtonComponentViewImpl) ViewBindings.findChildViewById(view, id)) != null) {
            // tvMessage comes from the dynamic.components resource class. If btnNext is missing,
            // this lookup is skipped and the message names btnNext.
            id = dynamic.components.R.id.tvMessage;
            if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                return new InviteEnableP2pMobBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static InviteEnableP2pMobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteEnableP2pMobBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.invite_enable_p2p_mob, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
