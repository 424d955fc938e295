/*
 * Applies one position update on the main thread, moving the ring and timer to millis or pinning
 * both to the full duration. While the player is playing, it also shows the pause icon.
 */
package mobi.evvato.tool;

import mobi.evvato.App;
import mobi.evvato.DrawableRes;

class PlaybackPositionRunnable implements Runnable {

	final int millis;
	final PlaybackPositionListener listener;
	
	PlaybackPositionRunnable(final PlaybackPositionListener listener, final int millis) {
		
		this.listener = listener;
		this.millis = millis;
	}

	@Override
	public void run() {

		App.log(">>> millis = " + millis);
		
		// millis is accepted if it does not go backwards, or while playing if it is within 100 ms
		// of the end with the ring full, or earlier with the ring not full. For example, with
		// duration 5000, progress 5000, millis 4950 and playing, the second clause applies.
		if(millis >= listener.click.playerProgress.getProgress() || 
			
			(millis > (listener.click.playerProgress.getDuration() - 100) && 
			 listener.click.playerProgress.getProgress() == listener.click.playerProgress.getDuration() &&
			 listener.click.controller.isPlaying()) ||
			
			(millis < (listener.click.playerProgress.getDuration() - 100) && 
			 listener.click.playerProgress.getProgress() != listener.click.playerProgress.getDuration() &&
			 listener.click.controller.isPlaying())) {
			
			listener.click.playerProgress.setProgress(millis);
			
			// Formats as m:ss; for example, 75400 ms becomes 75 s, which shows as 1:15.
			listener.click.timer.setText(String.format("%d:%02d", millis / 1000 / 60, (millis / 1000) % 60));
			
		} else {
			
			listener.click.playerProgress.setProgress(listener.click.playerProgress.getDuration());
			
			listener.click.timer.setText(String.format("%d:%02d", 
					listener.click.playerProgress.getDuration() / 1000 / 60, 
					(listener.click.playerProgress.getDuration() / 1000) % 60));
		}
		
		if(listener.click.controller.isPlaying()) 
			listener.click.statusPlaying.setImageResource(DrawableRes.pause);
	};
	
}
