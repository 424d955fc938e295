package ua.renlalix.ap24.beta.apcore.access;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.AcSliderP24;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.auth.AuthOtpFragment;
import ua.renlalix.ap24.beta.modules.auth.AuthPassFragment;

/**
 * A step of the login: its answer names the next form in "cmd" (in "data" or at the top), whose
 * screen opens with the arguments of fillBundle; an answer without a further form ends the login
 * and opens the main screen.
 */
public abstract class AccessOperation<T extends ApiRequestBased> extends ApiOperation<T> {

    /** The forms of the login, as the server names them. */
    public enum ScreenType {
        show_static_password_form,
        show_otp_password_form
    }

    public AccessOperation(T request) {
        super(request);
    }

    /** The form this step was sent from. */
    public abstract ScreenType getScreenType();

    /** The arguments of the next step's screen. */
    public void fillBundle(Bundle args) {
    }

    @Override
    public void onPostOperation(T request, boolean fromCache) {
        JSONObject answer = request.getResponceJsonObject();
        JSONObject data = answer != null ? answer.optJSONObject("data") : null;
        String cmd = data != null && data.has("cmd") ? data.optString("cmd") : answer != null ? answer.optString("cmd") : "";
        Activity activity = Navigator.currentActivity;
        Class<?> next = ScreenType.show_otp_password_form.name().equals(cmd) ? AuthOtpFragment.class
                : ScreenType.show_static_password_form.name().equals(cmd) ? AuthPassFragment.class : null;
        if (next == null) {
            AppCore.passAuthorized = true;
            AcSliderP24.launchSlider(activity);
            return;
        }
        Bundle args = new Bundle();
        fillBundle(args);
        Navigator.openScreen(activity, next, args);
    }
}
