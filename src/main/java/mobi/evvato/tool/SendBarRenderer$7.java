package mobi.evvato.tool;

class SendBarRenderer$7 implements Runnable {
	final SendBarRenderer this$0;

	SendBarRenderer$7(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	@Override
	public void run() {
		// Deferred call to showSmiles; it keeps no state but the renderer.
		this.this$0.showSmiles();
	}
}
