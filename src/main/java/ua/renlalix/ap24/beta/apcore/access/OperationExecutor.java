package ua.renlalix.ap24.beta.apcore.access;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.internal.mlkit_vision_text_common.j0;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.httpclient.RequestParams;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.utils.PhoneUtils;
import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.core.network.NetworkConfiguration;
import ua.renlalix.core.network.helpers.NetworkRequest;

/**
 * Runs an operation of the older screens: sends its request through the app's network layer (the
 * shared NetworkApi, whose base URL the server settings give) under the request's action, reads
 * the answer into the request and calls the operation back on the main thread.
 *
 * @param <O> the operation
 */
public class OperationExecutor<O extends OperationResult> {

    private final O operation;
    private final Context context;
    private boolean showErrors;

    public OperationExecutor(O operation, Context context) {
        this(operation, context, true);
    }

    /** With showErrors false, errors no callback handles are only logged. */
    public OperationExecutor(O operation, Context context, boolean showErrors) {
        this.operation = operation;
        this.context = context;
        this.showErrors = showErrors;
    }

    public O getOperation() {
        return operation;
    }

    public void execute() {
        execute(true);
    }

    public void run(boolean showProgress) {
        execute(showProgress);
    }

    public void executeWith(boolean showProgress, boolean showErrors) {
        execute(showProgress, showErrors, true, false);
    }

    public void execute(boolean showProgress, boolean showErrors) {
        execute(showProgress, showErrors, true, false);
    }

    /** Sends the request; a progress dialog is shown over the screen while it runs. */
    public void execute(final boolean showProgress) {
        execute(showProgress, showErrors, true, false);
    }

    /**
     * Sends the request: with showErrors false, errors no callback handles are only logged; with
     * checkConnection, a missing connection is reported before sending; progressCancelable lets
     * the client close the progress dialog.
     */
    public void execute(final boolean showProgress, boolean showErrors, boolean checkConnection, boolean progressCancelable) {
        this.showErrors = showErrors;
        operation.onStartOperation();
        if (checkConnection && context != null && !PhoneUtils.isNetworkConnected(context)) {
            if (!operation.errorInetMissing()) Navigator.onInternetMissing();
            return;
        }
        if (showProgress) Navigator.showProgress(context, progressCancelable);
        final ApiRequestBased request = operation.getRequest();
        send(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    if (showProgress) Navigator.dismissProgress();
                    onAnswer(request, body, showProgress);
                }, error -> {
                    if (showProgress) Navigator.dismissProgress();
                    onFailure(request, error);
                });
    }

    private void onAnswer(ApiRequestBased request, String body, boolean showProgress) {
        request.setResp(body);
        JSONObject json;
        try {
            json = new JSONObject(body);
            request.setResponceJsonObject(json);
        } catch (Exception e) {
            json = null;
        }
        String[] error = readError(json);
        try {
            if (error == null) {
                request.parseResponce(body);
                if (json != null && !request.checkErrors(json)) {
                    String message = request.getErrorResp();
                    error = new String[]{String.valueOf(request.getErrorCode()), message != null ? message : ""};
                }
            }
        } catch (ApiException e) {
            error = new String[]{String.valueOf(e.getErrorCode()), e.getMessage()};
        } catch (Exception e) {
            onFailure(request, e);
            return;
        }
        if (error != null) {
            int code = toCode(error[0]);
            request.setErrorCode(code);
            request.setErrorResp(error[1]);
            request.setRespStatus(ApiRequestBased.RespStatus.FAILURE);
            if (!operation.deliverError(code, error[1])) report(error[1]);
            return;
        }
        request.setRespStatus(ApiRequestBased.RespStatus.SUCCESS);
        operation.deliverResult(false);
        OperationResult next = operation.nextOperation();
        if (next != null) new OperationExecutor<OperationResult>(next, context, showErrors).execute(showProgress);
    }

    private void onFailure(ApiRequestBased request, Throwable error) {
        DebugLog.logException(error);
        request.setErrorCode(ApiOperation.REQUEST_FAILED);
        request.setErrorResp(error.getMessage());
        request.setRespStatus(ApiRequestBased.RespStatus.FAILURE);
        if (!operation.onOperationFailed() && !operation.onAnyOperationError(ApiOperation.REQUEST_FAILED, error.getMessage())) {
            report(error.getMessage());
        }
    }

    private void report(String message) {
        if (!showErrors || message == null || message.isEmpty()) {
            DebugLog.log("operation error: " + message);
        } else {
            Navigator.showMessage(context, message);
        }
    }

    private static int toCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return ApiOperation.REQUEST_FAILED;
        }
    }

    /**
     * The code and text of an error answer, or null: an "err" field (text, or an object with
     * "CODE"), or an "st" other than "ok".
     */
    public static String[] readError(JSONObject json) {
        if (json == null) return null;
        Object err = json.opt(ApiRequestBased.TAG_ERR);
        if (err instanceof JSONObject) {
            JSONObject errJson = (JSONObject) err;
            String text = errJson.optString("message", errJson.optString("text", errJson.optString("msg")));
            return new String[]{errJson.optString(ApiRequestBased.TAG_ERR_CODE, ApiRequestBased.DEF_ERR), text};
        }
        if (err != null && err != JSONObject.NULL && !String.valueOf(err).isEmpty()) {
            return new String[]{json.optString(ApiRequestBased.TAG_ERR_CODE, ApiRequestBased.SERV_ERR), String.valueOf(err)};
        }
        String st = json.optString(ApiRequestBased.TAG_ST, null);
        if (st != null && !ApiRequestBased.TAG_ST_OK.equalsIgnoreCase(st)) {
            return new String[]{json.optString(ApiRequestBased.TAG_ERR_CODE, ApiRequestBased.DEF_ERR), json.optString("message")};
        }
        return null;
    }

    /**
     * Sends the request through the shared NetworkApi: the path is the request's action (under its
     * own server URL when it names one), the params go in the query, and the post params, JSON
     * params and files in a JSON body.
     */
    public static Single<String> send(ApiRequestBased request) {
        NetworkApi api = j0.a;
        if (api == null) return Single.error(new IllegalStateException("The network is not set up"));
        NetworkConfiguration configuration = api.getNetworkConfiguration();
        final String serverUrl = request.getServerUrl();
        Function1<NetworkConfiguration, Object> configure = null;
        if (serverUrl != null) {
            configure = c -> {
                c.baseUrl(serverUrl);
                return null;
            };
        }
        String path = request.action;
        Map<String, Object> queries = new HashMap<>();
        Map<String, String> params = request.getParams();
        if (params != null) queries.putAll(params);
        Map<String, String> headers = request.getHeaders();
        Single<String> call;
        try {
            JSONObject body = buildBody(request);
            if (body != null || request.isPost()) {
                call = configuration.post(new NetworkRequest(path, headers, queries, body != null ? body : new JSONObject()), configure);
            } else {
                call = configuration.get(new NetworkRequest(path, headers, queries, null), configure);
            }
        } catch (Exception e) {
            return Single.error(e);
        }
        return call.timeout(request.getTimeoutInMillisecond(), TimeUnit.MILLISECONDS);
    }

    private static JSONObject buildBody(ApiRequestBased request) throws Exception {
        JSONObject body = null;
        Object json = request.getJsonPostParams();
        if (json instanceof JSONObject) {
            body = (JSONObject) json;
        } else if (json != null) {
            body = new JSONObject(JsonMapper.getInstance().toJson(json));
        }
        HashMap<String, String> post = request.getPostParams();
        if (post != null) {
            if (body == null) body = new JSONObject();
            for (Map.Entry<String, String> entry : post.entrySet()) body.put(entry.getKey(), entry.getValue());
        }
        if (request.getFileWrappers() != null && !request.getFileWrappers().isEmpty()) {
            if (body == null) body = new JSONObject();
            int i = 0;
            for (RequestParams.FileWrapper file : request.getFileWrappers()) {
                String key = i == 0 ? "file" : "file" + i;
                body.put(key, Base64.encodeToString(file.getBytes(), Base64.NO_WRAP));
                body.put(key + "Name", file.fileName);
                body.put(key + "Type", file.contentType);
                i++;
            }
        }
        return body;
    }
}
