package ua.renlalix.core.utils;

/**
 * DownloadCompleteReceiver calls invoke once a tracked download succeeds.
 */
public interface ResultCallback {

  void invoke(Object result);
}
