package mobi.evvato.tool;

class SendBarRenderer$6 implements Runnable {
	final SendBarRenderer this$0;
	final SendBarRenderer$Action val$action;

	SendBarRenderer$6(final SendBarRenderer renderer, final SendBarRenderer$Action action) {
		this.this$0 = renderer;
		this.val$action = action;
	}

	@Override
	public void run() {
		// Deferred rebuild of a level from the action's source JSON.
		this.this$0.buildLevel(this.val$action.getSrc());
	}
}
