package com.zennolio.xinxinres;

public final class R {

    public static final class anim {
        /** 登录显示/隐藏动画
         */
        public static int xinxin_login_anim = 0x7f01000d;
        public static int xinxin_my_alpha_action = 0x7f01000e;
        public static int xinxin_my_scale_action = 0x7f01000f;
    }
    public static final class color {
        public static int dark_red = 0x7f060027;
        /** 背景色
         */
        public static int xinxin_background =0x7f060056 ;
        public static int xinxin_black = 0x7f060057;
        /** 蓝色字体
         */
        public static int xinxin_blue = 0x7f060058;
        public static int xinxin_blue_second = 0x7f060059;
        public static int xinxin_dec_text_black_color = 0x7f06005a;
        /** 忘记密码
         */
        public static int xinxin_forget_password = 0x7f06005b;
        public static int xinxin_green =0x7f06005c ;
        /** 输入框提示黑色字体
         */
        public static int xinxin_hint_text_black_color = 0x7f06005d;
        /** 输入框字体颜色
         */
        public static int xinxin_input_text_color = 0x7f06005e;
        public static int xinxin_line_color = 0x7f06005f;
        public static int xinxin_main_bg = 0x7f060060;
        /** 主题颜色
         */
        public static int xinxin_main_blue = 0x7f060061;
        public static int xinxin_main_button_color = 0x7f060062;
        /** 黑色字体
         */
        public static int xinxin_main_text_black_color = 0x7f060063;
        public static int xinxin_main_text_hint = 0x7f060064;
        public static int xinxin_pay_blue = 0x7f060065;
        public static int xinxin_pay_kind_color = 0x7f060066;
        public static int xinxin_paykind_text_color = 0x7f060067;
        public static int xinxin_swi_while_yellow =0x7f060068 ;
        public static int xinxin_switch_while_maincolor =0x7f060069 ;
        public static int xinxin_transparent = 0x7f06006a;
        public static int xinxin_while_black = 0x7f06006b;
        public static int xinxin_white = 0x7f06006c;
    }
    public static final class dimen {
        public static int xinxin_20 = 0x7f080073;
        public static int xinxin_margin_size = 0x7f080074;
        public static int xinxin_option_item_marginLeft = 0x7f080075;
        public static int xinxin_option_margin_top = 0x7f080076;
        public static int xinxin_pay_tip_text_size = 0x7f080077;
        public static int xinxin_platform_image_size = 0x7f080078;
        public static int xinxin_portrait_add_text_size = 0x7f080079;
        public static int xinxin_register_agreement_text_size = 0x7f08007a;
    }
    public static final class drawable {
        public static int xinixn_frame_foot = 0x7f090063;
        public static int xinxin_account_small = 0x7f090064;
        public static int xinxin_arrows_right = 0x7f090065;
        public static int xinxin_back_ic = 0x7f090066;
        public static int xinxin_bg_bottombar = 0x7f090067;
        public static int xinxin_bg_topbar = 0x7f090068;
        public static int xinxin_big_close = 0x7f090069;
        public static int xinxin_bluebutton = 0x7f09006a;
        public static int xinxin_bluebuttonpress = 0x7f09006b;
        public static int xinxin_btn = 0x7f09006c;
        public static int xinxin_btn_bound = 0x7f09006d;
        public static int xinxin_btn_cencaldownload = 0x7f09006e;
        public static int xinxin_btn_download_selector = 0x7f09006f;
        public static int xinxin_btn_logout_background = 0x7f090070;
        public static int xinxin_btn_personcenter_suggest = 0x7f090071;
        public static int xinxin_checkbox_gray_false = 0x7f090072;
        public static int xinxin_checkbox_gray_true = 0x7f090073;
        public static int xinxin_choose_type_left = 0x7f090074;
        public static int xinxin_choose_type_right = 0x7f090075;
        public static int xinxin_choosekindfragmentportrait = 0x7f090076;
        public static int xinxin_code = 0x7f090077;
        public static int xinxin_deeplink_left = 0x7f090078;
        public static int xinxin_deeplink_right = 0x7f090079;
        public static int xinxin_del = 0x7f09007a;
        public static int xinxin_divider = 0x7f09007b;
        public static int xinxin_gamenotice_background = 0x7f09007c;
        public static int xinxin_getcode_succe = 0x7f09007d;
        public static int xinxin_gift_ic = 0x7f09007e;
        public static int xinxin_giftcode_selector = 0x7f09007f;
        public static int xinxin_gifttype_get_selector = 0x7f090080;
        public static int xinxin_greenbutton = 0x7f090081;
        public static int xinxin_greenbutton_choose = 0x7f090082;
        public static int xinxin_history_dropdown_select = 0x7f090083;
        public static int xinxin_ic_account_yyb = 0x7f090084;
        public static int xinxin_ic_close = 0x7f090085;
        public static int xinxin_ic_contact_add = 0x7f090086;
        public static int xinxin_ic_contact_online = 0x7f090087;
        public static int xinxin_ic_contact_players = 0x7f090088;
        public static int xinxin_ic_contact_telephone = 0x7f090089;
        public static int xinxin_ic_green_btn_false = 0x7f09008a;
        public static int xinxin_ic_green_btn_true = 0x7f09008b;
        public static int xinxin_ic_refurbish = 0x7f09008c;
        public static int xinxin_ic_upgrade = 0x7f09008d;
        public static int xinxin_ic_upgrade_warning = 0x7f09008e;
        public static int xinxin_ic_waite_a = 0x7f09008f;
        public static int xinxin_ic_waite_b = 0x7f090090;
        public static int xinxin_ic_waite_c = 0x7f090091;
        public static int xinxin_ic_wechat_zf = 0x7f090092;
        public static int xinxin_ic_zhifubao_zf = 0x7f090093;
        public static int xinxin_icon_lock = 0x7f090094;
        public static int xinxin_image_loading = 0x7f090095;
        public static int xinxin_inputlayoutbg = 0x7f090096;
        public static int xinxin_loading_dialog_progressbar = 0x7f090097;
        public static int xinxin_loading_progress = 0x7f090098;
        public static int xinxin_login_bg = 0x7f090099;
        public static int xinxin_login_default_del = 0x7f09009a;
        public static int xinxin_login_dropdown_icon = 0x7f09009b;
        public static int xinxin_login_remote = 0x7f09009c;
        public static int xinxin_login_to_login_selector_new = 0x7f09009d;
        public static int xinxin_login_to_register_selector = 0x7f09009e;
        public static int xinxin_orangebutton = 0x7f09009f;
        public static int xinxin_orangebutton_choose = 0x7f0900a0;
        public static int xinxin_pay_choosekind = 0x7f0900a1;
        public static int xinxin_pay_kind_bg = 0x7f0900a2;
        public static int xinxin_pay_notify_anim = 0x7f0900a3;
        public static int xinxin_pay_wait_anim = 0x7f0900a4;
        public static int xinxin_phone = 0x7f0900a5;
        public static int xinxin_pop_account_name = 0x7f0900a6;
        public static int xinxin_pop_account_off = 0x7f0900a7;
        public static int xinxin_pop_account_phone = 0x7f0900a8;
        public static int xinxin_pop_account_psd = 0x7f0900a9;
        public static int xinxin_pop_gift = 0x7f0900aa;
        public static int xinxin_pop_suredownload_background = 0x7f0900ab;
        public static int xinxin_pop_title = 0x7f0900ac;
        public static int xinxin_pop_web = 0x7f0900ad;
        public static int xinxin_popbackground_right = 0x7f0900ae;
        public static int xinxin_popbg_left = 0x7f0900af;
        public static int xinxin_popbg_right = 0x7f0900b0;
        public static int xinxin_progress_bar = 0x7f0900b1;
        public static int xinxin_progress_large = 0x7f0900b2;
        public static int xinxin_psd = 0x7f0900b3;
        public static int xinxin_rbtn_gift_selector = 0x7f0900b4;
        public static int xinxin_red_dot = 0x7f0900b5;
        public static int xinxin_red_dot_small = 0x7f0900b6;
        public static int xinxin_register_auto_selector_new = 0x7f0900b7;
        public static int xinxin_register_success = 0x7f0900b8;
        public static int xinxin_registerbox_on = 0x7f0900b9;
        public static int xinxin_select_payrecord_moretime = 0x7f0900ba;
        public static int xinxin_selector_btn_round_green = 0x7f0900bb;
        public static int xinxin_selector_checkbox = 0x7f0900bc;
        public static int xinxin_selector_hide_show = 0x7f0900bd;
        public static int xinxin_selector_rg_lift = 0x7f0900be;
        public static int xinxin_selector_rg_right = 0x7f0900bf;
        public static int xinxin_selector_while_transparent = 0x7f0900c0;
        public static int xinxin_service_small = 0x7f0900c1;
        public static int xinxin_shape__gray_null = 0x7f0900c2;
        public static int xinxin_shape__gray_round_null = 0x7f0900c3;
        public static int xinxin_shape__gray_round_white = 0x7f0900c4;
        public static int xinxin_shape__gray_stroke_while_content = 0x7f0900c5;
        public static int xinxin_shape_all_round = 0x7f0900c6;
        public static int xinxin_shape_all_round_blue_null = 0x7f0900c7;
        public static int xinxin_shape_all_round_maincolor_null = 0x7f0900c8;
        public static int xinxin_shape_blue_all_round = 0x7f0900c9;
        public static int xinxin_shape_gray_all_round = 0x7f0900ca;
        public static int xinxin_shape_lift_round_maincolor = 0x7f0900cb;
        public static int xinxin_shape_main_color_gradual = 0x7f0900cc;
        public static int xinxin_shape_maincolor_null = 0x7f0900cd;
        public static int xinxin_shape_maincolor_null_transparent = 0x7f0900ce;
        public static int xinxin_shape_right_round_maincolor = 0x7f0900cf;
        public static int xinxin_shape_ten_round_maincolor_null = 0x7f0900d0;
        public static int xinxin_shape_white_all_round = 0x7f0900d1;
        public static int xinxin_shape_white_bottom_round = 0x7f0900d2;
        public static int xinxin_sound_1 = 0x7f0900d3;
        public static int xinxin_sound_2 = 0x7f0900d4;
        public static int xinxin_sound_3 = 0x7f0900d5;
        public static int xinxin_sound_4 = 0x7f0900d6;
        public static int xinxin_title_back = 0x7f0900d7;
        public static int xinxin_title_back_bg = 0x7f0900d8;
        public static int xinxin_title_back_press = 0x7f0900d9;
        public static int xinxin_title_bg = 0x7f0900da;
        public static int xinxin_title_help = 0x7f0900db;
        public static int xinxin_title_leftback = 0x7f0900dc;
        public static int xinxin_toolbar_normalbtn = 0x7f0900dd;
        public static int xinxin_toolbar_normalbtn_left = 0x7f0900de;
        public static int xinxin_transparent = 0x7f0900df;
        public static int xinxin_upgrade_eye_close = 0x7f0900e0;
        public static int xinxin_upgrade_eye_open = 0x7f0900e1;
        public static int xinxin_user = 0x7f0900e2;
    }
    public static final class id {
        /** 标题左边按钮
         */
        public static int xinxin_title_left_btn_id = 0x7f0c0119;
        /** 标题进度条
         */
        public static int xinxin_title_progress_bar_id = 0x7f0c011a;
        /** 标题右边按钮
         */
        public static int xinxin_title_right_btn_id = 0x7f0c011b;
        /** 标题字体
         */
        public static int xinxin_title_txt_id = 0x7f0c011c;
    }
    public static final class string {
        public static int hello_world = 0x7f150028;
        public static int title_activity_main = 0x7f15002b;
        public static int xinxin_clicktofast = 0x7f15002c;
        public static int xinxin_is_loading = 0x7f15002d;
        public static int xinxin_loaddata_fail = 0x7f15002e;
        public static int xinxin_loadingdata = 0x7f15002f;
        public static int xinxin_network_error = 0x7f150030;
        /** 提示:请耐心等待
         */
        public static int xinxin_progress_wait = 0x7f150031;
        public static int xinxin_serverentering = 0x7f150032;
        public static int xinxin_show_cancel = 0x7f150033;
        public static int xinxin_show_ensure = 0x7f150034;
        public static int xinxin_title_back = 0x7f150035;
        public static int xinxin_title_exit = 0x7f150036;
        public static int xinxin_topbar_ret = 0x7f150037;
        public static int xinxin_unknown_error = 0x7f150038;
    }
    public static final class style {
        public static int xinxin_AppTheme = 0x7f16015b;
        public static int xinxin_LoginDialog = 0x7f16015c;
        /** 注册文字内容样式
         */
        public static int xinxin_common_text_clause = 0x7f16015d;
        public static int xinxin_content_text_style = 0x7f16015e;
        public static int xinxin_dialog_text_style = 0x7f16015f;
        /** 登录页输入区域
         */
        public static int xinxin_login_input_area = 0x7f160160;
        /** 登录按钮样式
         */
        public static int xinxin_login_textview_style = 0x7f160161;
        public static int xinxin_option_edittext_style = 0x7f160162;
        public static int xinxin_option_item_margin_style = 0x7f160163;
        public static int xinxin_option_margin_style = 0x7f160164;
        public static int xinxin_option_textview_style = 0x7f160165;
        /** 充值选择页面选项样式
         */
        public static int xinxin_pay_choice_view_style = 0x7f160166;
        public static int xinxin_pay_inner_area = 0x7f160167;
        public static int xinxin_pay_text_clause = 0x7f160168;
        public static int xinxin_pay_text_yellow = 0x7f160169;
        public static int xinxin_pay_text_yellow_more = 0x7f16016a;
        /** 动画样式
         */
        public static int xinxin_popwindow_anim_style = 0x7f16016b;
        public static int xinxin_textview_0 = 0x7f16016c;
        public static int xinxin_title_btn_text_style = 0x7f16016d;
        public static int xinxin_title_text_style = 0x7f16016e;
        public static int xx_CustomDialog = 0x7f16016f;
        /** 透明背景
         */
        public static int xx_activity_transparent_Theme = 0x7f160170;
    }
}
