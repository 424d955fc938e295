package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$MsgSendListener implements View.OnClickListener {
	final SendBarRenderer this$0;

	SendBarRenderer$MsgSendListener(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void onClick(final View view) {
		// The text is read before clearing, and resetting typingLenSent restarts typing reports
		// for the next message.
		this.this$0.barListener.doSend(this.this$0.msgEt.getText().toString());
		this.this$0.typingLenSent = 0;
		SendBarRenderer.lastMsgMap.put(this.this$0.mChatId, "");
		this.this$0.msgEt.setText("");
	}
}
