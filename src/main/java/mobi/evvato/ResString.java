package mobi.evvato;

import ua.renlalix.ap24.R;

/** String resources: the R values under the names the messenger uses. */
public final class ResString {
    private ResString() {}

    public static final int accept_eula = R.string.accept_eula;
    public static final int check_internet_connection = R.string.check_internet_connection;
    public static final int file = R.string.file;
    public static final int go_out = R.string.go_out;
    public static final int image = R.string.image;
    public static final int leave_chat_confirm = R.string.leave_chat_confirm;
    public static final int load_image_err = R.string.load_image_err;
    public static final int media_not_mounted = R.string.media_not_mounted;
    public static final int msg_clear_history = R.string.msg_clear_history;
    public static final int msg_clear_media = R.string.msg_clear_media;
    public static final int msg_disable_device = R.string.msg_disable_device;
    public static final int msg_reset_settings = R.string.msg_reset_settings;
    public static final int msg_send_media = R.string.msg_send_media;
    public static final int no = R.string.no;
    public static final int no_blocked_users = R.string.no_blocked_users;
    public static final int no_file = R.string.no_file;
    public static final int p2p_not_remove = R.string.p2p_not_remove;
    public static final int reject = R.string.reject;
    public static final int remove_user_from_chat_msg = R.string.remove_user_from_chat_msg;
    public static final int success = R.string.success;
    public static final int sure_remove_user_from_chat_msg = R.string.sure_remove_user_from_chat_msg;
    public static final int take_image_err = R.string.take_image_err;
    public static final int terms_and_conditions = R.string.terms_and_conditions;
    public static final int title_clear_history = R.string.title_clear_history;
    public static final int title_clear_media = R.string.title_clear_media;
    public static final int title_disable_device = R.string.title_disable_device;
    public static final int title_reset_settings = R.string.title_reset_settings;
    public static final int try_again_err = R.string.try_again_err;
    public static final int upload_failed = R.string.upload_failed;
    public static final int video = R.string.video;
    public static final int yes = R.string.yes;
}
