package mobi.evvato.tool;

class SendBarRenderer$13 implements SendBarRenderer$OnEmoSelectListener {
	final SendBarRenderer this$0;

	SendBarRenderer$13(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void onSelect(final String emo) {
		// The emoji goes at the end, not at the cursor, and the draft is stored before setText.
		final String text = this.this$0.msgEt.getText().toString() + emo;
		SendBarRenderer.lastMsgMap.put(this.this$0.mChatId, text);
		this.this$0.msgEt.setText(text);
		this.this$0.msgEt.setSelection(text.length());
	}
}
