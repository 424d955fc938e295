package ua.renlalix.ap24.beta.apcore.api;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.PhoneUtils;

/**
 * Sends the requests of an operation one after another through the app's network layer
 * ({@link OperationExecutor#send}) and calls the operation back on the main thread.
 */
public class ApiRequestTask {

    private final Operation operation;
    private final Context context;

    public ApiRequestTask(Operation operation, Context context) {
        this.operation = operation;
        this.context = context;
    }

    public void execute() {
        execute(true);
    }

    public void start() {
        execute(true);
    }

    public void start(boolean showProgress) {
        execute(showProgress);
    }

    public void send() {
        execute(true);
    }

    public void execute(final boolean showProgress) {
        operation.onStartOperation();
        if (context != null && !PhoneUtils.isNetworkConnected(context)) {
            Navigator.onInternetMissing();
            return;
        }
        for (ApiRequest request : operation.getRequests()) {
            request.post = operation.getPost();
        }
        if (showProgress) Navigator.showProgress(context);
        Observable.fromArray(operation.getRequests())
                .concatMapSingle(request -> OperationExecutor.send(request).map(body -> {
                    request.setResp(body);
                    return request;
                }))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    if (showProgress) Navigator.dismissProgress();
                    onAnswers(showProgress);
                }, error -> {
                    if (showProgress) Navigator.dismissProgress();
                    DebugLog.logException(error);
                    if (!operation.onOperationFailed() && !operation.onAnyOperationError(ApiOperation.REQUEST_FAILED, error.getMessage())) {
                        Navigator.showMessage(context, error.getMessage());
                    }
                });
    }

    private void onAnswers(boolean showProgress) {
        for (ApiRequest request : operation.getRequests()) {
            int code = ApiOperation.REQUEST_FAILED;
            String message = null;
            try {
                JSONObject json = new JSONObject(request.responce);
                request.setResponceJsonObject(json);
                String[] error = OperationExecutor.readError(json);
                if (error != null) {
                    code = parseCode(error[0]);
                    message = error[1];
                } else {
                    request.parseResponce(request.responce);
                }
            } catch (Exception e) {
                message = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            if (message != null) {
                request.setErrorCode(code);
                request.setErrorResp(message);
                request.setRespStatus(ApiRequestBased.RespStatus.FAILURE);
                if (!operation.checkResponsError(code, message)) Navigator.showMessage(context, message);
                return;
            }
            request.setRespStatus(ApiRequestBased.RespStatus.SUCCESS);
        }
        operation.onPostOperation(operation.getRequests(), true);
        Operation next = operation.onResumeOperation(operation.getRequests());
        if (next != null) new ApiRequestTask(next, context).execute(showProgress);
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return ApiOperation.REQUEST_FAILED;
        }
    }
}
