package mobi.evvato;

import ua.renlalix.ap24.R;

/** Drawable resources: the R values under the names the code uses. */
public final class DrawableRes {
    private DrawableRes() {}

    public static final int _logo_app = R.drawable._logo_app;
    public static final int bg_record_pause = R.drawable.bg_record_pause;
    public static final int bg_record_send = R.drawable.bg_record_send;
    public static final int bg_record_video = R.drawable.bg_record_video;
    public static final int chat_b = R.drawable.chat_b;
    public static final int company_b = R.drawable.company_b;
    public static final int favorite_b = R.drawable.favorite_b;
    public static final int flash_off = R.drawable.flash_off;
    public static final int flash_on = R.drawable.flash_on;
    public static final int ic_done = R.drawable.ic_done;
    public static final int ic_retake = R.drawable.ic_retake;
    public static final int oper_b = R.drawable.oper_b;
    public static final int p2p_b = R.drawable.p2p_b;
    public static final int pause = R.drawable.pause;
    public static final int play = R.drawable.play;
}
