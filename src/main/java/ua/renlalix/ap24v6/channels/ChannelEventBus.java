package ua.renlalix.ap24v6.channels;

public final class ChannelEventBus {
    /**
     * Fresh subject per bus instance; separate buses share no events.
     */
    public final io.reactivex.subjects.b subject = new io.reactivex.subjects.b();
}
