/*
 * Runs a server-side validation of a deposit operation as soon as the object is constructed, then
 * reports the outcome through a callback and shows any failure to the user as a toast. The
 * constructor stores the listener, wraps the operation in DepositUserOperationValidationRequest
 * inside a PojoRequest for "deposits", and hands it to OperationExecutor with the given activity.
 * Success calls onValidated(true). A response error calls onValidated(false), then tries to read a
 * server-supplied message from the response body. If no message can be read, it shows the error
 * text or a generic string resource instead.
 */
package ua.renlalix.ap24.beta.modules.deposit;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.deposit.request.BaseDepositOperation;
import ua.renlalix.ap24.beta.modules.deposit.request.DepositUserOperationValidationRequest;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public class DepositOperationValidator {

    /**
     * Assigned in the constructor before the request starts, so both callbacks below can reach it
     * as soon as the executor delivers a result.
     */
    private ValidationListener listener;

    public DepositOperationValidator(BaseDepositOperation operation, final Activity activity, ValidationListener listener) {
        this.listener = listener;
        startValidation(activity, operation);
    }

    private void startValidation(final Activity activity, BaseDepositOperation operation) {
        PojoRequest validateRequest = new PojoRequest("deposits", new DepositUserOperationValidationRequest(operation), null) {
            @Override
            public void onPostOperation(Object result) {
                super.onPostOperation(result);
                // Runs after the base handling, so the listener hears of success only once the
                // parent request class has processed the result.
                listener.onValidated(true);
            }

            @Override
            public boolean onResponceError(int errorNo, String error, ApiRequestBased request) {
                super.onResponceError(errorNo, error, request);
                try {
                    // The listener learns of the failure before any parsing. It still receives
                    // false even if reading the body below throws and control jumps to the catch.
                    listener.onValidated(false);

                    JSONObject object = new JSONObject(request.responce);
                    // The value under "data" is parsed again as a DepositErrorResponse, so the
                    // text shown comes from data.data.message in the raw response. When "data" is
                    // absent or empty, parsing is skipped and the fallback branch runs.
                    String depositErrorResponseString = object.optString("data");
                    DepositErrorResponse depositErrorResponse = null;
                    if (depositErrorResponseString != null && !depositErrorResponseString.isEmpty()) {
                        depositErrorResponse = JsonMapper.getInstance().fromJson(depositErrorResponseString, DepositErrorResponse.class);
                    }
                    Toast message;
                    // Each level of the nested payload may be missing, so every step is
                    // null-checked, and an empty message also falls through to the fallback.
                    if (depositErrorResponse != null && depositErrorResponse.getData() != null && depositErrorResponse.getData().getMessage() != null && !depositErrorResponse.getData().getMessage().isEmpty()) {
                        message = Toast.makeText(activity, depositErrorResponse.getData().getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        String stm = !error.isEmpty() ? error : Navigator.getString(StringRes.depo__user_operation_validation_error_msg);
                        message = Toast.makeText(activity, stm, Toast.LENGTH_SHORT);
                    }
                    message.show();
                } catch (Exception e) {
                    // Same choice as the normal path: a non-empty error string wins, otherwise the
                    // generic validation message from StringRes is shown.
                    String stm = error.isEmpty() ? Navigator.getString(StringRes.depo__user_operation_validation_error_msg) : error;
                    Toast.makeText(activity, stm, Toast.LENGTH_SHORT).show();
                    DebugLog.log(e);
                }
                return false;
            }
        };

        new OperationExecutor(validateRequest, activity).execute(true);
    }

    public interface ValidationListener {

        void onValidated(boolean state);
    }

    /**
     * Gson target for the nested error payload. Of its members, the handler above reads only
     * data.message.
     */
    private class DepositErrorResponse {
        private Data data;
        private String status;

        @SerializedName("task_id")
        private String taskId;

        public Data getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }

        public class Data {
            private String code;
            private String message;

            public String getCode() {
                return code;
            }


            public String getMessage() {
                return message;
            }
        }
    }
}
