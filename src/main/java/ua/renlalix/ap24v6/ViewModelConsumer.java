package ua.renlalix.ap24v6;


/** Consumer that hands each value to its handler; the selector tells which screen's step it is. */
public final class ViewModelConsumer implements io.reactivex.functions.Consumer {
	public final int selector;
	/**
	 * Called with each value the consumer receives.
	 */
	public final kotlin.jvm.functions.Function1 handler;

	public ViewModelConsumer(int i, kotlin.jvm.functions.Function1 function) {
		this.selector = i;
		this.handler = function;
	}

	@Override
	public final void accept(Object obj) {
		// Every selector hands the value to the handler; the selector only tells which
		// screen's step the consumer serves.
		switch (this.selector) {
			case 0:
				this.handler.invoke(obj);
				return;
			case 1:
				this.handler.invoke(obj);
				return;
			case 2:
				this.handler.invoke(obj);
				return;
			case 3:
				this.handler.invoke(obj);
				return;
			case 4:
				this.handler.invoke(obj);
				return;
			case 5:
				this.handler.invoke(obj);
				return;
			case 6:
				this.handler.invoke(obj);
				return;
			case 7:
				this.handler.invoke(obj);
				return;
			case 8:
				this.handler.invoke(obj);
				return;
			case 9:
				this.handler.invoke(obj);
				return;
			case 10:
				this.handler.invoke(obj);
				return;
			default:
				this.handler.invoke(obj);
				return;
		}
	}
}
