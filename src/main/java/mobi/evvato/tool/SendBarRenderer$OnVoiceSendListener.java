package mobi.evvato.tool;

public interface SendBarRenderer$OnVoiceSendListener {
	/**
	 * One of two outcomes: the media is missing, or a voice message is sent with its length.
	 */
	public void onMediaNotFound();

	public void onSendVoice(String msg, float length);
}
