package ua.renlalix.ap24;

import ua.renlalix.ap24.R;

/** Styleable arrays, read by index in their order: the R values under the names the code uses. */
public final class StyleAttributes {
    private StyleAttributes() {}

    public static final int[] SearchView = R.styleable.SearchView;
    public static final int[] TextInputLayoutEditText = R.styleable.TextInputLayoutEditText;
    public static final int[] ViewChoiceMultiSelect = R.styleable.ViewChoiceMultiSelect;
    public static final int[] ViewReservedChoice = R.styleable.ViewReservedChoice;
}
