package mobi.evvato.tool;

import java.util.Map;

class SendBarRenderer$12 implements SendBarRenderer$OnStickerClickListener {
	final SendBarRenderer this$0;
	final SendBarRenderer$Action val$action;

	SendBarRenderer$12(final SendBarRenderer renderer,
			final SendBarRenderer$Action action) {
		this.this$0 = renderer;
		this.val$action = action;
	}

	@Override
	public void onBackClick() {
		this.this$0.back();
	}

	@Override
	public void onStickerClick(final String stickerId) {
		// getParams returns the action's own map, so stickerId stays in it for later uses of this
		// same action.
		final Map<String, Object> p = this.val$action.getParams();
		p.put("stickerId", stickerId);
		this.this$0.barListener.doAction(this.val$action.getOper(), p);
	}
}
