package mobi.evvato;

import ua.renlalix.ap24.R;

/** Styleable resources: the R values under the names the code uses. */
public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] ExtendedLayoutLP = R.styleable.ExtendedLayoutLP;
    public static final int ExtendedLayoutLP_layout_position = R.styleable.ExtendedLayoutLP_layout_position;
    public static final int ExtendedLayoutLP_is_move_center = R.styleable.ExtendedLayoutLP_is_move_center;
    public static final int ExtendedLayoutLP_offset = R.styleable.ExtendedLayoutLP_offset;
}
