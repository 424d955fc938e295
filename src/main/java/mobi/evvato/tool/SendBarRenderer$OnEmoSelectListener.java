package mobi.evvato.tool;

public interface SendBarRenderer$OnEmoSelectListener {
	/**
	 * $13 appends the selected string to the end of msgEt.
	 */
	void onSelect(String emo);
}
