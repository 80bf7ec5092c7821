package com.gh.actity;

public final class R {
	public static final class anim {
		/**
		 * 透明动画
		 */
		public static final int alpha=0x7f040000;
		public static final int grow_from_bottom=0x7f040001;
		public static final int grow_from_bottomleft_to_topright=0x7f040002;
		public static final int grow_from_bottomright_to_topleft=0x7f040003;
		public static final int grow_from_top=0x7f040004;
		public static final int grow_from_topleft_to_bottomright=0x7f040005;
		public static final int grow_from_topright_to_bottomleft=0x7f040006;
		/**
		 * Loading动画
		 */
		public static final int loading=0x7f040007;
		public static final int pump_bottom=0x7f040008;
		public static final int pump_top=0x7f040009;
		/**
		 * display next cOntents
		 */
		public static final int push_left_in=0x7f04000a;
		/**
		 * hide previous cOntents
		 */
		public static final int push_left_out=0x7f04000b;
		/**
		 * display previous cOntents
		 */
		public static final int push_right_in=0x7f04000c;
		/**
		 * hide next cOntents
		 */
		public static final int push_right_out=0x7f04000d;
		/**
		 * 快速Action弹出窗口动画
		 */
		public static final int quickaction_disappear=0x7f04000e;
		public static final int shrink_from_bottom=0x7f04000f;
		public static final int shrink_from_bottomleft_to_topright=0x7f040010;
		public static final int shrink_from_bottomright_to_topleft=0x7f040011;
		public static final int shrink_from_top=0x7f040012;
		public static final int shrink_from_topleft_to_bottomright=0x7f040013;
		public static final int shrink_from_topright_to_bottomleft=0x7f040014;
		public static final int slide_left_out=0x7f040015;
		public static final int slide_right_in=0x7f040016;
	}
	public static final class attr {
		public static final int pinned=0x7f010000;
		public static final int progress=0x7f010001;
		public static final int max=0x7f010002;
		public static final int circleColor=0x7f010003;
		public static final int progressColor=0x7f010004;
		public static final int mode=0x7f010005;
		public static final int viewAbove=0x7f010006;
		public static final int viewBehind=0x7f010007;
		public static final int behindOffset=0x7f010008;
		public static final int behindWidth=0x7f010009;
		public static final int behindScrollScale=0x7f01000a;
		public static final int touchModeAbove=0x7f01000b;
		public static final int touchModeBehind=0x7f01000c;
		public static final int shadowDrawable=0x7f01000d;
		public static final int shadowWidth=0x7f01000e;
		public static final int fadeEnabled=0x7f01000f;
		public static final int fadeDegree=0x7f010010;
		public static final int selectorEnabled=0x7f010011;
		public static final int selectorDrawable=0x7f010012;
		/**
		 * 进度轮的文本信息
		 */
		public static final int text=0x7f010013;
		/**
		 * 进度轮的文本颜色
		 */
		public static final int textColor=0x7f010014;
		/**
		 * 进度轮的文本尺寸
		 */
		public static final int textSize=0x7f010015;
		/**
		 * 进度轮的进度条颜色
		 */
		public static final int barColor=0x7f010016;
		/**
		 * 进度轮的边缘颜色
		 */
		public static final int rimColor=0x7f010017;
		/**
		 * 进度轮的边缘宽度
		 */
		public static final int rimWidth=0x7f010018;
		/**
		 * 进度轮的旋转速度
		 */
		public static final int spinSpeed=0x7f010019;
		/**
		 * 进度轮的延迟时间
		 */
		public static final int delayMillis=0x7f01001a;
		/**
		 * 进度轮的圆圈颜色
		 */
		public static final int circleColors=0x7f01001b;
		/**
		 * 进度轮半径
		 */
		public static final int radius=0x7f01001c;
		/**
		 * 进度轮进度条宽度
		 */
		public static final int barWidth=0x7f01001d;
		/**
		 * 进度轮进度条的长度
		 */
		public static final int barLength=0x7f01001e;
	}
	public static final class bool {
		public static final int default_circle_indicator_centered=0x7f0b0000;
		public static final int default_circle_indicator_snap=0x7f0b0001;
		public static final int default_line_indicator_centered=0x7f0b0002;
		public static final int default_title_indicator_selected_bold=0x7f0b0003;
		public static final int default_underline_indicator_fades=0x7f0b0004;
	}
	public static final class color {
		/**
		 * 游标的颜色
		 */
		public static final int blue=0x7f06000e;
		/**
		 * 底部的颜色
		 */
		public static final int bottom_title_color=0x7f060009;
		public static final int lightwhite=0x7f06000a;
		/**
		 * 白色
		 */
		public static final int white=0x7f06000b;
		/**
		 * 浏览器标题
		 */
		public static final int browser_bg=0x7f06000d;
		public static final int translucent_background=0x7f06000c;
		public static final int cropimage_btn=0x7f060000;
		public static final int btn_selected_color=0x7f060003;
		/**
		 * 首页和标题的背景颜色
		 */
		public static final int theme_color=0x7f060004;
		/**
		 * 选中图片的边缘
		 */
		public static final int indicator_color=0x7f060005;
		public static final int pin_progress_default_circle_color=0x7f060006;
		public static final int pin_progress_default_progress_color=0x7f060007;
		/**
		 * Progress bar The secondary progress
		 */
		public static final int seekbar_buffer_color=0x7f060008;
		public static final int primary_text_holo_dark=0x7f060002;
		/**
		 * 快速Action菜单选中状体的颜色
		 */
		public static final int quickaction_selected_bg=0x7f060001;
		public static final int default_circle_indicator_fill_color=0x7f06000f;
		public static final int default_circle_indicator_page_color=0x7f060010;
		public static final int default_circle_indicator_stroke_color=0x7f060011;
		public static final int default_line_indicator_selected_color=0x7f060012;
		public static final int default_line_indicator_unselected_color=0x7f060013;
		public static final int default_title_indicator_footer_color=0x7f060014;
		public static final int default_title_indicator_selected_color=0x7f060015;
		public static final int default_title_indicator_text_color=0x7f060016;
		public static final int default_underline_indicator_selected_color=0x7f060017;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f070001;
		public static final int activity_vertical_margin=0x7f070002;
		public static final int bottom_tab_padding_up=0x7f070003;
		public static final int bottom_tab_font_size=0x7f070004;
		public static final int layout_header_height=0x7f070005;
		public static final int slidingmenu_offset=0x7f070006;
		public static final int list_padding=0x7f070007;
		public static final int shadow_width=0x7f070008;
		public static final int pin_progress_inner_size=0x7f070000;
		public static final int default_circle_indicator_radius=0x7f070009;
		public static final int default_circle_indicator_stroke_width=0x7f07000a;
		public static final int default_line_indicator_gap_width=0x7f07000c;
		public static final int default_line_indicator_line_width=0x7f07000b;
		public static final int default_line_indicator_stroke_width=0x7f07000d;
		public static final int default_title_indicator_clip_padding=0x7f07000e;
		public static final int default_title_indicator_footer_indicator_height=0x7f070010;
		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070011;
		public static final int default_title_indicator_footer_line_height=0x7f07000f;
		public static final int default_title_indicator_footer_padding=0x7f070012;
		public static final int default_title_indicator_text_size=0x7f070013;
		public static final int default_title_indicator_title_padding=0x7f070014;
		public static final int default_title_indicator_top_padding=0x7f070015;
	}
	public static final class drawable {
		public static final int adv_bg=0x7f020000;
		public static final int air=0x7f020001;
		public static final int app_icon=0x7f020002;
		public static final int appdevelop=0x7f020003;
		public static final int back_def=0x7f020004;
		public static final int back_sel=0x7f020005;
		public static final int back_selector=0x7f020006;
		public static final int background=0x7f020007;
		public static final int boliqiang_bg=0x7f020008;
		public static final int boliqiang_logo=0x7f020009;
		/**
		 * 底部条背景
		 */
		public static final int bottom_bg=0x7f02000a;
		/**
		 * 底部Tab背景
		 */
		public static final int bottom_tab_def_b=0x7f02000b;
		public static final int bottom_tab_def_c=0x7f02000c;
		public static final int bottom_tab_sel=0x7f02000d;
		public static final int browser_back=0x7f02000e;
		public static final int browser_back_dis=0x7f02000f;
		public static final int browser_back_dn=0x7f020010;
		public static final int browser_back_selector=0x7f020011;
		public static final int browser_bg_selector=0x7f020012;
		public static final int browser_button_back_selector=0x7f020013;
		public static final int browser_button_press=0x7f020014;
		public static final int browser_cancel=0x7f020015;
		public static final int browser_cancel_dn=0x7f020016;
		public static final int browser_cancel_selector=0x7f020017;
		/**
		 * 浏览器按钮分割线
		 */
		public static final int browser_divider=0x7f020018;
		public static final int browser_forword=0x7f020019;
		public static final int browser_forword_dis=0x7f02001a;
		public static final int browser_forword_dn=0x7f02001b;
		public static final int browser_forword_selector=0x7f02001c;
		public static final int browser_refresh=0x7f02001d;
		public static final int browser_refresh_dis=0x7f02001e;
		public static final int browser_refresh_dn=0x7f02001f;
		public static final int browser_refresh_selector=0x7f020020;
		public static final int browser_select_btn_bg_pressed=0x7f020021;
		public static final int browser_toolbar_btn_close_window=0x7f020022;
		public static final int btn_check_holo_dark=0x7f020023;
		public static final int btn_check_off_disabled_focused_holo_dark=0x7f020024;
		public static final int btn_check_off_disabled_holo_dark=0x7f020025;
		public static final int btn_check_off_focused_holo_dark=0x7f020026;
		public static final int btn_check_off_holo_dark=0x7f020027;
		public static final int btn_check_off_pressed_holo_dark=0x7f020028;
		public static final int btn_check_on_disabled_focused_holo_dark=0x7f020029;
		public static final int btn_check_on_disabled_holo_dark=0x7f02002a;
		public static final int btn_check_on_focused_holo_dark=0x7f02002b;
		public static final int btn_check_on_holo_dark=0x7f02002c;
		public static final int btn_check_on_pressed_holo_dark=0x7f02002d;
		public static final int btn_default_disabled_focused_holo_dark=0x7f02002e;
		public static final int btn_default_disabled_holo_dark=0x7f02002f;
		public static final int btn_default_focused_holo_dark=0x7f020030;
		public static final int btn_default_holo_dark=0x7f020031;
		public static final int btn_default_normal_holo_dark=0x7f020032;
		public static final int btn_default_pressed_holo_dark=0x7f020033;
		public static final int btn_dialog_default=0x7f020034;
		public static final int btn_login_def=0x7f020035;
		public static final int btn_login_sel=0x7f020036;
		/**
		 * 栏目切换分割线
		 */
		public static final int category_cutline=0x7f020037;
		/**
		 * 网站详情背景
		 */
		public static final int center_bg=0x7f020038;
		/**
		 * 人员管理
		 */
		public static final int center_collection_def=0x7f020039;
		public static final int center_collection_sel=0x7f02003a;
		public static final int center_cuntline_hor=0x7f02003b;
		/**
		 * 人员管理分割线（竖)
		 */
		public static final int center_cutline=0x7f02003c;
		/**
		 * 网站详情
		 */
		public static final int center_dialog_background=0x7f02003d;
		public static final int center_download=0x7f02003e;
		public static final int center_download_sel=0x7f02003f;
		public static final int center_watch=0x7f020040;
		public static final int center_watch_sel=0x7f020041;
		public static final int certification=0x7f020042;
		public static final int channel_indicate_left=0x7f020043;
		public static final int channel_indicate_right=0x7f020044;
		public static final int channel_menu=0x7f020045;
		public static final int clear_cache_normal=0x7f020046;
		public static final int clear_cache_selected=0x7f020047;
		public static final int clear_cache_selector=0x7f020048;
		public static final int collection_bg=0x7f020049;
		public static final int collection_def=0x7f02004a;
		public static final int collection_sel=0x7f02004b;
		public static final int collections_selector=0x7f02004c;
		public static final int cropimage_bg_btn=0x7f02004d;
		public static final int cropimage_camera_crop_height=0x7f02004e;
		public static final int cropimage_camera_crop_width=0x7f02004f;
		public static final int cropimage_cancel=0x7f020050;
		public static final int cropimage_indicator_autocrop=0x7f020051;
		public static final int cropimage_rotate_left=0x7f020052;
		public static final int cropimage_rotate_right=0x7f020053;
		public static final int cropimage_save=0x7f020054;
		/**
		 * 竖线
		 */
		public static final int cut_line=0x7f020055;
		public static final int cut_line_por=0x7f020056;
		public static final int design=0x7f020057;
		/**
		 * 对话框背景图片
		 */
		public static final int dialog_bg=0x7f020058;
		public static final int dialog_topbg=0x7f020059;
		public static final int doc_def=0x7f02005a;
		public static final int doc_sel=0x7f02005b;
		public static final int download_bg=0x7f02005c;
		public static final int download_def=0x7f02005d;
		public static final int download_sel=0x7f02005e;
		public static final int download_selector=0x7f02005f;
		public static final int edittext_selector=0x7f020060;
		public static final int erji_dilan=0x7f020061;
		/**
		 * 二级单拦
		 */
		public static final int erji_dilan_null=0x7f020062;
		public static final int exit_def=0x7f020063;
		public static final int exit_sel=0x7f020064;
		public static final int exit_selector=0x7f020065;
		public static final int file_video=0x7f020066;
		public static final int handup_btn_def=0x7f020067;
		public static final int handup_btn_sel=0x7f020068;
		/**
		 * 标题条背景
		 */
		public static final int head_bg=0x7f020069;
		/**
		 * Our normal app icon.
		 */
		public static final int ic_launcher=0x7f02006a;
		public static final int ic_loading_m=0x7f02006b;
		public static final int ic_pulltorefresh_arrow=0x7f02006c;
		public static final int ic_pulltorefresh_arrow_up=0x7f02006d;
		/**
		 * 软件ICON
		 */
		public static final int icon=0x7f02006e;
		public static final int icon_bg=0x7f02006f;
		public static final int image_bg=0x7f020070;
		public static final int input_bg=0x7f020071;
		public static final int input_bg_sel=0x7f020072;
		/**
		 * 首页底部
		 */
		public static final int itcenter_def=0x7f020073;
		public static final int itcenter_sel=0x7f020074;
		public static final int itchannel_def=0x7f020075;
		public static final int itchannel_sel=0x7f020076;
		public static final int itcleaner_def=0x7f020077;
		public static final int itcleaner_sel=0x7f020078;
		public static final int itcollect_def=0x7f020079;
		public static final int itcollect_sel=0x7f02007a;
		/**
		 * 资讯界面中的文件背景
		 */
		public static final int learnabout_icon=0x7f02007b;
		public static final int listview_item_sel=0x7f02007c;
		public static final int listview_sel=0x7f02007d;
		public static final int login_btn_selector=0x7f02007e;
		public static final int login_del=0x7f02007f;
		public static final int login_dialog_bg=0x7f020080;
		public static final int login_sel=0x7f020081;
		public static final int login_selector=0x7f020082;
		public static final int login_top_image=0x7f020083;
		public static final int logo=0x7f020084;
		public static final int mediacontroller_bg=0x7f020085;
		public static final int mediacontroller_fastback01=0x7f020086;
		public static final int mediacontroller_fastback02=0x7f020087;
		public static final int mediacontroller_fastback_button=0x7f020088;
		public static final int mediacontroller_fastforward01=0x7f020089;
		public static final int mediacontroller_fastforward02=0x7f02008a;
		public static final int mediacontroller_fastforward_button=0x7f02008b;
		public static final int mediacontroller_pause01=0x7f02008c;
		public static final int mediacontroller_pause02=0x7f02008d;
		public static final int mediacontroller_pause_button=0x7f02008e;
		public static final int mediacontroller_play01=0x7f02008f;
		public static final int mediacontroller_play02=0x7f020090;
		public static final int mediacontroller_play_button=0x7f020091;
		public static final int mediacontroller_seekbar=0x7f020092;
		public static final int mediacontroller_seekbar01=0x7f020093;
		public static final int mediacontroller_seekbar02=0x7f020094;
		public static final int mediacontroller_seekbar_thumb=0x7f020095;
		/**
		 * 主菜单 Menu
		 */
		public static final int menu_btn_def=0x7f020096;
		public static final int menu_btn_sel=0x7f020097;
		public static final int mm_submenu_normal=0x7f020098;
		public static final int mm_submenu_pressed=0x7f020099;
		public static final int more_def=0x7f02009a;
		public static final int more_sel=0x7f02009b;
		public static final int moren_bg=0x7f02009c;
		public static final int moren_head=0x7f02009d;
		public static final int netmanage=0x7f02009e;
		public static final int phone_set_bg=0x7f02009f;
		public static final int pin_progress_pinned=0x7f0200a0;
		public static final int pin_progress_shadow=0x7f0200a1;
		public static final int pin_progress_unpinned=0x7f0200a2;
		public static final int pitch_on=0x7f0200a3;
		public static final int play_def=0x7f0200a4;
		public static final int play_sel=0x7f0200a5;
		public static final int play_selector=0x7f0200a6;
		public static final int progress=0x7f0200a7;
		/**
		 * 快速Action图标的箭头
		 */
		public static final int quickaction_arrow_down=0x7f0200a8;
		public static final int quickaction_arrow_up=0x7f0200a9;
		/**
		 * 快速Action菜单项背景
		 */
		public static final int quickaction_item_btn=0x7f0200aa;
		/**
		 * 快速Action窗口的背景
		 */
		public static final int quickaction_popup=0x7f0200ab;
		public static final int refresh_screen=0x7f0200ac;
		public static final int regist_btn_selector=0x7f0200ad;
		public static final int regist_icon=0x7f0200ae;
		public static final int regist_top_image=0x7f0200af;
		public static final int remember_def=0x7f0200b0;
		public static final int remember_sel=0x7f0200b1;
		public static final int remember_selector=0x7f0200b2;
		public static final int scrubber_control_disabled_holo=0x7f0200b3;
		public static final int scrubber_control_focused_holo=0x7f0200b4;
		public static final int scrubber_control_normal_holo=0x7f0200b5;
		public static final int scrubber_control_pressed_holo=0x7f0200b6;
		public static final int scrubber_control_selector_holo=0x7f0200b7;
		public static final int scrubber_primary_holo=0x7f0200b8;
		public static final int scrubber_progress_horizontal_holo_dark=0x7f0200b9;
		public static final int scrubber_secondary_holo=0x7f0200ba;
		public static final int scrubber_track_holo_dark=0x7f0200bb;
		public static final int sildemenu_bg=0x7f0200bc;
		public static final int sildemenu_sel=0x7f0200bd;
		/**
		 * 滑动菜单背景
		 */
		public static final int slidingmenu_bg=0x7f0200be;
		/**
		 * 滑动菜单的头部背景
		 */
		public static final int slidingmenu_header_bg=0x7f0200bf;
		/**
		 * 滑动菜单的项被点友时的背景
		 */
		public static final int slidingmenu_item_pressed=0x7f0200c0;
		/**
		 * 滑动菜单的项的背景
		 */
		public static final int slidingmenu_item_style=0x7f0200c1;
		/**
		 * 滑动菜单的阴影效果
		 */
		public static final int slidingmenu_shadow=0x7f0200c2;
		public static final int spinner_background_holo_dark=0x7f0200c3;
		public static final int spinner_default_holo_dark=0x7f0200c4;
		public static final int spinner_disabled_holo_dark=0x7f0200c5;
		public static final int spinner_focused_holo_dark=0x7f0200c6;
		public static final int spinner_pressed_holo_dark=0x7f0200c7;
		public static final int sql=0x7f0200c8;
		public static final int sub_category_change=0x7f0200c9;
		public static final int system=0x7f0200ca;
		/**
		 * 底部bar的背景
		 */
		public static final int tab_bottom_bg=0x7f0200cb;
		public static final int tab_choose=0x7f0200cc;
		public static final int tab_choose_icon_a=0x7f0200cd;
		public static final int tab_choose_icon_b=0x7f0200ce;
		public static final int tab_choose_icon_c=0x7f0200cf;
		public static final int tab_choose_icon_d=0x7f0200d0;
		/**
		 * 标题的文本颜色
		 */
		public static final int title_color=0x7f0200d1;
		/**
		 * 标题栏的搜索框背景
		 */
		public static final int titlebar_search_bg=0x7f0200d2;
		/**
		 * 标题栏的项之间的分割线
		 */
		public static final int titlebtn_cutline=0x7f0200d3;
		/**
		 * 标题栏边框平透明
		 */
		public static final int toast_frame=0x7f0200d4;
		/**
		 * 工具栏背景
		 */
		public static final int toolbar_bg=0x7f0200d5;
		/**
		 * 人员管理中标题背景
		 */
		public static final int topbg=0x7f0200d6;
		/**
		 * 底部从属于栏目四 工具中的按钮
		 */
		public static final int understand_more_normal=0x7f0200d7;
		public static final int understand_more_selected=0x7f0200d8;
		public static final int understand_more_selector=0x7f0200d9;
		/**
		 * 底部 的 从属于栏对 新闻的选择
		 */
		public static final int uplook_news_normal=0x7f0200da;
		public static final int uplook_news_selected=0x7f0200db;
		public static final int uplook_news_selector=0x7f0200dc;
		public static final int video_bg=0x7f0200dd;
		public static final int video_brightness_bg=0x7f0200de;
		/**
		 * 视频列表的分割线
		 */
		public static final int video_list_cutline=0x7f0200df;
		public static final int video_num_bg=0x7f0200e0;
		public static final int video_num_front=0x7f0200e1;
		public static final int video_volumn_bg=0x7f0200e2;
		public static final int warning_notification=0x7f0200e3;
		public static final int watch=0x7f0200e4;
		public static final int watch_history_bg=0x7f0200e5;
		public static final int webpage=0x7f0200e6;
		public static final int website=0x7f0200e7;
		public static final int websiteoperation=0x7f0200e8;
		/**
		 * 欢迎页背景
		 */
		public static final int welcome_bg=0x7f0200e9;
		public static final int welcome_logo=0x7f0200ea;
		public static final int wonderful=0x7f0200eb;
		/**
		 * 底部从属于栏目二 资讯中的按钮
		 */
		public static final int zhichang_normal=0x7f0200ec;
		public static final int zhichang_selected=0x7f0200ed;
		public static final int zhichang_selector=0x7f0200ee;
	}
	public static final class id {
		public static final int adv_fmlt=0x7f0a0040;
		public static final int adv_pager=0x7f0a0041;
		public static final int viewGroup=0x7f0a0042;
		public static final int main_pull_refresh_view=0x7f0a0043;
		public static final int cleaner_listview=0x7f0a0044;
		public static final int cleaner_title_rllt=0x7f0a003f;
		public static final int radioGroup12=0x7f0a0046;
		public static final int radio0=0x7f0a0047;
		public static final int radio1=0x7f0a0048;
		public static final int radio2=0x7f0a0049;
		public static final int radio3=0x7f0a004a;
		public static final int tab_layout=0x7f0a0045;
		public static final int rllt_videolist_title=0x7f0a004b;
		public static final int txt_title=0x7f0a004d;
		public static final int videolist_back_iv=0x7f0a004c;
		public static final int videolist_collection_iv=0x7f0a004e;
		public static final int videolist_detail=0x7f0a004f;
		public static final int video_image_rllt=0x7f0a0050;
		public static final int video_image=0x7f0a0051;
		public static final int videolist_context=0x7f0a0052;
		public static final int videolist_title=0x7f0a0053;
		public static final int videolist_listiew=0x7f0a0054;
		public static final int browser_exit=0x7f0a0055;
		public static final int browser_back=0x7f0a0056;
		public static final int browser_forword=0x7f0a0057;
		public static final int browser_refresh=0x7f0a0058;
		public static final int browser_cancel=0x7f0a0059;
		public static final int popup_category_menu=0x7f0a005a;
		public static final int progressBar=0x7f0a005b;
		public static final int color_picker_view=0x7f0a005c;
		public static final int btn_cancel=0x7f0a005d;
		public static final int btn_ok=0x7f0a005e;
		public static final int image=0x7f0a005f;
		public static final int save=0x7f0a0060;
		public static final int discard=0x7f0a0061;
		public static final int rotateLeft=0x7f0a0062;
		public static final int rotateRight=0x7f0a0063;
		public static final int down_video_img=0x7f0a0064;
		public static final int down_video_name=0x7f0a0065;
		public static final int down_video_length=0x7f0a0066;
		public static final int down_video_time=0x7f0a0067;
		public static final int down_video_path=0x7f0a0068;
		public static final int iv_pleacelogin=0x7f0a0069;
		public static final int down_listview=0x7f0a006b;
		public static final int iv_pleacelogin3=0x7f0a006c;
		public static final int iv_pleacelogin2=0x7f0a006d;
		public static final int myfavourite_listview=0x7f0a006a;
		public static final int watch_pull_refresh_view=0x7f0a006e;
		public static final int history_listView=0x7f0a006f;
		public static final int learn_more_header=0x7f0a0070;
		public static final int learn_more_back=0x7f0a0071;
		public static final int learn_more_middle=0x7f0a0072;
		public static final int learn_more_img=0x7f0a0073;
		public static final int llt=0x7f0a0075;
		public static final int txt_name=0x7f0a0074;
		public static final int txt_version=0x7f0a0076;
		public static final int txt_version2=0x7f0a0077;
		public static final int txt_website=0x7f0a0078;
		public static final int dialog_view=0x7f0a0079;
		public static final int img=0x7f0a007a;
		public static final int line=0x7f0a00a4;
		public static final int radioGroup1_channel=0x7f0a001f;
		public static final int horizontalScrollView1=0x7f0a001e;
		public static final int channel_header=0x7f0a001a;
		public static final int channel_middle=0x7f0a001b;
		public static final int imageview_above_left=0x7f0a001c;
		public static final int imageview_above_right=0x7f0a001d;
		public static final int prompt_layout=0x7f0a0020;
		public static final int intrnet_img=0x7f0a0021;
		public static final int internet_txt_msg=0x7f0a0022;
		public static final int internet_txt_set=0x7f0a0023;
		public static final int refresh=0x7f0a0024;
		public static final int channel_pull_refresh_view=0x7f0a0025;
		public static final int channel_listview=0x7f0a0026;
		public static final int rllt_title=0x7f0a0027;
		public static final int imageview1=0x7f0a0028;
		public static final int textView1=0x7f0a0029;
		public static final int relativeLayout1=0x7f0a002a;
		public static final int et_username=0x7f0a002b;
		public static final int et_password=0x7f0a002c;
		public static final int login_btn=0x7f0a002d;
		public static final int rllt_1=0x7f0a002e;
		public static final int imageView2=0x7f0a002f;
		public static final int txt_toregist=0x7f0a0030;
		public static final int head_layout=0x7f0a0032;
		public static final int linearLayout1=0x7f0a0033;
		public static final int remeber_ckb=0x7f0a0031;
		public static final int login_exit_btn=0x7f0a0007;
		public static final int btn_zhichang=0x7f0a0035;
		public static final int btn_news=0x7f0a0036;
		public static final int more_page_logo=0x7f0a0034;
		public static final int btn_understand=0x7f0a0038;
		public static final int btn_cache=0x7f0a0037;
		public static final int more_page_logo1=0x7f0a0039;
		public static final int et_username_regist=0x7f0a003a;
		public static final int et_password_regist=0x7f0a003b;
		public static final int et_qd_password_regist=0x7f0a003c;
		public static final int et_website_name_regist=0x7f0a003d;
		public static final int regist_btn=0x7f0a003e;
		public static final int left=0x7f0a0000;
		public static final int right=0x7f0a0001;
		public static final int margin=0x7f0a0002;
		public static final int fullscreen=0x7f0a0003;
		public static final int center_title=0x7f0a0005;
		public static final int center_title_rllt=0x7f0a0004;
		public static final int imageView1=0x7f0a0006;
		public static final int center_vPager=0x7f0a0019;
		public static final int center_bg_rllt=0x7f0a0008;
		public static final int rllt_head=0x7f0a0009;
		public static final int head_iv=0x7f0a000a;
		public static final int head_iv_2=0x7f0a000b;
		public static final int username_txt=0x7f0a000d;
		public static final int moren_txt=0x7f0a000c;
		public static final int usermail_txt=0x7f0a000e;
		public static final int rllt_download=0x7f0a000f;
		public static final int imageView4=0x7f0a0011;
		public static final int tv_download=0x7f0a0012;
		public static final int iv_download=0x7f0a0010;
		public static final int rllt_collection=0x7f0a0013;
		public static final int tv_Collection=0x7f0a0015;
		public static final int iv_collection=0x7f0a0014;
		public static final int rllt_watch=0x7f0a0016;
		public static final int tv_watch=0x7f0a0018;
		public static final int iv_watch=0x7f0a0017;
		public static final int tv_title=0x7f0a008b;
		public static final int pull_to_refresh_header=0x7f0a008c;
		public static final int pull_to_refresh_image=0x7f0a0092;
		public static final int pull_to_refresh_progress=0x7f0a0090;
		public static final int pull_to_refresh_text=0x7f0a0091;
		public static final int pull_to_load_image=0x7f0a008e;
		public static final int pull_to_load_progress=0x7f0a008d;
		public static final int pull_to_load_text=0x7f0a008f;
		public static final int arrow_up=0x7f0a0088;
		public static final int arrow_down=0x7f0a0089;
		public static final int tracks=0x7f0a0087;
		public static final int scroller=0x7f0a0086;
		public static final int webview=0x7f0a0085;
		public static final int webview_progress=0x7f0a0084;
		public static final int tipTextView=0x7f0a007b;
		public static final int rllt_seekbar=0x7f0a007c;
		public static final int mediacontroller_time_current=0x7f0a007d;
		public static final int mediacontroller_seekbar=0x7f0a007e;
		public static final int mediacontroller_time_total=0x7f0a007f;
		public static final int mediacontroller_file_name=0x7f0a0080;
		public static final int mediacontroller_play_pause=0x7f0a0081;
		public static final int mediacontroller_fast_back=0x7f0a0082;
		public static final int mediacontroller_fast_forward=0x7f0a0083;
		public static final int playing_layout=0x7f0a00ab;
		public static final int surface_view=0x7f0a00ac;
		public static final int video_loading=0x7f0a00ad;
		public static final int operation_bg=0x7f0a00af;
		public static final int operation_volume_brightness=0x7f0a00ae;
		public static final int operation_full=0x7f0a00b0;
		public static final int operation_percent=0x7f0a00b1;
		public static final int list_name_txt=0x7f0a00a6;
		public static final int position_txt=0x7f0a00a5;
		public static final int title_icon=0x7f0a00a3;
		public static final int source_txt=0x7f0a00a9;
		public static final int sid_txt=0x7f0a00aa;
		public static final int play_list_btn=0x7f0a00a8;
		public static final int download_list_btn=0x7f0a00a7;
		public static final int info_txt=0x7f0a009c;
		public static final int watchcount_txt=0x7f0a009b;
		public static final int image_watch=0x7f0a009a;
		public static final int id_txt=0x7f0a009d;
		public static final int ctime_txt1=0x7f0a0098;
		public static final int ctime_txt2=0x7f0a0099;
		public static final int iFrame=0x7f0a0093;
		public static final int adv_iv=0x7f0a0094;
		public static final int adv_title=0x7f0a0096;
		public static final int adv_context=0x7f0a0095;
		public static final int title_txt=0x7f0a0097;
		public static final int iv_icon=0x7f0a008a;
		public static final int slidingmenu_header_layout=0x7f0a009e;
		public static final int slidingmenu_list_show=0x7f0a009f;
		public static final int sliding_menu_item_img=0x7f0a00a0;
		public static final int sliding_menu_item_text=0x7f0a00a1;
		public static final int slidingmenumain=0x7f0a00a2;
	}
	public static final class integer {
		/**
		 * CirclePageIndicator sets the orientation of the Indicator
		 */
		public static final int default_circle_indicator_orientation=0x7f0c0000;
		/**
		 * Title style constants.
		 */
		public static final int default_title_indicator_footer_indicator_style=0x7f0c0001;
		public static final int default_title_indicator_line_position=0x7f0c0002;
		/**
		 * Fading constants.
		 */
		public static final int default_underline_indicator_fade_delay=0x7f0c0003;
		public static final int default_underline_indicator_fade_length=0x7f0c0004;
	}
	public static final class layout {
		public static final int activity_base=0x7f030000;
		public static final int activity_center=0x7f030001;
		public static final int activity_channel=0x7f030002;
		public static final int activity_collect=0x7f030003;
		public static final int activity_login=0x7f030004;
		public static final int activity_more=0x7f030005;
		public static final int activity_regist=0x7f030006;
		public static final int activity_selected=0x7f030007;
		public static final int activity_tab=0x7f030008;
		public static final int activity_video_list=0x7f030009;
		public static final int activity_welcom=0x7f03000a;
		/**
		 * 浏览器工具栏
		 */
		public static final int browser_toolbar=0x7f03000b;
		public static final int channel_header=0x7f03000c;
		/**
		 * 颜色选择器界面
		 */
		public static final int colorpicker=0x7f03000d;
		/**
		 * 通用对话框
		 */
		public static final int common_dialog_layout=0x7f03000e;
		public static final int cropimage=0x7f03000f;
		public static final int download_item=0x7f030010;
		public static final int fragment_collection_manager=0x7f030011;
		public static final int fragment_download_manager=0x7f030012;
		public static final int fragment_watch_count=0x7f030013;
		public static final int learn_more=0x7f030014;
		public static final int loading_dialog=0x7f030015;
		public static final int mediacontroller=0x7f030016;
		/**
		 * 资讯
		 */
		public static final int more_webview=0x7f030017;
		public static final int no_internet_prompt=0x7f030018;
		/**
		 * 快速Action窗口
		 */
		public static final int quickaction=0x7f030019;
		/**
		 * 快速Action菜单
		 */
		public static final int quickaction_item=0x7f03001a;
		/**
		 * 通用 刷新头布局和尾布局
		 */
		public static final int refresh_footer=0x7f03001b;
		public static final int refresh_header=0x7f03001c;
		/**
		 * listView item
		 */
		public static final int selected_advertise_item=0x7f03001d;
		public static final int selected_listview_item=0x7f03001e;
		/**
		 * 滑动菜单
		 */
		public static final int sliding_menu=0x7f03001f;
		public static final int sliding_menu_item=0x7f030020;
		public static final int slidingmenumain=0x7f030021;
		public static final int title=0x7f030022;
		public static final int videolist_listview_item=0x7f030023;
		public static final int videoview=0x7f030024;
	}
	public static final class raw {
		public static final int libarm=0x7f050000;
	}
	public static final class string {
		public static final int zi_app_name=0x7f080000;
		public static final int cropimage_waiting=0x7f080001;
		public static final int cropimage_wallpaper_is_setting=0x7f080002;
		public static final int cropimage_wallpaper_success=0x7f080003;
		/**
		 * 保存
		 */
		public static final int cropimage_image_saving=0x7f080005;
		public static final int cropimage_wallpaper_failed=0x7f080004;
		/**
		 * 只支持单脸裁剪
		 */
		public static final int cropimage_face_multiple=0x7f080006;
		public static final int cropimage_image_save=0x7f080007;
		public static final int cropimage_image_discard=0x7f080008;
		public static final int cropimage_image_rotate_left=0x7f080009;
		public static final int cropimage_image_rotate_right=0x7f08000a;
		public static final int cropimage_storage_preparing=0x7f08000b;
		public static final int cropimage_storage_not_available=0x7f08000c;
		public static final int cropimage_storage_no_space=0x7f08000d;
		public static final int permission_group_tools_label=0x7f080010;
		public static final int permission_group_tools_description=0x7f080011;
		public static final int permission_receive_messages_label=0x7f080012;
		public static final int permission_receive_messages_description=0x7f080013;
		public static final int permission_write_providers_label=0x7f080014;
		public static final int permission_write_providers_description=0x7f080015;
		public static final int VideoView_error_title=0x7f080016;
		public static final int VideoView_error_text_invalid_progressive_playback=0x7f080017;
		public static final int VideoView_error_text_unknown=0x7f080018;
		public static final int VideoView_error_button=0x7f080019;
		public static final int vitamio_library_app_name=0x7f08000e;
		public static final int vitamio_init_decoders=0x7f08000f;
		public static final int app_name=0x7f08001b;
		public static final int mediacontroller_play_pause=0x7f08001a;
		public static final int action_settings=0x7f08001c;
		public static final int hello_world=0x7f08001d;
		public static final int title_activity_base=0x7f08001e;
		public static final int title_activity_welcom=0x7f08001f;
		public static final int title_activity_cleaner=0x7f080020;
		public static final int title_activity_channel=0x7f080021;
		public static final int title_activity_collect=0x7f080022;
		public static final int title_activity_center=0x7f080023;
		public static final int title_activity_more=0x7f080024;
		public static final int title_activity_video_detail=0x7f080025;
		public static final int title_activity_login=0x7f080026;
		public static final int title_activity_video_list=0x7f080027;
		public static final int title_activity_regist=0x7f080028;
		public static final int learn_more_txt=0x7f080029;
		public static final int downloading=0x7f08002a;
		public static final int downloadComplete=0x7f08002b;
		public static final int download=0x7f08002c;
		public static final int downloadError=0x7f08002d;
		public static final int downloadCancel=0x7f08002e;
		public static final int confirmCancelDownload=0x7f08002f;
	}
	public static final class style {
		public static final int Animations=0x7f090000;
		public static final int Animations_PopDownMenu=0x7f090001;
		public static final int Animations_PopDownMenu_Center=0x7f090002;
		public static final int Animations_PopDownMenu_Left=0x7f090003;
		public static final int Animations_PopDownMenu_Reflect=0x7f090005;
		public static final int Animations_PopDownMenu_Right=0x7f090004;
		public static final int Animations_PopUpMenu=0x7f090006;
		public static final int Animations_PopUpMenu_Center=0x7f090007;
		public static final int Animations_PopUpMenu_Left=0x7f090008;
		public static final int Animations_PopUpMenu_Reflect=0x7f09000a;
		public static final int Animations_PopUpMenu_Right=0x7f090009;
		public static final int PinProgressButton=0x7f090010;
		public static final int Theme_ZI_Black=0x7f090011;
		public static final int Theme_ZI_Black_NoTitleBar_Fullscreen=0x7f090012;
		public static final int Theme_ZI_Dialog_Translucent=0x7f090013;
		public static final int Widget_ZI_Button=0x7f09000f;
		public static final int Widget_ZI_CheckBox=0x7f09000c;
		public static final int Widget_ZI_Spinner=0x7f09000b;
		public static final int Widget_ZI_SeekBar_Flat=0x7f09000d;
		public static final int Widget_ZI_SeekBar=0x7f09000e;
		public static final int MediaController_SeekBar=0x7f090014;
		public static final int MediaController_Text=0x7f090015;
		/**
		 * Application theme.
		 */
		public static final int AppTheme=0x7f090016;
		public static final int main_tab_bottom=0x7f090017;
		public static final int play_loadding=0x7f090018;
		public static final int loading_dialog=0x7f090019;
		public static final int translucent=0x7f09001a;
	}
	public static final class styleable {
		public static final int[] PinProgressButton={0x7f010000,0x7f010001,0x7f010002,0x7f010003,0x7f010004};
		public static final int PinProgressButton_pinned=0;
		public static final int PinProgressButton_progress=1;
		public static final int PinProgressButton_max=2;
		public static final int PinProgressButton_circleColor=3;
		public static final int PinProgressButton_progressColor=4;
		public static final int[] ProgressWheel={0x7f010013,0x7f010014,0x7f010015,0x7f010016,0x7f010017,0x7f010018,0x7f010019,0x7f01001a,0x7f01001b,0x7f01001c,0x7f01001d,0x7f01001e};
		public static final int ProgressWheel_text=0;
		public static final int ProgressWheel_textColor=1;
		public static final int ProgressWheel_textSize=2;
		public static final int ProgressWheel_barColor=3;
		public static final int ProgressWheel_rimColor=4;
		public static final int ProgressWheel_rimWidth=5;
		public static final int ProgressWheel_spinSpeed=6;
		public static final int ProgressWheel_delayMillis=7;
		public static final int ProgressWheel_circleColors=8;
		public static final int ProgressWheel_radius=9;
		public static final int ProgressWheel_barWidth=10;
		public static final int ProgressWheel_barLength=11;
		public static final int[] SlidingMenu={0x7f010005,0x7f010006,0x7f010007,0x7f010008,0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f,0x7f010010,0x7f010011,0x7f010012};
		public static final int SlidingMenu_mode=0;
		public static final int SlidingMenu_viewAbove=1;
		public static final int SlidingMenu_viewBehind=2;
		public static final int SlidingMenu_behindOffset=3;
		public static final int SlidingMenu_behindWidth=4;
		public static final int SlidingMenu_behindScrollScale=5;
		public static final int SlidingMenu_touchModeAbove=6;
		public static final int SlidingMenu_touchModeBehind=7;
		public static final int SlidingMenu_shadowDrawable=8;
		public static final int SlidingMenu_shadowWidth=9;
		public static final int SlidingMenu_fadeEnabled=10;
		public static final int SlidingMenu_fadeDegree=11;
		public static final int SlidingMenu_selectorEnabled=12;
		public static final int SlidingMenu_selectorDrawable=13;
	}
}
