package ua.renlalix.ap24.beta.fragments.bonusPlus.fragments;

import java.util.ArrayList;
import java.util.Collections;

import ua.renlalix.ap24.beta.fragments.bonusPlus.callbacks.BonusPlusCallback;
import ua.renlalix.ap24.beta.modules.bonusPlus.model.MarkerPointModel;

/** The page of all actions in the chosen city, in order of their category. */
public class CategoriesFragment extends ActionsFragment {

    /** Asks the activity for all actions of the city (again when the user asked). */
    public void reload(boolean userRequested) {
        if (getActivity() instanceof BonusPlusCallback) {
            ((BonusPlusCallback) getActivity()).onSourceSelected("ALL_ACTIONS");
        }
    }

    @Override
    public void setActions(ArrayList<MarkerPointModel> actions) {
        ArrayList<MarkerPointModel> sorted = actions != null ? new ArrayList<>(actions) : new ArrayList<MarkerPointModel>();
        Collections.sort(sorted, (a, b) -> a.getCATEGORY_ID().compareTo(b.getCATEGORY_ID()));
        super.setActions(sorted);
    }
}
