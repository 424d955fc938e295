package ua.renlalix.ap24v6.channels;

public final class ChannelStateHolder {
    /**
     * Each holder owns its own subject, created with the holder.
     */
    public final io.reactivex.subjects.b subject = new io.reactivex.subjects.b();
}
