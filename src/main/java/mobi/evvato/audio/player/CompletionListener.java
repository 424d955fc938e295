package mobi.evvato.audio.player;

/** Told when a clip has played to its end. */
public interface CompletionListener {
    void finish();
}
