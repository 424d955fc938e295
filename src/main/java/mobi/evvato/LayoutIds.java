package mobi.evvato;

import ua.renlalix.ap24.R;

/** Layout resources: the R values under the names the code uses. */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int ac_authorization = R.layout.ac_authorization;
    public static final int ac_btc_pass = R.layout.ac_btc_pass;
    public static final int ac_camera = R.layout.ac_camera;
    public static final int ac_chat = R.layout.ac_chat;
    public static final int ac_qr_code = R.layout.ac_qr_code;
    public static final int ac_settings = R.layout.ac_settings;
    public static final int ac_video = R.layout.ac_video;
    public static final int background_message_text = R.layout.background_message_text;
    public static final int dialog_select_theme = R.layout.dialog_select_theme;
    public static final int dlg_change_photo = R.layout.dlg_change_photo;
    public static final int dlg_new_contact = R.layout.dlg_new_contact;
    public static final int item_list_nota = R.layout.item_list_nota;
    public static final int list_view = R.layout.list_view;
    public static final int mod_combo = R.layout.mod_combo;
    public static final int recycle_view = R.layout.recycle_view;
    public static final int tab_operator_layout = R.layout.tab_operator_layout;
    public static final int tab_operators_chats = R.layout.tab_operators_chats;
    public static final int text_view_combo = R.layout.text_view_combo;
}
