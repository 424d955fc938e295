/*
 * Downloads a list of named documents in the background, writes each one into FileStorage's
 * directory and reports each attempt that reaches the network as a FileDownloadEvent on the Bus.
 * onStartCommand reads the names and a key from the intent and deletes a file left by an
 * interrupted earlier run. It then starts a DownloadTask that calls downloadFile for each name in
 * turn and stops the service afterwards. During a transfer, downloadFile keeps the file name under
 * the "downloadingFile" preference, so the next start can find and delete a partial file. Static
 * helpers report whether the service is running and list stored file names.
 */
package ua.renlalix.ap24.beta.modules.myDocs;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.ApiConfig;
import ua.renlalix.ap24.beta.apcore.AppConfig;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.myDocs.events.FileDownloadEvent;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.DeviceInfo;
import ua.renlalix.ap24.beta.utils.KeyboardUtils;
import ua.renlalix.ap24.beta.utils.Session;

public class MyDocsService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            ArrayList<String> arrayToDownload = intent.getStringArrayListExtra("arrayToDownload");

            // A missing or empty list stops the service at once; START_NOT_STICKY keeps the system
            // from recreating the service after it is killed.
            if (arrayToDownload == null || arrayToDownload.size() == 0) {
                stopSelf();
                return START_NOT_STICKY;
            }
            String key = intent.getStringExtra("key");
            // a file left half-written by an interrupted download is removed
            String endFile = Navigator.getPrefs().getString("downloadingFile", "");
            DebugLog.log("endfile =" + endFile);
            if (!endFile.isEmpty()) {
                File file = new File(FileStorage.getDirectory(), endFile);
                // isInDirectory stops a stored name such as "../x" from deleting a file outside
                // the storage directory.
                if (file.exists() && isInDirectory(file)) {
                    DebugLog.log("endfile delete");
                    file.delete();
                }
            }
            new DownloadTask().execute(arrayToDownload, key);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    /**
     * params must be the name list followed by the key, as onStartCommand passes them. Files are
     * downloaded one at a time on the background thread, and onPostExecute stops the service on
     * the main thread after the last one.
     */
    class DownloadTask extends AsyncTask<Object, Integer, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            ArrayList<String> arrayToDownload = (ArrayList<String>) params[0];
            String key = (String) params[1];
            long start = System.currentTimeMillis();
            for (int i = 0; i < arrayToDownload.size(); i++) {
                String fileName = arrayToDownload.get(i);
                downloadFile(fileName, key);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            stopSelf();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Compares canonical paths, which resolve ".." and relative parts, against the base directory
     * plus a trailing separator. With base /data/docs the prefix is "/data/docs/", so
     * /data/docs/a.pdf passes while /data/docs2/a.pdf and /data/x fail. Any IOException counts as
     * outside.
     */
    private static boolean isInDirectory(File file) {
        try {
            String base = new File(String.valueOf(FileStorage.getDirectory())).getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Accepts null and only prints a failing close, so it can run in finally without hiding an
     * earlier exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A name that resolves outside the storage directory is reported as failed with no request
     * made. The device name, app version, cookie and file name are URL-encoded before they go into
     * the query.
     */
    public void downloadFile(String fileName, String key) {
        File fOut = new File(FileStorage.getDirectory(), fileName);
        if (!isInDirectory(fOut)) {
            Bus.getInstance().post(new FileDownloadEvent(fileName, false));
            return;
        }
        URL url = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            String url_string =
                    ApiConfig.baseUrl + "mydocs_get_file?appkey=" + AppConfig.appKey + "&imei=" + Session.current.getImei() + "&accessToken=" + Session.current.getAccessToken()
                            + "&device=" + URLEncoder.encode(DeviceInfo.instance.getDeviceName(), "UTF-8") + "&version="
                            + URLEncoder.encode(Navigator.getVersion(AppContext.getContext()), "UTF-8")
                            + "&cookie=" + URLEncoder.encode(Session.current.getCookie(), "UTF-8")
                            + "&fileName=" + URLEncoder.encode(fileName, "UTF-8");
            url = new URL(url_string);
        } catch (Exception e) {
            // If building the URL fails, url stays null and the later openConnection call throws,
            // which lands in the failure branch below.
            e.printStackTrace();
        }

        try {

            // An existing file counts as already downloaded: the method returns without posting
            // any event.
            if (!fOut.exists()) {
                fOut.createNewFile();
            } else {
                return;
            }


            // commit writes the marker synchronously before the transfer, so a process killed
            // mid-download leaves it set for onStartCommand to clean up.
            Navigator.getPrefs().edit().putString("downloadingFile", fileName).commit();
            long start = System.currentTimeMillis();
            DebugLog.log("download begining");
            DebugLog.log("download url:" + (url != null ? url.getPath() : null));
            DebugLog.log("downloaded file name:" + fileName);
            URLConnection uconn = url.openConnection();
            is = uconn.getInputStream();
            // the server marks a valid file with the header s3=1
            String s5 = uconn.getHeaderField("s3");
            if (!"1".equals(s5)) throw new IOException("error file");
            // The whole body is held in memory, read 50 bytes at a time, because the decode step
            // takes one complete byte array.
            BufferedInputStream inputStream = new BufferedInputStream(is);
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[50];
            int current = 0;
            while ((current = inputStream.read(buffer, 0, buffer.length)) != -1) {
                dataStream.write(buffer, 0, current);
            }
            byte[] fileData = null;
            // pass.jpg is written exactly as received; every other name goes through
            // KeyboardUtils.decode with the intent's key.
            if (fileName.equals("pass.jpg")) {
                fileData = dataStream.toByteArray();
            } else {
                fileData = KeyboardUtils.decode(dataStream.toByteArray(), key);
            }

            fos = new FileOutputStream(fOut);
            fos.write(fileData);
            fos.flush();
            fos.close();
            is.close();
            DebugLog.log("download ready in" + (System.currentTimeMillis() - start) + " msec");
            Navigator.getPrefs().edit().remove("downloadingFile").commit();
            Bus.getInstance().post(new FileDownloadEvent(fileName, true));

        } catch (Exception e) {
            // Any failure, including a wrong header, a network error or a null url, posts a
            // failure event and deletes the partly created file.
            Bus.getInstance().post(new FileDownloadEvent(fileName, false));
            e.printStackTrace();
            DebugLog.log("Error: " + e);
            try {
                fOut.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }


    }

    /**
     * Looks through the running services reported by ActivityManager for one whose class name
     * equals this class's.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (MyDocsService.class.getName().equals(
                    service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks path recursively and returns only base names, flattened across subdirectories. For
     * example, a.pdf and sub/b.jpg give a.pdf and b.jpg. A missing directory is created first, and
     * an unlistable one gives an empty list.
     */
    public static ArrayList<String> listFileNames(String path) {

        ArrayList<String> strings = new ArrayList<String>();

        File file1 = new File(path);
        if (!file1.exists()) {
            DebugLog.log("file1.crete=");
            file1.mkdirs();
        }
        File[] files = file1.listFiles();
        if (files == null)
            return strings;
        for (File file : files) {

            if (file.isDirectory()) {
                strings.addAll(listFileNames(file.getPath()));
            } else {
                DebugLog.log("file1.getPermissionName()=" + file.getName());
                strings.add(file.getName());
            }
        }

        return strings;
    }


}
