package ua.renlalix.ap24.beta.modules.myDocs.requests;

import android.app.Activity;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.httpclient.RequestParams;
import ua.renlalix.ap24.beta.modules.myDocs.FileStorage;

/**
 * Uploads one document (a picked picture or a taken photo) with its category and file name and
 * the client's documents key. The file is kept in the documents folder too, so the list can open
 * it at once; a taken photo's temporary file is then removed. The answer goes to onResponse.
 */
public abstract class MyDocsRequest {

    private final String action;
    private final Activity activity;
    private final HashMap<String, String> params;
    private final String key;

    public MyDocsRequest(String action, Activity activity, HashMap<String, String> params, String key) {
        this.action = action;
        this.activity = activity;
        this.params = params;
        this.key = key;
    }

    public abstract void onResponse(JSONObject object);

    /**
     * isPresent: the file was picked (a content Uri) rather than taken into a temporary file.
     */
    public void execute(Uri data, HashMap<String, String> extraParams, boolean isPresent) {
        final String fileName = params.get("fileName");
        final byte[] bytes;
        try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(data)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            bytes = out.toByteArray();
        } catch (Exception e) {
            return;
        }
        try (FileOutputStream copy = new FileOutputStream(new File(FileStorage.getDirectory(), fileName))) {
            copy.write(bytes);
        } catch (Exception e) {
            // the upload still goes; the list shows the file once downloaded
        }
        if (!isPresent && "file".equals(data.getScheme()) && data.getPath() != null) {
            new File(data.getPath()).delete();
        }

        final HashMap<String, String> all = new HashMap<>(params);
        all.putAll(extraParams);
        all.put("key", key);
        ApiRequestBased upload = new ApiRequestBased(action) {
            @Override
            public HashMap<String, String> getParams() {
                return all;
            }

            @Override
            public boolean isPost() {
                return true;
            }

            @Override
            public CopyOnWriteArrayList<RequestParams.FileWrapper> getFileWrappers() {
                CopyOnWriteArrayList<RequestParams.FileWrapper> files = new CopyOnWriteArrayList<>();
                files.add(new RequestParams.FileWrapper(new ByteArrayInputStream(bytes), fileName, "image/jpeg", 0, 0, 100));
                return files;
            }
        };
        ApiOperation<ApiRequestBased> operation = new ApiOperation<ApiRequestBased>(upload) {
            @Override
            public void onPostOperation(ApiRequestBased request, boolean fromCache) {
                JSONObject answer = new JSONObject();
                try {
                    answer = new JSONObject(request.getResponce());
                } catch (Exception e) {
                    // an empty answer still means the upload went through
                }
                onResponse(answer);
            }
        };
        new OperationExecutor(operation, activity).execute(true);
    }
}
