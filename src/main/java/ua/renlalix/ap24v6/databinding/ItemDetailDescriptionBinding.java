/*
 * Binds the item_detail_description layout and, besides the root, keeps references to seven of its
 * descendant views. bind looks up each view in a fixed order, throws on the first one that is
 * missing, and passes all of them to the constructor. The inflate overloads build the view tree
 * and delegate to bind. Callers read the public final fields directly, and these are set once at
 * construction.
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

public final class ItemDetailDescriptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Found under R.id.ivCard. bind holds it in a local named ivOptions before storing it here.
     */
    @NonNull
    public final AppCompatImageView ivCard;
    /**
     * Typed RelativeLayout, the same type bind requests for R.id.llCardTitle.
     */
    @NonNull
    public final RelativeLayout llCardTitle;
    @NonNull
    public final RelativeLayout rlCardDescription;
    @NonNull
    public final TextView tvCardDescription;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvValue;

    /**
     * Arguments are stored as given, without checks. bind is the path that guarantees each one was
     * found in the tree.
     */
    public ItemDetailDescriptionBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatImageView ivCard,
                                        @NonNull RelativeLayout llCardTitle,
                                        @NonNull RelativeLayout rlCardDescription,
                                        @NonNull TextView tvCardDescription,
                                        @NonNull TextView tvCardNumber,
                                        @NonNull TextView tvDescription,
                                        @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.llCardTitle = llCardTitle;
        this.rlCardDescription = rlCardDescription;
        this.tvCardDescription = tvCardDescription;
        this.tvCardNumber = tvCardNumber;
        this.tvDescription = tvDescription;
        this.tvValue = tvValue;
    }

    @NonNull
    public static ItemDetailDescriptionBinding bind(@NonNull View rootView) {
        // id tracks the view currently being sought. For example, if the first five lookups
        // succeed but tvDescription is missing, id is R.id.tvDescription when control falls
        // through to the throw.
        int id = R.id.ivCard;
        AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
        if (ivOptions != null) {
            id = R.id.llCardTitle;
            RelativeLayout llCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (llCardTitle != null) {
                // The root is cast only after the first two children are found. A root that is not
                // a LinearLayout therefore throws ClassCastException here, but a missing ivCard or
                // llCardTitle is reported first.
                LinearLayout llMain = (LinearLayout) rootView;
                id = R.id.rlCardDescription;
                RelativeLayout rlCardDescription = ViewBindings.findChildViewById(rootView, id);
                if (rlCardDescription != null) {
                    id = R.id.tvCardDescription;
                    TextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
                    if (tvCardDescription != null) {
                        id = R.id.tvCardNumber;
                        TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
                        if (tvCardNumber != null) {
                            id = R.id.tvDescription;
                            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                            if (tvDescription != null) {
                                id = R.id.tvValue;
                                TextView tvValue = ViewBindings.findChildViewById(rootView, id);
                                if (tvValue != null) {
                                    // Arguments must follow the parameter order: root, image,
                                    // title layout, description layout, then the four text views.
                                    // The text views are all TextView, so a swapped pair would
                                    // still compile.
                                    return new ItemDetailDescriptionBinding(llMain, ivOptions, llCardTitle, rlCardDescription, tvCardDescription, tvCardNumber, tvDescription, tvValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_description, parent, false);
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
