package mobi.evvato.tool;

public interface SendBarRenderer$MsgEditListener {
	/**
	 * $14 calls this only with non-empty text, and before clearing the field.
	 */
	void onEdited(String text);
}
