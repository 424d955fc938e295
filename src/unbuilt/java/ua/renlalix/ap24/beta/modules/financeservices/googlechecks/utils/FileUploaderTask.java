/*
 * Base class for background uploads of a byte body to the API. onPreExecute shows a progress
 * dialog on the UI thread. doInBackground then hands its arguments to the subclass's
 * executeUpload, which is expected to call upload with the bytes and a listener. upload builds the
 * query URL from session credentials, device data and any extra parameters, posts the body, and
 * reports to the listener on the thread that called it.
 */
package ua.renlalix.ap24.beta.modules.financeservices.googlechecks.utils;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.ServiceNavigator;
import ua.renlalix.ap24.beta.apcore.ServerUrls;
import ua.renlalix.ap24.beta.utils.DeviceInfo;
import ua.renlalix.ap24.beta.utils.HttpClient;
import ua.renlalix.ap24.beta.utils.Session;
import ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment;

public abstract class FileUploaderTask extends AsyncTask<Object, Object, Boolean> {

    protected String baseUrl;

    HashMap<String, String> extraParams;

    public FileUploaderTask(String baseUrl, HashMap<String, String> extraParams) {
        this.baseUrl = baseUrl;
        this.extraParams = extraParams;
    }

    protected abstract Boolean executeUpload(Object... params);

    protected void upload(byte[] content, OnResponseListener listener) throws UnsupportedEncodingException {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        // Only the device, version, cookie and extra parameter values are URL-encoded; baseUrl,
        // the app key, imei and access token are appended as they are.
        String queryURL = ServerUrls.apiUrl + baseUrl +
                "?appkey=" + ServiceNavigator.appKey +
                "&imei=" + Session.current.imei() +
                "&accessToken=" + Session.current.accessToken() +
                "&device=" + URLEncoder.encode(DeviceInfo.info.getModel(), "UTF-8") +
                "&version=" + URLEncoder.encode(Navigator.getVersion(AppContext.getContext()), "UTF-8") +
                "&cookie=" + URLEncoder.encode(Session.current.cookie(), "UTF-8");
        if (extraParams != null) {
            for (Map.Entry<String, String> extraParam : extraParams.entrySet()) {
                // Extra parameter keys are appended without encoding; only their values are
                // encoded.
                queryURL += "&" + extraParam.getKey() + "=" + URLEncoder.encode(extraParam.getValue(), "UTF-8");
            }
        }
        try {
            // nameFile is always sent with an empty value.
            queryURL += "&nameFile=";
            HttpClient.HttpResponse httpResponse = HttpClient.sendRequest(queryURL, "POST", content, "image/jpeg", "UTF-8", headers, true, false, 0);
            // Only status 200 counts as success; any other code, such as 201, goes to
            // onResponseError with the response.
            if (httpResponse.getResponseCode() == 200) {
                listener.onResponseSuccess(httpResponse);
            } else {
                listener.onResponseError(httpResponse);
            }
            // Returning here skips the trailing onResponseError(null), which is meant only for the
            // case where an Error was caught.
            return;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Reached only after an Error, so onResponseError must accept null; runtime exceptions are
        // not caught and propagate to the caller.
        listener.onResponseError(null);
    }

    @Override
    protected Boolean doInBackground(Object... objects) {
        return executeUpload(objects);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A failure to show the dialog is only printed, so the upload still runs.
        try {
            Navigator.showDialog(new DepositProgressDialogFragment(), "dialog_file_loader");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnResponseListener {
        void onResponseError(HttpClient.HttpResponse httpResponse);

        void onResponseSuccess(HttpClient.HttpResponse httpResponse);
    }
}
