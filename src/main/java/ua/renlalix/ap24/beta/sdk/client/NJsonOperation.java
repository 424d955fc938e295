/*
 * Specializes the HTTP operation for JSON replies. After the request, postExecution parses the
 * body into a cached JSONObject and screens it for an "err" entry, which is shown to the user as a
 * message on the UI thread. setJsonOperationListener wraps a typed listener so that finish
 * delivers either the parsed object to onComplete or an NError to onError.
 */
package ua.renlalix.ap24.beta.sdk.client;

import android.content.Context;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.sdk.NError;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.utils.ErrorCodes;

public class NJsonOperation extends NHttpOperation
{
	private NRequest req;

	public NJsonOperation(HttpUriRequest request)
	{
		super(request);

	}
	public NJsonOperation(NRequest req, HttpUriRequest request)
	{
		super(request);
        this.req = req;

	}

	JSONObject mResponseJson;

    /* Convert response string to Json */
    public JSONObject getResponseJson() {
        if (mResponseJson == null) {
            String strResponse = getResponseString();
            if (strResponse == null) {
                return null;
            }
            try {
                mResponseJson = new JSONObject(strResponse);
            } catch(Exception e) {
                mLastException = e;
            }
        }
        return mResponseJson;
    }

    @Override
    protected boolean postExecution(){

        mResponseJson = getResponseJson();
        return checkIapiError(mResponseJson);
    }

    /**
     * Returns true only for a parsed object with no "err" key. A missing body, a parse failure or
     * an error entry all return false; finish still reports a failed request or parse to the
     * listener's onError.
     */
    private boolean checkIapiError(JSONObject jsonObject) {
        if (jsonObject!=null){
            try {
                if (jsonObject.has("err")) {
                    // An err value containing CODE has its code read from characters 4 to 6, so
                    // "CODE123..." gives "123". Without CODE the code is "-1".
                    String errorCode = jsonObject.getString("err").contains("CODE") ? jsonObject.getString("err").substring(4, 7) : "-1";
                    ErrorCodes.handleErrorCode(Integer.parseInt(errorCode));

                    // Code 000 takes its text from character 9 onward. Any other code looks up a
                    // string resource, giving null when the code has no entry.
                    final String errorN = errorCode.equals("000") ? jsonObject.getString("err").substring(9) : getErrorCode(errorCode);
                    // The message is posted to the UI thread because postExecution runs on
                    // whichever thread called start.
                    AppHelper.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.showMessage((Context) AppHelper.currentActivity, (CharSequence) errorN);
                        }
                    });
                    return false;
                }
                return true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
    /**
     * Maps a numeric code to the resource text registered in ErrorCodes.errorMessages, or to null
     * if there is none.
     */
    private String getErrorCode(String errorCode){
        return ErrorCodes.errorMessages.containsKey(Integer.parseInt(errorCode))?AppHelper.currentActivity.getResources().getString(ErrorCodes.errorMessages.get(Integer.parseInt(errorCode))):null;
    }


    public abstract static class NJsonOperationCompleteListener extends NAbstractCompleteListener<NJsonOperation, JSONObject>
    {
        public void onComplete(NJsonOperation operation, JSONObject object){}

        public void onError(NJsonOperation operation, NError error){}


    }

    public void setJsonOperationListener(final NJsonOperationCompleteListener listener)
    {
        if (listener == null)
        {
            super.setCompleteListener(null);
        }
        else
        {
            super.setCompleteListener(new NOperationCompleteListener()
            {
                @Override
                public void onComplete()
                {
                    // This runs when postExecution returned true, so the body parsed and had no
                    // "err" key, or when the request or its parsing failed.
                    if (state() == NOperationState.Finished && mLastException == null)
                    {
                        listener.onComplete(NJsonOperation.this, mResponseJson);
                    }
                    else
                    {
                        NError error = generateError(mLastException);
                        listener.onError(NJsonOperation.this, error);
                    }
                }
            });
        }
    }
}
