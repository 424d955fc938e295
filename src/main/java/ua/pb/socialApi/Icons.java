package ua.pb.socialApi;

import ua.renlalix.ap24.R;

/** Drawable resources: the R values under the names the code uses. */
public final class Icons {
    private Icons() {}

    public static final int fb = R.drawable.social_fb;
    public static final int vk = R.drawable.social_vk;
}
