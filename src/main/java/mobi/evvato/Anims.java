package mobi.evvato;

import ua.renlalix.ap24.R;

/** Animation resources: the R values under the names the messenger uses. */
public final class Anims {
    private Anims() {}

    public static final int translate_left_out = R.anim.translate_left_out;
    public static final int translate_right_in = R.anim.translate_right_in;
}
