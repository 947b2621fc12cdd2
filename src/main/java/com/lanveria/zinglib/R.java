package com.lanveria.zinglib;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165241;
        public static final int activity_vertical_margin = 2131165242;
    }

    public static final class drawable {
        public static final int frame = 2130837594;
        public static final int ic_launcher = 2130837610;
    }

    public static final class id {
        public static final int buttonGoBack = 2131427395;
        public static final int buttonLaser = 2131427397;
        public static final int relativeLayoutResult = 2131427396;
        public static final int relativeLayoutTitleLayout = 2131427394;
        public static final int textViewResult = 2131427398;
    }

    public static final class layout {
        public static final int activity_main = 2130903051;
        public static final int capture = 2130903053;
    }

    public static final class raw {
        public static final int beep = 2131034112;
    }

    public static final class string {
        public static final int app_name = 2131230884;
        public static final int button_ok = 2131230888;
        public static final int format = 2131230889;
        public static final int hello = 2131230883;
        public static final int msg_camera_framework_bug = 2131230890;
        public static final int msg_default_status = 2131230885;
        public static final int msg_default_time = 2131230886;
        public static final int msg_result = 2131230887;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361806;
        public static final int AppTheme = 2131361807;
    }

    public static final class color {
        public static final int black = 2131099732;
        public static final int red = 2131099733;
        public static final int content_dark = 2131099702;
        public static final int content_light = 2131099703;
        public static final int content_light_light = 2131099704;
        public static final int possible_result_points = 2131099709;
        public static final int result_image_border = 2131099710;
        public static final int result_minor_text = 2131099711;
        public static final int result_points = 2131099712;
        public static final int result_text = 2131099713;
        public static final int result_view = 2131099714;
        public static final int sbc_header_text = 2131099715;
        public static final int sbc_header_view = 2131099716;
        public static final int sbc_list_item = 2131099717;
        public static final int sbc_layout_view = 2131099718;
        public static final int sbc_page_number_text = 2131099719;
        public static final int sbc_snippet_text = 2131099720;
        public static final int share_text = 2131099721;
        public static final int share_view = 2131099722;
        public static final int status_view = 2131099723;
        public static final int status_text = 2131099724;
        public static final int transparent = 2131099725;
        public static final int viewfinder_mask = 2131099728;
        public static final int white = 2131099731;
        public static final int button_sns_text_color = 2131099740;
        public static final int text_color_big_title = 2131099700;
        public static final int text_color_item_info = 2131099701;
        public static final int help_button_view = 2131099707;
        public static final int help_view = 2131099708;
        public static final int bg_light = 2131099734;
        public static final int bg_dark = 2131099735;
        public static final int bg_pic_user = 2131099736;
        public static final int bg_pic_coach = 2131099737;
        public static final int bg_pic_star = 2131099738;
        public static final int bg_pic_prop = 2131099739;
        public static final int title = 2131099730;
        public static final int viewfinder_frame = 2131099726;
        public static final int contents_text = 2131099705;
        public static final int encode_view = 2131099706;
        public static final int viewfinder_laser = 2131099727;
        public static final int register_back_color = 2131099729;
    }
}
