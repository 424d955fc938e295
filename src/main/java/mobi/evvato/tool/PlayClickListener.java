/*
 * Each click toggles playback of the recorded file, based on controller.isPlaying(). The callbacks
 * it creates read this object's fields to update the progress ring, timer and play/pause icon.
 */
package mobi.evvato.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.evvato.audio.player.AudioPlayer;
import mobi.evvato.widgets.CircularProgressBar;

class PlayClickListener implements View.OnClickListener {
	
	final SendBarRenderer.StickerFactory factory;
	final AudioPlayer controller;
	final CircularProgressBar playerProgress;
	final TextView timer; 
	final ImageView statusPlaying;
	

	PlayClickListener(SendBarRenderer.StickerFactory factory, AudioPlayer controller, CircularProgressBar playerProgress,
			   TextView timer,  ImageView statusPlay) {

		this.factory = factory;
		this.controller = controller;
		this.playerProgress = playerProgress;
		this.timer = timer;
		this.statusPlaying = statusPlay;

	}
	
	@Override
	public void onClick(View v) {
		
		if(controller.isPlaying()) {
			
			// Both listeners are cleared after stopping, so a stopped player no longer reaches
			// this bar's views through them.
			controller.stop();
			controller.setPositionListener(null);
			controller.setCompletionListener(null);
			
		} else {

			// New listeners are attached before play() is called on the path
			// RecordProgressListener stored in factory.fileName.
			controller.setPositionListener(new PlaybackPositionListener(this));
			controller.setCompletionListener(new PlaybackCompletionListener(this));
			controller.play(factory.fileName);	
		}
	}

}
