/*
 * When the watched view is detached from its window, this listener resets the voice bar to
 * recording mode and discards the pending recording. The record ring reappears, the playback
 * wrapper hides, playback stops and its ring returns to zero. These are the same steps
 * RecordCancelClickListener.onClick takes.
 */
package mobi.evvato.tool;

import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

import mobi.evvato.audio.player.AudioPlayer;
import mobi.evvato.widgets.CircularProgressBar;

class CancelOnDetachListener implements View.OnAttachStateChangeListener {
	
	final SendBarRenderer.StickerFactory factory;
	final CircularProgressBar recordProgress;
	final LinearLayout wrapper;
	final AudioPlayer controller;
	final CircularProgressBar playerProgress;
	
	
	CancelOnDetachListener(SendBarRenderer.StickerFactory factory, 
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
	public void onViewAttachedToWindow(View v) {}

	@Override
	public void onViewDetachedFromWindow(View v) {

		recordProgress.setVisibility(View.VISIBLE);
		wrapper.setVisibility(View.GONE);

		controller.stop();
		playerProgress.setProgress(0.0f);
		
		// A null fileName means there is nothing to remove; exists() skips a file that is already
		// gone.
		if(factory.fileName != null) {
			
			File fileDelete = new File(factory.fileName);
			if(fileDelete.exists()) fileDelete.delete();
		}
	   }

}
