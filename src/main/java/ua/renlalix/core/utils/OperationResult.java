package ua.renlalix.core.utils;

/**
 * What a finished operation hands its callback; a download that completed reports one
 * (see DownloadCompleteReceiver).
 */
public class OperationResult {}
