package library.base.resources;

import ua.renlalix.ap24.R;

/** Drawable resources: the R values under the names the code uses. */
public final class Drawables {
    private Drawables() {}

    public static final int ic_bot = R.drawable.ic_bot;
    public static final int ic_bot_selected = R.drawable.ic_bot_selected;
    public static final int ic_monkey_active = R.drawable.ic_monkey_active;
    public static final int ic_monkey_off = R.drawable.ic_monkey_off;
    public static final int operator_message_block_background = R.drawable.operator_message_block_background;
    public static final int send_operator_hide_message_button_selector = R.drawable.send_operator_hide_message_button_selector;
    public static final int send_operator_message_button_selector = R.drawable.send_operator_message_button_selector;
}
