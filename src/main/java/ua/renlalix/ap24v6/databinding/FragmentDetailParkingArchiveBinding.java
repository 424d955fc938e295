/*
 * Gives typed access to the views of the fragment_detail_parking_archive layout: two buttons, a
 * cards view, two linear sections, two lists and two text views. inflate builds the tree and hands
 * it to bind. bind performs ten lookups in order and stores nine of them along with the root. Any
 * missing view stops binding with an exception that names it, so a returned instance has every
 * field non-null.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.P24CardsView;

public final class FragmentDetailParkingArchiveBinding implements ViewBinding {
    public final ButtonComponentViewImpl bNext;
    public final ButtonComponentViewImpl bNextSub;
    public final P24CardsView cardsView;
    public final LinearLayout llPay;
    public final LinearLayout llTime;
    public final RecyclerView rvDuration;
    public final RecyclerView rvKeyValue;
    /**
     * This is the view given to bind, cast directly; it must be a RelativeLayout or bind throws
     * ClassCastException at the end.
     */
    public final RelativeLayout rootView;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvTimeLeft;

    /**
     * The parameter order matches the order of the lookups in bind. The constructor takes views
     * positionally with no checks of its own.
     */
    public FragmentDetailParkingArchiveBinding(RelativeLayout rootView, ButtonComponentViewImpl bNext, ButtonComponentViewImpl bNextSub, P24CardsView cardsView2, LinearLayout llPay2, LinearLayout llTime2, RecyclerView rvDuration2, RecyclerView rvKeyValue2, AppCompatTextView tvPrice2, AppCompatTextView tvTimeLeft) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.bNextSub = bNextSub;
        this.cardsView = cardsView2;
        this.llPay = llPay2;
        this.llTime = llTime2;
        this.rvDuration = rvDuration2;
        this.rvKeyValue = rvKeyValue2;
        this.tvPrice = tvPrice2;
        this.tvTimeLeft = tvTimeLeft;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static FragmentDetailParkingArchiveBinding bind(View view) {
        // i always carries the id being looked up, so the failure message names the exact missing
        // view. For example, if bNext, bNextSub and cardsView exist but llPay does not, the
        // message is built from R.id.llPay.
        int i = R.id.bNext;
        ButtonComponentViewImpl bNext = ViewBindings.findChildViewById(view, R.id.bNext);
        if (bNext != null) {
            i = R.id.bNextSub;
            ButtonComponentViewImpl bNextSub = ViewBindings.findChildViewById(view, R.id.bNextSub);
            if (bNextSub != null) {
                i = R.id.cardsView;
                P24CardsView cardsView2 = ViewBindings.findChildViewById(view, R.id.cardsView);
                if (cardsView2 != null) {
                    i = R.id.llPay;
                    LinearLayout llPay2 = ViewBindings.findChildViewById(view, R.id.llPay);
                    if (llPay2 != null) {
                        i = R.id.llTime;
                        LinearLayout llTime2 = ViewBindings.findChildViewById(view, R.id.llTime);
                        if (llTime2 != null) {
                            i = R.id.mainBottomContent;
                            // mainBottomContent has to be present, but it is only null-checked and
                            // not kept.
                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.mainBottomContent)) != null) {
                                i = R.id.rvDuration;
                                RecyclerView rvDuration2 = ViewBindings.findChildViewById(view, R.id.rvDuration);
                                if (rvDuration2 != null) {
                                    i = R.id.rvKeyValue;
                                    RecyclerView rvKeyValue2 = ViewBindings.findChildViewById(view, R.id.rvKeyValue);
                                    if (rvKeyValue2 != null) {
                                        i = R.id.tvPrice;
                                        AppCompatTextView tvPrice2 = ViewBindings.findChildViewById(view, R.id.tvPrice);
                                        if (tvPrice2 != null) {
                                            i = R.id.tvTimeLeft;
                                            AppCompatTextView tvTimeLeft = ViewBindings.findChildViewById(view, R.id.tvTimeLeft);
                                            if (tvTimeLeft != null) {
                                                // This is reached only after all ten lookups
                                                // returned non-null views.
                                                return new FragmentDetailParkingArchiveBinding((RelativeLayout) view, bNext, bNextSub, cardsView2, llPay2, llTime2, rvDuration2, rvKeyValue2, tvPrice2, tvTimeLeft);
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
        // The thrown message uses getResourceName on i, giving the full resource name of the
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentDetailParkingArchiveBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and without attaching the new view.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDetailParkingArchiveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false. When attachToParent is true, viewGroup must be non-null, or addView
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_detail_parking_archive, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Implements ViewBinding by returning the same root as getRootView.
     */
    public View getRoot() {
        return getRootView();
    }
}
