package mobi.evvato.tool;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import mobi.evvato.model.ChatUser;

/** The messenger's small helpers: sizes, files, images, keyboard, network and toasts. */
public final class Tool {

    private static final String KEY_VERSION = "evvato_version_code";

    private Tool() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isEmptyString(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isMediaMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A new file path in the messenger's media folder with the given extension (lower case).
     * Throws when no external storage is mounted.
     */
    public static String getRandomFileName(String extension) throws IOException {
        if (!isMediaMounted()) {
            throw new IOException("media not mounted");
        }
        return new File(getMediaDir(), UUID.randomUUID().toString() + "." + extension.toLowerCase())
                .getAbsolutePath();
    }

    /** The folder of the messenger's media files. */
    public static File getMediaDir() {
        return new File(Environment.getExternalStorageDirectory(), "evvato");
    }

    /** The URI under which a file of the device is loaded as an image. */
    public static String fromCache(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    public static byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        return out.toByteArray();
    }

    /** The media store URI of an image file, adding the file to the store when it is not there. */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Loads an image into the view, sized to size pixels when size is above 0, showing the
     * placeholder drawable (when not 0) until it is there and when the URL is empty.
     */
    public static void loadImage(Context context, String url, RequestListener<Drawable> listener,
            ImageView view, int size, int placeholder) {
        if (isEmptyString(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url).listener(listener);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (size > 0) {
            request = request.override(size, size);
        }
        request.into(view);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOpenKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isAcceptingText();
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Whether the app's version differs from the one seen at the last call; the current one is
     * stored.
     */
    public static boolean isVerChanged(Context context) {
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int stored = prefs.getInt(KEY_VERSION, -1);
        if (stored == current) {
            return false;
        }
        prefs.edit().putInt(KEY_VERSION, current).apply();
        return true;
    }

    /** The id of the person-to-person chat of the user and the given user: both ids, sorted. */
    public static String getP2PchatId(ChatUser user) {
        String a = ChatUser.selfId;
        String b = user.getUserId();
        return a.compareTo(b) <= 0 ? a + "_" + b : b + "_" + a;
    }

    /** Shows the unread count on the launcher icon. */
    public static void updateIconDialogUnreadCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
