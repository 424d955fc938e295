package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mlkit_common.c6;

import ua.renlalix.ap24.R;

/**
 * Binding for currency_exchange_item. The ten child views must exist, but only the root
 * RelativeLayout is kept.
 */
public final class CurrencyExchangeItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public CurrencyExchangeItemBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    /**
     * Checks each id in a fixed order and stops at the first null result. i2 is set just before
     * each check, so the exception names exactly that id.
     */
    public static CurrencyExchangeItemBinding bind(View view) {
        int i2 = R.id.imgArrow;
        if (((AppCompatImageView) c6.a(R.id.imgArrow, view)) != null) {
            i2 = R.id.ivDrag;
            if (((ImageView) c6.a(R.id.ivDrag, view)) != null) {
                i2 = R.id.ivFlag;
                if (((ImageView) c6.a(R.id.ivFlag, view)) != null) {
                    i2 = R.id.llCurrencyContent;
                    if (((LinearLayout) c6.a(R.id.llCurrencyContent, view)) != null) {
                        i2 = R.id.llSale;
                        if (((LinearLayout) c6.a(R.id.llSale, view)) != null) {
                            // The cast throws ClassCastException for a non-RelativeLayout root,
                            // but only after the first five ids passed.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            i2 = R.id.rlContent;
                            if (((RelativeLayout) c6.a(R.id.rlContent, view)) != null) {
                                i2 = R.id.tvCurrency;
                                if (((TextView) c6.a(R.id.tvCurrency, view)) != null) {
                                    i2 = R.id.tvCurrencyDescription;
                                    if (((TextView) c6.a(R.id.tvCurrencyDescription, view)) != null) {
                                        i2 = R.id.tvPurchase;
                                        if (((TextView) c6.a(R.id.tvPurchase, view)) != null) {
                                            i2 = R.id.tvSale;
                                            if (((TextView) c6.a(R.id.tvSale, view)) != null) {
                                                i2 = R.id.vDivider;
                                                // vDivider is checked as a plain View, so any view
                                                // type satisfies it.
                                                if (c6.a(R.id.vDivider, view) != null) {
                                                    return new CurrencyExchangeItemBinding(relativeLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static CurrencyExchangeItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds to viewGroup only when z is true. If z is true and
     * viewGroup is null, this throws NullPointerException.
     */
    public static CurrencyExchangeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.currency_exchange_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
