package ua.renlalix.ap24v6.actualization;

/**
 * The actualization status as the main screen asks for it.
 */
public interface ActualizationCallback {

    /**
     * Returns the stored status and hands it again to the status subscribers, so whoever asked
     * (requester, a view model coming back from the auth screen) sees the status re-read.
     */
    ActualizationStatus getStatus(Object requester);
}
