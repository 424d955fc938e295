/*
 * Wraps the fragment_archive_parking layout. inflate builds the tree, and bind looks up the buy
 * button, the placeholder layout and the abonement list in that order, failing on the first one
 * that is missing. The binding then gives callers typed references to those three views plus the
 * RelativeLayout root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FragmentArchiveParkingBinding implements ViewBinding {

    public final RecyclerView abonementList;
    public final ButtonComponentViewImpl buyButton;
    public final LinearLayout placeHolder;
    public final RelativeLayout root;

    public FragmentArchiveParkingBinding(RelativeLayout root, ButtonComponentViewImpl buyButton, LinearLayout placeHolder, RecyclerView abonementList) {
        this.root = root;
        this.buyButton = buyButton;
        this.placeHolder = placeHolder;
        this.abonementList = abonementList;
    }

    public static FragmentArchiveParkingBinding bind(View view) {
        // id is set to each view's resource id just before its lookup, so when a lookup returns
        // null control falls to the throw with id still naming that view. For example, if bBuy and
        // llPlaceHolder are found but rvAbomenent is missing, the message reports rvAbomenent.
        int id = R.id.bBuy;
        // findChildViewById is generic, so a view of the wrong class under this id fails the
        // implicit cast with ClassCastException rather than returning null.
        ButtonComponentViewImpl buyButton = ViewBindings.findChildViewById(view, R.id.bBuy);
        if (buyButton != null) {
            id = R.id.llPlaceHolder;
            LinearLayout placeHolder = ViewBindings.findChildViewById(view, R.id.llPlaceHolder);
            if (placeHolder != null) {
                id = R.id.rvAbomenent;
                RecyclerView abonementList = ViewBindings.findChildViewById(view, R.id.rvAbomenent);
                if (abonementList != null) {
                    return new FragmentArchiveParkingBinding((RelativeLayout) view, buyButton, placeHolder, abonementList);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentArchiveParkingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentArchiveParkingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_archive_parking, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
