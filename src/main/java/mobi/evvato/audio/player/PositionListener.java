package mobi.evvato.audio.player;

/** Told the playing position while a clip plays. */
public interface PositionListener {
    void changePosition(int millis);
}
