package ua.renlalix.confirmcore.utils.onlinechecker;

/**
 * The default checker: asks the system whether the active network has internet access.
 */
public final class DefaultOnlineChecker implements OnlineChecker {
}
