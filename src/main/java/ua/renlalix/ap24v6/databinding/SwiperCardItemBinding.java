/*
 * Wraps the swiper_card_item layout, whose root is a HomeCardView, in a ViewBinding with no child
 * fields; inflate creates the view and bind only null-checks and casts it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView;

public final class SwiperCardItemBinding implements ViewBinding {
    public final HomeCardView rootView;

    public SwiperCardItemBinding(HomeCardView rootView) {
        this.rootView = rootView;
    }

    public static SwiperCardItemBinding bind(View rootView) {
        if (rootView != null) {
            // Throws ClassCastException if the view passed is not a HomeCardView, so bind accepts
            // only roots of this type.
            return new SwiperCardItemBinding((HomeCardView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static SwiperCardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwiperCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the caller chooses attachment through attachToParent.
        View root = inflater.inflate(R.layout.swiper_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HomeCardView getRoot() {
        return this.rootView;
    }
}
