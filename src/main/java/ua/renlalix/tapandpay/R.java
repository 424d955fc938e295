package ua.renlalix.tapandpay;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 2130771998;

        private anim() {}
    }

    public static final class animator {
        public static final int tp_progress_animation = 2130837543;

        private animator() {}
    }

    public static final class attr {
        public static final int alpha = 2130968632;
        public static final int backgroundColor = 2130968674;
        public static final int buttonSize = 2130968758;
        public static final int circleCrop = 2130968841;
        public static final int colorPrimaryVariantGoogle = 2130968917;
        public static final int colorScheme = 2130968918;
        public static final int colorSecondary = 2130968919;
        public static final int font = 2130969254;
        public static final int fontProviderAuthority = 2130969256;
        public static final int fontProviderCerts = 2130969257;
        public static final int fontProviderFetchStrategy = 2130969259;
        public static final int fontProviderFetchTimeout = 2130969260;
        public static final int fontProviderPackage = 2130969261;
        public static final int fontProviderQuery = 2130969262;
        public static final int fontStyle = 2130969264;
        public static final int fontVariationSettings = 2130969265;
        public static final int fontWeight = 2130969266;
        public static final int imageAspectRatio = 2130969320;
        public static final int imageAspectRatioAdjust = 2130969321;
        public static final int scopeUris = 2130969978;
        public static final int ttcIndex = 2130970326;

        private attr() {}
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099722;
        public static final int common_google_signin_btn_text_dark_default = 2131099723;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099724;
        public static final int common_google_signin_btn_text_dark_focused = 2131099725;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099726;
        public static final int common_google_signin_btn_text_light = 2131099727;
        public static final int common_google_signin_btn_text_light_default = 2131099728;
        public static final int common_google_signin_btn_text_light_disabled = 2131099729;
        public static final int common_google_signin_btn_text_light_focused = 2131099730;
        public static final int common_google_signin_btn_text_light_pressed = 2131099731;
        public static final int common_google_signin_btn_tint = 2131099732;
        public static final int notification_action_color_filter = 2131100446;
        public static final int notification_icon_bg_color = 2131100447;
        public static final int ripple_material_light = 2131100627;
        public static final int secondary_text_default_material_light = 2131100631;
        public static final int tapandpay_sdk_default_color_background = 2131100647;
        public static final int tapandpay_sdk_default_color_primary_variant = 2131100648;
        public static final int tapandpay_sdk_default_color_secondary = 2131100649;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165294;
        public static final int compat_button_inset_vertical_material = 2131165295;
        public static final int compat_button_padding_horizontal_material = 2131165296;
        public static final int compat_button_padding_vertical_material = 2131165297;
        public static final int compat_control_corner_material = 2131165298;
        public static final int compat_notification_large_icon_max_height = 2131165299;
        public static final int compat_notification_large_icon_max_width = 2131165300;
        public static final int notification_action_icon_size = 2131166005;
        public static final int notification_action_text_size = 2131166006;
        public static final int notification_big_circle_margin = 2131166007;
        public static final int notification_content_margin_start = 2131166008;
        public static final int notification_large_icon_height = 2131166009;
        public static final int notification_large_icon_width = 2131166010;
        public static final int notification_main_column_padding_top = 2131166011;
        public static final int notification_media_narrow_margin = 2131166012;
        public static final int notification_right_icon_size = 2131166013;
        public static final int notification_right_side_padding_top = 2131166014;
        public static final int notification_small_icon_background_padding = 2131166015;
        public static final int notification_small_icon_size_as_large = 2131166016;
        public static final int notification_subtext_size = 2131166017;
        public static final int notification_top_pad = 2131166018;
        public static final int notification_top_pad_large_text = 2131166019;

        private dimen() {}
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231121;
        public static final int common_google_signin_btn_icon_dark = 2131231122;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231123;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231124;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231125;
        public static final int common_google_signin_btn_icon_disabled = 2131231126;
        public static final int common_google_signin_btn_icon_light = 2131231127;
        public static final int common_google_signin_btn_icon_light_focused = 2131231128;
        public static final int common_google_signin_btn_icon_light_normal = 2131231129;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231130;
        public static final int common_google_signin_btn_text_dark = 2131231131;
        public static final int common_google_signin_btn_text_dark_focused = 2131231132;
        public static final int common_google_signin_btn_text_dark_normal = 2131231133;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231134;
        public static final int common_google_signin_btn_text_disabled = 2131231135;
        public static final int common_google_signin_btn_text_light = 2131231136;
        public static final int common_google_signin_btn_text_light_focused = 2131231137;
        public static final int common_google_signin_btn_text_light_normal = 2131231138;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231139;
        public static final int googleg_disabled_color_18 = 2131231182;
        public static final int googleg_standard_color_18 = 2131231183;
        public static final int notification_action_background = 2131231695;
        public static final int notification_bg = 2131231696;
        public static final int notification_bg_low = 2131231697;
        public static final int notification_bg_low_normal = 2131231698;
        public static final int notification_bg_low_pressed = 2131231699;
        public static final int notification_bg_normal = 2131231700;
        public static final int notification_bg_normal_pressed = 2131231701;
        public static final int notification_icon_background = 2131231702;
        public static final int notification_template_icon_bg = 2131231704;
        public static final int notification_template_icon_low_bg = 2131231705;
        public static final int notification_tile_bg = 2131231706;
        public static final int notify_panel_notification_icon_bg = 2131231707;
        public static final int tp_issuer_progress = 2131231802;
        public static final int tp_issuer_progress_animated = 2131231803;

        private drawable() {}
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131361856;
        public static final int accessibility_custom_action_0 = 2131361857;
        public static final int accessibility_custom_action_1 = 2131361858;
        public static final int accessibility_custom_action_10 = 2131361859;
        public static final int accessibility_custom_action_11 = 2131361860;
        public static final int accessibility_custom_action_12 = 2131361861;
        public static final int accessibility_custom_action_13 = 2131361862;
        public static final int accessibility_custom_action_14 = 2131361863;
        public static final int accessibility_custom_action_15 = 2131361864;
        public static final int accessibility_custom_action_16 = 2131361865;
        public static final int accessibility_custom_action_17 = 2131361866;
        public static final int accessibility_custom_action_18 = 2131361867;
        public static final int accessibility_custom_action_19 = 2131361868;
        public static final int accessibility_custom_action_2 = 2131361869;
        public static final int accessibility_custom_action_20 = 2131361870;
        public static final int accessibility_custom_action_21 = 2131361871;
        public static final int accessibility_custom_action_22 = 2131361872;
        public static final int accessibility_custom_action_23 = 2131361873;
        public static final int accessibility_custom_action_24 = 2131361874;
        public static final int accessibility_custom_action_25 = 2131361875;
        public static final int accessibility_custom_action_26 = 2131361876;
        public static final int accessibility_custom_action_27 = 2131361877;
        public static final int accessibility_custom_action_28 = 2131361878;
        public static final int accessibility_custom_action_29 = 2131361879;
        public static final int accessibility_custom_action_3 = 2131361880;
        public static final int accessibility_custom_action_30 = 2131361881;
        public static final int accessibility_custom_action_31 = 2131361882;
        public static final int accessibility_custom_action_4 = 2131361883;
        public static final int accessibility_custom_action_5 = 2131361884;
        public static final int accessibility_custom_action_6 = 2131361885;
        public static final int accessibility_custom_action_7 = 2131361886;
        public static final int accessibility_custom_action_8 = 2131361887;
        public static final int accessibility_custom_action_9 = 2131361888;
        public static final int action_container = 2131361904;
        public static final int action_divider = 2131361906;
        public static final int action_image = 2131361907;
        public static final int action_text = 2131361913;
        public static final int actions = 2131361914;
        public static final int adjust_height = 2131361923;
        public static final int adjust_width = 2131361924;
        public static final int async = 2131361953;
        public static final int auto = 2131361954;
        public static final int blocking = 2131362072;
        public static final int chronometer = 2131362190;
        public static final int dark = 2131362287;
        public static final int dialog_button = 2131362315;
        public static final int forever = 2131362512;
        public static final int fragment_container_view_tag = 2131362514;
        public static final int icon = 2131362572;
        public static final int icon_group = 2131362574;
        public static final int icon_only = 2131362575;
        public static final int info = 2131362614;
        public static final int italic = 2131362627;
        public static final int light = 2131362801;
        public static final int line1 = 2131362802;
        public static final int line3 = 2131362803;
        public static final int none = 2131363056;
        public static final int normal = 2131363057;
        public static final int notification_background = 2131363059;
        public static final int notification_main_column = 2131363060;
        public static final int notification_main_column_container = 2131363061;
        public static final int right_icon = 2131363195;
        public static final int right_side = 2131363196;
        public static final int standard = 2131363401;
        public static final int tag_accessibility_actions = 2131363446;
        public static final int tag_accessibility_clickable_spans = 2131363447;
        public static final int tag_accessibility_heading = 2131363448;
        public static final int tag_accessibility_pane_title = 2131363449;
        public static final int tag_screen_reader_focusable = 2131363454;
        public static final int tag_transition_group = 2131363457;
        public static final int tag_unhandled_key_event_manager = 2131363458;
        public static final int tag_unhandled_key_listeners = 2131363459;
        public static final int text = 2131363465;
        public static final int text2 = 2131363466;
        public static final int time = 2131363510;
        public static final int title = 2131363511;
        public static final int tp_progress = 2131363522;
        public static final int tp_progress_container = 2131363523;
        public static final int view_tree_lifecycle_owner = 2131363937;
        public static final int view_tree_saved_state_registry_owner = 2131363939;
        public static final int view_tree_view_model_store_owner = 2131363940;
        public static final int visible_removing_fragment_view_tag = 2131363942;
        public static final int wide = 2131363957;

        private id() {}
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427338;
        public static final int status_bar_notification_info_maxnum = 2131427405;

        private integer() {}
    }

    public static final class layout {
        public static final int custom_dialog = 2131558517;
        public static final int notification_action = 2131558733;
        public static final int notification_action_tombstone = 2131558734;
        public static final int notification_template_custom_big = 2131558741;
        public static final int notification_template_icon_group = 2131558742;
        public static final int notification_template_part_chronometer = 2131558746;
        public static final int notification_template_part_time = 2131558747;
        public static final int tokenization_fragment = 2131558843;

        private layout() {}
    }

    public static final class string {
        public static final int androidx_startup = 2132017339;
        public static final int common_google_play_services_enable_button = 2132017639;
        public static final int common_google_play_services_enable_text = 2132017640;
        public static final int common_google_play_services_enable_title = 2132017641;
        public static final int common_google_play_services_install_button = 2132017642;
        public static final int common_google_play_services_install_text = 2132017643;
        public static final int common_google_play_services_install_title = 2132017644;
        public static final int common_google_play_services_notification_channel_name = 2132017645;
        public static final int common_google_play_services_notification_ticker = 2132017646;
        public static final int common_google_play_services_unknown_issue = 2132017647;
        public static final int common_google_play_services_unsupported_text = 2132017648;
        public static final int common_google_play_services_update_button = 2132017649;
        public static final int common_google_play_services_update_text = 2132017650;
        public static final int common_google_play_services_update_title = 2132017651;
        public static final int common_google_play_services_updating_text = 2132017652;
        public static final int common_google_play_services_wear_update_text = 2132017653;
        public static final int common_open_on_phone = 2132017654;
        public static final int common_signin_button_text = 2132017656;
        public static final int common_signin_button_text_long = 2132017657;
        public static final int status_bar_notification_info_overflow = 2132019404;
        public static final int tp_loading_spinner_content_desc = 2132019538;

        private string() {}
    }

    public static final class style {
        public static final int TapAndPayTheme = 2132083211;
        public static final int TextAppearance_Compat_Notification = 2132083260;
        public static final int TextAppearance_Compat_Notification_Info = 2132083261;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083263;
        public static final int TextAppearance_Compat_Notification_Time = 2132083266;
        public static final int TextAppearance_Compat_Notification_Title = 2132083268;
        public static final int Widget_Compat_NotificationActionContainer = 2132083646;
        public static final int Widget_Compat_NotificationActionText = 2132083647;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public static final int[] ColorStateListItem = new int[] {
                16843173, 16843551, 16844359, 2130968632, 2130969387
        };

        public static final int[] FontFamily = new int[] {
                2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263
        };

        public static final int[] FontFamilyFont = new int[] {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969254, 2130969264,
                2130969265, 2130969266, 2130970326
        };

        public static final int[] Fragment = new int[] { 16842755, 16842960, 16842961 };

        public static final int[] FragmentContainerView = new int[] { 16842755, 16842961 };

        public static final int[] GradientColor = new int[] {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051
        };

        public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };

        public static final int[] LoadingImageView = new int[] { 2130968841, 2130969320, 2130969321 };

        public static final int[] SignInButton = new int[] { 2130968758, 2130968918, 2130969978 };

        private styleable() {}
    }
}
