package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$StickerFactory$3 implements View.OnClickListener {
	final String val$emo;
	final SendBarRenderer$OnEmoSelectListener val$listener;
	final SendBarRenderer$StickerFactory this$0;

	SendBarRenderer$StickerFactory$3(
			final SendBarRenderer$StickerFactory factory,
			final SendBarRenderer$OnEmoSelectListener listener,
			final String emo) {
		this.this$0 = factory;
		this.val$listener = listener;
		this.val$emo = emo;
	}

	@Override
	public void onClick(final View v) {
		// emo is fixed per listener, so each emoji view passes its own string.
		this.val$listener.onSelect(this.val$emo);
	}
}
