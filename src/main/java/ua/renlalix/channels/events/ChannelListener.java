package ua.renlalix.channels.events;

/**
 * Gets the events of the chat screens.
 */
public interface ChannelListener {
    void onEvent(ChannelEvent data);
}
