package mobi.evvato.tool;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

class SendBarRenderer$StickerFactory$1 implements View.OnClickListener {
	final Context val$context;
	final SendBarRenderer$OnStickerClickListener val$listener;
	final SendBarRenderer$StickerFactory this$0;

	SendBarRenderer$StickerFactory$1(
			final SendBarRenderer$StickerFactory factory,
			final SendBarRenderer$OnStickerClickListener listener,
			final Context context) {
		this.this$0 = factory;
		this.val$listener = listener;
		this.val$context = context;
	}

	@Override
	public void onClick(final View v) {
		// Every view here needs a non-null tag, since equals on a null tag throws
		// NullPointerException.
		if (v.getTag().equals("_arrow_back")) {
			this.val$listener.onBackClick();
		} else {
			ScrollView flow = null;
			if (v.getTag().equals("dog_sample")) {
				flow = this.this$0.getFlow(this.this$0.dogsSL, this.this$0.dogs,
						this.val$context, this.val$listener);
			} else if (v.getTag().equals("card_sample")) {
				flow = this.this$0.getFlow(this.this$0.cardsSL,
						this.this$0.cards, this.val$context, this.val$listener);
			} else if (v.getTag().equals("plaat_sample")) {
				flow = this.this$0.getFlow(this.this$0.plaatsSL,
						this.this$0.plaats, this.val$context, this.val$listener);
			}
			// A tag that matches no sample leaves flow null, which is still passed here, and
			// resetSelection runs anyway.
			this.this$0.setStickerView(flow);
			this.this$0.resetSelection(v);
		}
	}
}
