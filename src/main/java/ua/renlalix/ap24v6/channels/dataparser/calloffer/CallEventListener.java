/*
 * Callback interface notified when a call ends or when the app's task is removed.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer;

public interface CallEventListener {

    void onCallEnded();

    void onTaskRemoved();

}
