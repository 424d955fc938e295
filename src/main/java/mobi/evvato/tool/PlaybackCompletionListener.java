/*
 * When the player reports that playback finished, this resets the play icon, progress ring and
 * timer through the PlayClickListener that created it.
 */
package mobi.evvato.tool;

import mobi.evvato.App;
import mobi.evvato.DrawableRes;
import mobi.evvato.audio.player.CompletionListener;

class PlaybackCompletionListener implements CompletionListener {

	final PlayClickListener click;
	
	PlaybackCompletionListener(PlayClickListener click) {
		
		this.click = click;
	}
	
	@Override
	public void finish() {
		
		App.log(">>> finish");
		
		click.statusPlaying.setImageResource(DrawableRes.play);
		click.playerProgress.setProgress(0.0f);
		click.timer.setText("0:00");
		
	}
}
