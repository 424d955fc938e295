package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$StickerFactory$2 implements View.OnClickListener {
	final String val$id;
	final SendBarRenderer$OnStickerClickListener val$listener;
	final SendBarRenderer$StickerFactory this$0;

	SendBarRenderer$StickerFactory$2(
			final SendBarRenderer$StickerFactory factory,
			final SendBarRenderer$OnStickerClickListener listener,
			final String id) {
		this.this$0 = factory;
		this.val$listener = listener;
		this.val$id = id;
	}

	@Override
	public void onClick(final View v) {
		// id is fixed per listener, so each sticker view reports its own id.
		this.val$listener.onStickerClick(this.val$id);
	}
}
