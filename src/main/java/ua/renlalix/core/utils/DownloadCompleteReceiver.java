package ua.renlalix.core.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/**
 * BroadcastReceiver for handling ACTION_DOWNLOAD_COMPLETE intent.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {

	/**
	 * file downloader to unregister this receiver from
	 */
	public final FileDownloader downloader;

	/**
	 * id of the enqueued download
	 */
	public final long downloadId;

	/**
	 * for resolving downloads
	 */
	public final DownloadManager downloadManager;

	/**
	 * handler for successful file download
	 */
	public final ResultCallback callback;

	/**
	 * handler for a failed file download
	 */
	public final Runnable onFailure;

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			DownloadManager.Query query = new DownloadManager.Query();
			// Filtering by downloadId ignores completions of other downloads reported with the
			// same action.
			query.setFilterById(downloadId);
			Cursor cursor = downloadManager.query(query);

			if (cursor.moveToFirst()) {
				int status = cursor.getInt(cursor.getColumnIndex("status"));

				// The receiver unregisters once the download succeeds or fails; a pending or
				// running download leaves it registered.
				if (DownloadManager.STATUS_FAILED == status) {
					downloader.unregister();
					onFailure.run();
				}
				if (DownloadManager.STATUS_SUCCESSFUL == status) {
					cursor.getString(cursor.getColumnIndex("media_type"));
						    // The callback receives a new CoreUtilsPlaceholder, not the downloaded
						    // file.
						    callback.invoke(new CoreUtilsPlaceholder());
						    downloader.unregister();
				}
			}
			cursor.close();
		}
	}

	public DownloadCompleteReceiver(FileDownloader downloader, long downloadId, DownloadManager downloadManager, ResultCallback callback, Runnable onFailure)
	{
		this.downloader = downloader;
		this.downloadId = downloadId;
		this.downloadManager = downloadManager;
		this.callback = callback;
		this.onFailure = onFailure;
	}

}
