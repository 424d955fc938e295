/*
 * Binds the item_exchange_view layout by confirming that its LinearLayout root holds seven
 * required descendants, among them a checkbox, a Material Chip and a RoundImageView, then keeps
 * only the root. bind walks the lookups in a fixed order and reports the first missing id. The
 * inflate overloads pass freshly inflated views into bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.menu.ui.RoundImageView;

public final class ItemExchangeViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemExchangeViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemExchangeViewBinding bind(@NonNull View rootView) {
        // Seven nested checks: each later lookup runs only when every earlier one succeeded. id is
        // overwritten just before each lookup, so the exception names the view that broke the
        // chain.
        int id = R.id.checkboxService;
        AppCompatCheckBox checkboxService = ViewBindings.findChildViewById(rootView, id);
        if (checkboxService != null) {
            id = R.id.chipInfo;
            Chip chipInfo = ViewBindings.findChildViewById(rootView, id);
            if (chipInfo != null) {
                id = R.id.imgCurrency;
                RoundImageView imgCurrency = ViewBindings.findChildViewById(rootView, id);
                if (imgCurrency != null) {
                    // findChildViewById searches below the root, so the root's own id would not
                    // satisfy this lookup for R.id.llMain.
                    id = R.id.llMain;
                    LinearLayout llMainView = ViewBindings.findChildViewById(rootView, id);
                    if (llMainView != null) {
                        id = R.id.tvExchangeSale;
                        TextView tvExchusngeSale = ViewBindings.findChildViewById(rootView, id);
                        if (tvExchusngeSale != null) {
                            id = R.id.tvInfo;
                            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
                            if (tvInfo != null) {
                                id = R.id.tvTitle;
                                TextView textView = ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {

                                    // The found views are dropped after the checks. Each local's
                                    // declared type must still match the real view class, or its
                                    // assignment throws ClassCastException.
                                    return new ItemExchangeViewBinding((LinearLayout) rootView);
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
    public static ItemExchangeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_exchange_view, parent, false);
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
