/*
 * Wraps one int value that cannot change after construction.
 */
package ua.renlalix.ap24v6;

public final class IntHolder {
	public final int value;

	public IntHolder(int i) {
		this.value = i;
	}
}
