package ua.renlalix.ap24.beta.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import ua.renlalix.ap24.R;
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

/** The data of a scanned chart code; on OK the code is sent as the other codes are. */
final class QrDialogListener extends DialogFragment {
    private final String data;
    private final String code;
    private final FragmentActivity activity;

    QrDialogListener(String data, String code, FragmentActivity activity) {
        this.data = data;
        this.code = code;
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(activity)
                .setMessage(data)
                .setPositiveButton(AppHelper.getString(R.string.button_ok), (dialog, which) -> UncontactFragment.runInputTask(activity, code))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
