package com.kakao.push;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int com_kakao_accounts_array = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static final int buttonSize = 2130968650;
        public static final int circleCrop = 2130968658;
        public static final int colorScheme = 2130968675;
        public static final int font = 2130968731;
        public static final int fontProviderAuthority = 2130968733;
        public static final int fontProviderCerts = 2130968734;
        public static final int fontProviderFetchStrategy = 2130968735;
        public static final int fontProviderFetchTimeout = 2130968736;
        public static final int fontProviderPackage = 2130968737;
        public static final int fontProviderQuery = 2130968738;
        public static final int fontStyle = 2130968739;
        public static final int fontWeight = 2130968740;
        public static final int imageAspectRatio = 2130968756;
        public static final int imageAspectRatioAdjust = 2130968757;
        public static final int scopeUris = 2130968881;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int bg_login_button = 2131099713;
        public static final int bg_login_button_highlighted = 2131099714;
        public static final int com_kakao_account_button_background = 2131099733;
        public static final int com_kakao_brown = 2131099734;
        public static final int com_kakao_button_background_press = 2131099735;
        public static final int com_kakao_button_text_press = 2131099736;
        public static final int com_kakao_cancel_button_background = 2131099737;
        public static final int common_google_signin_btn_text_dark = 2131099738;
        public static final int common_google_signin_btn_text_dark_default = 2131099739;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099740;
        public static final int common_google_signin_btn_text_dark_focused = 2131099741;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099742;
        public static final int common_google_signin_btn_text_light = 2131099743;
        public static final int common_google_signin_btn_text_light_default = 2131099744;
        public static final int common_google_signin_btn_text_light_disabled = 2131099745;
        public static final int common_google_signin_btn_text_light_focused = 2131099746;
        public static final int common_google_signin_btn_text_light_pressed = 2131099747;
        public static final int common_google_signin_btn_tint = 2131099748;
        public static final int notification_action_color_filter = 2131099861;
        public static final int notification_icon_bg_color = 2131099862;
        public static final int notification_material_background_media_default_color = 2131099863;
        public static final int primary_text_default_material_dark = 2131099869;
        public static final int ripple_material_light = 2131099884;
        public static final int secondary_text_default_material_dark = 2131099885;
        public static final int secondary_text_default_material_light = 2131099886;

        private color() {
        }
    }

    public static final class dimen {
        public static final int com_kakao_padding = 2131165380;
        public static final int com_kakao_profile_property_margin = 2131165381;
        public static final int com_kakao_profile_property_text = 2131165382;
        public static final int compat_button_inset_horizontal_material = 2131165383;
        public static final int compat_button_inset_vertical_material = 2131165384;
        public static final int compat_button_padding_horizontal_material = 2131165385;
        public static final int compat_button_padding_vertical_material = 2131165386;
        public static final int compat_control_corner_material = 2131165387;
        public static final int notification_action_icon_size = 2131165565;
        public static final int notification_action_text_size = 2131165566;
        public static final int notification_big_circle_margin = 2131165567;
        public static final int notification_content_margin_start = 2131165568;
        public static final int notification_large_icon_height = 2131165569;
        public static final int notification_large_icon_width = 2131165570;
        public static final int notification_main_column_padding_top = 2131165571;
        public static final int notification_media_narrow_margin = 2131165572;
        public static final int notification_right_icon_size = 2131165573;
        public static final int notification_right_side_padding_top = 2131165574;
        public static final int notification_small_icon_background_padding = 2131165575;
        public static final int notification_small_icon_size_as_large = 2131165576;
        public static final int notification_subtext_size = 2131165577;
        public static final int notification_top_pad = 2131165578;
        public static final int notification_top_pad_large_text = 2131165579;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int account = 2131230809;
        public static final int btn_x = 2131230872;
        public static final int common_full_open_on_phone = 2131230880;
        public static final int common_google_signin_btn_icon_dark = 2131230881;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230882;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230883;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230884;
        public static final int common_google_signin_btn_icon_disabled = 2131230885;
        public static final int common_google_signin_btn_icon_light = 2131230886;
        public static final int common_google_signin_btn_icon_light_focused = 2131230887;
        public static final int common_google_signin_btn_icon_light_normal = 2131230888;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230889;
        public static final int common_google_signin_btn_text_dark = 2131230890;
        public static final int common_google_signin_btn_text_dark_focused = 2131230891;
        public static final int common_google_signin_btn_text_dark_normal = 2131230892;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230893;
        public static final int common_google_signin_btn_text_disabled = 2131230894;
        public static final int common_google_signin_btn_text_light = 2131230895;
        public static final int common_google_signin_btn_text_light_focused = 2131230896;
        public static final int common_google_signin_btn_text_light_normal = 2131230897;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230898;
        public static final int googleg_disabled_color_18 = 2131230916;
        public static final int googleg_standard_color_18 = 2131230917;
        public static final int kakao_account_button_background = 2131230999;
        public static final int kakao_account_logo = 2131231000;
        public static final int kakao_cancel_button_background = 2131231001;
        public static final int kakao_default_profile_image = 2131231002;
        public static final int kakao_editable_profile = 2131231003;
        public static final int kakao_login_bar = 2131231004;
        public static final int kakao_login_button_background = 2131231005;
        public static final int kakao_login_symbol = 2131231006;
        public static final int kakao_profile_boxbg = 2131231007;
        public static final int kakaoaccount_icon = 2131231008;
        public static final int kakaostory_icon = 2131231009;
        public static final int kakaotalk_icon = 2131231010;
        public static final int notification_action_background = 2131231051;
        public static final int notification_bg = 2131231052;
        public static final int notification_bg_low = 2131231053;
        public static final int notification_bg_low_normal = 2131231054;
        public static final int notification_bg_low_pressed = 2131231055;
        public static final int notification_bg_normal = 2131231056;
        public static final int notification_bg_normal_pressed = 2131231057;
        public static final int notification_icon_background = 2131231058;
        public static final int notification_template_icon_bg = 2131231059;
        public static final int notification_template_icon_low_bg = 2131231060;
        public static final int notification_tile_bg = 2131231061;
        public static final int notify_panel_notification_icon_bg = 2131231062;
        public static final int selector_login_button = 2131231078;
        public static final int story = 2131231090;
        public static final int talk = 2131231091;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296263;
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int adjust_height = 2131296292;
        public static final int adjust_width = 2131296293;
        public static final int async = 2131296366;
        public static final int auto = 2131296367;
        public static final int blocking = 2131296373;
        public static final int button = 2131296386;
        public static final int cancel_action = 2131296390;
        public static final int center = 2131296393;
        public static final int chronometer = 2131296402;
        public static final int dark = 2131296427;
        public static final int end_padder = 2131296450;
        public static final int forever = 2131296476;
        public static final int icon = 2131296534;
        public static final int icon_group = 2131296535;
        public static final int icon_only = 2131296536;
        public static final int info = 2131296557;
        public static final int italic = 2131296560;
        public static final int light = 2131296685;
        public static final int line1 = 2131296691;
        public static final int line3 = 2131296692;
        public static final int login_close_button = 2131296699;
        public static final int login_close_layout = 2131296700;
        public static final int login_list_view = 2131296705;
        public static final int login_method_icon = 2131296711;
        public static final int login_method_layout = 2131296712;
        public static final int login_method_text = 2131296713;
        public static final int login_title_text = 2131296718;
        public static final int media_actions = 2131296763;
        public static final int none = 2131296809;
        public static final int normal = 2131296810;
        public static final int notification_background = 2131296813;
        public static final int notification_main_column = 2131296814;
        public static final int notification_main_column_container = 2131296815;
        public static final int progress_bar = 2131296853;
        public static final int radio = 2131296856;
        public static final int right_icon = 2131296883;
        public static final int right_side = 2131296884;
        public static final int standard = 2131296945;
        public static final int status_bar_latest_event_content = 2131296947;
        public static final int tag_transition_group = 2131296953;
        public static final int text = 2131296954;
        public static final int text2 = 2131296955;
        public static final int time = 2131297011;
        public static final int title = 2131297012;
        public static final int webview = 2131297319;
        public static final int wide = 2131297320;
        public static final int wrap_content = 2131297323;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361799;
        public static final int status_bar_notification_info_maxnum = 2131361802;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_kakao_webview = 2131427368;
        public static final int kakao_login_layout = 2131427475;
        public static final int layout_login_dialog = 2131427478;
        public static final int layout_login_item = 2131427479;
        public static final int notification_action = 2131427482;
        public static final int notification_action_tombstone = 2131427483;
        public static final int notification_media_action = 2131427484;
        public static final int notification_media_cancel_action = 2131427485;
        public static final int notification_template_big_media = 2131427486;
        public static final int notification_template_big_media_custom = 2131427487;
        public static final int notification_template_big_media_narrow = 2131427488;
        public static final int notification_template_big_media_narrow_custom = 2131427489;
        public static final int notification_template_custom_big = 2131427490;
        public static final int notification_template_icon_group = 2131427491;
        public static final int notification_template_lines_media = 2131427492;
        public static final int notification_template_media = 2131427493;
        public static final int notification_template_media_custom = 2131427494;
        public static final int notification_template_part_chronometer = 2131427495;
        public static final int notification_template_part_time = 2131427496;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689617;
        public static final int auth_code_cancel = 2131689628;
        public static final int button_for_ssl_go_back = 2131689671;
        public static final int button_for_ssl_go_forward = 2131689672;
        public static final int com_kakao_account_cancel = 2131689688;
        public static final int com_kakao_account_cancel_tts = 2131689689;
        public static final int com_kakao_cancel_button = 2131689693;
        public static final int com_kakao_confirm_logout = 2131689694;
        public static final int com_kakao_confirm_unlink = 2131689695;
        public static final int com_kakao_kakaostory_account = 2131689696;
        public static final int com_kakao_kakaostory_account_tts = 2131689697;
        public static final int com_kakao_kakaotalk_account = 2131689698;
        public static final int com_kakao_kakaotalk_account_tts = 2131689699;
        public static final int com_kakao_login_button = 2131689700;
        public static final int com_kakao_login_button_tts = 2131689701;
        public static final int com_kakao_login_image_tts = 2131689702;
        public static final int com_kakao_logout_button = 2131689703;
        public static final int com_kakao_ok_button = 2131689704;
        public static final int com_kakao_other_kakaoaccount = 2131689705;
        public static final int com_kakao_other_kakaoaccount_tts = 2131689706;
        public static final int com_kakao_profile_nickname = 2131689707;
        public static final int com_kakao_profile_userId = 2131689708;
        public static final int com_kakao_talk_chooser_text = 2131689709;
        public static final int com_kakao_tokeninfo_button = 2131689710;
        public static final int com_kakao_unlink_button = 2131689711;
        public static final int common_google_play_services_enable_button = 2131689717;
        public static final int common_google_play_services_enable_text = 2131689718;
        public static final int common_google_play_services_enable_title = 2131689719;
        public static final int common_google_play_services_install_button = 2131689720;
        public static final int common_google_play_services_install_text = 2131689721;
        public static final int common_google_play_services_install_title = 2131689722;
        public static final int common_google_play_services_notification_channel_name = 2131689723;
        public static final int common_google_play_services_notification_ticker = 2131689724;
        public static final int common_google_play_services_unknown_issue = 2131689725;
        public static final int common_google_play_services_unsupported_text = 2131689726;
        public static final int common_google_play_services_update_button = 2131689727;
        public static final int common_google_play_services_update_text = 2131689728;
        public static final int common_google_play_services_update_title = 2131689729;
        public static final int common_google_play_services_updating_text = 2131689730;
        public static final int common_google_play_services_wear_update_text = 2131689731;
        public static final int common_open_on_phone = 2131689735;
        public static final int common_signin_button_text = 2131689740;
        public static final int common_signin_button_text_long = 2131689741;
        public static final int core_com_kakao_sdk_loading = 2131689751;
        public static final int fcm_fallback_notification_channel_label = 2131689829;
        public static final int gcm_fallback_notification_channel_label = 2131689843;
        public static final int image_upload_chooser_text = 2131689855;
        public static final int log_in_text = 2131689862;
        public static final int login_method = 2131689872;
        public static final int message_for_ssl_warning = 2131689884;
        public static final int status_bar_notification_info_overflow = 2131690050;
        public static final int title_for_ssl_warning = 2131690051;

        private string() {
        }
    }

    public static final class style {
        public static final int LoginDialog = 2131755175;
        public static final int TextAppearance_Compat_Notification = 2131755251;
        public static final int TextAppearance_Compat_Notification_Info = 2131755252;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755253;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755254;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755255;
        public static final int TextAppearance_Compat_Notification_Media = 2131755256;
        public static final int TextAppearance_Compat_Notification_Time = 2131755257;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755258;
        public static final int TextAppearance_Compat_Notification_Title = 2131755259;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755260;
        public static final int Widget_Compat_NotificationActionContainer = 2131755379;
        public static final int Widget_Compat_NotificationActionText = 2131755380;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] LoadingImageView;
        public static final int[] SignInButton;

        static {
            FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
            LoadingImageView = new int[]{R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
            SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        }

        private styleable() {
        }
    }
}
