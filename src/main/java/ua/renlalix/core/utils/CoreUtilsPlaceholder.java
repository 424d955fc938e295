/*
 * OperationResult subclass with no members of its own; DownloadCompleteReceiver passes a new one
 * to its callback on success.
 */
package ua.renlalix.core.utils;

public final class CoreUtilsPlaceholder extends OperationResult {}
