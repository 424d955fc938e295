/*
 * Binds the item_phone_number layout, keeping an icon and three text views along with the
 * LinearLayout root. bind checks five descendants in a fixed order, including a card container
 * that is required but not stored, and throws naming the first one that is absent. Both inflate
 * overloads end in bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemPhoneNumberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Field names drop the layout id prefixes: operator is tvOperator, icon is imgIcon,
     * description is tvDescription and value is tvValue.
     */
    @NonNull
    public final TextView operator;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView value;

    /**
     * Parameters come in the order icon, description, operator, value, which differs from the
     * field declaration order. The three TextView parameters are interchangeable by type, so only
     * bind's argument order keeps each field on its own view.
     */
    public ItemPhoneNumberBinding(@NonNull LinearLayout rootView,
                                  @NonNull AppCompatImageView imgIcon,
                                  @NonNull TextView tvDescription,
                                  @NonNull TextView tvOperator,
                                  @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.icon = imgIcon;
        this.description = tvDescription;
        this.operator = tvOperator;
        this.value = tvValue;
    }

    @NonNull
    public static ItemPhoneNumberBinding bind(@NonNull View rootView) {
        int id = R.id.imgIcon;
        AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon != null) {
            // rlCard is checked only for presence. For example, if imgIcon is found but rlCard is
            // not, id is R.id.rlCard and the message names it.
            id = R.id.rlCard;
            RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
            if (rlCard != null) {
                id = R.id.tvDescription;
                TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                if (tvDescription != null) {
                    id = R.id.tvOperator;
                    TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
                    if (tvOperator != null) {
                        id = R.id.tvValue;
                        TextView tvValue = ViewBindings.findChildViewById(rootView, id);
                        if (tvValue != null) {
                            return new ItemPhoneNumberBinding((LinearLayout) rootView, imgIcon, tvDescription, tvOperator, tvValue);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent supplies layout params only. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.item_phone_number, parent, false);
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
