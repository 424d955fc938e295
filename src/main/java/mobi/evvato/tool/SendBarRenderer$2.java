package mobi.evvato.tool;

import mobi.evvato.widgets.MonitoringEditText$OnCutPasteListener;

class SendBarRenderer$2 implements MonitoringEditText$OnCutPasteListener {
	final SendBarRenderer this$0;

	SendBarRenderer$2(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void onCut() {
		// Any cut stores an empty draft for this chat, whatever text remains in msgEt.
		SendBarRenderer.lastMsgMap.put(this.this$0.mChatId, "");
	}

	@Override
	public void onPaste() {
		// Paste stores the full text as it is after pasting.
		SendBarRenderer.lastMsgMap.put(this.this$0.mChatId,
				this.this$0.msgEt.getText().toString());
	}
}
