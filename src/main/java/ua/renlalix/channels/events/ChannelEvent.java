package ua.renlalix.channels.events;

/**
 * Events that the chat screens report to the app; the app's {@link ChannelListener} reacts to them.
 */
public enum ChannelEvent {
    SEND_IMAGE
}
