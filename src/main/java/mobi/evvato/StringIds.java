package mobi.evvato;

import ua.renlalix.ap24.R;

/** String resources: the R values under the names the code uses. */
public final class StringIds {
    private StringIds() {}

    public static final int btc_money_lost = R.string.btc_money_lost;
    public static final int cancel = R.string.cancel;
    public static final int create_new_pass = R.string.create_new_pass;
    public static final int create_pass = R.string.create_pass;
    public static final int enter_pass = R.string.enter_pass;
    public static final int err_btc_init = R.string.err_btc_init;
    public static final int err_match_pass = R.string.err_match_pass;
    public static final int err_short_pass = R.string.err_short_pass;
    public static final int error = R.string.error;
    public static final int no = R.string.no;
    public static final int no_file = R.string.no_file;
    public static final int ok = R.string.ok;
    public static final int pass_create_1_hint = R.string.pass_create_1_hint;
    public static final int pass_hint = R.string.pass_hint;
    public static final int pass_repeat_hint = R.string.pass_repeat_hint;
    public static final int search_btc_backup = R.string.search_btc_backup;
    public static final int try_again_err = R.string.try_again_err;
    public static final int wait_msg = R.string.wait_msg;
    public static final int warn = R.string.warn;
}
