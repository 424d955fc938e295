package ua.renlalix.confirmcore.utils.onlinechecker;

/**
 * Declares no members.
 */
public interface OnlineChecker {
}
