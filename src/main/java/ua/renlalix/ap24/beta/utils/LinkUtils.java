package ua.renlalix.ap24.beta.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.qr.sendQr.model.QrApiResponseModel;
import ua.renlalix.ap24v6.MainActivity;

/** Opens what a scanned code or a link names: its service in the main screen, with the service's data. */
public final class LinkUtils {

    private LinkUtils() {
    }

    /** False (with the answer's description shown) when the app has no such service. */
    public static boolean handleQrResponse(Activity activity, QrApiResponseModel model) {
        Object data = model.getServiceData();
        if (openService(activity, model.getServiceId(), data == null ? null : data instanceof String ? (String) data : new Gson().toJson(data))) {
            return true;
        }
        if (model.getDescription() != null) Navigator.showMessage(activity, model.getDescription());
        return false;
    }

    /** Opens the service of that name in the main screen; false when the app has no such service. */
    public static boolean openService(Activity activity, String serviceName, String serviceData) {
        ServiceId serviceId;
        try {
            serviceId = ServiceId.valueOf(serviceName);
        } catch (IllegalArgumentException | NullPointerException e) {
            return false;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("serviceIdName", serviceId);
        intent.putExtra("serviceData", serviceData);
        activity.startActivity(intent);
        return true;
    }
}
