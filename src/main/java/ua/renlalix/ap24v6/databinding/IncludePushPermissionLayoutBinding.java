/*
 * Binds include_push_permission_layout: a RelativeLayout root with a turn-on button and a
 * remind-later text, both kept as fields. bind checks bPushTurnOn, then tvRemindMeLater, and
 * builds the binding only if both exist. The inflate overloads inflate the layout and route it
 * through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class IncludePushPermissionLayoutBinding implements ViewBinding {
    @NonNull
    public final ButtonComponentViewImpl pushTurnOnButton;
    @NonNull
    public final TextView remindLaterText;
    @NonNull
    public final RelativeLayout rootView;

    public IncludePushPermissionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ButtonComponentViewImpl pushTurnOnButton, @NonNull TextView remindLaterText) {
        this.rootView = rootView;
        this.pushTurnOnButton = pushTurnOnButton;
        this.remindLaterText = remindLaterText;
    }

    @NonNull
    public static IncludePushPermissionLayoutBinding bind(@NonNull View view) {
        // id holds the id being looked up, so the message names the one that failed. If the button
        // is found but tvRemindMeLater is not, id is R.id.tvRemindMeLater at the throw. If the
        // button is missing, the text is never looked up.
        int id = R.id.bPushTurnOn;
        ButtonComponentViewImpl pushTurnOnButton = ViewBindings.findChildViewById(view, id);
        if (pushTurnOnButton != null) {
            id = R.id.tvRemindMeLater;
            TextView remindLaterText = ViewBindings.findChildViewById(view, id);
            if (remindLaterText != null) {
                return new IncludePushPermissionLayoutBinding((RelativeLayout) view, pushTurnOnButton, remindLaterText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludePushPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePushPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the single addView below is the only
        // attach. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.include_push_permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
