package ua.renlalix.ap24.beta.fragments;

import android.app.Activity;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.Operation;
import ua.renlalix.ap24.beta.apcore.requests.InputRequest;

/** Sends a scanned code and shows what the bank answers about it. */
final class InputTask extends Operation {
    private final Activity activity;

    InputTask(InputRequest request, Activity activity, String code) {
        super(request);
        request.code = code;
        this.activity = activity;
    }

    @Override
    public boolean getPost() {
        return true;
    }

    @Override
    public void onPostOperation(ApiRequest[] requests, boolean withoutErrors) {
        JSONObject answer = requests[0].getResponceJsonObject();
        String message = answer != null ? answer.optString("message") : "";
        if (withoutErrors && !message.isEmpty()) AppHelper.showMessage(activity, message);
    }
}
