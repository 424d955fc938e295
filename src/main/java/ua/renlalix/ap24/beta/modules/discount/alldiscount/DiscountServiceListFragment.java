package ua.renlalix.ap24.beta.modules.discount.alldiscount;

import android.os.Bundle;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.discount.models.AllDiscountModel;

/**
 * The services (shops, networks) whose discount card the client can add; a tap opens the form of
 * the new card.
 */
public class DiscountServiceListFragment extends DiscountListFragment<Object> {

    public static DiscountServiceListFragment newInstance(ArrayList<?> services) {
        DiscountServiceListFragment fragment = new DiscountServiceListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEMS, services != null ? new ArrayList<Object>(services) : new ArrayList<Object>());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String label(Object service) {
        return service instanceof AllDiscountModel ? ((AllDiscountModel) service).getName() : String.valueOf(service);
    }

    @Override
    protected void onItemClick(Object service) {
        if (service instanceof AllDiscountModel && getActivity() != null) {
            NewDiscountCardActivity.open(getActivity(), (AllDiscountModel) service);
        }
    }
}
