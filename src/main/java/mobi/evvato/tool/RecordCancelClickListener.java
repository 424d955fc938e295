/*
 * A click on the cancel control discards the finished recording and returns the bar to recording
 * mode. The record ring shows, the playback wrapper hides, playback stops, the ring is zeroed, and
 * the file at factory.fileName is deleted when that field is set.
 */
package mobi.evvato.tool;

import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

import mobi.evvato.audio.player.AudioPlayer;
import mobi.evvato.widgets.CircularProgressBar;

class RecordCancelClickListener implements View.OnClickListener {

	
	final SendBarRenderer.StickerFactory factory;
	final CircularProgressBar recordProgress;//progress for animation recording
	final LinearLayout wrapper;
	final AudioPlayer controller;
	final CircularProgressBar playerProgress;//progress for animation playing
	
	RecordCancelClickListener(SendBarRenderer.StickerFactory factory, 
			   				 CircularProgressBar recordProgress, 
			   				 LinearLayout wrapper, 
			   				 AudioPlayer controller, CircularProgressBar playerProgress ) {

		this.factory = factory;
		
		this.recordProgress = recordProgress;
		this.wrapper = wrapper;
		this.controller = controller;
		this.playerProgress = playerProgress;
	}

	@Override
	public void onClick(View v) {
		
		recordProgress.setVisibility(View.VISIBLE);
		wrapper.setVisibility(View.GONE);

		controller.stop();
		playerProgress.setProgress(0.0f);
		
		// fileName is not reset after the delete, so it still holds the path of the removed file.
		if(factory.fileName != null) {
			
			File fileDelete = new File(factory.fileName);
			if(fileDelete.exists()) fileDelete.delete();
		}
	}

}
