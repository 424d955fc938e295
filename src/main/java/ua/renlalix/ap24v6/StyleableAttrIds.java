/*
 * Holds arrays of styleable attribute ids, one array per view or attribute set, as static int
 * arrays built once when the class loads.
 */
package ua.renlalix.ap24v6;

public abstract class StyleableAttrIds {
	public static final int[] BottomButtonView;
	public static final int[] cardsContextMenuItemView;
	public static final int[] lmdc;
	public static final int[] attrSetD;
	public static final int[] linearLayoutDivider;
	public static final int[] settingsCheckerView;
	public static final int[] attrSetG;
	public static final int[] TrainSortViewAttrs;
	public static final int[] TrainStationsViewAttrs;

	static {
		// Order within each array is its index order, so inserting, removing or reordering an id
		// shifts the index of every later entry in that array.
		BottomButtonView = new int[]{2130969388, 2130970029};
		cardsContextMenuItemView = new int[]{2130970384, 2130970385, 2130970386, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392};
		lmdc = new int[]{2130969072, 2130969073, 2130969074, 2130969075};
		attrSetD = new int[]{2130969166};
		linearLayoutDivider = new int[]{2130969485, 2130969486};
		settingsCheckerView = new int[]{2130968652, 2130970000, 2130970001, 2130970002, 2130970003};
		attrSetG = new int[]{2130969078};
		TrainSortViewAttrs = new int[]{2130970056, 2130970057};
		TrainStationsViewAttrs = new int[]{16842901, 16842904, 2130970316};
	}
}
