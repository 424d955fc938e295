package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import androidx.fragment.app.Fragment;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.Operation;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.ActionsFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.requests.GetActionsRequest;

/** Keeps the loaded actions in the activity and shows them on the page that asked. */
class MyActionsCallback extends Operation {

    private final BonusPlusActivity activity;
    private final GetActionsRequest request;
    private final Fragment fragment;

    MyActionsCallback(BonusPlusActivity activity, GetActionsRequest request, Fragment fragment) {
        super(request);
        this.activity = activity;
        this.request = request;
        this.fragment = fragment;
    }

    @Override
    public void onPostOperation(ApiRequest[] requests, boolean withoutErrors) {
        if (!withoutErrors) return;
        activity.actions = request.getActions();
        if (fragment instanceof ActionsFragment) ((ActionsFragment) fragment).setActions(activity.actions);
    }
}
