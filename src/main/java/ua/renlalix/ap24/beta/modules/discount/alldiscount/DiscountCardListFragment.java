package ua.renlalix.ap24.beta.modules.discount.alldiscount;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.discount.models.DiscountModel;

/**
 * The client's discount cards; a tap shows the card's number to present at the checkout.
 */
public class DiscountCardListFragment extends DiscountListFragment<DiscountModel> {

    public static DiscountCardListFragment newInstance(ArrayList<DiscountModel> cards) {
        DiscountCardListFragment fragment = new DiscountCardListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEMS, cards != null ? cards : new ArrayList<DiscountModel>());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onItemClick(DiscountModel card) {
        if (getContext() == null) return;
        new AlertDialog.Builder(getContext())
                .setTitle(card.getName())
                .setMessage(card.getBarCode() + (card.getDescription() != null ? "\n" + card.getDescription() : ""))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
