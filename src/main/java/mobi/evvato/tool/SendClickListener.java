/*
 * A send click passes the recorded path and its length in seconds to the send listener, then stops
 * playback and zeroes the playback ring.
 */
package mobi.evvato.tool;

import android.view.View;

import mobi.evvato.audio.player.AudioPlayer;
import mobi.evvato.widgets.CircularProgressBar;

class SendClickListener implements View.OnClickListener {

	final SendBarRenderer.StickerFactory factory;
	final SendBarRenderer.OnVoiceSendListener listener;
	
	final AudioPlayer controller;
	final CircularProgressBar playerProgress;
	
	SendClickListener(SendBarRenderer.StickerFactory factory, 
					  SendBarRenderer.OnVoiceSendListener listener,
					  AudioPlayer controller, CircularProgressBar playerProgress) {
		
		this.factory = factory;
		this.listener = listener;
		this.controller = controller;
		this.playerProgress = playerProgress;
	}

	@Override
	public void onClick(View v) {
		
		String path = new String(factory.fileName.toString());
		// fileName is cleared before the callback, so a later cancel or detach finds no path and
		// leaves the sent file on disk.
		factory.fileName = null;
		
		listener.onSendVoice(path, factory.length);
		controller.stop();
		
		playerProgress.setProgress(0.0f);
	}

}
