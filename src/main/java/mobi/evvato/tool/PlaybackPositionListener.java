/*
 * Each player position update first sets the ring's duration from the controller. The rest of the
 * update is posted to the main looper as a PlaybackPositionRunnable, so those views change on the
 * UI thread.
 */
package mobi.evvato.tool;

import android.os.Handler;
import android.os.Looper;

import mobi.evvato.audio.player.PositionListener;

class PlaybackPositionListener implements PositionListener {

	final PlayClickListener click;
	
	PlaybackPositionListener(PlayClickListener click) {
	
		this.click = click;
	}
	
	@Override
	public void changePosition(final int millis) {
		
		click.playerProgress.setDuration(click.controller.getDuration());
			
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new PlaybackPositionRunnable(this, millis));
		
	}

}
