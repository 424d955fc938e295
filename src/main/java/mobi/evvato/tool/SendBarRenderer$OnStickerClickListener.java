package mobi.evvato.tool;

public interface SendBarRenderer$OnStickerClickListener {
	/**
	 * The back arrow calls onBackClick, and each sticker view passes its own id to onStickerClick.
	 */
	void onBackClick();

	void onStickerClick(String stickerId);
}
