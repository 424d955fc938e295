package mobi.evvato.tool;

import java.util.Comparator;

// Orders "reload" actions before all others.
class SendBarRenderer$5 implements Comparator<SendBarRenderer$Action> {
	final SendBarRenderer this$0;

	SendBarRenderer$5(final SendBarRenderer renderer) {
		this.this$0 = renderer;
	}

	/**
	 * Ties return 0, so order within each group is left to the sort, and matching ignores case.
	 */
	@Override
	public int compare(final SendBarRenderer$Action action, final SendBarRenderer$Action other) {
		if (action.oper.equalsIgnoreCase("reload") && !other.oper.equalsIgnoreCase("reload")) {
			return -1;
		}
		if (!action.oper.equalsIgnoreCase("reload") && other.oper.equalsIgnoreCase("reload")) {
			return 1;
		}
		return 0;
	}
}
