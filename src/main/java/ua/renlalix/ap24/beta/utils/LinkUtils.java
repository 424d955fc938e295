package ua.renlalix.ap24.beta.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.qr.sendQr.model.QrApiResponseModel;
import ua.renlalix.ap24v6.MainActivity;

/** Opens what a scanned code names: its service in the main screen, with the service's data. */
public final class LinkUtils {

    private LinkUtils() {
    }

    /** False (with the answer's description shown) when the app has no such service. */
    public static boolean handleQrResponse(Activity activity, QrApiResponseModel model) {
        ServiceId serviceId;
        try {
            serviceId = ServiceId.valueOf(model.getServiceId());
        } catch (IllegalArgumentException | NullPointerException e) {
            if (model.getDescription() != null) Navigator.showMessage(activity, model.getDescription());
            return false;
        }
        Object data = model.getServiceData();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("serviceIdName", serviceId);
        intent.putExtra("serviceData", data == null ? null : data instanceof String ? (String) data : new Gson().toJson(data));
        activity.startActivity(intent);
        return true;
    }
}
