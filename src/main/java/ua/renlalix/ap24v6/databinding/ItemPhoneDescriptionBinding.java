/*
 * Binds the item_phone_description layout, keeping three text views and the LinearLayout root.
 * bind first casts the root, then checks a description container and the three text views in
 * order, throwing on the first one that is absent. Only the text views are stored. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemPhoneDescriptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvValue;

    public ItemPhoneDescriptionBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView tvCardNumber,
                                       @NonNull TextView tvDescription,
                                       @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvCardNumber = tvCardNumber;
        this.tvDescription = tvDescription;
        this.tvValue = tvValue;
    }

    @NonNull
    public static ItemPhoneDescriptionBinding bind(@NonNull View rootView) {
        // The lookups start with R.id.rlCardDescription, so a missing container is reported before
        // any of the text views.
        int id = R.id.rlCardDescription;
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing child can be reported.
        LinearLayout llMain = (LinearLayout) rootView;
        RelativeLayout rlCardDescription = ViewBindings.findChildViewById(rootView, id);
        // rlCardDescription must be present but is not kept in the binding. Only the three text
        // views checked after it are stored.
        if (rlCardDescription != null) {
            id = R.id.tvCardNumber;
            TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber != null) {
                id = R.id.tvDescription;
                TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                if (tvDescription != null) {
                    id = R.id.tvValue;
                    TextView tvValue = ViewBindings.findChildViewById(rootView, id);
                    if (tvValue != null) {
                        // Arguments follow the constructor order: root, card number, description,
                        // value. The three TextView parameters share a type, so a reordering would
                        // still compile but would put views in the wrong fields.
                        return new ItemPhoneDescriptionBinding(llMain, tvCardNumber, tvDescription, tvValue);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemPhoneDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoneDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_phone_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
