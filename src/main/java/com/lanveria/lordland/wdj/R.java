package com.lanveria.lordland.wdj;

public final class R {
	public static final class anim {
		public static final int dialog_exit_anim = 0x7f040000;
	}

	public static final class array {
		public static final int account_sdk_avatar_methods = 0x7f090000;
		public static final int account_sdk_no_social_avatar_methods = 0x7f090001;
		public static final int mario_sdk_spinner_titles = 0x7f090002;
		public static final int mario_sdk_tab_achievements = 0x7f090004;
		public static final int mario_sdk_tab_titles = 0x7f090003;
	}

	public static final class attr {
		public static final int content_type = 0x7f010000;
		public static final int debugDraw = 0x7f010008;
		public static final int horizontalSpacing = 0x7f010005;
		public static final int layout_horizontalSpacing = 0x7f010003;
		public static final int layout_newLine = 0x7f010002;
		public static final int layout_verticalSpacing = 0x7f010004;
		public static final int maxLines = 0x7f010009;
		public static final int orientation = 0x7f010007;
		public static final int status_type = 0x7f010001;
		public static final int verticalSpacing = 0x7f010006;
	}

	public static final class color {
		public static final int account_p3_white = 0x7f060018;
		public static final int account_sdk_action_pressed = 0x7f06000d;
		public static final int account_sdk_ade_dark_green = 0x7f060005;
		public static final int account_sdk_ade_green = 0x7f060004;
		public static final int account_sdk_ade_grey = 0x7f060006;
		public static final int account_sdk_black = 0x7f060001;
		public static final int account_sdk_black_grey = 0x7f060011;
		public static final int account_sdk_blue = 0x7f06000a;
		public static final int account_sdk_darker_grey = 0x7f060010;
		public static final int account_sdk_disabled = 0x7f06000e;
		public static final int account_sdk_fifty_percent_white = 0x7f06000f;
		public static final int account_sdk_green = 0x7f060000;
		public static final int account_sdk_grey = 0x7f060002;
		public static final int account_sdk_light_grey = 0x7f060012;
		public static final int account_sdk_normal_button_color = 0x7f060015;
		public static final int account_sdk_normal_text_color_black = 0x7f060017;
		public static final int account_sdk_normal_text_color_gray = 0x7f060014;
		public static final int account_sdk_orange = 0x7f060003;
		public static final int account_sdk_press_button_color = 0x7f060016;
		public static final int account_sdk_pure_white = 0x7f060009;
		public static final int account_sdk_sixty_transparent = 0x7f06000c;
		public static final int account_sdk_trans = 0x7f060008;
		public static final int account_sdk_transparent = 0x7f060019;
		public static final int account_sdk_transparent_color = 0x7f060013;
		public static final int account_sdk_wdj_green = 0x7f06000b;
		public static final int account_sdk_white = 0x7f060007;
		public static final int base_alert_dialog_disabled = 0x7f06001c;
		public static final int base_alert_dialog_highlight = 0x7f06001a;
		public static final int base_alert_dialog_highlight_pressed = 0x7f06001b;
		public static final int base_alert_dialog_unHighlight = 0x7f06001d;
		public static final int base_alert_dialog_unHighlight_pressed = 0x7f06001e;
		public static final int bg_dark = 0x7f060057;
		public static final int bg_light = 0x7f060056;
		public static final int bg_pic_coach = 0x7f060059;
		public static final int bg_pic_prop = 0x7f06005b;
		public static final int bg_pic_star = 0x7f06005a;
		public static final int bg_pic_user = 0x7f060058;
		public static final int black = 0x7f060054;
		public static final int button_sns_text_color = 0x7f06005c;
		public static final int content_dark = 0x7f060036;
		public static final int content_light = 0x7f060037;
		public static final int content_light_light = 0x7f060038;
		public static final int contents_text = 0x7f060039;
		public static final int encode_view = 0x7f06003a;
		public static final int help_button_view = 0x7f06003b;
		public static final int help_view = 0x7f06003c;
		public static final int mario_sdk_account_green = 0x7f06002a;
		public static final int mario_sdk_actionbar_bg = 0x7f06002f;
		public static final int mario_sdk_actionbar_divider = 0x7f060030;
		public static final int mario_sdk_black = 0x7f060023;
		public static final int mario_sdk_blue = 0x7f060029;
		public static final int mario_sdk_click_green = 0x7f060020;
		public static final int mario_sdk_dark_grey = 0x7f060024;
		public static final int mario_sdk_deep_grey = 0x7f060022;
		public static final int mario_sdk_divider = 0x7f06002b;
		public static final int mario_sdk_divider_invite = 0x7f06002c;
		public static final int mario_sdk_green = 0x7f06001f;
		public static final int mario_sdk_grey = 0x7f060026;
		public static final int mario_sdk_light_grey = 0x7f060025;
		public static final int mario_sdk_list_bg = 0x7f06002e;
		public static final int mario_sdk_pure_white = 0x7f060027;
		public static final int mario_sdk_red = 0x7f060021;
		public static final int mario_sdk_tab_bg = 0x7f06002d;
		public static final int mario_sdk_transparent = 0x7f060031;
		public static final int mario_sdk_transparent_black = 0x7f060032;
		public static final int mario_sdk_transparent_land = 0x7f060033;
		public static final int mario_sdk_white = 0x7f060028;
		public static final int possible_result_points = 0x7f06003d;
		public static final int red = 0x7f060055;
		public static final int register_back_color = 0x7f060051;
		public static final int result_image_border = 0x7f06003e;
		public static final int result_minor_text = 0x7f06003f;
		public static final int result_points = 0x7f060040;
		public static final int result_text = 0x7f060041;
		public static final int result_view = 0x7f060042;
		public static final int sbc_header_text = 0x7f060043;
		public static final int sbc_header_view = 0x7f060044;
		public static final int sbc_layout_view = 0x7f060046;
		public static final int sbc_list_item = 0x7f060045;
		public static final int sbc_page_number_text = 0x7f060047;
		public static final int sbc_snippet_text = 0x7f060048;
		public static final int share_text = 0x7f060049;
		public static final int share_view = 0x7f06004a;
		public static final int status_text = 0x7f06004c;
		public static final int status_view = 0x7f06004b;
		public static final int text_color_big_title = 0x7f060034;
		public static final int text_color_item_info = 0x7f060035;
		public static final int title = 0x7f060052;
		public static final int transparent = 0x7f06004d;
		public static final int viewfinder_frame = 0x7f06004e;
		public static final int viewfinder_laser = 0x7f06004f;
		public static final int viewfinder_mask = 0x7f060050;
		public static final int white = 0x7f060053;
	}

	public static final class dimen {
		public static final int account_p3_clear_button_height = 0x7f07001f;
		public static final int account_register_left_margin = 0x7f07002c;
		public static final int account_sdk_button_height = 0x7f070019;
		public static final int account_sdk_button_xlarge_margin = 0x7f07000c;
		public static final int account_sdk_clear_button_height = 0x7f07001e;
		public static final int account_sdk_clear_button_margin = 0x7f070020;
		public static final int account_sdk_edittext_height = 0x7f070018;
		public static final int account_sdk_image_title_margin = 0x7f070023;
		public static final int account_sdk_imageview_height = 0x7f070025;
		public static final int account_sdk_item_height = 0x7f07002a;
		public static final int account_sdk_land_view_width = 0x7f070027;
		public static final int account_sdk_large_margin = 0x7f07000a;
		public static final int account_sdk_large_text_size = 0x7f070016;
		public static final int account_sdk_middle_margin = 0x7f070005;
		public static final int account_sdk_middle_text_size = 0x7f070013;
		public static final int account_sdk_modify_textview_height = 0x7f07002b;
		public static final int account_sdk_normal_margin = 0x7f070007;
		public static final int account_sdk_normal_textSize = 0x7f07001a;
		public static final int account_sdk_normal_text_size = 0x7f070014;
		public static final int account_sdk_p3_clear_button_height = 0x7f070021;
		public static final int account_sdk_seperator_height = 0x7f070022;
		public static final int account_sdk_slarge_margin = 0x7f07000b;
		public static final int account_sdk_small_margin = 0x7f070004;
		public static final int account_sdk_small_padding = 0x7f070001;
		public static final int account_sdk_small_textSize = 0x7f07001c;
		public static final int account_sdk_small_text_size = 0x7f070012;
		public static final int account_sdk_snormal_textSize = 0x7f07001b;
		public static final int account_sdk_social_button_height = 0x7f070029;
		public static final int account_sdk_textview_height = 0x7f070024;
		public static final int account_sdk_view_title_height = 0x7f070028;
		public static final int account_sdk_view_width = 0x7f070026;
		public static final int account_sdk_webview_loading_bound = 0x7f070000;
		public static final int account_sdk_xlarge_margin = 0x7f07000d;
		public static final int account_sdk_xlarge_text_size = 0x7f070017;
		public static final int account_sdk_xmiddle_margin = 0x7f070006;
		public static final int account_sdk_xnormal_margin = 0x7f070008;
		public static final int account_sdk_xnormal_textSize = 0x7f070015;
		public static final int account_sdk_xsmall_margin = 0x7f070003;
		public static final int account_sdk_xsmall_textSize = 0x7f07001d;
		public static final int account_sdk_xsmall_text_size = 0x7f070011;
		public static final int account_sdk_xxlarge_margin = 0x7f07000e;
		public static final int account_sdk_xxnormal_margin = 0x7f070009;
		public static final int account_sdk_xxsmall_margin = 0x7f070002;
		public static final int account_sdk_xxxlarge_margin = 0x7f07000f;
		public static final int account_sdk_xxxxlarge_margin = 0x7f070010;
		public static final int activity_horizontal_margin = 0x7f070039;
		public static final int activity_vertical_margin = 0x7f07003a;
		public static final int mario_sdk_infocard_rank_size = 0x7f070030;
		public static final int mario_sdk_listview_margin = 0x7f07002f;
		public static final int mario_sdk_mini_profile_avatar_height = 0x7f070033;
		public static final int mario_sdk_mini_profile_avatar_width = 0x7f070032;
		public static final int mario_sdk_mini_profile_large_margin = 0x7f070038;
		public static final int mario_sdk_mini_profile_mini_margin = 0x7f070035;
		public static final int mario_sdk_mini_profile_nick_text_size = 0x7f070034;
		public static final int mario_sdk_mini_profile_normal_margin = 0x7f070037;
		public static final int mario_sdk_mini_profile_remark_text_size = 0x7f070036;
		public static final int mario_sdk_padding_headercard = 0x7f07002e;
		public static final int mario_sdk_padding_small = 0x7f07002d;
		public static final int mario_sdk_tab_height = 0x7f070031;
	}

	public static final class drawable {
		public static final int account_base_alert_dialog_button_selector = 0x7f020000;
		public static final int account_base_alert_dialog_positive_button_selector = 0x7f020001;
		public static final int account_bg_explore_card_normal = 0x7f020002;
		public static final int account_corners_bg = 0x7f020003;
		public static final int account_delete_normal = 0x7f020004;
		public static final int account_delete_pressed = 0x7f020005;
		public static final int account_sdk_aa_button = 0x7f020006;
		public static final int account_sdk_aa_edittext = 0x7f020007;
		public static final int account_sdk_aa_edittext_background = 0x7f020008;
		public static final int account_sdk_avatar_background = 0x7f020009;
		public static final int account_sdk_avatar_modify_background = 0x7f02000a;
		public static final int account_sdk_button = 0x7f02000b;
		public static final int account_sdk_button_disabled = 0x7f02000c;
		public static final int account_sdk_button_focused = 0x7f02000d;
		public static final int account_sdk_button_normal = 0x7f02000e;
		public static final int account_sdk_button_pressed = 0x7f02000f;
		public static final int account_sdk_checkbox_large_normal = 0x7f020010;
		public static final int account_sdk_checkbox_large_normal_bg = 0x7f020011;
		public static final int account_sdk_checkbox_large_pressed = 0x7f020012;
		public static final int account_sdk_checkbox_large_selected_normal = 0x7f020013;
		public static final int account_sdk_checkbox_large_selected_pressed = 0x7f020014;
		public static final int account_sdk_clear_button_green_bg = 0x7f020015;
		public static final int account_sdk_clear_button_src = 0x7f020016;
		public static final int account_sdk_comment_button_left1 = 0x7f020017;
		public static final int account_sdk_comment_button_left2 = 0x7f020018;
		public static final int account_sdk_comment_button_left_normal = 0x7f020019;
		public static final int account_sdk_comment_button_left_normal1 = 0x7f02001a;
		public static final int account_sdk_comment_button_left_normal2 = 0x7f02001b;
		public static final int account_sdk_comment_button_right = 0x7f02001c;
		public static final int account_sdk_comment_button_right_normal = 0x7f02001d;
		public static final int account_sdk_edittext_background = 0x7f02001e;
		public static final int account_sdk_edittext_fouces_background = 0x7f02001f;
		public static final int account_sdk_grey_avatar_modify_background = 0x7f020020;
		public static final int account_sdk_line = 0x7f020021;
		public static final int account_sdk_loading = 0x7f020022;
		public static final int account_sdk_loading_page_progress = 0x7f020023;
		public static final int account_sdk_login = 0x7f020024;
		public static final int account_sdk_login_arrowhead = 0x7f020025;
		public static final int account_sdk_login_left_triangle = 0x7f020026;
		public static final int account_sdk_login_qq_icon = 0x7f020027;
		public static final int account_sdk_login_renren_icon = 0x7f020028;
		public static final int account_sdk_login_right_triangle = 0x7f020029;
		public static final int account_sdk_login_sina_icon = 0x7f02002a;
		public static final int account_sdk_login_title_left = 0x7f02002b;
		public static final int account_sdk_modify_default_avatar = 0x7f02002c;
		public static final int account_sdk_qq_login = 0x7f02002d;
		public static final int account_sdk_qq_login_src = 0x7f02002e;
		public static final int account_sdk_register_arrowhead = 0x7f02002f;
		public static final int account_sdk_searchbox = 0x7f020030;
		public static final int account_sdk_spliter_left = 0x7f020031;
		public static final int account_sdk_spliter_right = 0x7f020032;
		public static final int account_sdk_verify_button_left1 = 0x7f020033;
		public static final int account_sdk_verify_button_left2 = 0x7f020034;
		public static final int account_sdk_verify_button_right = 0x7f020035;
		public static final int account_sdk_wdj_logo = 0x7f020036;
		public static final int account_sdk_weibo_login = 0x7f020037;
		public static final int account_sdk_weibo_login_src = 0x7f020038;
		public static final int bt_back = 0x7f020039;
		public static final int cancelbutton = 0x7f02003a;
		public static final int cancelbutton_down = 0x7f02003b;
		public static final int cancelbutton_normal = 0x7f02003c;
		public static final int champion = 0x7f02003d;
		public static final int close = 0x7f02003e;
		public static final int defaultplayer_boy = 0x7f02003f;
		public static final int defaultplayer_girl = 0x7f020040;
		public static final int dialog_content_bg = 0x7f020041;
		public static final int egame_sdk_btn_close_selector = 0x7f020042;
		public static final int egame_sdk_btn_green_selector = 0x7f020043;
		public static final int egame_sdk_btn_grey_selector = 0x7f020044;
		public static final int egame_sdk_egame_logo = 0x7f020045;
		public static final int egame_sdk_icon_arrow_right = 0x7f020046;
		public static final int egame_sdk_icon_pay_alipay = 0x7f020047;
		public static final int egame_sdk_icon_pay_more = 0x7f020048;
		public static final int egame_sdk_icon_pay_phone = 0x7f020049;
		public static final int egame_sdk_list_item_selector = 0x7f02004a;
		public static final int egame_sdk_popup_btn_close_normal = 0x7f02004b;
		public static final int egame_sdk_popup_btn_close_pressed = 0x7f02004c;
		public static final int egame_sdk_popup_btn_green_normal = 0x7f02004d;
		public static final int egame_sdk_popup_btn_green_pressed = 0x7f02004e;
		public static final int egame_sdk_popup_btn_grey_normal = 0x7f02004f;
		public static final int egame_sdk_popup_btn_grey_pressed = 0x7f020050;
		public static final int egame_sdk_popup_dotted_line = 0x7f020051;
		public static final int egame_sdk_popup_import_box = 0x7f020052;
		public static final int egame_sdk_popup_loading = 0x7f020053;
		public static final int egame_sdk_popup_orange_bg = 0x7f020054;
		public static final int egame_sdk_popup_parting = 0x7f020055;
		public static final int egame_sdk_popup_title = 0x7f020056;
		public static final int egame_sdk_popup_white_bg = 0x7f020057;
		public static final int egame_sdk_pressed = 0x7f020058;
		public static final int egame_sdk_progress_loading_style = 0x7f020059;
		public static final int frame = 0x7f02005a;
		public static final int game_result_share = 0x7f02005b;
		public static final int hallbg = 0x7f02005c;
		public static final int hfb_application = 0x7f02005d;
		public static final int hfb_btn = 0x7f02005e;
		public static final int hfb_btn2 = 0x7f02005f;
		public static final int hfb_btn_normal = 0x7f020060;
		public static final int hfb_btn_normal2 = 0x7f020061;
		public static final int hfb_btn_pressed = 0x7f020062;
		public static final int hfb_btn_pressed2 = 0x7f020063;
		public static final int hfb_fail = 0x7f020064;
		public static final int hfb_info_bg = 0x7f020065;
		public static final int hfb_merdesc_info_bg = 0x7f020066;
		public static final int hfb_succ = 0x7f020067;
		public static final int hfb_top_bg = 0x7f020068;
		public static final int hfb_top_logo = 0x7f020069;
		public static final int ic_launcher = 0x7f02006a;
		public static final int icon = 0x7f02006b;
		public static final int icon_bc = 0x7f02006c;
		public static final int mario_sdk_actionbar_back = 0x7f02006d;
		public static final int mario_sdk_actionbar_back_pressed_holo_light = 0x7f02006e;
		public static final int mario_sdk_actionbar_back_selector = 0x7f02006f;
		public static final int mario_sdk_actionbar_bg = 0x7f020070;
		public static final int mario_sdk_avatar_background = 0x7f020071;
		public static final int mario_sdk_avatar_default = 0x7f020072;
		public static final int mario_sdk_avatar_default_circle = 0x7f020073;
		public static final int mario_sdk_avatar_lightgrey = 0x7f020074;
		public static final int mario_sdk_button_bg = 0x7f020075;
		public static final int mario_sdk_button_disable_bg = 0x7f020076;
		public static final int mario_sdk_button_pressed_bg = 0x7f020077;
		public static final int mario_sdk_card_bg = 0x7f020078;
		public static final int mario_sdk_card_bg_selector = 0x7f020079;
		public static final int mario_sdk_card_me_bg = 0x7f02007a;
		public static final int mario_sdk_card_me_bg_selector = 0x7f02007b;
		public static final int mario_sdk_icon_1st = 0x7f02007c;
		public static final int mario_sdk_icon_2nd = 0x7f02007d;
		public static final int mario_sdk_icon_3rd = 0x7f02007e;
		public static final int mario_sdk_icon_achievement_hidden = 0x7f02007f;
		public static final int mario_sdk_icon_achievement_lock = 0x7f020080;
		public static final int mario_sdk_icon_close = 0x7f020081;
		public static final int mario_sdk_icon_close_pressed = 0x7f020082;
		public static final int mario_sdk_icon_contacts = 0x7f020083;
		public static final int mario_sdk_icon_contacts_colored = 0x7f020084;
		public static final int mario_sdk_icon_contacts_pressed = 0x7f020085;
		public static final int mario_sdk_icon_edit = 0x7f020086;
		public static final int mario_sdk_icon_edit_pressed = 0x7f020087;
		public static final int mario_sdk_icon_friends = 0x7f020088;
		public static final int mario_sdk_icon_more = 0x7f020089;
		public static final int mario_sdk_icon_notification = 0x7f02008a;
		public static final int mario_sdk_icon_wdj_colored = 0x7f02008b;
		public static final int mario_sdk_icon_wdj_pressed = 0x7f02008c;
		public static final int mario_sdk_icon_wechat = 0x7f02008d;
		public static final int mario_sdk_icon_wechat_colored = 0x7f02008e;
		public static final int mario_sdk_icon_wechat_pressed = 0x7f02008f;
		public static final int mario_sdk_icon_weibo = 0x7f020090;
		public static final int mario_sdk_icon_weibo_colored = 0x7f020091;
		public static final int mario_sdk_icon_weibo_pressed = 0x7f020092;
		public static final int mario_sdk_infocard_edit_btn = 0x7f020093;
		public static final int mario_sdk_invite_button_selector = 0x7f020094;
		public static final int mario_sdk_login_btn_selector = 0x7f020095;
		public static final int mario_sdk_mini_profile_more_info_bg = 0x7f020096;
		public static final int mario_sdk_notify_close_selector = 0x7f020097;
		public static final int mario_sdk_spinner_bg_selector = 0x7f020098;
		public static final int mario_sdk_spinner_default_holo_light = 0x7f020099;
		public static final int mario_sdk_spinner_pressed_holo_light = 0x7f02009a;
		public static final int mario_sdk_tab_background = 0x7f02009b;
		public static final int mario_sdk_tab_border_green = 0x7f02009c;
		public static final int mario_sdk_tab_border_grey = 0x7f02009d;
		public static final int mario_sdk_tab_border_holo = 0x7f02009e;
		public static final int mario_sdk_tab_indicator_holo = 0x7f02009f;
		public static final int mario_sdk_tab_selected_holo_transparent = 0x7f0200a0;
		public static final int mario_sdk_tab_selected_pressed_holo_transparent = 0x7f0200a1;
		public static final int mario_sdk_tab_shadow_transparent = 0x7f0200a2;
		public static final int mario_sdk_tab_textcolor = 0x7f0200a3;
		public static final int mario_sdk_tab_unselected_holo_transparent = 0x7f0200a4;
		public static final int mario_sdk_tab_unselected_pressed_holo_transparent = 0x7f0200a5;
		public static final int mario_sdk_wandoujia_logo = 0x7f0200a6;
		public static final int match_result_share = 0x7f0200a7;
		public static final int okbutton = 0x7f0200a8;
		public static final int okbutton_down = 0x7f0200a9;
		public static final int okbutton_normal = 0x7f0200aa;
		public static final int push = 0x7f0200ab;
		public static final int second = 0x7f0200ac;
		public static final int spinner_black_48 = 0x7f0200ad;
		public static final int start_screen = 0x7f0200ae;
		public static final int start_screen_lanveria = 0x7f0200af;
		public static final int third = 0x7f0200b0;
		public static final int wan_folder_logo = 0x7f0200b1;
		public static final int wdj_login_logo = 0x7f0200b2;
		public static final int yuanbao_result_share = 0x7f0200b3;
	}

	public static final class id {
		public static final int account_captcha = 0x7f0b002e;
		public static final int account_captcha_edit = 0x7f0b002d;
		public static final int account_captcha_hint_textview = 0x7f0b002c;
		public static final int account_clear = 0x7f0b0019;
		public static final int account_confirm = 0x7f0b0033;
		public static final int account_contact_checkBox = 0x7f0b001b;
		public static final int account_direct_login_line_area = 0x7f0b0022;
		public static final int account_forget_password = 0x7f0b0020;
		public static final int account_fragment_layout = 0x7f0b002b;
		public static final int account_hint_area = 0x7f0b001e;
		public static final int account_legal_hint = 0x7f0b001d;
		public static final int account_login = 0x7f0b001c;
		public static final int account_login_qq = 0x7f0b0025;
		public static final int account_login_sina = 0x7f0b0024;
		public static final int account_nick = 0x7f0b0031;
		public static final int account_nickname_area = 0x7f0b0030;
		public static final int account_password = 0x7f0b001a;
		public static final int account_register = 0x7f0b001f;
		public static final int account_register_type = 0x7f0b002a;
		public static final int account_sdk_fragment_title = 0x7f0b0034;
		public static final int account_sdk_title_area = 0x7f0b0015;
		public static final int account_sdk_web = 0x7f0b003b;
		public static final int account_sdk_web_loading_progress = 0x7f0b003c;
		public static final int account_username = 0x7f0b0018;
		public static final int account_username_area = 0x7f0b0029;
		public static final int account_username_textview = 0x7f0b0028;
		public static final int account_verify_button_area = 0x7f0b0037;
		public static final int account_verify_cancel = 0x7f0b0038;
		public static final int account_verify_confirm = 0x7f0b003a;
		public static final int account_verify_confirm_hint = 0x7f0b0036;
		public static final int account_verify_hint = 0x7f0b0035;
		public static final int account_verify_repeated = 0x7f0b0039;
		public static final int achievement_description = 0x7f0b0100;
		public static final int achievement_icon = 0x7f0b00fc;
		public static final int achievement_icon_mask = 0x7f0b00fd;
		public static final int achievement_points = 0x7f0b00fe;
		public static final int achievement_title = 0x7f0b00ff;
		public static final int achievement_title_hidden = 0x7f0b0101;
		public static final int actionbar = 0x7f0b00cb;
		public static final int actionbar_back = 0x7f0b00c7;
		public static final int actionbar_back_layout = 0x7f0b00c6;
		public static final int actionbar_icon = 0x7f0b00c8;
		public static final int actionbar_spinner = 0x7f0b00c9;
		public static final int actionbar_tab_group = 0x7f0b00cc;
		public static final int actionbar_tab_shadow = 0x7f0b00ce;
		public static final int actionbar_title = 0x7f0b00ca;
		public static final int alipay = 0x7f0b0058;
		public static final int alipay_layout = 0x7f0b006c;
		public static final int app_logo = 0x7f0b0090;
		public static final int app_logo_province = 0x7f0b0091;
		public static final int app_name = 0x7f0b0092;
		public static final int app_name_title = 0x7f0b008f;
		public static final int app_need_size = 0x7f0b0095;
		public static final int app_progress = 0x7f0b0096;
		public static final int app_size = 0x7f0b0094;
		public static final int app_upgrade_progressbar = 0x7f0b008d;
		public static final int app_upgrade_progressblock = 0x7f0b008c;
		public static final int app_upgrade_progresstext = 0x7f0b008b;
		public static final int app_version = 0x7f0b0093;
		public static final int avatar = 0x7f0b002f;
		public static final int base_alert_dialog_alertTitle = 0x7f0b000b;
		public static final int base_alert_dialog_buttonPanel = 0x7f0b0011;
		public static final int base_alert_dialog_contentPanel = 0x7f0b000c;
		public static final int base_alert_dialog_custom = 0x7f0b0010;
		public static final int base_alert_dialog_customPanel = 0x7f0b000f;
		public static final int base_alert_dialog_icon = 0x7f0b000a;
		public static final int base_alert_dialog_message = 0x7f0b000e;
		public static final int base_alert_dialog_negativeButton = 0x7f0b0012;
		public static final int base_alert_dialog_neutraButton = 0x7f0b0013;
		public static final int base_alert_dialog_parentPanel = 0x7f0b0007;
		public static final int base_alert_dialog_positiveButton = 0x7f0b0014;
		public static final int base_alert_dialog_scrollView = 0x7f0b000d;
		public static final int base_alert_dialog_title_template = 0x7f0b0009;
		public static final int base_alert_dialog_topPanel = 0x7f0b0008;
		public static final int blank_view = 0x7f0b0021;
		public static final int btn_code = 0x7f0b007e;
		public static final int btn_pay = 0x7f0b0081;
		public static final int btn_query = 0x7f0b0084;
		public static final int btn_return = 0x7f0b0088;
		public static final int btn_sms = 0x7f0b0086;
		public static final int buttonGoBack = 0x7f0b0043;
		public static final int buttonLaser = 0x7f0b0045;
		public static final int center_content_layout = 0x7f0b00d1;
		public static final int click_down = 0x7f0b00a2;
		public static final int click_down_img = 0x7f0b00a3;
		public static final int click_upload = 0x7f0b0097;
		public static final int close = 0x7f0b004c;
		public static final int confirm = 0x7f0b0053;
		public static final int custom_service = 0x7f0b0075;
		public static final int divider = 0x7f0b00e5;
		public static final int divider_area_bottom = 0x7f0b0110;
		public static final int down_click_linearLayout = 0x7f0b009d;
		public static final int downlaod_progress_horizontal = 0x7f0b012c;
		public static final int download_app_name = 0x7f0b012a;
		public static final int download_app_version = 0x7f0b012b;
		public static final int download_icon = 0x7f0b003d;
		public static final int download_layout = 0x7f0b0126;
		public static final int download_name = 0x7f0b003e;
		public static final int edit = 0x7f0b00ed;
		public static final int email = 0x7f0b0000;
		public static final int et_code = 0x7f0b007d;
		public static final int et_phone = 0x7f0b007b;
		public static final int fb_login = 0x7f0b00be;
		public static final int fb_out = 0x7f0b00bf;
		public static final int fee_info_layout = 0x7f0b004d;
		public static final int fee_tip = 0x7f0b0052;
		public static final int fee_two_layout = 0x7f0b005a;
		public static final int footer_layout = 0x7f0b00e4;
		public static final int game_name_text = 0x7f0b004e;
		public static final int gl_surfaceview = 0x7f0b00c0;
		public static final int gone_divider = 0x7f0b00f5;
		public static final int head_icon = 0x7f0b00d5;
		public static final int head_text = 0x7f0b00d6;
		public static final int header_title = 0x7f0b00f2;
		public static final int horizontal = 0x7f0b0005;
		public static final int icon_alipay = 0x7f0b006d;
		public static final int icon_more = 0x7f0b0071;
		public static final int icon_phone = 0x7f0b0069;
		public static final int imgAnim = 0x7f0b0048;
		public static final int imgLogo1 = 0x7f0b0089;
		public static final int imgcmcc = 0x7f0b008a;
		public static final int info_card = 0x7f0b00ec;
		public static final int input = 0x7f0b005d;
		public static final int invitations_grid = 0x7f0b00d8;
		public static final int invitations_layout = 0x7f0b00d7;
		public static final int invite = 0x7f0b0102;
		public static final int invite_btn_grid = 0x7f0b00d9;
		public static final int invite_btn_list = 0x7f0b00da;
		public static final int line = 0x7f0b0074;
		public static final int list_layout = 0x7f0b0067;
		public static final int ll_code = 0x7f0b007c;
		public static final int ll_phone = 0x7f0b007a;
		public static final int loading_error_layout = 0x7f0b00d2;
		public static final int loadmore = 0x7f0b00e3;
		public static final int login = 0x7f0b0003;
		public static final int login_area = 0x7f0b0016;
		public static final int login_text = 0x7f0b0017;
		public static final int logo = 0x7f0b004a;
		public static final int m_background = 0x7f0b008e;
		public static final int manage_app = 0x7f0b009f;
		public static final int mario_sdk_account_title = 0x7f0b00c3;
		public static final int mario_sdk_account_title_bar = 0x7f0b00c2;
		public static final int mario_sdk_achievement_container = 0x7f0b010f;
		public static final int mario_sdk_achievement_icon = 0x7f0b00c4;
		public static final int mario_sdk_achievement_name = 0x7f0b00c5;
		public static final int mario_sdk_achievement_num = 0x7f0b010e;
		public static final int mario_sdk_avatar = 0x7f0b0107;
		public static final int mario_sdk_divider_area = 0x7f0b010a;
		public static final int mario_sdk_fragment_layout = 0x7f0b00e9;
		public static final int mario_sdk_land_spinner = 0x7f0b00eb;
		public static final int mario_sdk_list = 0x7f0b00cf;
		public static final int mario_sdk_mini_container = 0x7f0b0106;
		public static final int mario_sdk_modify_fragment_layout = 0x7f0b0113;
		public static final int mario_sdk_more_info = 0x7f0b0111;
		public static final int mario_sdk_more_info_textview = 0x7f0b0112;
		public static final int mario_sdk_nick = 0x7f0b0108;
		public static final int mario_sdk_progressBar = 0x7f0b010b;
		public static final int mario_sdk_rank = 0x7f0b0119;
		public static final int mario_sdk_remark = 0x7f0b0109;
		public static final int mario_sdk_score = 0x7f0b0118;
		public static final int mario_sdk_score_area = 0x7f0b010c;
		public static final int mario_sdk_score_divider_line = 0x7f0b010d;
		public static final int mario_sdk_spinner_land_layout = 0x7f0b00ea;
		public static final int mario_sdk_weekly_notify_layout = 0x7f0b00df;
		public static final int mariosdk_contacts_friends_icon = 0x7f0b00f9;
		public static final int mariosdk_contacts_friends_text = 0x7f0b00fa;
		public static final int mariosdk_invite_banner_pic = 0x7f0b00f7;
		public static final int mariosdk_invite_contacts_friends_button = 0x7f0b00f8;
		public static final int mariosdk_invite_header_layout = 0x7f0b00f6;
		public static final int mariosdk_invite_show_more = 0x7f0b00f3;
		public static final int mariosdk_invite_show_more_progressbar = 0x7f0b00f4;
		public static final int mariosdk_invite_tips = 0x7f0b00fb;
		public static final int maybe = 0x7f0b00a4;
		public static final int maybe_list = 0x7f0b00a5;
		public static final int message = 0x7f0b00db;
		public static final int more = 0x7f0b00e7;
		public static final int more_layout = 0x7f0b0070;
		public static final int morepay = 0x7f0b0059;
		public static final int msg = 0x7f0b0047;
		public static final int name = 0x7f0b00ee;
		public static final int name_layout = 0x7f0b0104;
		public static final int neighbours_layout = 0x7f0b00e8;
		public static final int next_time = 0x7f0b00a1;
		public static final int nickname = 0x7f0b0103;
		public static final int nickname_clear = 0x7f0b0032;
		public static final int notification_background = 0x7f0b011a;
		public static final int notification_container = 0x7f0b0114;
		public static final int notification_description = 0x7f0b0117;
		public static final int notification_diffsize = 0x7f0b0123;
		public static final int notification_fullsize = 0x7f0b0122;
		public static final int notification_icon = 0x7f0b0115;
		public static final int notification_layout = 0x7f0b011b;
		public static final int notification_name = 0x7f0b011c;
		public static final int notification_right = 0x7f0b011d;
		public static final int notification_right_left = 0x7f0b011e;
		public static final int notification_right_top_left = 0x7f0b011f;
		public static final int notification_right_under_left = 0x7f0b0121;
		public static final int notification_title = 0x7f0b0116;
		public static final int notification_update_icon = 0x7f0b0124;
		public static final int notification_update_text = 0x7f0b0125;
		public static final int notification_version = 0x7f0b0120;
		public static final int notify_close = 0x7f0b00e2;
		public static final int notify_icon = 0x7f0b00e0;
		public static final int notify_message = 0x7f0b00e1;
		public static final int number_cancel = 0x7f0b0060;
		public static final int number_layout = 0x7f0b005c;
		public static final int number_pay = 0x7f0b005f;
		public static final int number_tip = 0x7f0b005e;
		public static final int one_cancel = 0x7f0b0056;
		public static final int one_confirm = 0x7f0b0055;
		public static final int one_confirm_btn_layout = 0x7f0b0054;
		public static final int other_operation = 0x7f0b009e;
		public static final int other_pay_layout = 0x7f0b0057;
		public static final int password = 0x7f0b0001;
		public static final int progress = 0x7f0b0062;
		public static final int progressBar = 0x7f0b00d0;
		public static final int progressBar1 = 0x7f0b00c1;
		public static final int progress_layout = 0x7f0b0061;
		public static final int progress_tip = 0x7f0b0063;
		public static final int rank = 0x7f0b00f1;
		public static final int rec_install1 = 0x7f0b00a8;
		public static final int rec_install2 = 0x7f0b00ae;
		public static final int rec_install3 = 0x7f0b00b4;
		public static final int rec_install4 = 0x7f0b00ba;
		public static final int recommend1 = 0x7f0b00ab;
		public static final int recommend2 = 0x7f0b00b1;
		public static final int recommend3 = 0x7f0b00b7;
		public static final int recommend4 = 0x7f0b00bd;
		public static final int recommend_lin1 = 0x7f0b00a6;
		public static final int recommend_lin2 = 0x7f0b00ac;
		public static final int recommend_lin3 = 0x7f0b00b2;
		public static final int recommend_lin4 = 0x7f0b00b8;
		public static final int recommend_logo1 = 0x7f0b00a7;
		public static final int recommend_logo2 = 0x7f0b00ad;
		public static final int recommend_logo3 = 0x7f0b00b3;
		public static final int recommend_logo4 = 0x7f0b00b9;
		public static final int recommend_pro1 = 0x7f0b00a9;
		public static final int recommend_pro2 = 0x7f0b00af;
		public static final int recommend_pro3 = 0x7f0b00b5;
		public static final int recommend_pro4 = 0x7f0b00bb;
		public static final int register = 0x7f0b0004;
		public static final int register_container = 0x7f0b0027;
		public static final int relativeLayoutResult = 0x7f0b0044;
		public static final int relativeLayoutTitleLayout = 0x7f0b0042;
		public static final int request_login_card = 0x7f0b00dc;
		public static final int result_tip = 0x7f0b0065;
		public static final int retry_btn = 0x7f0b00d3;
		public static final int return_game = 0x7f0b0066;
		public static final int root_layout = 0x7f0b0026;
		public static final int score = 0x7f0b00ef;
		public static final int score_suffix = 0x7f0b00f0;
		public static final int search_contacts_card = 0x7f0b00de;
		public static final int self = 0x7f0b0105;
		public static final int setup_app_name = 0x7f0b012e;
		public static final int setup_app_version = 0x7f0b012f;
		public static final int setup_icon = 0x7f0b0131;
		public static final int setup_layout = 0x7f0b012d;
		public static final int setup_message = 0x7f0b0130;
		public static final int setup_text = 0x7f0b0132;
		public static final int sms_layout = 0x7f0b0068;
		public static final int startImg = 0x7f0b0133;
		public static final int status = 0x7f0b0127;
		public static final int status1 = 0x7f0b00aa;
		public static final int status2 = 0x7f0b00b0;
		public static final int status3 = 0x7f0b00b6;
		public static final int status4 = 0x7f0b00bc;
		public static final int status_img = 0x7f0b0128;
		public static final int status_txt = 0x7f0b0129;
		public static final int tab_viewpager = 0x7f0b00cd;
		public static final int telephone = 0x7f0b0002;
		public static final int text1_alipay = 0x7f0b006f;
		public static final int text1_more = 0x7f0b0073;
		public static final int text1_phone = 0x7f0b006b;
		public static final int textViewResult = 0x7f0b0046;
		public static final int text_alipay = 0x7f0b006e;
		public static final int text_more = 0x7f0b0072;
		public static final int text_phone = 0x7f0b006a;
		public static final int third_login_area = 0x7f0b0023;
		public static final int tip_layout = 0x7f0b0064;
		public static final int tips = 0x7f0b0049;
		public static final int title = 0x7f0b004b;
		public static final int title_layout = 0x7f0b00d4;
		public static final int tools_desc_text = 0x7f0b0051;
		public static final int tools_name_text = 0x7f0b004f;
		public static final int tools_price_text = 0x7f0b0050;
		public static final int tv_amount = 0x7f0b0078;
		public static final int tv_cusphone = 0x7f0b0079;
		public static final int tv_goodsInfo = 0x7f0b007f;
		public static final int tv_goodsName = 0x7f0b0077;
		public static final int tv_info = 0x7f0b0085;
		public static final int tv_result = 0x7f0b0083;
		public static final int tv_smsInfo = 0x7f0b0080;
		public static final int tv_smsInfo2 = 0x7f0b0082;
		public static final int tv_tip = 0x7f0b0087;
		public static final int tv_title = 0x7f0b0076;
		public static final int two_tip = 0x7f0b005b;
		public static final int update = 0x7f0b0099;
		public static final int update_msg = 0x7f0b009a;
		public static final int update_msg1 = 0x7f0b009b;
		public static final int update_msg2 = 0x7f0b009c;
		public static final int update_notification_progressbar = 0x7f0b0041;
		public static final int update_notification_progressblock = 0x7f0b0040;
		public static final int update_notification_progresstext = 0x7f0b003f;
		public static final int upload_status = 0x7f0b0098;
		public static final int vertical = 0x7f0b0006;
		public static final int wdj_icon = 0x7f0b00dd;
		public static final int wdj_logo = 0x7f0b00e6;
		public static final int wifi_download = 0x7f0b00a0;
	}

	public static final class layout {
		public static final int account_base_alert_dialog = 0x7f030000;
		public static final int account_sdk_aa_account_login = 0x7f030001;
		public static final int account_sdk_aa_account_register = 0x7f030002;
		public static final int account_sdk_account_main = 0x7f030003;
		public static final int account_sdk_captcha_dialog = 0x7f030004;
		public static final int account_sdk_main = 0x7f030005;
		public static final int account_sdk_main_activity = 0x7f030006;
		public static final int account_sdk_modify_profile = 0x7f030007;
		public static final int account_sdk_title_layout = 0x7f030008;
		public static final int account_sdk_verify_dialog = 0x7f030009;
		public static final int account_sdk_webview = 0x7f03000a;
		public static final int activity_main = 0x7f03000b;
		public static final int app_download_notification = 0x7f03000c;
		public static final int capture = 0x7f03000d;
		public static final int dialog = 0x7f03000e;
		public static final int dialog_progress = 0x7f03000f;
		public static final int egame_sdk_fee_layout = 0x7f030010;
		public static final int hfb_billingcode = 0x7f030011;
		public static final int hfb_padquery = 0x7f030012;
		public static final int hfb_success = 0x7f030013;
		public static final int hfb_title = 0x7f030014;
		public static final int hfb_upgrade_notification = 0x7f030015;
		public static final int increment_popup_dialog = 0x7f030016;
		public static final int login = 0x7f030017;
		public static final int main = 0x7f030018;
		public static final int mario_sdk_account_activity = 0x7f030019;
		public static final int mario_sdk_achievement = 0x7f03001a;
		public static final int mario_sdk_actionbar = 0x7f03001b;
		public static final int mario_sdk_actionbar_tab_button = 0x7f03001c;
		public static final int mario_sdk_base_actionbar_activity = 0x7f03001d;
		public static final int mario_sdk_base_list_fragment = 0x7f03001e;
		public static final int mario_sdk_card_invite = 0x7f03001f;
		public static final int mario_sdk_card_request_login = 0x7f030020;
		public static final int mario_sdk_card_search_friends = 0x7f030021;
		public static final int mario_sdk_card_weekly_notify = 0x7f030022;
		public static final int mario_sdk_circle_imageview_instance = 0x7f030023;
		public static final int mario_sdk_divider_area = 0x7f030024;
		public static final int mario_sdk_footer_friends = 0x7f030025;
		public static final int mario_sdk_footer_players = 0x7f030026;
		public static final int mario_sdk_fragment_container = 0x7f030027;
		public static final int mario_sdk_header_myinfo = 0x7f030028;
		public static final int mario_sdk_header_title = 0x7f030029;
		public static final int mario_sdk_invite_footer = 0x7f03002a;
		public static final int mario_sdk_invite_header = 0x7f03002b;
		public static final int mario_sdk_item_achievement = 0x7f03002c;
		public static final int mario_sdk_item_invite = 0x7f03002d;
		public static final int mario_sdk_item_rank = 0x7f03002e;
		public static final int mario_sdk_mini_profile = 0x7f03002f;
		public static final int mario_sdk_modify_activity = 0x7f030030;
		public static final int mario_sdk_notification = 0x7f030031;
		public static final int mario_sdk_socre_list_item = 0x7f030032;
		public static final int mario_sdk_spinner_item = 0x7f030033;
		public static final int notification = 0x7f030034;
		public static final int notification_inc = 0x7f030035;
		public static final int pay_result = 0x7f030036;
		public static final int start_screen = 0x7f030037;
	}

	public static final class raw {
		public static final int beep = 0x7f050000;
	}

	public static final class string {
		public static final int CancelLogin = 0x7f0800b0;
		public static final int Failed = 0x7f0800ad;
		public static final int GetData = 0x7f0800af;
		public static final int Logining = 0x7f0800ae;
		public static final int account_complete_profile_hint = 0x7f08003a;
		public static final int account_sdk_active_code_hint = 0x7f080023;
		public static final int account_sdk_active_soon = 0x7f080051;
		public static final int account_sdk_active_title = 0x7f080052;
		public static final int account_sdk_agree = 0x7f080043;
		public static final int account_sdk_app_icon_name = 0x7f080021;
		public static final int account_sdk_app_name = 0x7f08004a;
		public static final int account_sdk_avatar_upload_failed = 0x7f080065;
		public static final int account_sdk_avatar_upload_success = 0x7f080064;
		public static final int account_sdk_bind_failure = 0x7f08005f;
		public static final int account_sdk_bind_waiting = 0x7f08005d;
		public static final int account_sdk_cancel = 0x7f080049;
		public static final int account_sdk_captcha_hint = 0x7f08000a;
		public static final int account_sdk_captcha_title = 0x7f08000b;
		public static final int account_sdk_change_avatar = 0x7f080062;
		public static final int account_sdk_change_password_success = 0x7f080033;
		public static final int account_sdk_choose_wdj_account = 0x7f080042;
		public static final int account_sdk_complete = 0x7f080061;
		public static final int account_sdk_complete_failure = 0x7f080063;
		public static final int account_sdk_complete_profile = 0x7f080039;
		public static final int account_sdk_complete_profile_failure = 0x7f080009;
		public static final int account_sdk_complete_waiting = 0x7f08005e;
		public static final int account_sdk_confirm = 0x7f080024;
		public static final int account_sdk_cur_tel_username = 0x7f08005a;
		public static final int account_sdk_direct_login = 0x7f08004c;
		public static final int account_sdk_email_big = 0x7f080041;
		public static final int account_sdk_email_empty = 0x7f080026;
		public static final int account_sdk_email_invalid = 0x7f08002a;
		public static final int account_sdk_email_register_hint = 0x7f080032;
		public static final int account_sdk_email_show = 0x7f08000e;
		public static final int account_sdk_find_password = 0x7f080058;
		public static final int account_sdk_forget_password = 0x7f080005;
		public static final int account_sdk_forget_password_title = 0x7f080006;
		public static final int account_sdk_found_contact = 0x7f080055;
		public static final int account_sdk_login = 0x7f080020;
		public static final int account_sdk_login_agree = 0x7f080044;
		public static final int account_sdk_login_failure = 0x7f08004f;
		public static final int account_sdk_login_other = 0x7f08004d;
		public static final int account_sdk_login_title = 0x7f08004b;
		public static final int account_sdk_netop_network_error = 0x7f08003c;
		public static final int account_sdk_netop_server_error = 0x7f08001c;
		public static final int account_sdk_netop_submitting = 0x7f080017;
		public static final int account_sdk_netop_submitting_complete_profile = 0x7f08001a;
		public static final int account_sdk_netop_submitting_login = 0x7f080018;
		public static final int account_sdk_netop_submitting_logout = 0x7f08001b;
		public static final int account_sdk_netop_submitting_register = 0x7f080019;
		public static final int account_sdk_new_register = 0x7f080001;
		public static final int account_sdk_next = 0x7f08003f;
		public static final int account_sdk_nick = 0x7f08002e;
		public static final int account_sdk_nick_empty = 0x7f080060;
		public static final int account_sdk_no_browser = 0x7f080046;
		public static final int account_sdk_no_network = 0x7f080047;
		public static final int account_sdk_one_key_register = 0x7f080057;
		public static final int account_sdk_other_username_login = 0x7f080036;
		public static final int account_sdk_password_empty = 0x7f08002c;
		public static final int account_sdk_password_hint = 0x7f08001d;
		public static final int account_sdk_password_invalid = 0x7f080029;
		public static final int account_sdk_password_least_length = 0x7f080030;
		public static final int account_sdk_password_too_long = 0x7f08003e;
		public static final int account_sdk_previous = 0x7f08003b;
		public static final int account_sdk_problem = 0x7f080038;
		public static final int account_sdk_register = 0x7f080025;
		public static final int account_sdk_register_agree = 0x7f080045;
		public static final int account_sdk_register_email = 0x7f080003;
		public static final int account_sdk_register_failure = 0x7f080008;
		public static final int account_sdk_register_success = 0x7f080053;
		public static final int account_sdk_register_tel = 0x7f080004;
		public static final int account_sdk_register_to_game = 0x7f080034;
		public static final int account_sdk_register_username_hint = 0x7f08001f;
		public static final int account_sdk_reigster_success_hint = 0x7f080054;
		public static final int account_sdk_renren_login = 0x7f08005b;
		public static final int account_sdk_save = 0x7f08002d;
		public static final int account_sdk_send_sms = 0x7f080002;
		public static final int account_sdk_send_sms_failure = 0x7f080037;
		public static final int account_sdk_set_avatar = 0x7f080066;
		public static final int account_sdk_tel_empty = 0x7f08002f;
		public static final int account_sdk_tel_invalid = 0x7f08002b;
		public static final int account_sdk_tel_register_hint = 0x7f080031;
		public static final int account_sdk_tel_show = 0x7f08000d;
		public static final int account_sdk_title_terms = 0x7f080048;
		public static final int account_sdk_try_again = 0x7f080059;
		public static final int account_sdk_unlogin = 0x7f080012;
		public static final int account_sdk_user_exist = 0x7f080007;
		public static final int account_sdk_user_not_register = 0x7f080056;
		public static final int account_sdk_user_register = 0x7f080050;
		public static final int account_sdk_username = 0x7f08004e;
		public static final int account_sdk_username_empty = 0x7f080027;
		public static final int account_sdk_username_exist = 0x7f08005c;
		public static final int account_sdk_username_hint = 0x7f08001e;
		public static final int account_sdk_username_invalid = 0x7f080028;
		public static final int account_sdk_username_too_long = 0x7f08003d;
		public static final int account_sdk_username_type = 0x7f080040;
		public static final int account_sdk_vcode_hint = 0x7f080022;
		public static final int account_sdk_verify = 0x7f080011;
		public static final int account_sdk_verify_captcha_again = 0x7f080013;
		public static final int account_sdk_verify_captcha_complete = 0x7f080014;
		public static final int account_sdk_verify_complete = 0x7f08000f;
		public static final int account_sdk_verify_email_again = 0x7f080015;
		public static final int account_sdk_verify_email_hint = 0x7f080010;
		public static final int account_sdk_verify_emial_complete = 0x7f080016;
		public static final int account_sdk_verify_tel_hint = 0x7f08000c;
		public static final int account_sdk_wandoujia = 0x7f080000;
		public static final int account_user_register = 0x7f080035;
		public static final int alixpay_erro = 0x7f0800d0;
		public static final int app_name = 0x7f0800a4;
		public static final int btn_cancel = 0x7f0800df;
		public static final int btn_done = 0x7f0800e0;
		public static final int btn_go = 0x7f0800e3;
		public static final int btn_ok = 0x7f0800de;
		public static final int btn_search = 0x7f0800e2;
		public static final int btn_send = 0x7f0800e1;
		public static final int button_ok = 0x7f0800a8;
		public static final int cancelBut = 0x7f0800b5;
		public static final int check_sign_failed = 0x7f0800b9;
		public static final int cmccsms_tips = 0x7f0800da;
		public static final int company = 0x7f0800ab;
		public static final int confirm_install = 0x7f0800b7;
		public static final int confirm_install_hint = 0x7f0800b6;
		public static final int confirm_install_hufubao = 0x7f0800b8;
		public static final int error_title = 0x7f0800ba;
		public static final int exitAppMessage = 0x7f0800b3;
		public static final int exitAppTitle = 0x7f0800b2;
		public static final int format = 0x7f0800a9;
		public static final int hello = 0x7f0800a3;
		public static final int logout = 0x7f0800b1;
		public static final int mario_sdk_account_login_title = 0x7f080069;
		public static final int mario_sdk_account_modify_info = 0x7f08006a;
		public static final int mario_sdk_account_register_title = 0x7f080068;
		public static final int mario_sdk_achievement_title = 0x7f080097;
		public static final int mario_sdk_achievement_title_count = 0x7f080099;
		public static final int mario_sdk_achievement_title_hidden = 0x7f080098;
		public static final int mario_sdk_default_score_suffix = 0x7f08008c;
		public static final int mario_sdk_friends_from_contacts = 0x7f0800a1;
		public static final int mario_sdk_friends_from_sina_weibo = 0x7f0800a0;
		public static final int mario_sdk_friends_from_tencent_weibo = 0x7f0800a2;
		public static final int mario_sdk_get_invitee_fail = 0x7f080076;
		public static final int mario_sdk_info_dialog_cancel = 0x7f080085;
		public static final int mario_sdk_info_dialog_install_wdj = 0x7f080087;
		public static final int mario_sdk_info_dialog_message_install = 0x7f080083;
		public static final int mario_sdk_info_dialog_message_update = 0x7f080084;
		public static final int mario_sdk_info_dialog_ok = 0x7f080086;
		public static final int mario_sdk_info_dialog_title = 0x7f080081;
		public static final int mario_sdk_info_friends_count = 0x7f08007c;
		public static final int mario_sdk_info_global_count = 0x7f08007d;
		public static final int mario_sdk_info_no_friends = 0x7f080080;
		public static final int mario_sdk_info_no_nickname = 0x7f08007e;
		public static final int mario_sdk_info_no_score = 0x7f08007f;
		public static final int mario_sdk_info_rank = 0x7f08007b;
		public static final int mario_sdk_invite_button = 0x7f08006f;
		public static final int mario_sdk_invite_button_done = 0x7f080070;
		public static final int mario_sdk_invite_contacts_friends = 0x7f080073;
		public static final int mario_sdk_invite_contacts_name = 0x7f080071;
		public static final int mario_sdk_invite_friends = 0x7f08006d;
		public static final int mario_sdk_invite_send = 0x7f080074;
		public static final int mario_sdk_invite_send_fail = 0x7f080075;
		public static final int mario_sdk_invite_show_all = 0x7f08006e;
		public static final int mario_sdk_invite_tips = 0x7f080072;
		public static final int mario_sdk_invite_title = 0x7f080067;
		public static final int mario_sdk_leaderboard_load_error_btn = 0x7f080090;
		public static final int mario_sdk_leaderboard_load_error_toast = 0x7f08008f;
		public static final int mario_sdk_load_error_msg = 0x7f08008e;
		public static final int mario_sdk_loadmore = 0x7f08006b;
		public static final int mario_sdk_login_card_button = 0x7f080093;
		public static final int mario_sdk_login_card_message_all = 0x7f080091;
		public static final int mario_sdk_login_card_message_friends = 0x7f080092;
		public static final int mario_sdk_message_verify = 0x7f080094;
		public static final int mario_sdk_mini_profile_download_completed = 0x7f08009f;
		public static final int mario_sdk_mini_profile_more_info = 0x7f08009e;
		public static final int mario_sdk_no_achievement = 0x7f08009a;
		public static final int mario_sdk_no_invitee = 0x7f080077;
		public static final int mario_sdk_profile_info_dialog_title = 0x7f080082;
		public static final int mario_sdk_rank = 0x7f08009c;
		public static final int mario_sdk_rank_item_self = 0x7f08008b;
		public static final int mario_sdk_rank_with_friends = 0x7f08009b;
		public static final int mario_sdk_score = 0x7f08009d;
		public static final int mario_sdk_search_contacts = 0x7f080079;
		public static final int mario_sdk_search_weibo = 0x7f080078;
		public static final int mario_sdk_search_weixin = 0x7f08007a;
		public static final int mario_sdk_test_message_body = 0x7f080095;
		public static final int mario_sdk_toast_last_page = 0x7f080088;
		public static final int mario_sdk_toast_no_browser = 0x7f080089;
		public static final int mario_sdk_toast_search_contacts = 0x7f08008a;
		public static final int mario_sdk_valid_uid = 0x7f080096;
		public static final int mario_sdk_weekly_notification = 0x7f08008d;
		public static final int mario_sdk_with_friends = 0x7f08006c;
		public static final int market_buy_fail = 0x7f0800bf;
		public static final int market_buy_success = 0x7f0800c0;
		public static final int market_order_progress = 0x7f0800c2;
		public static final int market_parameter_erro = 0x7f0800c3;
		public static final int market_requestPurchase_fail = 0x7f0800c1;
		public static final int msg_camera_framework_bug = 0x7f0800aa;
		public static final int msg_default_status = 0x7f0800a5;
		public static final int msg_default_time = 0x7f0800a6;
		public static final int msg_result = 0x7f0800a7;
		public static final int net_no_ready = 0x7f0800c4;
		public static final int no_sdcard = 0x7f0800db;
		public static final int no_support_wx = 0x7f0800dd;
		public static final int not_checkoutpay = 0x7f0800bd;
		public static final int not_login = 0x7f0800ce;
		public static final int noticeTitle = 0x7f0800bc;
		public static final int okBut = 0x7f0800b4;
		public static final int pay_calcel = 0x7f0800cb;
		public static final int pay_fail = 0x7f0800ca;
		public static final int pay_nonsupport = 0x7f0800cc;
		public static final int pay_result_callback_msg = 0x7f0800e5;
		public static final int pay_result_tip = 0x7f0800e4;
		public static final int pay_success = 0x7f0800c9;
		public static final int product_error = 0x7f0800cf;
		public static final int reboot = 0x7f0800bb;
		public static final int select_feedback_pic = 0x7f0800c7;
		public static final int selportrait_title = 0x7f0800c6;
		public static final int send_sms_success = 0x7f0800d1;
		public static final int server_marketerror = 0x7f0800d9;
		public static final int service_tel = 0x7f0800ac;
		public static final int sorry_checkoutpay = 0x7f0800be;
		public static final int ten_pay_cancel = 0x7f0800d5;
		public static final int ten_pay_check_error = 0x7f0800d7;
		public static final int ten_pay_memory_error = 0x7f0800d6;
		public static final int ten_pay_net_busy = 0x7f0800d3;
		public static final int ten_pay_net_error = 0x7f0800d2;
		public static final int ten_pay_not_surrport = 0x7f0800d8;
		public static final int ten_pay_share_error = 0x7f0800d4;
		public static final int update_portrait = 0x7f0800c8;
		public static final int wait_for_goods = 0x7f0800c5;
		public static final int wx_shareTx = 0x7f0800dc;
		public static final int yibao_pay_sign_fail = 0x7f0800cd;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f0a000e;
		public static final int AppTheme = 0x7f0a000f;
		public static final int Dialog_Fullscreen = 0x7f0a0014;
		public static final int Dialog_FullscreenAndBlueBG = 0x7f0a0015;
		public static final int MarioSDKBaseTheme = 0x7f0a0007;
		public static final int MarioSDKProfile = 0x7f0a0008;
		public static final int MyAnimation_Window = 0x7f0a0012;
		public static final int NavPage = 0x7f0a0016;
		public static final int ThemeDialogCustom = 0x7f0a0002;
		public static final int Transparent = 0x7f0a0013;
		public static final int account_base_alertDialog = 0x7f0a0005;
		public static final int account_sdk_input_style = 0x7f0a0000;
		public static final int account_sdk_line_divider = 0x7f0a0004;
		public static final int account_sdk_login_input_style = 0x7f0a0001;
		public static final int account_sdk_profile_item = 0x7f0a0003;
		public static final int account_sdk_term_style = 0x7f0a0006;
		public static final int hfb_app_title_style = 0x7f0a0010;
		public static final int hfb_txt_style = 0x7f0a0011;
		public static final int mario_sdk_button_green = 0x7f0a000a;
		public static final int mario_sdk_divider_line = 0x7f0a000d;
		public static final int mario_sdk_tab_holo = 0x7f0a0009;
		public static final int mario_sdk_thick_divider_line = 0x7f0a000c;
		public static final int mario_sdk_thick_line = 0x7f0a000b;
	}

	public static final class styleable {
		/** Attributes that can be used with a account_edit_text. */
		public static final int[] account_edit_text = {
				0x7f010000, 0x7f010001 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.lanveria.lordland.wdj.R.attr#content_type}
		 * attribute's value can be found in the {@link #account_edit_text}
		 * array.
		 */
		public static final int account_edit_text_content_type = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.lanveria.lordland.wdj.R.attr#status_type}
		 * attribute's value can be found in the {@link #account_edit_text}
		 * array.
		 */
		public static final int account_edit_text_status_type = 1;
		/**
		 * Attributes that can be used with a mario_sdk_flowLayout.
		 * <p>
		 * Includes the following attribute(s):
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_debugDraw mario_sdk_flowLayout_debugDraw}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_horizontalSpacing mario_sdk_flowLayout_horizontalSpacing}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_maxLines mario_sdk_flowLayout_maxLines}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_orientation mario_sdk_flowLayout_orientation}</code>
		 * </td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_verticalSpacing
		 * mario_sdk_flowLayout_verticalSpacing}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #mario_sdk_flowLayout_debugDraw
		 * @see #mario_sdk_flowLayout_horizontalSpacing
		 * @see #mario_sdk_flowLayout_maxLines
		 * @see #mario_sdk_flowLayout_orientation
		 * @see #mario_sdk_flowLayout_verticalSpacing
		 */
		public static final int[] mario_sdk_flowLayout = { 0x7f010005,
				0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
		/**
		 * Attributes that can be used with a
		 * mario_sdk_flowLayout_layoutParams.
		 * <p>
		 * Includes the following attribute(s):
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_layoutParams_layout_horizontalSpacing
		 * mario_sdk_flowLayout_layoutParams_layout_horizontalSpacing}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_layoutParams_layout_newLine
		 * mario_sdk_flowLayout_layoutParams_layout_newLine}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>
		 * {@link #mario_sdk_flowLayout_layoutParams_layout_verticalSpacing
		 * mario_sdk_flowLayout_layoutParams_layout_verticalSpacing}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #mario_sdk_flowLayout_layoutParams_layout_horizontalSpacing
		 * @see #mario_sdk_flowLayout_layoutParams_layout_newLine
		 * @see #mario_sdk_flowLayout_layoutParams_layout_verticalSpacing
		 */
		public static final int[] mario_sdk_flowLayout_layoutParams = {
				0x7f010002, 0x7f010003, 0x7f010004 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#debugDraw}
		 * attribute's value can be found in the {@link #mario_sdk_flowLayout}
		 * array.
		 */
		public static final int mario_sdk_flowLayout_debugDraw = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#horizontalSpacing}
		 * attribute's value can be found in the {@link #mario_sdk_flowLayout}
		 * array.
		 */
		public static final int mario_sdk_flowLayout_horizontalSpacing = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#layout_horizontalSpacing}
		 * attribute's value can be found in the
		 * {@link #mario_sdk_flowLayout_layoutParams} array.
		 */
		public static final int mario_sdk_flowLayout_layoutParams_layout_horizontalSpacing = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#layout_newLine}
		 * attribute's value can be found in the
		 * {@link #mario_sdk_flowLayout_layoutParams} array.
		 */
		public static final int mario_sdk_flowLayout_layoutParams_layout_newLine = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#layout_verticalSpacing}
		 * attribute's value can be found in the
		 * {@link #mario_sdk_flowLayout_layoutParams} array.
		 */
		public static final int mario_sdk_flowLayout_layoutParams_layout_verticalSpacing = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#maxLines}
		 * attribute's value can be found in the {@link #mario_sdk_flowLayout}
		 * array.
		 */
		public static final int mario_sdk_flowLayout_maxLines = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#orientation}
		 * attribute's value can be found in the {@link #mario_sdk_flowLayout}
		 * array.
		 */
		public static final int mario_sdk_flowLayout_orientation = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.lanveria.lordland.wdj.R.attr#verticalSpacing}
		 * attribute's value can be found in the {@link #mario_sdk_flowLayout}
		 * array.
		 */
		public static final int mario_sdk_flowLayout_verticalSpacing = 1;
	}
}
