package com.game.sdk_demo;

/**
 * 资源数据标识类，不可更改
 */
public final class R {

	public static final class xml {
		public static final int prilelor_provider_paths = 0x7f050000;

	}

	public static final class styleable {

		// 圆点指示器
		public static final int monindicator_circleRadius = 0;
		public static final int monindicator_circleSpacing = 1;
		public static final int monindicator_cycle = 2;
		public static final int[] monindicator = { R.attr.circleRadius,
				R.attr.circleSpacing, R.attr.cycle };

	}

	/**
	 * 界面样式定义
	 *
	 */
	public static final class style {

		public static final int webdialog = 0x7f060014;
		public static final int webAlertDialogCustom = 0x7f060013;

		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060002;

		public static final int Push_ActDialog = 0x7f060008;
		public static final int hwpush_NoActionBar = 0x7f06000c;

		public static final int myCorDialog = 0x7f06000d;
	}

	public static final class layout {

		public static final int prilelor_simple_login_dialog = 0x7f030038;
		public static final int prilelor_simple_pay_website = 0x7f030039;
		public static final int prilelor_web_fullscreen = 0x7f030052;

		public static final int prilelor_permissionset_dialog_v2 = 0x7f03002b;
		public static final int prilelor_permissiontips_dialog_v2 = 0x7f03002c;
		public static final int prilelor_push_h5_dialog_v2 = 0x7f030033;
		public static final int prilelor_push_web_dialog_v2 = 0x7f030034;
		public static final int prilelor_relative_item_view = 0x7f030037;
		public static final int prilelor_tips_confim_button_layout_v2 = 0x7f03003a;
		public static final int prilelor_tips_dialog_v2 = 0x7f03003b;
		public static final int prilelor_tips_title_v2 = 0x7f03003f;
		public static final int prilelor_title_push_web_v2 = 0x7f030042;
		public static final int prilelor_update_dialog_v2 = 0x7f030047;
		public static final int prilelor_update_title_v2 = 0x7f030048;

		public static final int hwpush_buttons_layout = 0x7f030055;
		public static final int hwpush_collect_tip_dialog = 0x7f030056;
		public static final int hwpush_collection_item = 0x7f030057;
		public static final int hwpush_collection_listview = 0x7f030058;
		public static final int hwpush_icons_layout = 0x7f030059;
		public static final int hwpush_layout2 = 0x7f03005a;
		public static final int hwpush_layout4 = 0x7f03005b;
		public static final int hwpush_layout7 = 0x7f03005c;
		public static final int hwpush_layout8 = 0x7f03005d;
		public static final int hwpush_msg_show = 0x7f03005e;

		/** 示例主界面 */
		public static final int jyslproxy_demo_main = 0x7f03005f;

	}

	public static final class string {

		public static final int cloudpush_app_name = 0x7f080000;

		public static final int hwpush_ability_value = 0x7f0800a6;
		public static final int hwpush_cancel = 0x7f080001;
		public static final int hwpush_collect = 0x7f080002;
		public static final int hwpush_collect_tip = 0x7f080003;
		public static final int hwpush_collect_tip_known = 0x7f080004;
		public static final int hwpush_delete = 0x7f080005;
		public static final int hwpush_deltitle = 0x7f080006;
		public static final int hwpush_dialog_limit_message = 0x7f080007;
		public static final int hwpush_dialog_limit_ok = 0x7f080008;
		public static final int hwpush_dialog_limit_title = 0x7f080009;
		public static final int hwpush_forward = 0x7f08000a;
		public static final int hwpush_goback = 0x7f08000b;

		public static final int hwpush_loading_title = 0x7f08000c;
		public static final int hwpush_msg_collect = 0x7f08000d;
		public static final int hwpush_msg_favorites = 0x7f08000e;
		public static final int hwpush_no_collection = 0x7f08000f;
		public static final int hwpush_refresh = 0x7f080010;
		public static final int hwpush_request_provider_permission = 0x7f080011;
		public static final int hwpush_richmedia = 0x7f080012;
		public static final int hwpush_selectall = 0x7f080013;
		public static final int hwpush_unselectall = 0x7f080014;

	}

	public static final class id {

		public static final int small_btn = 0x7f0b00d8;
		public static final int big_pic = 0x7f0b00fa;
		public static final int smallicon = 0x7f0b00f1;
		public static final int status_bar_latest_event_content = 0x7f0b00f2;
		public static final int icon = 0x7f0b00f3;
		public static final int line1 = 0x7f0b00f4;
		public static final int text = 0x7f0b00f5;
		public static final int right_btn = 0x7f0b00f6;
		public static final int line3 = 0x7f0b00f7;
		public static final int linear_icons = 0x7f0b00f8;
		public static final int linear_buttons = 0x7f0b00f9;
		public static final int prilelor_simple_user = 0x7f0b00a5;
		public static final int prilelor_simple_password = 0x7f0b00a6;
		public static final int prilelor_simple_pay_iv_question = 0x7f0b00a7;
		public static final int prilelor_simple_pay_webview = 0x7f0b00a8;

		 /** 示例界面的初始化按钮*/
		public static final int intiBtn = 0x7f0b010a;
		/** 示例界面的登录按钮*/
		public static final int login = 0x7f0b010b;
		/** 示例界面的注销按钮*/
		public static final int logout = 0x7f0b010c;
		/** 示例界面的支付按钮*/
		public static final int pay = 0x7f0b010d;
		/** 示例界面的升级按钮*/
		public static final int levelUpdate = 0x7f0b0111;
		/** 示例界面的创建角色按钮*/
		public static final int createRole = 0x7f0b010f;
		/** 示例界面的进入游戏按钮*/
		public static final int enterGame = 0x7f0b0110;
		public static final int getPkg = 0x7f0b010e;
		/** 示例界面的悬浮层显示*/
		public static final int ShowFloat = 0x7f0b0113;
		public static final int ShowLogo = 0x7f0b0112;
		/** 示例界面的悬浮层关闭*/
		public static final int CloseFloat = 0x7f0b0114;


		public static final int monIndicator = 0x7f0b00d6;
		public static final int full_web_bgiv = 0x7f0b00d4;
		public static final int full_web_webview = 0x7f0b00d3;
		public static final int loading_tv = 0x7f0b00d5;


		public static final int tips_dialog_layout = 0x7f0b00ab;
		public static final int iv_logo = 0x7f0b008c;
		public static final int iv_close = 0x7f0b00b2;
		public static final int tips_cancel = 0x7f0b00a9;
		public static final int tips_sure = 0x7f0b00aa;

		public static final int prilelor_permissionset_goset_btn = 0x7f0b0090;
		public static final int prilelor_permissiontips_btn = 0x7f0b0094;
		public static final int dialog_title = 0x7f0b008f;
		public static final int permissiontips_device_iv = 0x7f0b0091;
		public static final int permissiontips_device_msg = 0x7f0b0093;
		public static final int permissiontips_device_title = 0x7f0b0092;

		public static final int prilelor_update_btn_tv = 0x7f0b00b5;
		public static final int prilelor_update_cancel_iv = 0x7f0b00b8;
		public static final int prilelor_update_down_btn = 0x7f0b00b6;
		public static final int prilelor_update_info_tv = 0x7f0b00b7;

		/* 自定义dialog id */
		public static final int title = 0x7f0b00a4;

		public static final int hwpush_titlebar = 0x7f0b00e8;
		public static final int hwpush_bottom_bar = 0x7f0b00e2;
		public static final int hwpush_bottombar_delete_layout = 0x7f0b00e3;
		public static final int hwpush_bottombar_selectall_layout = 0x7f0b00e6;
		public static final int hwpush_bt_selectall_txt = 0x7f0b00db;
		public static final int hwpush_bt_selectall_img = 0x7f0b00e7;
		public static final int hwpush_txt_delnum = 0x7f0b00eb;
		public static final int hwpush_txt_delitem = 0x7f0b00ea;
		public static final int hwpush_bt_delete = 0x7f0b00e9;
		public static final int hwpush_bt_delete_img = 0x7f0b00e4;
		public static final int hwpush_bt_delete_txt = 0x7f0b00e5;

		public static final int dialog_message = 0x7f0b0038;

		public static final int hwpush_selfshowmsg_title = 0x7f0b00df;
		public static final int hwpush_selfshowmsg_content = 0x7f0b00e0;
		public static final int hwpush_selfshowmsg_layout = 0x7f0b00de;
		public static final int listview_layout = 0x7f0b00e1;
		public static final int hwpush_bt_collect_tip_img = 0x7f0b00da;
		public static final int hwpush_favicon = 0x7f0b00dc;
		public static final int hwpush_delCheck = 0x7f0b00dd;
		public static final int hwpush_collect_tip_layout = 0x7f0b00d9;
		public static final int hwpush_collection_list = 0x7f0b00ed;
		public static final int hwpush_no_collection_view = 0x7f0b00ee;
		public static final int hwpush_no_collection_icon = 0x7f0b00ef;
		public static final int hwpush_no_collection_text = 0x7f0b00f0;
		public static final int hwpush_title_bar_bottom_line = 0x7f0b00ec;
		public static final int hwpush_bottombar_backward_layout = 0x7f0b00fb;
		public static final int hwpush_bt_back_img = 0x7f0b00fc;
		public static final int hwpush_bt_back_txt = 0x7f0b00fd;
		public static final int hwpush_bottombar_forward_layout = 0x7f0b00fe;
		public static final int hwpush_bt_forward_img = 0x7f0b00ff;
		public static final int hwpush_bt_forward_txt = 0x7f0b0100;
		public static final int hwpush_bottombar_refresh_layout = 0x7f0b0101;
		public static final int hwpush_bt_refresh_img = 0x7f0b0102;
		public static final int hwpush_bt_refresh_txt = 0x7f0b0103;
		public static final int hwpush_bottombar_collect_layout = 0x7f0b0104;
		public static final int hwpush_bt_collect_img = 0x7f0b0105;
		public static final int hwpush_bt_collect_txt = 0x7f0b0106;
		public static final int hwpush_msg_title = 0x7f0b0107;
		public static final int hwpush_progressbar = 0x7f0b0108;
		public static final int hwpush_msg_show_view = 0x7f0b0109;
		public static final int push_webview = 0x7f0b009d;

		public static final int webviewerror = 0x7f0b001e;
		public static final int tw_error_desc = 0x7f0b001f;

	}

	public static final class drawable {

		public static final int dc_dialog_corner_bg = 0x7f020002;

		public static final int prilelor_corners_bg_v2 = 0x7f02002c;
		public static final int prilelor_login_dropdown_iv_delete_v2 = 0x7f02003f;

		public static final int prilelor_permissionset_bg = 0x7f020053;
		public static final int prilelor_permissionset_btn = 0x7f020054;
		public static final int prilelor_permissionset_icon = 0x7f020055;
		public static final int prilelor_permissiontips_appinfo = 0x7f020056;
		public static final int prilelor_permissiontips_btn = 0x7f020057;
		public static final int prilelor_permissiontips_device = 0x7f020058;

		public static final int prilelor_update_corners_bg_v2 = 0x7f020094;

		public static final int hwpush_ab_bottom_emui = 0x7f0200a2;
		public static final int hwpush_background_emui = 0x7f0200a3;
		public static final int hwpush_btn_check_off_emui = 0x7f0200a4;
		public static final int hwpush_btn_check_off_pressed_emui = 0x7f0200a5;
		public static final int hwpush_btn_check_on_emui = 0x7f0200a6;
		public static final int hwpush_btn_check_on_pressed_emui = 0x7f0200a7;
		public static final int hwpush_ic_cancel = 0x7f0200a8;
		public static final int hwpush_ic_cancel_light = 0x7f0200a9;
		public static final int hwpush_ic_toolbar_advance = 0x7f0200aa;
		public static final int hwpush_ic_toolbar_back = 0x7f0200ab;
		public static final int hwpush_ic_toolbar_collect = 0x7f0200ac;
		public static final int hwpush_ic_toolbar_delete = 0x7f0200ad;
		public static final int hwpush_ic_toolbar_multiple = 0x7f0200ae;
		public static final int hwpush_ic_toolbar_multiple1 = 0x7f0200af;
		public static final int hwpush_ic_toolbar_refresh = 0x7f0200b0;
		public static final int hwpush_list_activated_emui = 0x7f0200b1;
		public static final int hwpush_list_icon = 0x7f0200b2;
		public static final int hwpush_main_icon = 0x7f0200b3;
		public static final int hwpush_no_collection = 0x7f0200b4;
		public static final int hwpush_pic_ab_number = 0x7f0200b5;
		public static final int hwpush_pic_ab_number_light = 0x7f0200b6;
		public static final int hwpush_progress = 0x7f0200b7;

		public static final int icon = 0x7f0200b8;

	}

	public static final class color {

		public static final int prilelor_green_17c14e = 0x7f09004b;

		public static final int prilelor_white_ffffff = 0x7f09008e;

		public static final int prilelor_red_ff1800 = 0x7f090070;

		public static final int hwpush_black_color = 0x7f09009c;
		public static final int hwpush_bt_txt_nor = 0x7f09009d;
		public static final int hwpush_black = 0x7f09009b;
		public static final int hwpush_bgcolor = 0x7f09009a;
		public static final int hwpush_text_color_history_url = 0x7f09009f;
		public static final int hwpush_text_color_snapshot_title = 0x7f0900a0;
		public static final int hwpush_select_color = 0x7f09009e;
		public static final int hwpush_white = 0x7f0900a1;

	}

	public static final class attr {

		public static final int circleRadius = 0x7f010000;
		public static final int circleSpacing = 0x7f010001;
		public static final int cycle = 0x7f010002;

	}

	public static final class plurals {

		public static final int hwpush_delete_tip = 0x7f070000;

	}
}
