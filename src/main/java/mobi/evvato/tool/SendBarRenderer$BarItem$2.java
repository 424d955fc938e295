package mobi.evvato.tool;

import android.view.View;

class SendBarRenderer$BarItem$2 implements View.OnClickListener {
	final SendBarRenderer$BarItem this$1;

	SendBarRenderer$BarItem$2(final SendBarRenderer$BarItem item) {
		this.this$1 = item;
	}

	@Override
	public void onClick(final View view) {
		// toView attaches this only when actionsSrc is non-null.
		this.this$1.renderer.execActions(this.this$1.getId(),
				this.this$1.getActionsSrc());
	}
}
