/*
 * The record ring's start and stop events drive MP3 recording. On start, it makes a random file
 * name, creates a RecMicToMp3 at 22050 Hz, and stores the recorder, path and start time in the
 * shared factory. On stop, it ends recording and works out the length in seconds. For a length of
 * at least one second, it swaps the record ring for the playback wrapper and shows the length.
 */
package mobi.evvato.tool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.evvato.App;
import mobi.evvato.tool.mp3.RecMicToMp3;
import mobi.evvato.widgets.CircularProgressBar;
import mobi.evvato.widgets.CircularProgressBar.OnProgressListener;

/**
 * Listener for controlling recording progress. 
 */
class RecordProgressListener implements OnProgressListener {
	
	final SendBarRenderer.StickerFactory factory;
	final SendBarRenderer.OnVoiceSendListener listener;
	
	final CircularProgressBar recordProgress;//progress for animation recording
	final LinearLayout wrapper;
	final TextView timer; //contain time of record for publish
	
	RecordProgressListener(SendBarRenderer.StickerFactory factory, 
						   SendBarRenderer.OnVoiceSendListener listener, 
			   			   CircularProgressBar recordProgress, LinearLayout wrapper, TextView timer) {

		this.factory = factory;
		this.listener = listener;
		
		this.recordProgress = recordProgress;
		this.wrapper = wrapper;
		this.timer = timer;
	}

	@Override
	public void onStartProgress() {
		// A start that arrives while a recorder is still running is ignored, so the running
		// recording is not replaced.
		if(factory.mRecMicToMp3 != null && factory.mRecMicToMp3.isRecording()) return;
		
		try {
			factory.fileName = Tool.getRandomFileName("mp3");
		} catch(Exception e) {
			// If no file name can be made, the listener is told media is missing and recording
			// does not begin.
			if(listener != null) listener.onMediaNotFound();
			App.log(e);
			return;
		}

		factory.mRecMicToMp3 = new RecMicToMp3(factory.fileName, 22050);
		
		if(factory.mRecMicToMp3 != null && factory.mRecMicToMp3.isRecording()) return;
		
		factory.mRecMicToMp3.start();
		
		factory.startRecord = System.currentTimeMillis();
	}

	@Override
	public void onStopProgress() {
		
		if(factory.mRecMicToMp3 == null || !factory.mRecMicToMp3.isRecording()) return;
		
		factory.mRecMicToMp3.stop();
		
		try {

			// The length comes from wall-clock time. Under one second, the recorded file stays on
			// disk and the bar stays in recording mode.
			factory.length = (System.currentTimeMillis() - factory.startRecord) / 1000.0f;
			if(factory.length < 1.0f) return;

			//publish time of record
			recordProgress.setVisibility(View.GONE);
			wrapper.setVisibility(View.VISIBLE);

			// For example, a length of 75.6 truncates to 75 s and shows as 1:15.
			timer.setText(String.format("%d:%02d", (int) factory.length / 60, (int) factory.length % 60));

		} catch (Exception e) {
			App.log(e);
		}
	}
	
}
