/*
 * Tracks an open or closed state for each list position and slides that row's view to match. State
 * 1 shifts the view left by the translation given to the constructor; any other state puts it back
 * at zero. longClick opens a row and schedules a caller-supplied task after two seconds, replacing
 * any earlier timer for that position.
 */
package mobi.evvato.tool;

import android.animation.Animator;
import android.view.View;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class StateController {
    private static final long AUTO_CLOSE_DELAY = 2000L;
    private HashMap<Integer, Timer> timers = new HashMap<Integer, Timer>();
    private HashMap<Integer, Integer> states = new HashMap<Integer, Integer>();
    private float translation;

    public StateController(float translation) {
        this.translation = translation;
    }

    /**
     * Expects a timer already stored for pos by longClick; cancelling it leaves the entry in the
     * map.
     */
    public void cancelTimer(int pos) {
        timers.get(pos).cancel();
    }

    public void close(int pos, int state, View view, boolean animate) {
        setState(pos, state);
        translate(view, state, animate, null);
    }

    public void delete(int pos, int state, View view, Animator.AnimatorListener listener) {
        setState(pos, state);
        timers.get(pos).cancel();
        translate(view, state, true, listener);
    }

    public void favorite(int pos, View view, Animator.AnimatorListener listener) {
        setState(pos, 0);
        cancelTimer(pos);
        translate(view, 0, true, listener);
    }

    public int getState(int pos) {
        // Positions never set read as 0, the closed state.
        return states.containsKey(pos) ? states.get(pos) : 0;
    }

    public void longClick(int pos, int state, View view, TimerTask task) {
        setState(pos, state);
        translate(view, state, true, null);
        // Only an opened row gets the auto-close timer, and the previous one is cancelled first so
        // two tasks never run for the same position.
        if (states.get(pos) == 1) {
            Timer previous = timers.get(pos);
            if (previous != null) {
                previous.cancel();
            }
            timers.put(pos, new Timer());
            timers.get(pos).schedule(task, AUTO_CLOSE_DELAY);
        }
    }

    public void setState(int pos, int state) {
        states.put(pos, state);
    }

    public void translate(View view, int state, boolean animate, Animator.AnimatorListener listener) {
        if (animate) {
            if (listener != null) {
                view.animate().translationX(state == 1 ? -translation : 0).setListener(listener);
            } else {
                view.animate().translationX(state == 1 ? -translation : 0);
            }
        } else {
            view.setTranslationX(state == 1 ? -translation : 0);
        }
    }
}
