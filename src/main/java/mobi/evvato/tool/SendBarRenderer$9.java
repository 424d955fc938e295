package mobi.evvato.tool;

class SendBarRenderer$9 implements Runnable {
	final SendBarRenderer this$0;
	final SendBarRenderer$Action val$action;

	SendBarRenderer$9(final SendBarRenderer renderer,
			final SendBarRenderer$Action action) {
		this.this$0 = renderer;
		this.val$action = action;
	}

	@Override
	public void run() {
		// Deferred showVoice call; the action is fixed at construction.
		this.this$0.showVoice(this.val$action);
	}
}
