package ua.renlalix.ap24.beta.fragments.bonusPlus.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.cache.DataCache;
import ua.renlalix.ap24.beta.fragments.bonusPlus.callbacks.BonusPlusCallback;
import ua.renlalix.ap24.beta.modules.bonusPlus.model.CityModel;

/**
 * The choice of the city of the bonus programme: it is kept (bonusPlusCityId, siteCityId) and the
 * actions of the page that asked are loaded for it.
 */
public class CityPickerDialogFragment extends DialogFragment {

    private static final String ARG_TAG = "request_tag";

    private ArrayList<CityModel> cities;

    public static CityPickerDialogFragment newInstance(ArrayList<CityModel> cityList, String requestTag) {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.cities = cityList;
        Bundle args = new Bundle();
        args.putString(ARG_TAG, requestTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (cities == null) cities = DataCache.getInstance(requireContext()).getBonusPlusCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getCityNameUa();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.bonus_plus_choose_city)
                .setItems(names, (dialog, which) -> select(cities.get(which)))
                .create();
    }

    private void select(CityModel city) {
        requireContext().getSharedPreferences("ap24", Context.MODE_PRIVATE).edit()
                .putString("bonusPlusCityId", city.getCityId())
                .putString("siteCityId", city.getSiteCityId())
                .apply();
        if (getActivity() instanceof BonusPlusCallback) {
            String tag = getArguments() != null ? getArguments().getString(ARG_TAG) : null;
            ((BonusPlusCallback) getActivity()).onSourceSelected("fromMyActionsFragment".equals(tag) ? "MY_ACTIONS" : "ALL_ACTIONS");
        }
    }
}
