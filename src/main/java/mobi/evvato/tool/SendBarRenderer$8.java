package mobi.evvato.tool;

class SendBarRenderer$8 implements Runnable {
	final SendBarRenderer this$0;
	final SendBarRenderer$Action val$action;

	SendBarRenderer$8(final SendBarRenderer renderer, final SendBarRenderer$Action action) {
		this.this$0 = renderer;
		this.val$action = action;
	}

	@Override
	public void run() {
		// Deferred showStickers call; the action is fixed at construction.
		this.this$0.showStickers(this.val$action);
	}
}
