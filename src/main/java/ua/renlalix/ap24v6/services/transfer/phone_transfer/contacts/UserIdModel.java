package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

public final class UserIdModel extends GlideUrl {
    public final String userId;

    public UserIdModel(String url, String userId, Headers headers) {
        super(url, headers);
        this.userId = userId;
    }

    /**
     * Glide cache key. It depends only on userId, so url and headers never change it.
     */
    @Override
    public final String getCacheKey() {
        return "userIdB : " + this.userId;
    }
}
