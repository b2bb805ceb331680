package com.weltetra.wslib;

// Attr ids moved from type 0x7f04 to 0x7f01 (aapt v1 requires attr to be the first type) and anim
// from 0x7f01 to 0x7f04, each keeping its entry index; res/values/public.xml pins these values.
public final class R {

    private R() {}

    public static final class anim {
        public static int actionsheet_dialog_in = 2130968588;
        public static int actionsheet_dialog_out = 2130968589;
        public static int alpha_action_in = 2130968590;
        public static int alpha_action_out = 2130968591;
        public static int warn_dialog_in = 2130968700;
        public static int warn_dialog_out = 2130968701;

        private anim() {}
    }

    public static final class attr {
        public static int ab_back = 2130771970;
        public static int ab_bg = 2130771971;
        public static int ab_immersesBar = 2130771972;
        public static int ab_style = 2130771973;
        public static int ab_title = 2130771974;
        public static int ab_title_size = 2130771975;
        public static int ag_radius = 2130772020;
        public static int bottomLeftRadius = 2130772390;
        public static int bottomRightRadius = 2130772392;
        public static int code_bg_color = 2130772552;
        public static int code_count = 2130772553;
        public static int code_layout = 2130772554;
        public static int code_margin = 2130772555;
        public static int code_psd = 2130772556;
        public static int cp_bg_color = 2130772702;
        public static int cp_progress_color = 2130772703;
        public static int dragEdge = 2130772760;
        public static int flingVelocity = 2130772869;
        public static int is_checked = 2130773004;
        public static int is_checked_nor = 2130773005;
        public static int minDistRequestDisallowParent = 2130773253;
        public static int mode = 2130773267;
        public static int pic_menu = 2130773373;
        public static int pic_res = 2130773374;
        public static int pic_res_sel = 2130773375;
        public static int pic_txt = 2130773376;
        public static int pic_txt_color = 2130773377;
        public static int pic_txt_color_sel = 2130773378;
        public static int progress_btn_background_color = 2130773414;
        public static int progress_btn_background_second_color = 2130773415;
        public static int progress_btn_ball_style = 2130773416;
        public static int progress_btn_border_width = 2130773417;
        public static int progress_btn_radius = 2130773418;
        public static int progress_btn_text_color = 2130773419;
        public static int progress_btn_text_cover_color = 2130773420;
        public static int stuckShadowDrawable = 2130773699;
        public static int stuckShadowHeight = 2130773700;
        public static int topLeftRadius = 2130773941;
        public static int topRightRadius = 2130773942;
        public static int tv_arrow_color = 2130773981;
        public static int tv_line = 2130773982;
        public static int tv_res = 2130773983;
        public static int tv_sub_color = 2130773984;
        public static int tv_title = 2130773985;
        public static int tv_title_color = 2130773986;
        public static int wv_amplitude = 2130774045;
        public static int wv_color = 2130774046;
        public static int wv_height = 2130774047;
        public static int wv_speed = 2130774048;

        private attr() {}
    }

    public static final class color {
        public static int black = 2131099707;
        public static int border = 2131099720;
        public static int colorAccent = 2131099768;
        public static int colorAccentDark = 2131099769;
        public static int colorAccentLight = 2131099770;
        public static int white = 2131100909;

        private color() {}
    }

    public static final class drawable {
        public static int ic_arrow_left_black = 2131231080;
        public static int ic_aud_start = 2131231081;
        public static int ic_aud_stop = 2131231082;
        public static int permission_description_popup_bg = 2131231499;
        public static int vod_seekbar_progress = 2131231990;
        public static int vod_seekbar_thumb = 2131231991;

        private drawable() {}
    }

    public static final class id {
        public static int STYLE_BALL_JUMP = 2131361812;
        public static int STYLE_BALL_PULSE = 2131361813;
        public static int TAG_OFFSET = 2131361816;
        public static int action = 2131361856;
        public static int actionBar = 2131361858;
        public static int black = 2131362036;
        public static int cancel = 2131362083;
        public static int chat_tv = 2131362114;
        public static int code_bg = 2131362130;
        public static int code_txt = 2131362131;
        public static int confirm = 2131362135;
        public static int data = 2131362178;
        public static int empty_pic = 2131362224;
        public static int empty_txt = 2131362226;
        public static int extra = 2131362304;
        public static int frameLayout = 2131362331;
        public static int icon = 2131362368;
        public static int image = 2131362377;
        public static int line = 2131362435;
        public static int linearLayout = 2131362439;
        public static int message = 2131362508;
        public static int message_root = 2131362509;
        public static int next_card = 2131362632;
        public static int normal = 2131362639;
        public static int pic = 2131362703;
        public static int point = 2131362706;
        public static int position = 2131362709;
        public static int progress = 2131362716;
        public static int ranway_holder = 2131362743;
        public static int ranway_show = 2131362744;
        public static int recyclerView = 2131362749;
        public static int same_level = 2131362772;
        public static int scroll_view = 2131362786;
        public static int seekBar = 2131363066;
        public static int selected_card = 2131363072;
        public static int sl_item_pos = 2131363090;
        public static int smart = 2131363096;
        public static int start = 2131363124;
        public static int sub = 2131363140;
        public static int text = 2131363173;
        public static int time = 2131363203;
        public static int title = 2131363204;
        public static int tv_permission_description_message = 2131363294;
        public static int wave = 2131363361;
        public static int webContent = 2131363362;
        public static int white = 2131363367;

        private id() {}
    }

    public static final class layout {
        public static int act_agentweb = 2131558445;
        public static int act_record_audio = 2131558446;
        public static int dialog_alert = 2131558536;
        public static int dialog_first_xiyi = 2131558538;
        public static int permission_description_popup = 2131558679;
        public static int view_action_bar = 2131558856;
        public static int view_empty = 2131558857;
        public static int view_menu_pic = 2131558858;
        public static int view_title = 2131558859;
        public static int view_vod_progress = 2131558860;

        private layout() {}
    }

    public static final class string {
        public static int CONNECT_ERROR = 2132017152;
        public static int CONNECT_TIMEOUT = 2132017153;
        public static int PARSE_ERROR = 2132017154;
        public static int UNKNOWN_ERROR = 2132017155;
        public static int appbar_behavior = 2132017249;
        public static int common_permission_access_media_location_information = 2132017333;
        public static int common_permission_access_media_location_information_description = 2132017334;
        public static int common_permission_accessibility_service = 2132017335;
        public static int common_permission_accessibility_service_description = 2132017336;
        public static int common_permission_activity_recognition_api29 = 2132017337;
        public static int common_permission_activity_recognition_api30 = 2132017338;
        public static int common_permission_activity_recognition_description = 2132017339;
        public static int common_permission_alarms_reminders = 2132017340;
        public static int common_permission_alarms_reminders_description = 2132017341;
        public static int common_permission_alert = 2132017342;
        public static int common_permission_all_file_access = 2132017343;
        public static int common_permission_all_file_access_description = 2132017344;
        public static int common_permission_allow_all_option = 2132017345;
        public static int common_permission_allow_all_the_time_option = 2132017346;
        public static int common_permission_allow_notifications = 2132017347;
        public static int common_permission_allow_notifications_access = 2132017348;
        public static int common_permission_allow_notifications_access_description = 2132017349;
        public static int common_permission_allow_notifications_description = 2132017350;
        public static int common_permission_and = 2132017351;
        public static int common_permission_apps_with_usage_access = 2132017352;
        public static int common_permission_apps_with_usage_access_description = 2132017353;
        public static int common_permission_body_sensors = 2132017354;
        public static int common_permission_body_sensors_background = 2132017355;
        public static int common_permission_body_sensors_background_description = 2132017356;
        public static int common_permission_body_sensors_description = 2132017357;
        public static int common_permission_calendar = 2132017358;
        public static int common_permission_calendar_description = 2132017359;
        public static int common_permission_call_logs = 2132017360;
        public static int common_permission_call_logs_description = 2132017361;
        public static int common_permission_camera = 2132017362;
        public static int common_permission_camera_description = 2132017363;
        public static int common_permission_colon = 2132017364;
        public static int common_permission_comma = 2132017365;
        public static int common_permission_confirm = 2132017366;
        public static int common_permission_contacts = 2132017367;
        public static int common_permission_contacts_description = 2132017368;
        public static int common_permission_description_title = 2132017369;
        public static int common_permission_device_admin = 2132017370;
        public static int common_permission_device_admin_description = 2132017371;
        public static int common_permission_display_over_other_apps = 2132017372;
        public static int common_permission_display_over_other_apps_description = 2132017373;
        public static int common_permission_do_not_disturb_access = 2132017374;
        public static int common_permission_do_not_disturb_access_description = 2132017375;
        public static int common_permission_fail_assign_hint_1 = 2132017376;
        public static int common_permission_fail_assign_hint_2 = 2132017377;
        public static int common_permission_fail_hint_1 = 2132017378;
        public static int common_permission_fail_hint_2 = 2132017379;
        public static int common_permission_fail_hint_3 = 2132017380;
        public static int common_permission_full_screen_notifications = 2132017381;
        public static int common_permission_full_screen_notifications_description = 2132017382;
        public static int common_permission_get_installed_apps = 2132017383;
        public static int common_permission_get_installed_apps_description = 2132017384;
        public static int common_permission_go_to_authorization = 2132017385;
        public static int common_permission_health_data = 2132017386;
        public static int common_permission_health_data_background = 2132017387;
        public static int common_permission_health_data_background_description = 2132017388;
        public static int common_permission_health_data_background_option = 2132017389;
        public static int common_permission_health_data_description = 2132017390;
        public static int common_permission_health_data_past = 2132017391;
        public static int common_permission_health_data_past_description = 2132017392;
        public static int common_permission_health_data_past_option = 2132017393;
        public static int common_permission_ignore_battery_optimize = 2132017394;
        public static int common_permission_ignore_battery_optimize_description = 2132017395;
        public static int common_permission_image_and_video = 2132017396;
        public static int common_permission_image_and_video_description = 2132017397;
        public static int common_permission_install_unknown_apps = 2132017398;
        public static int common_permission_install_unknown_apps_description = 2132017399;
        public static int common_permission_location = 2132017400;
        public static int common_permission_location_background = 2132017401;
        public static int common_permission_location_background_description = 2132017402;
        public static int common_permission_location_description = 2132017403;
        public static int common_permission_location_fine = 2132017404;
        public static int common_permission_location_fine_option = 2132017405;
        public static int common_permission_microphone = 2132017406;
        public static int common_permission_microphone_description = 2132017407;
        public static int common_permission_modify_system_settings = 2132017408;
        public static int common_permission_modify_system_settings_description = 2132017409;
        public static int common_permission_music_and_audio = 2132017410;
        public static int common_permission_music_and_audio_description = 2132017411;
        public static int common_permission_nearby_devices = 2132017412;
        public static int common_permission_nearby_devices_description = 2132017413;
        public static int common_permission_phone = 2132017414;
        public static int common_permission_phone_description = 2132017415;
        public static int common_permission_picture_in_picture = 2132017416;
        public static int common_permission_picture_in_picture_description = 2132017417;
        public static int common_permission_post_notifications = 2132017418;
        public static int common_permission_post_notifications_description = 2132017419;
        public static int common_permission_sms = 2132017420;
        public static int common_permission_sms_description = 2132017421;
        public static int common_permission_storage = 2132017422;
        public static int common_permission_storage_description = 2132017423;
        public static int common_permission_unknown = 2132017424;
        public static int common_permission_unknown_description = 2132017425;
        public static int common_permission_vpn = 2132017426;
        public static int common_permission_vpn_description = 2132017427;

        private string() {}
    }

    public static final class style {
        public static int ActionSheetDialogAnimation = 2132082688;
        public static int ActionSheetDialogStyle = 2132082689;
        public static int ActionSheetDialogStyleDimDisenabled = 2132082690;
        public static int AlphaDialogAnimation = 2132082695;
        public static int TransBottomSheetDialogStyle = 2132083623;
        public static int TransBottomSheetDialogStyle_Dim = 2132083624;
        public static int alert_dialog = 2132084043;
        public static int input_dialog = 2132084054;
        public static int mask_dialog = 2132084055;
        public static int text_line_mini = 2132084072;
        public static int warn_Animation = 2132084102;
        public static int warn_style = 2132084103;

        private style() {}
    }

    public static final class styleable {
        public static int ColorProgress_cp_bg_color = 0;
        public static int ColorProgress_cp_progress_color = 1;
        public static int[] ColorProgress = {2130772702, 2130772703};
        public static int ImgSwitch_is_checked = 0;
        public static int ImgSwitch_is_checked_nor = 1;
        public static int[] ImgSwitch = {2130773004, 2130773005};
        public static int InputCodeView_code_bg_color = 0;
        public static int InputCodeView_code_count = 1;
        public static int InputCodeView_code_layout = 2;
        public static int InputCodeView_code_margin = 3;
        public static int InputCodeView_code_psd = 4;
        public static int[] InputCodeView = {2130772552, 2130772553, 2130772554, 2130772555, 2130772556};
        public static int PicMenu_pic_menu = 0;
        public static int PicMenu_pic_res = 1;
        public static int PicMenu_pic_res_sel = 2;
        public static int PicMenu_pic_txt = 3;
        public static int PicMenu_pic_txt_color = 4;
        public static int PicMenu_pic_txt_color_sel = 5;
        public static int[] PicMenu = {2130773373, 2130773374, 2130773375, 2130773376, 2130773377, 2130773378};
        public static int ProgressButton_progress_btn_background_color = 0;
        public static int ProgressButton_progress_btn_background_second_color = 1;
        public static int ProgressButton_progress_btn_ball_style = 2;
        public static int ProgressButton_progress_btn_border_width = 3;
        public static int ProgressButton_progress_btn_radius = 4;
        public static int ProgressButton_progress_btn_text_color = 5;
        public static int ProgressButton_progress_btn_text_cover_color = 6;
        public static int[] ProgressButton = {
                2130773414, 2130773415, 2130773416, 2130773417, 2130773418, 2130773419, 2130773420
        };
        public static int RoundAngleFrameLayout_ag_radius = 0;
        public static int RoundAngleFrameLayout_bottomLeftRadius = 1;
        public static int RoundAngleFrameLayout_bottomRightRadius = 2;
        public static int RoundAngleFrameLayout_topLeftRadius = 3;
        public static int RoundAngleFrameLayout_topRightRadius = 4;
        public static int[] RoundAngleFrameLayout = {
                2130772020, 2130772390, 2130772392, 2130773941, 2130773942
        };
        public static int StickyScrollView_stuckShadowDrawable = 0;
        public static int StickyScrollView_stuckShadowHeight = 1;
        public static int[] StickyScrollView = {2130773699, 2130773700};
        public static int SwipeRevealLayout_dragEdge = 0;
        public static int SwipeRevealLayout_flingVelocity = 1;
        public static int SwipeRevealLayout_minDistRequestDisallowParent = 2;
        public static int SwipeRevealLayout_mode = 3;
        public static int[] SwipeRevealLayout = {2130772760, 2130772869, 2130773253, 2130773267};
        public static int TitleView_tv_arrow_color = 0;
        public static int TitleView_tv_line = 1;
        public static int TitleView_tv_res = 2;
        public static int TitleView_tv_sub_color = 3;
        public static int TitleView_tv_title = 4;
        public static int TitleView_tv_title_color = 5;
        public static int[] TitleView = {2130773981, 2130773982, 2130773983, 2130773984, 2130773985, 2130773986};
        public static int WActionBar_ab_back = 0;
        public static int WActionBar_ab_bg = 1;
        public static int WActionBar_ab_immersesBar = 2;
        public static int WActionBar_ab_style = 3;
        public static int WActionBar_ab_title = 4;
        public static int WActionBar_ab_title_size = 5;
        public static int[] WActionBar = {
                2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975
        };
        public static int WaveAnimationView_wv_amplitude = 0;
        public static int WaveAnimationView_wv_color = 1;
        public static int WaveAnimationView_wv_height = 2;
        public static int WaveAnimationView_wv_speed = 3;
        public static int[] WaveAnimationView = {2130774045, 2130774046, 2130774047, 2130774048};

        private styleable() {}
    }
}
