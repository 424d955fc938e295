package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$14 implements View.OnClickListener {
	final SendBarRenderer this$0;
	final SendBarRenderer$MsgEditListener val$listener;

	SendBarRenderer$14(final SendBarRenderer renderer,
			final SendBarRenderer$MsgEditListener listener) {
		this.this$0 = renderer;
		this.val$listener = listener;
	}

	@Override
	public void onClick(final View view) {
		// Empty text is ignored: no edit is reported and the bar is left as is.
		if (this.this$0.msgEt.getText() != null
				&& this.this$0.msgEt.getText().length() > 0) {
			// Edit mode ends first because MsgUI skips every text change while biginEdit is true.
			this.this$0.biginEdit = false;
			this.val$listener.onEdited(this.this$0.msgEt.getText().toString());
			SendBarRenderer.lastMsgMap.put(this.this$0.mChatId, "");
			this.this$0.msgEt.setText("");
			this.this$0.siv
					.setOnClickListener(new SendBarRenderer$MsgSendListener(this.this$0));
			this.this$0.minimize();
		}
	}
}
