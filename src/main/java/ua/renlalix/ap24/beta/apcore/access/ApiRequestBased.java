/*
 * Base for API request descriptions: a subclass supplies the action and its parameter map and may
 * override hooks for headers, POST data, files, server URL, timeout, caching and response parsing.
 * The base hooks return null, false or 0, or do nothing, and checkErrors always passes. Mutable
 * fields and setters hold the raw response, error text and code, parsed JSON and status for a
 * caller to fill in and read back.
 */
package ua.renlalix.ap24.beta.apcore.access;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.httpclient.RequestParams;

public abstract class ApiRequestBased {

    /**
     * Response key and value strings shared by subclasses; these error codes are strings, unlike
     * the int errorCode field.
     */
    public static final String TAG_ERR = "err";
    public static final String TAG_ERR_CODE = "CODE";
    public static final String TAG_UPD = "need_update";

    public static final String TAG_ST = "st";
    public static final String TAG_ST_OK = "ok";
    public static final String SERV_ERR = "000";
    public static final String DEF_ERR = "-1";
    public static final String AUTH_SERV_ERR = "201";


    public enum Stage {
        PREPARE, COMMIT, COMMON, AUTH
    }

    public String action;
    public String responce;
    public String errorResp;
    public boolean needRefresh;
    private int errorCode;
    private JSONObject responceJsonObject;

    private RespStatus status;
    public Stage requestStage;

    public boolean needRepeatAfterCheckPass = true;

    public ApiRequestBased(String action) {
        this.action = action;
    }

    /**
     * The only abstract hook: each subclass must return its request's parameter map.
     */
    public abstract HashMap<String, String> getParams();

    /**
     * The base version accepts any response; a subclass overrides it to reject one.
     */
    public boolean checkErrors(JSONObject responceJSON) {
        return true;
    }

    public boolean isNeedRepeatAfterCheckPass() {
        return needRepeatAfterCheckPass;
    }

    public void setResp(String resp) {
        this.responce = resp;
    }

    public void setErrorCode(int error_code) {
        errorCode = error_code;
    }

    public void setErrorResp(String errorResp) {
        this.errorResp = errorResp;
    }

    public RespStatus getRespStatus() {
        return status;
    }

    public void setRespStatus(RespStatus status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public enum RespStatus {
        SUCCESS, FAILURE;
    }

    public JSONObject getResponceJsonObject() {
        return responceJsonObject;
    }

    public void setResponceJsonObject(JSONObject responceJsonObject) {
        this.responceJsonObject = responceJsonObject;
    }

    public HashMap<String, String> getHeaders() {
        return null;
    }

    /**
     * The base never marks a request as POST; subclasses return true to do so.
     */
    public boolean isPost() {
        return false;
    }

    /**
     * 60 * 1000 ms gives a 60-second default timeout.
     */
    public int getTimeoutInMillisecond() {
        return 60 * 1000;
    }

    public int getCacheRefreshTime() {
        return 0;
    }

    /**
     * Both parse hooks do nothing in the base class; a subclass overrides the one matching how its
     * response arrives.
     */
    public void parseResponceInputStream(InputStream is) {

    }


    /**
     * Declares JSONException and ApiException so subclass parsers can report malformed or error
     * responses.
     */
    public void parseResponce(String json) throws JSONException, ApiException {

    }

    public String getErrorResp() {
        return errorResp;
    }

    public HashMap<String, String> getPostParams() {
        return null;
    }

    public Object getJsonPostParams() {
        return null;
    }

    public String getServerUrl() {
        return null;
    }

    public String getResponce() {
        return responce;
    }

    public CopyOnWriteArrayList<RequestParams.FileWrapper> getFileWrappers() {
        return null;
    }
}
