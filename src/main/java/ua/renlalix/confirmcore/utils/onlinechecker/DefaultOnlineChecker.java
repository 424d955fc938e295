package ua.renlalix.confirmcore.utils.onlinechecker;

/**
 * Declares no members of its own.
 */
public final class DefaultOnlineChecker implements OnlineChecker {
}
