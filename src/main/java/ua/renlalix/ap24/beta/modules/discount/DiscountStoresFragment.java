package ua.renlalix.ap24.beta.modules.discount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.modules.discount.models.DiscountModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * The stores whose discount cards are known ("models"); a tap tells the store's kind.
 */
public class DiscountStoresFragment extends BaseFragment {

    @Override
    public int getToolbarTitleRes() {
        return StringRes.discounts;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ArrayList<DiscountModel> stores = getArguments() != null && getArguments().getSerializable("models") instanceof ArrayList
                ? (ArrayList<DiscountModel>) getArguments().getSerializable("models") : new ArrayList<DiscountModel>();
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, stores));
        list.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(inflater.getContext())
                .setTitle(stores.get(position).getName())
                .setMessage(stores.get(position).getTypeCategory())
                .setPositiveButton(android.R.string.ok, null)
                .show());
        return list;
    }
}
