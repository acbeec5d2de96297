package com.ml.gamesdk;

public final class R {
    private R() {}

    public static final class xml {
        public static final int file_paths = 0x7f0a0000;
        private xml() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int Dialog_tt = 0x7f090003;
        public static final int loading_tt_dialog = 0x7f09000a;
        public static final int usdk_loading_dialog = 0x7f09000b;
        private style() {}
    }

    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int ask_title = 0x7f080001;
        public static final int bitian_hint = 0x7f080002;
        public static final int character_name = 0x7f080003;
        public static final int customer_service = 0x7f080004;
        public static final int desc_hint = 0x7f080005;
        public static final int hello_world = 0x7f080007;
        public static final int hide = 0x7f080008;
        public static final int home_page = 0x7f080009;
        public static final int menu_settings = 0x7f08000e;
        public static final int ml_IDcard = 0x7f080010;
        public static final int ml_IDname = 0x7f080011;
        public static final int ml_RealNameActivity_2 = 0x7f080012;
        public static final int ml_RealNameActivity_3 = 0x7f080013;
        public static final int ml_RealNameActivity_4 = 0x7f080014;
        public static final int ml_RealNameActivity_5 = 0x7f080015;
        public static final int ml_bodys_message = 0x7f080016;
        public static final int ml_btn_cancel = 0x7f080017;
        public static final int ml_btn_init_exit = 0x7f080018;
        public static final int ml_btn_init_sure = 0x7f080019;
        public static final int ml_btn_init_text = 0x7f08001a;
        public static final int ml_btn_init_title = 0x7f08001b;
        public static final int ml_btn_pay_t_cancel = 0x7f08001c;
        public static final int ml_btn_sure = 0x7f08001d;
        public static final int ml_btn_t_cancel = 0x7f08001e;
        public static final int ml_btn_t_sure = 0x7f08001f;
        public static final int ml_card_message = 0x7f080020;
        public static final int ml_custom_privacy_btn1 = 0x7f080021;
        public static final int ml_custom_privacy_btn2 = 0x7f080022;
        public static final int ml_custom_privacy_per_text1 = 0x7f080023;
        public static final int ml_custom_privacy_per_title = 0x7f080024;
        public static final int ml_custom_privacy_text1 = 0x7f080025;
        public static final int ml_custom_privacy_text2 = 0x7f080026;
        public static final int ml_custom_privacy_text3 = 0x7f080027;
        public static final int ml_custom_privacy_text4 = 0x7f080028;
        public static final int ml_custom_privacy_text5 = 0x7f080029;
        public static final int ml_custom_privacy_text6 = 0x7f08002a;
        public static final int ml_custom_privacy_text7 = 0x7f08002b;
        public static final int ml_custom_privacy_title = 0x7f08002c;
        public static final int ml_down_url_messages = 0x7f08002d;
        public static final int ml_down_url_quit = 0x7f08002e;
        public static final int ml_down_url_sure = 0x7f08002f;
        public static final int ml_down_url_tips = 0x7f080030;
        public static final int ml_login_verify = 0x7f080031;
        public static final int ml_name_message = 0x7f080032;
        public static final int ml_pay_recharge = 0x7f080033;
        public static final int ml_reg_service = 0x7f080034;
        public static final int ml_reg_sure_service = 0x7f080035;
        public static final int ml_regi_title = 0x7f080036;
        public static final int ml_tt_auto_login = 0x7f080037;
        public static final int ml_tt_auto_regist = 0x7f080038;
        public static final int ml_tt_customerService = 0x7f080039;
        public static final int ml_tt_free_reg_btn = 0x7f08003a;
        public static final int ml_tt_general_username = 0x7f08003b;
        public static final int ml_tt_get_vercode = 0x7f08003c;
        public static final int ml_tt_gopay_loading = 0x7f08003d;
        public static final int ml_tt_guest_cancel = 0x7f08003e;
        public static final int ml_tt_guest_message = 0x7f08003f;
        public static final int ml_tt_guest_sure = 0x7f080040;
        public static final int ml_tt_guest_tishi = 0x7f080041;
        public static final int ml_tt_input_account = 0x7f080042;
        public static final int ml_tt_input_password = 0x7f080043;
        public static final int ml_tt_input_username = 0x7f080044;
        public static final int ml_tt_input_vercode = 0x7f080045;
        public static final int ml_tt_left_times = 0x7f080046;
        public static final int ml_tt_login_1 = 0x7f080047;
        public static final int ml_tt_login_10 = 0x7f080048;
        public static final int ml_tt_login_11 = 0x7f080049;
        public static final int ml_tt_login_12 = 0x7f08004a;
        public static final int ml_tt_login_13 = 0x7f08004b;
        public static final int ml_tt_login_14 = 0x7f08004c;
        public static final int ml_tt_login_15 = 0x7f08004d;
        public static final int ml_tt_login_16 = 0x7f08004e;
        public static final int ml_tt_login_17 = 0x7f08004f;
        public static final int ml_tt_login_18 = 0x7f080050;
        public static final int ml_tt_login_19 = 0x7f080051;
        public static final int ml_tt_login_2 = 0x7f080052;
        public static final int ml_tt_login_20 = 0x7f080053;
        public static final int ml_tt_login_3 = 0x7f080054;
        public static final int ml_tt_login_4 = 0x7f080055;
        public static final int ml_tt_login_5 = 0x7f080056;
        public static final int ml_tt_login_6 = 0x7f080057;
        public static final int ml_tt_login_7 = 0x7f080058;
        public static final int ml_tt_login_8 = 0x7f080059;
        public static final int ml_tt_login_9 = 0x7f08005a;
        public static final int ml_tt_login_btn = 0x7f08005b;
        public static final int ml_tt_login_pw = 0x7f08005c;
        public static final int ml_tt_login_title = 0x7f08005d;
        public static final int ml_tt_new_pw = 0x7f08005e;
        public static final int ml_tt_old_pw = 0x7f08005f;
        public static final int ml_tt_ping_btn = 0x7f080060;
        public static final int ml_tt_ping_exit = 0x7f080061;
        public static final int ml_tt_ping_tishi = 0x7f080062;
        public static final int ml_tt_pw_retrieve = 0x7f080063;
        public static final int ml_tt_pw_setting = 0x7f080064;
        public static final int ml_tt_reg_queding = 0x7f080065;
        public static final int ml_tt_reg_quxiao = 0x7f080066;
        public static final int ml_tt_reg_tishi = 0x7f080067;
        public static final int ml_tt_reg_tsnr = 0x7f080068;
        public static final int ml_tt_register_btn = 0x7f080069;
        public static final int ml_tt_save_password = 0x7f08006a;
        public static final int ml_tt_submit = 0x7f08006b;
        public static final int official_website = 0x7f08006c;
        public static final int phone = 0x7f080076;
        public static final int question_desc = 0x7f080077;
        public static final int question_type = 0x7f080078;
        public static final int server = 0x7f080079;
        public static final int sl_btn_agreeservice = 0x7f080083;
        public static final int sl_btn_back_to_login = 0x7f080084;
        public static final int sl_btn_motify_pwd = 0x7f080085;
        public static final int sl_btn_phone_reg_sure = 0x7f080086;
        public static final int sl_btn_reg_phone = 0x7f080087;
        public static final int sl_btn_sms_login = 0x7f080088;
        public static final int sl_findpwd_text = 0x7f080089;
        public static final int sl_forget_pwd_title = 0x7f08008a;
        public static final int sl_motify_pwd_new = 0x7f08008b;
        public static final int sl_motify_pwd_old = 0x7f08008c;
        public static final int sl_motify_pwd_summit_sure = 0x7f08008d;
        public static final int sl_sms_login_account = 0x7f08008e;
        public static final int sl_sms_login_getvcode = 0x7f08008f;
        public static final int sl_sms_login_title_top = 0x7f080090;
        public static final int sl_sms_login_vcode = 0x7f080091;
        public static final int submit_btn_text = 0x7f080092;
        public static final int title_activity_splash = 0x7f080094;
        public static final int upload_pic_desc = 0x7f080095;
        public static final int xuantian_hint = 0x7f080096;
        private string() {}
    }

    public static final class menu {
        public static final int activity_splash = 0x7f060000;
        private menu() {}
    }

    public static final class layout {
        public static final int activity_customservice = 0x7f050000;
        public static final int activity_multiple_menu = 0x7f050002;
        public static final int activity_net = 0x7f050003;
        public static final int activity_splash = 0x7f050004;
        public static final int hw_facebook_layout_activity = 0x7f050005;
        public static final int hw_kf_layout = 0x7f050006;
        public static final int main_menu_layout = 0x7f050007;
        public static final int ml_float_icon_view = 0x7f050008;
        public static final int ml_float_web_view = 0x7f050009;
        public static final int ml_hw_dialog_toast = 0x7f05000a;
        public static final int ml_init_down_toast_warn = 0x7f05000b;
        public static final int ml_init_toast_warn = 0x7f05000c;
        public static final int ml_load_layout_error = 0x7f05000d;
        public static final int ml_permission_dialog = 0x7f05000e;
        public static final int ml_real_name = 0x7f05000f;
        public static final int ml_realname_warn = 0x7f050010;
        public static final int ml_service_dialog = 0x7f050011;
        public static final int ml_service_game = 0x7f050012;
        public static final int ml_tt_warn = 0x7f050013;
        public static final int sl_tt_loading = 0x7f050014;
        public static final int sl_tt_login = 0x7f050015;
        public static final int sl_tt_pw_retrieve = 0x7f050016;
        public static final int sl_tt_pw_setting = 0x7f050017;
        public static final int sl_tt_reg_account = 0x7f050018;
        public static final int sl_tt_sms_login = 0x7f050019;
        public static final int sl_tt_warn = 0x7f05001a;
        public static final int usdk_loading = 0x7f05001b;
        private layout() {}
    }

    public static final class id {
        public static final int LinearLayout = 0x7f040000;
        public static final int btn = 0x7f040001;
        public static final int btn_account_reg = 0x7f040002;
        public static final int btn_backto_login = 0x7f040003;
        public static final int btn_cancel = 0x7f040004;
        public static final int btn_find_pw = 0x7f040005;
        public static final int btn_forgetmm = 0x7f040006;
        public static final int btn_getVcode = 0x7f040007;
        public static final int btn_log_user_service = 0x7f040008;
        public static final int btn_login = 0x7f040009;
        public static final int btn_ok = 0x7f04000a;
        public static final int btn_phong_login = 0x7f04000b;
        public static final int btn_regbackto_login = 0x7f04000c;
        public static final int btn_retrieve_submit = 0x7f04000d;
        public static final int btn_select1 = 0x7f04000e;
        public static final int btn_select2 = 0x7f04000f;
        public static final int btn_setting_submit = 0x7f040010;
        public static final int btn_sms_backto_login = 0x7f040011;
        public static final int btn_sms_phong_login = 0x7f040012;
        public static final int btn_sms_submit = 0x7f040013;
        public static final int btn_sure = 0x7f040014;
        public static final int btn_textPrivacy = 0x7f040015;
        public static final int btn_textService = 0x7f040016;
        public static final int btn_to_findpw = 0x7f040017;
        public static final int btn_to_smsLogin = 0x7f040018;
        public static final int btn_toregist = 0x7f040019;
        public static final int btn_user_service = 0x7f04001a;
        public static final int btn_wx_login = 0x7f04001b;
        public static final int content = 0x7f04001f;
        public static final int dialog_view = 0x7f040020;
        public static final int edt_IDcard = 0x7f040021;
        public static final int edt_IDname = 0x7f040022;
        public static final int edt_account_name = 0x7f040023;
        public static final int edt_account_pw = 0x7f040024;
        public static final int edt_account_vcode = 0x7f040025;
        public static final int edt_general_name = 0x7f040026;
        public static final int edt_psw = 0x7f040027;
        public static final int edt_pw_vcode = 0x7f040028;
        public static final int edt_retrieve_pw = 0x7f040029;
        public static final int edt_retrieve_username = 0x7f04002a;
        public static final int edt_setting_newpw = 0x7f04002b;
        public static final int edt_setting_oldpw = 0x7f04002c;
        public static final int edt_setting_username = 0x7f04002d;
        public static final int edt_sms_username = 0x7f04002e;
        public static final int edt_sms_vcode = 0x7f04002f;
        public static final int hw_close_kf = 0x7f040030;
        public static final int hw_fb_webview = 0x7f040031;
        public static final int hw_kf_red_dian = 0x7f040032;
        public static final int hw_webview = 0x7f040033;
        public static final int img_auto_login = 0x7f040034;
        public static final int iv_menu = 0x7f040035;
        public static final int layout = 0x7f040036;
        public static final int layout_account_reg = 0x7f040037;
        public static final int layout_card = 0x7f040038;
        public static final int layout_login = 0x7f040039;
        public static final int layout_pw_setting = 0x7f04003a;
        public static final int ll_fanpage = 0x7f04003b;
        public static final int ll_fb_main = 0x7f04003c;
        public static final int ll_hide = 0x7f04003d;
        public static final int ll_kefu = 0x7f04003e;
        public static final int ll_main = 0x7f04003f;
        public static final int ll_website = 0x7f040040;
        public static final int menu_settings = 0x7f040041;
        public static final int message = 0x7f040042;
        public static final int ml_btn_cancel = 0x7f040043;
        public static final int ml_btn_pay_cancel = 0x7f040044;
        public static final int ml_btn_service_cancel = 0x7f040045;
        public static final int ml_error_iv = 0x7f040046;
        public static final int ml_error_layout = 0x7f040047;
        public static final int ml_float_img = 0x7f040048;
        public static final int ml_float_img_lay = 0x7f040049;
        public static final int ml_outside_view = 0x7f04004a;
        public static final int ml_pay_title_tips = 0x7f04004b;
        public static final int net_webview = 0x7f04004c;
        public static final int progressBar1 = 0x7f04004d;
        public static final int service_webview = 0x7f04004e;
        public static final int sms_btn_getVcode = 0x7f04004f;
        public static final int textMessage_final = 0x7f040050;
        public static final int textMessage_text = 0x7f040051;
        public static final int textMessage_text1 = 0x7f040052;
        public static final int textMessage_text2 = 0x7f040053;
        public static final int textMessage_text3 = 0x7f040054;
        public static final int tipTextView = 0x7f040056;
        public static final int title = 0x7f040057;
        public static final int titlebackground = 0x7f040058;
        public static final int usdk_dialog_view = 0x7f040059;
        public static final int usdk_tipTextView = 0x7f04005a;
        public static final int webview = 0x7f04005b;
        public static final int ysdk_service_layout = 0x7f04005c;
        private id() {}
    }

    public static final class drawable {
        public static final int bg_pan = 0x7f030001;
        public static final int hw_fb_icon = 0x7f030002;
        public static final int hw_kf_close = 0x7f030003;
        public static final int ic_action_search = 0x7f030004;
        public static final int ic_launcher = 0x7f030005;
        public static final int icon = 0x7f030006;
        public static final int icon_add = 0x7f030007;
        public static final int icon_ask_normal = 0x7f030008;
        public static final int icon_ask_select = 0x7f030009;
        public static final int icon_guanwang = 0x7f03000a;
        public static final int icon_hide = 0x7f03000b;
        public static final int icon_huifu_normal = 0x7f03000c;
        public static final int icon_huifu_select = 0x7f03000d;
        public static final int icon_jiao = 0x7f03000e;
        public static final int icon_menu_1 = 0x7f03000f;
        public static final int icon_menu_2 = 0x7f030010;
        public static final int icon_red_dian = 0x7f030011;
        public static final int icon_xing = 0x7f030012;
        public static final int icon_zhuye = 0x7f030013;
        public static final int iocn_kefu = 0x7f030014;
        public static final int left_corners_bg = 0x7f030015;
        public static final int left_normal_top_corners_bg = 0x7f030016;
        public static final int left_top_corners_bg = 0x7f030017;
        public static final int ml_cs_back = 0x7f030018;
        public static final int ml_flash = 0x7f030019;
        public static final int ml_hb_fb_icon = 0x7f03001a;
        public static final int ml_icon_loadweb_fail = 0x7f03001b;
        public static final int ml_real_edit_bg = 0x7f03001c;
        public static final int ml_real_name_bg = 0x7f03001d;
        public static final int ml_selector_login_text = 0x7f03001e;
        public static final int ml_tt_bg_main = 0x7f03001f;
        public static final int ml_tt_btn_login = 0x7f030020;
        public static final int ml_tt_btn_switch = 0x7f030021;
        public static final int ml_tt_dialog_bg = 0x7f030022;
        public static final int ml_tt_login_bg = 0x7f030023;
        public static final int ml_tt_name_input_edit = 0x7f030024;
        public static final int ml_tt_pay_cancel = 0x7f030025;
        public static final int ml_tt_pw_xinicon = 0x7f030026;
        public static final int ml_tt_real_edit_bg = 0x7f030027;
        public static final int ml_tt_real_name_bg = 0x7f030028;
        public static final int ml_vercode_icon = 0x7f030029;
        public static final int progressbar = 0x7f03002a;
        public static final int right_corners_bg = 0x7f03002b;
        public static final int shape_5_corner_white = 0x7f03002c;
        public static final int sl_btn_get_login_style = 0x7f03002d;
        public static final int sl_btn_get_login_style1 = 0x7f03002e;
        public static final int sl_btn_get_vercode = 0x7f03002f;
        public static final int sl_btn_get_vercode1 = 0x7f030030;
        public static final int sl_btn_getvode_select = 0x7f030031;
        public static final int sl_btn_login_select = 0x7f030032;
        public static final int sl_phone_img = 0x7f030033;
        public static final int sl_tt_account_icon = 0x7f030034;
        public static final int sl_tt_check_1 = 0x7f030035;
        public static final int sl_tt_check_2 = 0x7f030036;
        public static final int sl_tt_login_icon_image = 0x7f030037;
        public static final int sl_tt_new_pwd_img = 0x7f030038;
        public static final int sl_tt_pw_icon = 0x7f030039;
        public static final int sl_tt_yanzhengma_icon = 0x7f03003a;
        private drawable() {}
    }

    public static final class dimen {
        public static final int padding_large = 0x7f020000;
        public static final int padding_medium = 0x7f020001;
        public static final int padding_small = 0x7f020002;
        private dimen() {}
    }

    public static final class color {
        public static final int blue_color = 0x7f010000;
        public static final int colorAccent = 0x7f010001;
        public static final int colorPrimary = 0x7f010002;
        public static final int colorPrimaryDark = 0x7f010003;
        public static final int color_3D4358 = 0x7f010004;
        public static final int color_666 = 0x7f010005;
        public static final int color_CCCCCC = 0x7f010006;
        public static final int color_D8D8D8 = 0x7f010007;
        public static final int color_EB4E3D = 0x7f010008;
        public static final int color_F3FDFC = 0x7f010009;
        public static final int color_F67137 = 0x7f01000a;
        public static final int color_FF7F5A = 0x7f01000b;
        public static final int color_FF9A22 = 0x7f01000c;
        public static final int color_green_1 = 0x7f01000d;
        public static final int color_green_2 = 0x7f01000e;
        public static final int common_bg_grey = 0x7f01000f;
        public static final int common_black = 0x7f010010;
        public static final int common_blue = 0x7f010011;
        public static final int common_gray = 0x7f010012;
        public static final int common_green = 0x7f010013;
        public static final int common_line_grey = 0x7f010014;
        public static final int common_line_item_grey = 0x7f010015;
        public static final int common_text_color = 0x7f010016;
        public static final int common_text_grey_color = 0x7f010017;
        public static final int common_white = 0x7f010018;
        public static final int main_color = 0x7f010019;
        public static final int main_selector_gray = 0x7f01001a;
        public static final int main_tab_text_color = 0x7f01001b;
        public static final int normal_text_color = 0x7f01001c;
        public static final int placeholder_color = 0x7f01001d;
        public static final int select_blue_color = 0x7f01001e;
        public static final int selector_grey = 0x7f01001f;
        public static final int text_grey_bg = 0x7f010020;
        public static final int theme_color = 0x7f010021;
        public static final int transparent = 0x7f010023;
        private color() {}
    }

}
