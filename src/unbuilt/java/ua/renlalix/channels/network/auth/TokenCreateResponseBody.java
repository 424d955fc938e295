/*
 * Binds ChannelResponseBody's type parameter to DataBean, which holds a token, a time value and a
 * user. DataBean has no setters or constructor, so its fields are filled reflectively, as Gson
 * does.
 */
package ua.renlalix.channels.network.auth;

import ua.renlalix.channels.network.user.UserBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

public class TokenCreateResponseBody extends ChannelResponseBody<TokenCreateResponseBody.DataBean> {

    public static class DataBean {

        private long time;
        private String token;
        private UserBean user;

        public long getTime() {
            return time;
        }

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }
    }
}
