/*
 * Runs one HTTP request on the calling thread while a loading dialog is shown and later dismissed
 * through the main looper. start moves the state to Executing and copies the response body into
 * outputStream, keeping the bytes when that stream is a ByteArrayOutputStream. It records any
 * failure in mLastException, then moves to Finished, which calls finish. finish consults
 * postExecution, the hook subclasses use to examine the body, and notifies the listener when that
 * hook returns true or a failure was recorded.
 */
package ua.renlalix.ap24.beta.sdk.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.dialogs.LoadingDialog;
import ua.renlalix.ap24.beta.sdk.NError;

public class NHttpOperation extends NAbstractOperation
{
	public OutputStream outputStream;
    public HttpResponse response;
    private final HttpUriRequest mUriRequest;
    protected Exception mLastException;


    private byte[] mResponseBytes;
    private String mResponseString;

	public NHttpOperation(HttpUriRequest request)
	{
		super();
		mUriRequest = request;
	}

	public HttpUriRequest getUriRequest()
	{
		return mUriRequest;
	}

	@Override
	public void cancel()
	{
		// cancelling a running HTTP request is not supported
	}
	

	@Override
	public void start()
	{
        final LoadingDialog loadingDialog = new LoadingDialog();
        // The operation runs on the SDK's background thread; the dialog is shown and dismissed on
        // the main thread.
        final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        mainHandler.post(() -> AppHelper.showDialog(loadingDialog, true));
		setState(NOperationState.Executing);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        InputStream instream = null;
        try
		{

			response = NHttpClient.getClient().execute(mUriRequest);
			instream = response.getEntity().getContent();
            // A caller may supply its own stream beforehand, but only the default
            // ByteArrayOutputStream lets the bytes be kept for getResponseString.
            if (outputStream == null) {
                this.outputStream = new ByteArrayOutputStream();
            }
            int l = 0;
			byte[] tmp = new byte[1024];
			while ((l = instream.read(tmp)) != -1)
			{
                outputStream.write(tmp, 0, l);
			}
			instream.close();
			outputStream.flush(); // out.flush() doesnot close the stream.
		    if (outputStream instanceof ByteArrayOutputStream) {
		        mResponseBytes = ((ByteArrayOutputStream) outputStream).toByteArray();
		    }
            outputStream.close();
		}
		catch (Exception e)
		{
            e.printStackTrace();

            // Stored for finish and the listeners, which report it through generateError instead
            // of delivering a result.
            mLastException = e;
		}
        finally
        {
            try { if (instream != null) instream.close(); } catch (Exception ignored) {}
            try { if (outputStream != null) outputStream.close(); } catch (Exception ignored) {}
        }

        mainHandler.post(() -> AppHelper.dismissDialog(loadingDialog));
        // From Executing this move is accepted and triggers finish, so postExecution and the
        // listener run on this thread after the streams are closed.
        setState(NOperationState.Finished);
	}

    @Override
    public void finish() {
        if (postExecution() || mLastException != null) super.finish();
    }

    /**
     * Uses code -102 when the state is Canceled and -105 otherwise. The exception's message
     * becomes the text, or its toString when the message is null.
     */
    protected NError generateError(Exception e) {
        NError error;
        if (state() == NOperationState.Canceled) {
            error = new NError(-102);
        } else {
            error = new NError(-105);
        }
        if (e != null) {
            error.errorMessage = e.getMessage();
            if (error.errorMessage == null)
                error.errorMessage = e.toString();
            error.httpError = e;
        }
        return error;
    }

    /**
     * Decodes the kept bytes as UTF-8 once and caches the result. Returns null when no bytes were
     * kept, as after a failed request or when the caller supplied the stream.
     */
    public String getResponseString(){
        if (mResponseBytes == null) {
            return null;
        }
        if (mResponseString == null) {
            try {
                mResponseString = new String(mResponseBytes, "UTF-8");
            } catch(UnsupportedEncodingException e) {
                mLastException = e;
            }
        }
        return mResponseString;
    }
    /**
     * Return false to stop finish() from notifying the listener, unless the request or its
     * parsing failed (mLastException), which the listener is always told of.
     */
    protected boolean postExecution() {
        return true;
    }
}
