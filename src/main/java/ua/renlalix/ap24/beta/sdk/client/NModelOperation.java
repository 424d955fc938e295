/*
 * Extends the JSON operation to turn the reply into a model object. postExecution runs the JSON
 * error check, then hands the "response" sub-object to an NParser and stores the result in
 * parseModel. The parser is either an NDefaultParser built for a model class or one supplied by
 * the caller. setModelOperationListener delivers parseModel as an NApiModel to onComplete, or an
 * NError to onError.
 */
package ua.renlalix.ap24.beta.sdk.client;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.NError;
import ua.renlalix.ap24.beta.sdk.api.NDefaultParser;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.model.NApiModel;

public class NModelOperation extends NJsonOperation
{
    public Object parseModel;
    protected final NParser mParser;


    public NModelOperation(HttpUriRequest request, Class<? extends NApiModel> modelClass)
	{
		super(request);
		
		mParser = new NDefaultParser(modelClass);
	}

    public NModelOperation(HttpUriRequest request, NParser parser)
    {
        super(request);

        mParser = parser;
    }

    @Override
    protected boolean postExecution()
    {
        boolean isFine = false;
        // With no parser, or a failed JSON check, this returns false, and the listener hears only
        // of a recorded failure.
        if (super.postExecution() && mParser != null)
        {
            JSONObject json = getResponseJson();
            try {
                json = json.getJSONObject("response");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            parseModel = mParser.createModel(json);
            // Counts as success even if the parser returned null, so onComplete can receive a null
            // model.
            isFine = true;
        }
        return isFine;
    }

    public static abstract class NModelOperationCompleteListener extends NAbstractCompleteListener<NModelOperation, NApiModel>
    {
        public void onComplete(NModelOperation operation, NApiModel entity){}

        public void onError(NModelOperation operation, NError error){}


    }

    public void setModelOperationListener(final NModelOperationCompleteListener listener)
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
                    if (state() == NOperationState.Finished && mLastException == null)
                    {
                        // A custom parser must return an NApiModel or null, or this cast throws.
                        listener.onComplete(NModelOperation.this, (NApiModel) parseModel);
                    }
                    else
                    {
                        listener.onError(NModelOperation.this, generateError(mLastException));
                    }
                }
            });
        }
    }


}
