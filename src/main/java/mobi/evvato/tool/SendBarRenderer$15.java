package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$15 implements View.OnFocusChangeListener {
	final SendBarRenderer this$0;

	SendBarRenderer$15(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void onFocusChange(final View view,
			final boolean hasFocus) {
		// Any focus change ends edit mode, and losing focus also drops the edited text.
		this.this$0.biginEdit = false;
		if (!hasFocus) {
			this.this$0.msgEt.getText().clear();
			// siv exists only once MsgUI has built the send button.
			if (this.this$0.siv != null) {
				this.this$0.siv
						.setOnClickListener(new SendBarRenderer$MsgSendListener(this.this$0));
			}
			// Swapping itself out means this handler acts on one focus loss only.
			this.this$0.msgEt
					.setOnFocusChangeListener(new SendBarRenderer$DefaultOnFocusChangeListener(this.this$0));
		}
	}
}
