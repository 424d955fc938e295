/*
 * Wraps the lock_card_info_modal layout, whose LinearLayout root has no required children. bind
 * only guards against a null view and casts it, and inflate creates the layout and passes it to
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class LockCardInfoModalBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LockCardInfoModalBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static LockCardInfoModalBinding bind(View view) {
        // The only check is for null, which throws NullPointerException with the message rootView.
        // A non-null view that is not a LinearLayout throws ClassCastException.
        if (view != null) {
            return new LockCardInfoModalBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LockCardInfoModalBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static LockCardInfoModalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.lock_card_info_modal, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
