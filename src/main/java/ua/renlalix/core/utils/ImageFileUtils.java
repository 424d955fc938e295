/*
 * Helpers for image files: choosing storage locations, building camera capture intents, decoding
 * bitmaps at reduced size, rotating and saving them, and resolving content and document URIs to
 * file paths. getFilePath dispatches by URI kind. Most URIs are read through getDataColumn, which
 * reads a MediaStore-style _data column. Some provider URIs are first copied into MediaStore
 * through getBitmapUriString and insertBitmapToMediaStore, and that copy is resolved instead.
 * getFileUri and createCameraIntent need fileProviderAuthority set first.
 */
package ua.renlalix.core.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import dynamic.components.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ua.renlalix.core.base.CoreApplication;
import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

import unnamed.StringHelpers;

/**
 * A set of utils for working with image files and the camera
 */
public abstract class ImageFileUtils
{
  public static final Logger logger = LoggerFactory.INSTANCE.getInstance();
  public static final String tag = ImageFileUtils.class.getSimpleName();

  /**
   * Must be assigned before getFileUri or createCameraIntent runs; it is passed as the
   * FileProvider authority.
   */
  public static String fileProviderAuthority;

  /**
   * Decode bitmap from file, using sampling to get bitmap with smaller size
   */
  public static Bitmap decodeSampledBitmap(File imageFile, double widthThreshold, double heightThreshold) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // First decode with inJustDecodeBounds=true to check dimensions
    options.inJustDecodeBounds = true;
    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
    BitmapFactory.decodeFile(imageFile.getPath(), options);

    // Calculate inSampleSize
    int scale = 1;
    // The loop doubles scale until either dimension divided by it drops below its threshold.
    // Example: 4000x3000 with 1000x1000 thresholds goes to scale 2 (2000x1500, both still at or
    // over) and then scale 4 (1000x750), so 4 is used. An image within both thresholds keeps scale
    // 1.
    if (options.outHeight > heightThreshold || options.outWidth > widthThreshold) {
      do {
        scale *= 2;
      } while (options.outHeight / scale >= heightThreshold
              && options.outWidth / scale >= widthThreshold);
    }
    options.inSampleSize = scale;

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inDither = true;
    // The full decode returns null when the file cannot be decoded.
    return BitmapFactory.decodeFile(imageFile.getPath(), options);
  }

  public static Bitmap decodeScaledBitmap(File imageFile, float width, float height) {
    return decodeSampledBitmap(imageFile, width, height);
  }

  public static File getFilesDirectory() {
    // Same directory as getImageDirectory, created if missing.
    return getImageDirectory();
  }

  public static String getPathFromUri(Context context, Uri uri) {
    return getFilePath(context, uri);
  }

  /**
   * Returns the directory where downloaded image files are stored
   */
  public static File getImageDirectory()
  {
    CoreApplication.Companion companion = CoreApplication.Companion;
    Context context = companion.getInstance();
    // The folder is named after the app name string inside the app's external cache directory;
    // mkdir creates only that last level.
    File imageDirectory = new File(companion.getInstance().getExternalCacheDir(), context.getString(R.string.app_name));
    if (!imageDirectory.exists()) {
      imageDirectory.mkdir();
    }
    return imageDirectory;
  }

  public static Uri getFileUri(File file) {
    // The file must lie under a path that the FileProvider configuration exposes, or getUriForFile
    // throws.
    return FileProvider.getUriForFile(CoreApplication.Companion.getInstance(), fileProviderAuthority, file);
  }

  public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
    String path = null;
    String column = "_data";
    String[] projection = new String[1];
    projection[0] = column;
    Cursor cursor = null;

    try
    {
      ContentResolver contentResolver = context.getContentResolver();
      cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
      // Only the first matching row is read; no cursor or no rows leaves the result null.
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        int index = cursor.getColumnIndexOrThrow(column);
        path = cursor.getString(index);
      }
    }
    finally
    {
      // The cursor is closed even when the query or the column lookup throws.
      if (cursor != null)
        cursor.close();
    }
    return path;

  }

  /**
   * Creates an image file for writing bitmap to, and passing it to camera intent
   */
  public static File createImageFile()
  {
    int currentApiVersion = android.os.Build.VERSION.SDK_INT;
    // From API 30 the file is created in the app-specific external Pictures directory. Below that,
    // only a File object in the image directory is returned and nothing is written.
    if (currentApiVersion >= 30)
    {
      Context context = CoreApplication.getInstance();
      try
      {
        // createTempFile adds random digits between prefix and suffix, so names stay unique within
        // the same second.
        File file = File.createTempFile(
                "image_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                        .format(new Date()) + "_",
                ".jpg",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        );
        return file;
      } catch (IOException e)
      {
        e.printStackTrace();
        // A creation failure is printed and reported as null.
        return null;
      }

    }
    else
    {
      // Without random digits, two calls in the same second yield the same path.
      String imageFileName = StringHelpers.concatThreeStrings("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()), "_");
      File imageDirectory = getImageDirectory();
      File imageFile = new File(imageDirectory, StringHelpers.concatStrings(imageFileName, ".jpg"));
      return imageFile;
    }
  }

  /**
   * Copies the content into MediaStore by decoding it to a bitmap and returns the new entry's URI
   * string. Returns null when the URI has no authority, the stream cannot be opened or the copy
   * cannot be inserted.
   */
  public static String getBitmapUriString(Context context, Uri uri) {
    String currentUriString = null;
    String authority = uri.getAuthority();
    InputStream inputStream = null;

    try
    {
      if (null != authority)
      {

        ContentResolver resolver = context.getContentResolver();
        inputStream = resolver.openInputStream(uri);
        // decodeStream reads the whole stream into a full-size bitmap before the MediaStore
        // insert.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        Uri currentUri = insertBitmapToMediaStore(context, bitmap);
        currentUriString = currentUri != null ? currentUri.toString() : null;
      }
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    finally {
      // The stream is closed on every path, including after a missing-file error.
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return currentUriString;
  }

  /**
   * Extracts file path for different types of URI-paths:
   * <ul>
   * <li>simple file locations: starting with 'file://'</li>
   * <li>external storage files: starting with 'content://' and having 'com.android.externalstorage.documents' authority</li>
   * <li>downloaded files: starting with 'content://' and having 'com.android.providers.downloads.documents' authority</li>
   * <li>media store file: starting with 'content://' and having 'com.android.providers.media.documents' authority</li>
   * </ul>
   *
   * @param context Context object is used to query media store for the path
   * @param uri Uri starting with 'content://' or 'file://' scheme
   * @return either the path to the file on disk or null if path could not be determined
   */
  public static String getFilePath(Context context, Uri uri) {
    if (DocumentsContract.isDocumentUri(context, uri))
    {
      // Document ids here look like "primary:Download/a.jpg", which gives the external storage
      // directory plus "/Download/a.jpg"; ids for other volumes fall through to null.
      if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
        String docs = DocumentsContract.getDocumentId(uri);
        String[] stringArray = docs.split(":");
        String storageType = stringArray[0];
        boolean isPrimary = "primary".equalsIgnoreCase(storageType);
        if (isPrimary)
        {
          File externalStorageDir = Environment.getExternalStorageDirectory();
          String stringArray2 = stringArray[1];
          return externalStorageDir + "/" + stringArray2;
        }
      } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
        String id = DocumentsContract.getDocumentId(uri);
        // The document id is parsed as a number, and a non-numeric id yields null.
        long numericId;
        try {
          numericId = Long.parseLong(id);
        } catch (NumberFormatException e) {
          return null;
        }
        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), numericId);
        return getDataColumn(context, contentUri, null, null);
      } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
        String docs = DocumentsContract.getDocumentId(uri);
        // Ids look like "image:17": the prefix picks the image, video or audio table, and the rest
        // is matched as _id.
        String[] stringArray = docs.split(":");
        String type = stringArray[0];
        Uri contentUri = null;
        if ("image".equals(type))
        {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        else if ("video".equals(type))
        {
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        else if ("audio".equals(type))
        {
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        if (contentUri == null)
        {
          // Any other prefix yields null.
          return null;
        }
        String selection = "_id=?";
        String stringArray2 = stringArray[1];
        String[] selectionArgs = new String[1];
        selectionArgs[0] = stringArray2;
        return getDataColumn(context, contentUri, selection, selectionArgs);
      } else if (uri.getAuthority().startsWith("com.google.android")) {
        // Content from these providers is copied into MediaStore. The new entry's content URI is
        // not a document URI, so the recursive call takes the content branch below.
        String bitmapUrl = getBitmapUriString(context, uri);
        if (bitmapUrl == null) return null;
        Uri currentUri = Uri.parse(bitmapUrl);
        return getFilePath(context, currentUri);
      }
      return null;
    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
      // Plain content URIs are tried through their _data column first.
      String dataColumn = getDataColumn(
              context,
              uri,
              null,
              null
      );
      if (null != dataColumn)
      {
        return dataColumn;
      } else
      {
        // Google-authority URIs are copied and resolved again only when that query fails. The
        // copy's authority differs, so the recursion stops after one level.
        if (uri.getAuthority().startsWith("com.google.android"))
        {
          String bitmapUriString = getBitmapUriString(context, uri);
          if (bitmapUriString == null) return null;
          Uri bitmapUri = Uri.parse(bitmapUriString);
          return getFilePath(context, bitmapUri);
        }
        return null;
      }

    }
    else if ("file".equalsIgnoreCase(uri.getScheme())) {
      // File URIs already carry the path.
      return uri.getPath();
    }
    else
    {
      return null;
    }
  }

  public static Intent createCameraIntent(Context context, File imageFile)
  {
    PackageManager packageManager = context.getPackageManager();
    // Devices without the camera feature get null and a debug log.
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA))
    {
      Intent pickImageFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      Uri mImageFileUri = getFileUri(imageFile);

      // "output" is the extra where the camera app writes the full-size picture; here it is the
      // FileProvider URI of imageFile.
      pickImageFromCameraIntent.putExtra("output", mImageFileUri);
      pickImageFromCameraIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      return pickImageFromCameraIntent;
    }
    else {
      logger.t(tag).d("pickImageFromCameraIntent: device does not have camera!");
      return null;
    }

  }


  public static Bitmap rotateBitmap(Bitmap bitmap, float angle)
  {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    int currentWidth = bitmap.getWidth();
    int currentHeight = bitmap.getHeight();
    // createBitmap fits the rotated bounds, so a 400x300 bitmap rotated 90 degrees comes out
    // 300x400. The source bitmap is left as it was, and filtering smooths the rotated pixels.
    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, currentWidth, currentHeight, matrix, true);
    return rotatedBitmap;
  }

  public static boolean saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
    boolean saveBitmapToFile = true;
    try (FileOutputStream out = new FileOutputStream(file))
    {
      int quality = 90;
      // Quality 90 applies to lossy formats such as JPEG; PNG ignores it.
      bitmap.compress(format, quality, out);
      out.flush();
      out.close();

    }
    catch (Exception e)
    {
      // Any failure, including opening the file, is logged and reported as false.
      logger.e(e);
      saveBitmapToFile = false;
    }

    finally
    {
      // The bitmap is recycled on success and failure alike, so callers must not draw it
      // afterwards.
      bitmap.recycle();
    }
    return saveBitmapToFile;
  }


  public static Uri insertBitmapToMediaStore(Context context, Bitmap bitmap) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    int quality = 100;
    bitmap.compress(format, quality, bytes);
    ContentResolver contentResolver = context.getContentResolver();
    String currentTimeMillis = String.valueOf(System.currentTimeMillis());
    // The title is "Image" followed by the current time in milliseconds.
    String currentDateString = StringHelpers.concatStrings("Image", currentTimeMillis);
    // insertImage stores the bitmap as a new MediaStore entry and returns its content URI as a
    // string, or null on failure.
    String stringFromUri = MediaStore.Images.Media.insertImage(contentResolver, bitmap, currentDateString, null);
    if (null == stringFromUri)
    {
      return null;
    }


    return Uri.parse(stringFromUri);
  }


}
