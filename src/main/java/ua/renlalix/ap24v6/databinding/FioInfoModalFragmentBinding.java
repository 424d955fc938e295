/*
 * Wraps the fio_info_modal_fragment layout, whose only bound view is its CardView root; inflate
 * builds the tree and bind wraps it without looking up any child views.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class FioInfoModalFragmentBinding implements ViewBinding {

    public final CardView root;

    public FioInfoModalFragmentBinding(CardView cardView) {
        this.root = cardView;
    }

    public static FioInfoModalFragmentBinding bind(View view) {
        // A null view raises NullPointerException with the message rootView; a non-null root that
        // is not a CardView fails the cast instead.
        if (view != null) {
            return new FioInfoModalFragmentBinding((CardView) view);
        }
        throw new NullPointerException("rootView");
    }

    public static FioInfoModalFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FioInfoModalFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fio_info_modal_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public CardView getRoot() {
        return this.root;
    }
}
