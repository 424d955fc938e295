/*
 * Replaces everything in the factory's container layout with the given view, clearing the old
 * children first so the view ends up alone.
 */
package mobi.evvato.tool;

import android.view.View;

class ReplaceViewRunnable implements Runnable {

	final SendBarRenderer.StickerFactory factory;
	final View view;
	
	ReplaceViewRunnable(final SendBarRenderer.StickerFactory factory, final View view) {
		
		this.factory = factory;
		this.view = view;
	}
	
	@Override
	public void run() {
	
		factory.containerLL.removeAllViews();	
		factory.containerLL.addView(view);
		
	}

}
