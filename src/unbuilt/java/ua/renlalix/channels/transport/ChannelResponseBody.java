/*
 * Extends the request envelope (version, seq, data) with a result string and error fields that
 * Gson fills from the errCode, errDescr, err and result JSON keys of a server response.
 */
package ua.renlalix.channels.transport;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ua.renlalix.channels.transport.pingrequest.ChannelRequestBody;

public class ChannelResponseBody<T> extends ChannelRequestBody<T> {

    @SerializedName("errCode")
    protected String errorCode;
    @SerializedName("errDescr")
    protected String errorDescription;
    /**
     * Typed as Object, so Gson turns whatever JSON arrives under err into its generic form of
     * maps, lists, numbers or strings.
     */
    @SerializedName("err")
    protected Object errorJsonData;
    @SerializedName("result")
    protected String result;

    public ChannelResponseBody() {
    }

    public ChannelResponseBody(String version, String seq, T data, String result) {
        super(version, seq, data);
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Object getErrorJsonData() {
        return errorJsonData;
    }

    public String getResult() {
        return result;
    }

    /**
     * Success depends on errCode alone: a null or empty code counts as success even if errDescr,
     * err or result hold values.
     */
    public boolean isSuccessful() {
        return TextUtils.isEmpty(errorCode);
    }

    public void setResult(String result) {
        this.result = result;
    }
}
