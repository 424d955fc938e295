/*
 * Inflates or wraps the view_cards_pager layout and checks that its required children exist, but
 * keeps only the root LinearLayout. inflate builds the tree and passes its root to bind, which
 * looks the children up in a fixed order and throws naming the first one absent.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.HeightWrappingViewPager;

/**
 * A view binding class for the view {@code view_cards_pager.xml}.
 */
public final class ViewCardsPagerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ViewCardsPagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardsPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_cards_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardsPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btAllCards;
            AppCompatTextView btAllCards = ViewBindings.findChildViewById(rootView, R.id.btAllCards);
            if (btAllCards == null) {
                break missingId;
            }

            // This cast runs after btAllCards is found but before the other lookups, so a root of
            // the wrong type fails with ClassCastException only when btAllCards exists.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.skeleton;
            View skeleton = ViewBindings.findChildViewById(rootView, R.id.skeleton);
            if (skeleton == null) {
                break missingId;
            }
            // The found skeleton view is also run through CardViewSkeletonBinding.bind, so
            // whatever that method checks must hold as well; the nested binding it returns is not
            // stored.
            CardViewSkeletonBinding binding_skeleton = CardViewSkeletonBinding.bind(skeleton);

            id = R.id.tvCardLabel;
            AppCompatTextView tvCardLabel = ViewBindings.findChildViewById(rootView, R.id.tvCardLabel);
            if (tvCardLabel == null) {
                break missingId;
            }

            id = R.id.viewPager;
            HeightWrappingViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // Only the root reaches the constructor; the children found above are checked for
            // presence and then dropped.
            return new ViewCardsPagerBinding(rootView_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
