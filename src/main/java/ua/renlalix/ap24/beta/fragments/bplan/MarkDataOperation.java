/*
 * Reads the reply to the advance-debt search sent from FragmentProcessForMarkedData and takes the
 * "mark" string from response.data. It returns a MarkedDataResponseOperation that requests the
 * marked data with that mark and the current time in milliseconds. onPostOperation is empty, so
 * all the work, including logging the raw reply, happens in onResumeOperation.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.Operation;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanMarkDataAR;

class MarkDataOperation extends RequestOperation {
    /**
     * Kept so the follow-up operation can reach the form's fragmentEnvironment when it opens the
     * next screen.
     */
    final SearchServiceFragment.FragmentProcessForMarkedData processFragment;

    MarkDataOperation(SearchServiceFragment.FragmentProcessForMarkedData fragment, ApiRequest ar) {
        super(ar);
        processFragment = fragment;
    }

    @Override
    public boolean getPost() {
        return true;
    }

    @Override
    public void onPostOperation(ApiRequest[] arrayRequest, boolean withoutErrors) {
    }

    @Override
    public Operation onResumeOperation(ApiRequest[] arr) {
    Log.d("log_tag", arr[0].responce);
        RequestOperation ro = null;
        try {
            JSONObject jo = new JSONObject(arr[0].responce);
            String mark = jo.optJSONObject("response").optJSONObject("data").optString("mark");

            // follow-up request for the marked data, sent after a short pause
            ro = new MarkedDataResponseOperation(this, new BplanMarkDataAR(mark, String.valueOf(System.currentTimeMillis())));
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the reply is not valid JSON, because ro is assigned only after parsing
        // succeeds.
        return ro;
    }
}
