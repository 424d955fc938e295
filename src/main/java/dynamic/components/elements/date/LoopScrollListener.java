/*
 * Callback reporting which item position a looping scroll has selected.
 */
package dynamic.components.elements.date;

public interface LoopScrollListener {
	void onItemSelect(int position);
}
