package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import androidx.fragment.app.Fragment;

import ua.renlalix.ap24.beta.fragments.bonusPlus.requests.GetActionsRequest;

/** The answer to all actions of the city, handled as that of the client's own. */
class AllActionsCallback extends MyActionsCallback {

    AllActionsCallback(BonusPlusActivity activity, GetActionsRequest request, Fragment fragment) {
        super(activity, request, fragment);
    }
}
