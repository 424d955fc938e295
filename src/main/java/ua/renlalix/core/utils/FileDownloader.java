package ua.renlalix.core.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;

import ua.renlalix.core.base.CoreApplication;
import ua.renlalix.core.logger.LoggerFactory;

public class FileDownloader
{

  public DownloadCompleteReceiver receiver;

  public Context context;

  public final String url;

  /**
   * Does nothing before download has registered a receiver. A second unregister throws
   * IllegalArgumentException, which is logged here rather than propagated.
   */
  public final void unregister()
  {
    Context context = this.context;
    if ((context != null) && (receiver != null)) {
      try
      {
        context.unregisterReceiver(receiver);
      }
      catch (IllegalArgumentException e)
      {
        LoggerFactory.INSTANCE.getInstance().e(e);
      }
    }
  }

  /**
   * Stops listening for the download and removes it from the download manager.
   */
  public final void cancel()
  {
    DownloadCompleteReceiver receiver = this.receiver;
    unregister();
    if (receiver != null) {
      receiver.downloadManager.remove(receiver.downloadId);
    }
  }

  /**
   * Downloads the file. It can perform further operation when file is downloaded using callback
   *
   * @param application CoreApplication instance
   * @param fileName Name of downloaded file
   * @param callback Action to be performed when file is downloaded
   * @param runnable Action to be performed in case of error
   */
  public final void download(CoreApplication application, String fileName, ResultCallback callback, Runnable runnable)
  {
    download(ImageFileUtils.getImageDirectory(), fileName, callback, runnable);
  }

  /** Downloads the file into {@code imageDirectory}; see the method above. */
  public final void download(File imageDirectory, String fileName, ResultCallback callback, Runnable runnable)
  {
    DownloadManager downloadManager = null;
    // The application context lets the receiver outlive any single activity.
    context = CoreApplication.Companion.getInstance().getApplicationContext();
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    request.setTitle(fileName);
    request.setDescription(fileName);
    request.allowScanningByMediaScanner();
    // The notification remains after the download finishes.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationUri(Uri.fromFile(new File(imageDirectory, fileName)));
    downloadManager = (DownloadManager)CoreApplication.Companion.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
    if (downloadManager != null)
    {
      // The receiver is created after enqueue because it needs the returned id to filter
      // completions.
      long downloadId = downloadManager.enqueue(request);
      DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this, downloadId, downloadManager, callback, runnable);
      // Each call replaces the stored receiver, so unregister only reaches the most recent one.
      this.receiver = receiver;
      context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
      return;
    }
    // Without a DownloadManager nothing is enqueued and only the error runnable runs.
    runnable.run();
    ImageFileUtils.logger.t(ImageFileUtils.tag).e("downloadManager is null, cannot download file");
  }

  public FileDownloader(String url)
  {
    this.url = url;
  }
}
