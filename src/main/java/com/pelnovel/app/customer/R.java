package com.pelnovel.app.customer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int custom_cycle=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int push_bottom_in=0x7f040003;
        public static final int push_bottom_out=0x7f040004;
        public static final int shake_anim=0x7f040005;
        public static final int translate_in=0x7f040006;
        public static final int umeng_fb_slide_in_from_left=0x7f040007;
        public static final int umeng_fb_slide_in_from_right=0x7f040008;
        public static final int umeng_fb_slide_out_from_left=0x7f040009;
        public static final int umeng_fb_slide_out_from_right=0x7f04000a;
        public static final int welcome_fade_in=0x7f04000b;
        public static final int welcome_fade_in_scale=0x7f04000c;
        public static final int welcome_fade_out=0x7f04000d;
        public static final int welcome_fade_out_scale=0x7f04000e;
    }
    public static final class attr {
        public static final int border_inside_color=0x7f010010;
        public static final int border_outside_color=0x7f010011;
        public static final int border_thickness=0x7f01000f;
        public static final int dividerColor=0x7f010007;
        public static final int dividerDrawable=0x7f01000a;
        public static final int dividerMarginBottom=0x7f010009;
        public static final int dividerMarginTop=0x7f010008;
        public static final int fadeOutDelay=0x7f010000;
        public static final int fadeOutDuration=0x7f010001;
        public static final int lineColor=0x7f010003;
        public static final int lineColorSelected=0x7f010004;
        public static final int lineHeight=0x7f010005;
        public static final int lineHeightSelected=0x7f010006;
        public static final int outsideOffset=0x7f01000b;
        public static final int shape=0x7f01000c;
        public static final int svg_raw_resource=0x7f01000d;
        public static final int textColorSelected=0x7f010002;
        public static final int vpiIconPageIndicatorStyle=0x7f01000e;
    }
    public static final class color {
        public static final int avatar_border=0x7f06000c;
        public static final int color_bg_notify=0x7f060014;
        public static final int color_black=0x7f060004;
        public static final int color_deep_gray=0x7f060005;
        public static final int color_gray=0x7f06000d;
        public static final int color_orange=0x7f060017;
        public static final int color_page_bg=0x7f06000a;
        public static final int color_text_grey=0x7f060016;
        public static final int color_text_notify=0x7f060015;
        public static final int color_title_Left=0x7f060008;
        public static final int color_wheel=0x7f060011;
        public static final int deep_orange=0x7f06000f;
        public static final int deep_orange_click=0x7f060010;
        public static final int dialog_rect_bg=0x7f06001a;
        public static final int dialog_rect_item_bg=0x7f060019;
        public static final int gray_white=0x7f06000e;
        public static final int green=0x7f060003;
        public static final int green_click=0x7f060007;
        public static final int guide_bottom=0x7f060006;
        public static final int orange=0x7f060001;
        public static final int red=0x7f060000;
        public static final int tab_bg=0x7f060012;
        public static final int tab_bg_click=0x7f060013;
        public static final int tab_text_color=0x7f06000b;
        public static final int top_btn_click=0x7f060009;
        public static final int transparent_bg=0x7f060018;
        public static final int umeng_fb_color_btn_normal=0x7f06001b;
        public static final int umeng_fb_color_btn_pressed=0x7f06001c;
        public static final int white=0x7f060002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int avatar_round_border_size=0x7f070007;
        public static final int avatar_square_border_size=0x7f070008;
        public static final int list_padding=0x7f070003;
        public static final int page_margin=0x7f070005;
        public static final int shadow_width=0x7f070004;
        public static final int slidingmenu_offset=0x7f070002;
        public static final int toast_y=0x7f070006;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int add_click=0x7f020001;
        public static final int arrow_gray=0x7f020002;
        public static final int arrow_green=0x7f020003;
        public static final int arrow_more=0x7f020004;
        public static final int arrow_up=0x7f020005;
        public static final int arrow_white=0x7f020006;
        public static final int back=0x7f020007;
        public static final int bg_card=0x7f020008;
        public static final int bg_green_circle_smic=0x7f020009;
        public static final int bg_grey_selector=0x7f02000a;
        public static final int bg_lb=0x7f02000b;
        public static final int bg_list_item_selector=0x7f02000c;
        public static final int bg_orange_selector=0x7f02000d;
        public static final int bg_rect=0x7f02000e;
        public static final int bg_tags=0x7f02000f;
        public static final int bg_user_selector=0x7f020010;
        public static final int btn_back=0x7f020011;
        public static final int btn_delete_selector=0x7f020012;
        public static final int btn_dish_ct_selector=0x7f020013;
        public static final int btn_grey=0x7f0200dc;
        public static final int btn_grey_disable=0x7f0200e4;
        public static final int btn_grey_press=0x7f0200dd;
        public static final int btn_jian_selector=0x7f020014;
        public static final int btn_orange_selector=0x7f020015;
        public static final int btn_order_circle=0x7f020016;
        public static final int btn_order_circle_disable=0x7f020017;
        public static final int btn_order_search=0x7f020018;
        public static final int btn_order_selector=0x7f020019;
        public static final int btn_org_disable=0x7f02001a;
        public static final int btn_org_normal=0x7f02001b;
        public static final int btn_plus_selector=0x7f02001c;
        public static final int btn_search_selector=0x7f02001d;
        public static final int btn_selector_login=0x7f02001e;
        public static final int btn_selector_register=0x7f02001f;
        public static final int btn_sidemenubotn=0x7f020020;
        public static final int btn_sidemenubotn_pressed=0x7f020021;
        public static final int btn_tags_normal=0x7f020022;
        public static final int btn_tags_pressed=0x7f020023;
        public static final int btn_top_right=0x7f0200e2;
        public static final int btn_top_right_press=0x7f0200e3;
        public static final int btn_top_right_selector=0x7f020024;
        public static final int cart_cate_bg=0x7f020025;
        public static final int cart_icon=0x7f020026;
        public static final int cb_selector=0x7f020027;
        public static final int color_orange=0x7f0200e0;
        public static final int color_orange_press=0x7f0200e1;
        public static final int coupon_icon=0x7f020028;
        public static final int cut=0x7f020029;
        public static final int cut_click=0x7f02002a;
        public static final int default_img_bg=0x7f02002b;
        public static final int delete=0x7f02002c;
        public static final int delete_press=0x7f02002d;
        public static final int dialog_bg=0x7f02002e;
        public static final int dialog_fillbox=0x7f02002f;
        public static final int dialog_left_btn=0x7f020030;
        public static final int dialog_left_btn_click=0x7f020031;
        public static final int dialog_left_btn_selector=0x7f020032;
        public static final int dialog_right_btn=0x7f020033;
        public static final int dialog_right_btn_click=0x7f020034;
        public static final int dialog_right_btn_selector=0x7f020035;
        public static final int dialog_shape=0x7f020036;
        public static final int dish_detail_pic=0x7f020037;
        public static final int divider_line=0x7f020038;
        public static final int dot_default=0x7f020039;
        public static final int dot_select=0x7f02003a;
        public static final int down_arrow=0x7f02003b;
        public static final int food_bg=0x7f02003c;
        public static final int food_desc_bg=0x7f02003d;
        public static final int gd_checked=0x7f02003e;
        public static final int github_loading_outer=0x7f02003f;
        public static final int gray=0x7f0200df;
        public static final int gray_rectangle_shape=0x7f020040;
        public static final int gray_rectangle_shape_2=0x7f020041;
        public static final int green=0x7f0200d9;
        public static final int green_rectangle_shape=0x7f020042;
        public static final int grid_item_selector=0x7f020043;
        public static final int grid_selector=0x7f020044;
        public static final int guide_one=0x7f020045;
        public static final int guide_three=0x7f020046;
        public static final int guide_two=0x7f020047;
        public static final int gwcsl=0x7f020048;
        public static final int head_bg=0x7f020049;
        public static final int ic_launcher=0x7f02004a;
        public static final int icon_addr=0x7f02004b;
        public static final int icon_addr_small=0x7f02004c;
        public static final int icon_camera=0x7f02004d;
        public static final int icon_cart_small=0x7f02004e;
        public static final int icon_comment=0x7f02004f;
        public static final int icon_empty_cart=0x7f020050;
        public static final int icon_empty_orders=0x7f020051;
        public static final int icon_food=0x7f020052;
        public static final int icon_gallry=0x7f020053;
        public static final int icon_loading=0x7f020054;
        public static final int icon_local=0x7f020055;
        public static final int icon_local_big=0x7f020056;
        public static final int icon_order_small=0x7f020057;
        public static final int icon_orders=0x7f020058;
        public static final int icon_setting=0x7f020059;
        public static final int icon_setting_small=0x7f02005a;
        public static final int icon_time_small=0x7f02005b;
        public static final int icon_user=0x7f02005c;
        public static final int indicator_dot=0x7f02005d;
        public static final int list_divider=0x7f02005e;
        public static final int login_bg=0x7f02005f;
        public static final int login_logo=0x7f020060;
        public static final int login_phone=0x7f020061;
        public static final int login_pwd=0x7f020062;
        public static final int main_divider_line=0x7f020063;
        public static final int mainpage_item_bg=0x7f020064;
        public static final int mainpage_item_sel_bg=0x7f020065;
        public static final int mainpage_item_selecter=0x7f020066;
        public static final int map=0x7f020067;
        public static final int mappin=0x7f020068;
        public static final int menu_item_selector=0x7f020069;
        public static final int menu_top_bg=0x7f02006a;
        public static final int modify_icon=0x7f02006b;
        public static final int option_icon=0x7f02006c;
        public static final int orange=0x7f0200da;
        public static final int order_btn=0x7f02006d;
        public static final int order_btn_click=0x7f02006e;
        public static final int order_left=0x7f02006f;
        public static final int order_left_click=0x7f020070;
        public static final int order_right=0x7f020071;
        public static final int order_right_click=0x7f020072;
        public static final int order_search=0x7f020073;
        public static final int order_search_click=0x7f020074;
        public static final int person_top_bg=0x7f020075;
        public static final int pic_deful=0x7f020076;
        public static final int pic_quan=0x7f020077;
        public static final int point=0x7f020078;
        public static final int popup_background=0x7f020079;
        public static final int progress_circular=0x7f02007a;
        public static final int progress_loading2=0x7f02007b;
        public static final int public_btn_check_off=0x7f02007c;
        public static final int public_btn_check_on=0x7f02007d;
        public static final int push=0x7f02007e;
        public static final int rating_full=0x7f02007f;
        public static final int rating_middle=0x7f020080;
        public static final int rating_null=0x7f020081;
        public static final int ratingbar_bg=0x7f020082;
        public static final int ring_shape=0x7f020083;
        public static final int rotate_loading_github=0x7f020084;
        public static final int search_click=0x7f020085;
        public static final int search_icon=0x7f020086;
        public static final int search_normal=0x7f020087;
        public static final int selector_arrow=0x7f020088;
        public static final int selector_checkbox_big=0x7f020089;
        public static final int selector_menu_item=0x7f02008a;
        public static final int selector_option=0x7f02008b;
        public static final int selector_order_left=0x7f02008c;
        public static final int selector_order_right=0x7f02008d;
        public static final int shadow=0x7f02008e;
        public static final int shape_corner=0x7f02008f;
        public static final int star=0x7f020090;
        public static final int tab_background=0x7f020091;
        public static final int tab_background_focused=0x7f020092;
        public static final int tab_background_normal=0x7f020093;
        public static final int tab_background_pressed=0x7f020094;
        public static final int tags=0x7f020095;
        public static final int text_orange_white=0x7f020096;
        public static final int text_selector_order=0x7f020097;
        public static final int text_selector_register=0x7f020098;
        public static final int text_selector_tab=0x7f020099;
        public static final int time_bg=0x7f02009a;
        public static final int timeline_content=0x7f02009b;
        public static final int timeline_green=0x7f02009c;
        public static final int toast_bg=0x7f02009d;
        public static final int top_logo=0x7f02009e;
        public static final int transparent_background=0x7f0200db;
        public static final int umeng_common_gradient_green=0x7f02009f;
        public static final int umeng_common_gradient_orange=0x7f0200a0;
        public static final int umeng_common_gradient_red=0x7f0200a1;
        public static final int umeng_fb_arrow_right=0x7f0200a2;
        public static final int umeng_fb_back_normal=0x7f0200a3;
        public static final int umeng_fb_back_selected=0x7f0200a4;
        public static final int umeng_fb_back_selector=0x7f0200a5;
        public static final int umeng_fb_bar_bg=0x7f0200a6;
        public static final int umeng_fb_btn_bg_selector=0x7f0200a7;
        public static final int umeng_fb_gradient_green=0x7f0200a8;
        public static final int umeng_fb_gradient_orange=0x7f0200a9;
        public static final int umeng_fb_gray_frame=0x7f0200aa;
        public static final int umeng_fb_list_item=0x7f0200ab;
        public static final int umeng_fb_list_item_pressed=0x7f0200ac;
        public static final int umeng_fb_list_item_selector=0x7f0200ad;
        public static final int umeng_fb_logo=0x7f0200ae;
        public static final int umeng_fb_point_new=0x7f0200af;
        public static final int umeng_fb_point_normal=0x7f0200b0;
        public static final int umeng_fb_reply_left_bg=0x7f0200b1;
        public static final int umeng_fb_reply_right_bg=0x7f0200b2;
        public static final int umeng_fb_see_list_normal=0x7f0200b3;
        public static final int umeng_fb_see_list_pressed=0x7f0200b4;
        public static final int umeng_fb_see_list_selector=0x7f0200b5;
        public static final int umeng_fb_statusbar_icon=0x7f0200b6;
        public static final int umeng_fb_submit_selector=0x7f0200b7;
        public static final int umeng_fb_tick_normal=0x7f0200b8;
        public static final int umeng_fb_tick_selected=0x7f0200b9;
        public static final int umeng_fb_tick_selector=0x7f0200ba;
        public static final int umeng_fb_top_banner=0x7f0200bb;
        public static final int umeng_fb_user_bubble=0x7f0200bc;
        public static final int umeng_fb_write_normal=0x7f0200bd;
        public static final int umeng_fb_write_pressed=0x7f0200be;
        public static final int umeng_fb_write_selector=0x7f0200bf;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200c0;
        public static final int umeng_update_btn_check_off_holo_light=0x7f0200c1;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200c2;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200c3;
        public static final int umeng_update_btn_check_on_holo_light=0x7f0200c4;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200c5;
        public static final int umeng_update_button_cancel_bg_focused=0x7f0200c6;
        public static final int umeng_update_button_cancel_bg_normal=0x7f0200c7;
        public static final int umeng_update_button_cancel_bg_selector=0x7f0200c8;
        public static final int umeng_update_button_cancel_bg_tap=0x7f0200c9;
        public static final int umeng_update_button_check_selector=0x7f0200ca;
        public static final int umeng_update_button_close_bg_selector=0x7f0200cb;
        public static final int umeng_update_button_ok_bg_focused=0x7f0200cc;
        public static final int umeng_update_button_ok_bg_normal=0x7f0200cd;
        public static final int umeng_update_button_ok_bg_selector=0x7f0200ce;
        public static final int umeng_update_button_ok_bg_tap=0x7f0200cf;
        public static final int umeng_update_close_bg_normal=0x7f0200d0;
        public static final int umeng_update_close_bg_tap=0x7f0200d1;
        public static final int umeng_update_dialog_bg=0x7f0200d2;
        public static final int umeng_update_title_bg=0x7f0200d3;
        public static final int umeng_update_wifi_disable=0x7f0200d4;
        public static final int wheel_bg=0x7f0200d5;
        public static final int wheel_bg_1=0x7f0200d6;
        public static final int wheel_select=0x7f0200d7;
        public static final int white=0x7f0200de;
        public static final int white_rectangle=0x7f0200d8;
    }
    public static final class id {
        public static final int TextViewInfo=0x7f0a0093;
        public static final int add_dish=0x7f0a0031;
        public static final int addr_info_layout=0x7f0a0016;
        public static final int addr_text=0x7f0a0018;
        public static final int addr_title=0x7f0a00c5;
        public static final int app_logo=0x7f0a00ee;
        public static final int app_logo_province=0x7f0a00ef;
        public static final int app_name=0x7f0a00f0;
        public static final int app_name_title=0x7f0a00ed;
        public static final int app_need_size=0x7f0a00f3;
        public static final int app_progress=0x7f0a00f4;
        public static final int app_size=0x7f0a00f2;
        public static final int app_version=0x7f0a00f1;
        public static final int area_select=0x7f0a000c;
        public static final int area_text=0x7f0a000d;
        public static final int arrived_text=0x7f0a006c;
        public static final int arrived_time=0x7f0a006d;
        public static final int arrow1=0x7f0a00c2;
        public static final int arrow2=0x7f0a00c6;
        public static final int arrow3=0x7f0a00ca;
        public static final int arrow_img=0x7f0a00d5;
        public static final int back_btn=0x7f0a0007;
        public static final int bottom_layout=0x7f0a0009;
        public static final int btn_about=0x7f0a00d0;
        public static final int btn_cart=0x7f0a0026;
        public static final int btn_clear_cache=0x7f0a00d3;
        public static final int btn_contact=0x7f0a00d1;
        public static final int btn_dish_order=0x7f0a003b;
        public static final int btn_from_galler=0x7f0a00ac;
        public static final int btn_in_cart=0x7f0a003a;
        public static final int btn_login=0x7f0a0045;
        public static final int btn_register=0x7f0a005d;
        public static final int btn_share=0x7f0a00d2;
        public static final int btn_suggest=0x7f0a00cf;
        public static final int btn_take_photo=0x7f0a00ad;
        public static final int btn_update=0x7f0a00ce;
        public static final int building_select=0x7f0a000f;
        public static final int building_text=0x7f0a0010;
        public static final int cache_size=0x7f0a00d4;
        public static final int cancelBtn=0x7f0a00a6;
        public static final int cancel_btn=0x7f0a0013;
        public static final int cart_num=0x7f0a00bb;
        public static final int cart_text=0x7f0a00ba;
        public static final int cb_big=0x7f0a0036;
        public static final int cb_middle=0x7f0a0037;
        public static final int cb_small=0x7f0a0038;
        public static final int cb_taste=0x7f0a00eb;
        public static final int center_layout=0x7f0a009e;
        public static final int circle=0x7f0a0000;
        public static final int click_down=0x7f0a0100;
        public static final int click_down_img=0x7f0a0101;
        public static final int click_upload=0x7f0a00f5;
        public static final int close=0x7f0a011c;
        public static final int code_btn=0x7f0a0082;
        public static final int code_edit=0x7f0a0081;
        public static final int code_layout=0x7f0a0080;
        public static final int comment_btn=0x7f0a0064;
        public static final int comment_content=0x7f0a0077;
        public static final int comment_content_text=0x7f0a0076;
        public static final int comment_layout=0x7f0a0074;
        public static final int comment_ratingbar=0x7f0a0024;
        public static final int comment_title=0x7f0a0023;
        public static final int company_info=0x7f0a004f;
        public static final int company_name=0x7f0a0003;
        public static final int confirm_btn=0x7f0a009b;
        public static final int content_frame=0x7f0a00d6;
        public static final int content_layout=0x7f0a0049;
        public static final int content_text=0x7f0a00af;
        public static final int cost_text=0x7f0a0021;
        public static final int coupon_text=0x7f0a0019;
        public static final int coupon_title=0x7f0a00c9;
        public static final int cp_img=0x7f0a0054;
        public static final int cs_img=0x7f0a0057;
        public static final int curr_addr=0x7f0a004e;
        public static final int curr_point=0x7f0a0088;
        public static final int cut_dish=0x7f0a002f;
        public static final int date_select=0x7f0a0097;
        public static final int date_text=0x7f0a0098;
        public static final int default_school=0x7f0a00c1;
        public static final int del_dish=0x7f0a00a1;
        public static final int deliver_four=0x7f0a005b;
        public static final int deliver_one=0x7f0a0052;
        public static final int deliver_three=0x7f0a0058;
        public static final int deliver_two=0x7f0a0055;
        public static final int deliver_view=0x7f0a0032;
        public static final int detail_title=0x7f0a0065;
        public static final int dialog_title=0x7f0a0095;
        public static final int direct_login_btn=0x7f0a0048;
        public static final int discount_desc=0x7f0a0122;
        public static final int discount_end_day=0x7f0a0123;
        public static final int discount_name=0x7f0a0120;
        public static final int discount_num=0x7f0a0121;
        public static final int dish_cost=0x7f0a007b;
        public static final int dish_cost_text=0x7f0a007c;
        public static final int dish_img=0x7f0a002b;
        public static final int dish_img_lyout=0x7f0a002a;
        public static final int dish_num=0x7f0a0030;
        public static final int dish_operate_layout=0x7f0a0027;
        public static final int district_name=0x7f0a011d;
        public static final int door_num_text=0x7f0a0012;
        public static final int dot_image=0x7f0a012b;
        public static final int down_click_linearLayout=0x7f0a00fb;
        public static final int downlaod_progress_horizontal=0x7f0a0143;
        public static final int download_app_name=0x7f0a0141;
        public static final int download_app_version=0x7f0a0142;
        public static final int download_layout=0x7f0a013d;
        public static final int empty_layout=0x7f0a001a;
        public static final int empty_text=0x7f0a0060;
        public static final int face_value=0x7f0a011f;
        public static final int find_pwd=0x7f0a0047;
        public static final int fixed_tabs=0x7f0a00b2;
        public static final int food_activity=0x7f0a0029;
        public static final int food_desc=0x7f0a0039;
        public static final int food_grid=0x7f0a0087;
        public static final int food_img=0x7f0a00e6;
        public static final int food_info_text=0x7f0a00e7;
        public static final int food_name=0x7f0a002c;
        public static final int food_name_text=0x7f0a00e9;
        public static final int food_price=0x7f0a002d;
        public static final int get_area_options=0x7f0a000e;
        public static final int get_building_options=0x7f0a0011;
        public static final int get_food_btn=0x7f0a00e8;
        public static final int getui_notification__style2_title=0x7f0a00e0;
        public static final int getui_notification_bg=0x7f0a00d8;
        public static final int getui_notification_date=0x7f0a00da;
        public static final int getui_notification_download_content=0x7f0a00e4;
        public static final int getui_notification_download_progressbar=0x7f0a00e5;
        public static final int getui_notification_icon=0x7f0a00d9;
        public static final int getui_notification_icon2=0x7f0a00db;
        public static final int getui_notification_style1=0x7f0a00dc;
        public static final int getui_notification_style1_content=0x7f0a00de;
        public static final int getui_notification_style1_title=0x7f0a00dd;
        public static final int getui_notification_style2=0x7f0a00df;
        public static final int getui_notification_style3=0x7f0a00e1;
        public static final int getui_notification_style3_content=0x7f0a00e2;
        public static final int getui_notification_style4=0x7f0a00e3;
        public static final int head_img=0x7f0a004c;
        public static final int header_arrive=0x7f0a00a4;
        public static final int header_name=0x7f0a00a3;
        public static final int header_notes=0x7f0a00a5;
        public static final int history_cb=0x7f0a00b6;
        public static final int history_empty_text=0x7f0a014b;
        public static final int icon_addr=0x7f0a00c4;
        public static final int icon_coupon=0x7f0a00c8;
        public static final int icon_school=0x7f0a00bf;
        public static final int my_coupon=0x7f0a00c7;
        public static final int indicator=0x7f0a003d;
        public static final int info_layout=0x7f0a005e;
        public static final int item_dish_name=0x7f0a009f;
        public static final int item_dish_price=0x7f0a00a0;
        public static final int item_home=0x7f0a0050;
        public static final int item_listview=0x7f0a009c;
        public static final int item_order=0x7f0a0056;
        public static final int item_person=0x7f0a0053;
        public static final int item_setting=0x7f0a0059;
        public static final int item_user_unlogin=0x7f0a005c;
        public static final int jf_img=0x7f0a005a;
        public static final int launch=0x7f0a003f;
        public static final int launchImage=0x7f0a0040;
        public static final int layout_header=0x7f0a00a2;
        public static final int left_layout=0x7f0a009d;
        public static final int loading_text=0x7f0a00ab;
        public static final int log_desc=0x7f0a012f;
        public static final int logo_img=0x7f0a0004;
        public static final int logout_btn=0x7f0a00cc;
        public static final int mListView=0x7f0a0063;
        public static final int mPlayImage=0x7f0a014c;
        public static final int mPlayText=0x7f0a014d;
        public static final int mPullRefreshView=0x7f0a0061;
        public static final int mScrollview=0x7f0a0062;
        public static final int mWheelView=0x7f0a00a8;
        public static final int m_background=0x7f0a00ec;
        public static final int manage_app=0x7f0a00fd;
        public static final int map_point=0x7f0a0089;
        public static final int maybe=0x7f0a0102;
        public static final int maybe_list=0x7f0a0103;
        public static final int menu_frame=0x7f0a00d7;
        public static final int menu_layout=0x7f0a004a;
        public static final int menu_top_layout=0x7f0a004b;
        public static final int my_addr=0x7f0a00c3;
        public static final int my_cart=0x7f0a00b9;
        public static final int my_info=0x7f0a00bd;
        public static final int my_order=0x7f0a00bc;
        public static final int name_edit=0x7f0a0042;
        public static final int name_layout=0x7f0a0041;
        public static final int new_pwd_edit=0x7f0a008e;
        public static final int next_time=0x7f0a00ff;
        public static final int nick_edit=0x7f0a00b0;
        public static final int no_coupon_btn=0x7f0a005f;
        public static final int normal_food_layout=0x7f0a001b;
        public static final int normal_food_list=0x7f0a001d;
        public static final int normal_food_note=0x7f0a001c;
        public static final int note_edit=0x7f0a0096;
        public static final int notice_txt=0x7f0a00b1;
        public static final int notification_background=0x7f0a0130;
        public static final int notification_diffsize=0x7f0a013a;
        public static final int notification_fullsize=0x7f0a0139;
        public static final int notification_icon=0x7f0a0132;
        public static final int notification_layout=0x7f0a0131;
        public static final int notification_name=0x7f0a0136;
        public static final int notification_right=0x7f0a0133;
        public static final int notification_right_left=0x7f0a0134;
        public static final int notification_right_top_left=0x7f0a0135;
        public static final int notification_right_under_left=0x7f0a0138;
        public static final int notification_update_icon=0x7f0a013b;
        public static final int notification_update_text=0x7f0a013c;
        public static final int notification_version=0x7f0a0137;
        public static final int notify_layout=0x7f0a0028;
        public static final int num_layout=0x7f0a002e;
        public static final int okBtn=0x7f0a00a7;
        public static final int ok_btn=0x7f0a0014;
        public static final int old_cost=0x7f0a007a;
        public static final int option_list=0x7f0a014e;
        public static final int order_addr=0x7f0a0071;
        public static final int order_addr_text=0x7f0a0070;
        public static final int order_bottom=0x7f0a0066;
        public static final int order_btn=0x7f0a0022;
        public static final int order_comment=0x7f0a0025;
        public static final int order_comment_text=0x7f0a0075;
        public static final int order_content=0x7f0a0125;
        public static final int order_cost=0x7f0a0127;
        public static final int order_cost_text=0x7f0a0126;
        public static final int order_desc_layout=0x7f0a0067;
        public static final int order_detail_top=0x7f0a007d;
        public static final int order_dish_list=0x7f0a0072;
        public static final int order_layout=0x7f0a0015;
        public static final int order_note=0x7f0a0079;
        public static final int order_notes_text=0x7f0a0078;
        public static final int order_num=0x7f0a0069;
        public static final int order_num_text=0x7f0a0068;
        public static final int order_old_cost=0x7f0a0128;
        public static final int order_phone_number=0x7f0a006f;
        public static final int order_phone_text=0x7f0a006e;
        public static final int order_state=0x7f0a0124;
        public static final int order_time=0x7f0a006b;
        public static final int order_time_text=0x7f0a006a;
        public static final int other_operation=0x7f0a00fc;
        public static final int pager=0x7f0a003c;
        public static final int pager_layout=0x7f0a008b;
        public static final int phone_edit=0x7f0a007e;
        public static final int phone_text=0x7f0a0017;
        public static final int pwd_confirm_edit=0x7f0a008f;
        public static final int pwd_edit=0x7f0a0044;
        public static final int pwd_edit_confirm=0x7f0a007f;
        public static final int pwd_layout=0x7f0a0043;
        public static final int rec_install1=0x7f0a0106;
        public static final int rec_install2=0x7f0a010c;
        public static final int rec_install3=0x7f0a0112;
        public static final int rec_install4=0x7f0a0118;
        public static final int recommend1=0x7f0a0109;
        public static final int recommend2=0x7f0a010f;
        public static final int recommend3=0x7f0a0115;
        public static final int recommend4=0x7f0a011b;
        public static final int recommend_lin1=0x7f0a0104;
        public static final int recommend_lin2=0x7f0a010a;
        public static final int recommend_lin3=0x7f0a0110;
        public static final int recommend_lin4=0x7f0a0116;
        public static final int recommend_logo1=0x7f0a0105;
        public static final int recommend_logo2=0x7f0a010b;
        public static final int recommend_logo3=0x7f0a0111;
        public static final int recommend_logo4=0x7f0a0117;
        public static final int recommend_pro1=0x7f0a0107;
        public static final int recommend_pro2=0x7f0a010d;
        public static final int recommend_pro3=0x7f0a0113;
        public static final int recommend_pro4=0x7f0a0119;
        public static final int rectangle=0x7f0a0001;
        public static final int register_btn=0x7f0a0046;
        public static final int relative=0x7f0a012e;
        public static final int rest_img=0x7f0a0051;
        public static final int right_img=0x7f0a0129;
        public static final int root_view=0x7f0a0094;
        public static final int save_pwd_btn=0x7f0a0091;
        public static final int school_list=0x7f0a008a;
        public static final int school_select=0x7f0a000a;
        public static final int school_text=0x7f0a000b;
        public static final int search_btn=0x7f0a00b3;
        public static final int search_date=0x7f0a014a;
        public static final int search_key=0x7f0a0085;
        public static final int search_layout=0x7f0a0084;
        public static final int select_cb=0x7f0a011e;
        public static final int send_code_btn=0x7f0a0090;
        public static final int set_title=0x7f0a00cd;
        public static final int setting_default_school=0x7f0a00be;
        public static final int setup_app_name=0x7f0a0145;
        public static final int setup_app_version=0x7f0a0146;
        public static final int setup_icon=0x7f0a0148;
        public static final int setup_layout=0x7f0a0144;
        public static final int setup_message=0x7f0a0147;
        public static final int setup_text=0x7f0a0149;
        public static final int show_time=0x7f0a012c;
        public static final int snack_layout=0x7f0a001e;
        public static final int snack_list=0x7f0a0020;
        public static final int snack_note=0x7f0a001f;
        public static final int start_btn=0x7f0a003e;
        public static final int start_search_btn=0x7f0a0086;
        public static final int state_list=0x7f0a0073;
        public static final int status=0x7f0a013e;
        public static final int status1=0x7f0a0108;
        public static final int status2=0x7f0a010e;
        public static final int status3=0x7f0a0114;
        public static final int status4=0x7f0a011a;
        public static final int status_img=0x7f0a013f;
        public static final int status_txt=0x7f0a0140;
        public static final int svg=0x7f0a0002;
        public static final int tag_text=0x7f0a00ea;
        public static final int taste_grid=0x7f0a0034;
        public static final int text_default=0x7f0a00c0;
        public static final int text_title=0x7f0a0008;
        public static final int time_select=0x7f0a0099;
        public static final int time_text=0x7f0a009a;
        public static final int tips_info=0x7f0a00ae;
        public static final int tips_text=0x7f0a0083;
        public static final int title_layout=0x7f0a00b4;
        public static final int today_cb=0x7f0a00b5;
        public static final int top_layout=0x7f0a0006;
        public static final int type_select_layout=0x7f0a0033;
        public static final int umeng_common_icon_view=0x7f0a014f;
        public static final int umeng_common_notification=0x7f0a0153;
        public static final int umeng_common_notification_controller=0x7f0a0150;
        public static final int umeng_common_progress_bar=0x7f0a0156;
        public static final int umeng_common_progress_text=0x7f0a0155;
        public static final int umeng_common_rich_notification_cancel=0x7f0a0152;
        public static final int umeng_common_rich_notification_continue=0x7f0a0151;
        public static final int umeng_common_title=0x7f0a0154;
        public static final int umeng_fb_back=0x7f0a0158;
        public static final int umeng_fb_contact_header=0x7f0a0157;
        public static final int umeng_fb_contact_info=0x7f0a015a;
        public static final int umeng_fb_contact_update_at=0x7f0a015b;
        public static final int umeng_fb_conversation_contact_entry=0x7f0a015d;
        public static final int umeng_fb_conversation_header=0x7f0a015c;
        public static final int umeng_fb_conversation_list_wrapper=0x7f0a015e;
        public static final int umeng_fb_conversation_umeng_logo=0x7f0a0163;
        public static final int umeng_fb_list_reply_header=0x7f0a0164;
        public static final int umeng_fb_reply_content=0x7f0a0162;
        public static final int umeng_fb_reply_content_wrapper=0x7f0a0160;
        public static final int umeng_fb_reply_date=0x7f0a0165;
        public static final int umeng_fb_reply_list=0x7f0a015f;
        public static final int umeng_fb_save=0x7f0a0159;
        public static final int umeng_fb_send=0x7f0a0161;
        public static final int umeng_update_content=0x7f0a0168;
        public static final int umeng_update_id_cancel=0x7f0a016b;
        public static final int umeng_update_id_check=0x7f0a0169;
        public static final int umeng_update_id_close=0x7f0a0167;
        public static final int umeng_update_id_ignore=0x7f0a016c;
        public static final int umeng_update_id_ok=0x7f0a016a;
        public static final int umeng_update_wifi_indicator=0x7f0a0166;
        public static final int update=0x7f0a00f7;
        public static final int update_msg=0x7f0a00f8;
        public static final int update_msg1=0x7f0a00f9;
        public static final int update_msg2=0x7f0a00fa;
        public static final int update_pwd=0x7f0a00cb;
        public static final int upload_status=0x7f0a00f6;
        public static final int user_head=0x7f0a00b7;
        public static final int user_name=0x7f0a004d;
        public static final int user_phone=0x7f0a00b8;
        public static final int version_name=0x7f0a0005;
        public static final int view_1=0x7f0a012a;
        public static final int view_2=0x7f0a012d;
        public static final int view_pager=0x7f0a008c;
        public static final int view_pager_index=0x7f0a008d;
        public static final int webinfo=0x7f0a0092;
        public static final int weight_layout=0x7f0a0035;
        public static final int wheelView1=0x7f0a00a9;
        public static final int wheelView2=0x7f0a00aa;
        public static final int wifi_download=0x7f0a00fe;
    }
    public static final class integer {
        public static final int num_cols=0x7f080000;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_addr_add=0x7f030001;
        public static final int activity_cart=0x7f030002;
        public static final int activity_comment=0x7f030003;
        public static final int activity_food_detail=0x7f030004;
        public static final int activity_guide=0x7f030005;
        public static final int activity_launcher=0x7f030006;
        public static final int activity_login=0x7f030007;
        public static final int activity_main_content=0x7f030008;
        public static final int activity_main_menu=0x7f030009;
        public static final int activity_my_coupon=0x7f03000a;
        public static final int activity_order_detail=0x7f03000b;
        public static final int activity_register=0x7f03000c;
        public static final int activity_search=0x7f03000d;
        public static final int activity_select_school=0x7f03000e;
        public static final int activity_show_food_pics=0x7f03000f;
        public static final int activity_update_pwd=0x7f030010;
        public static final int activity_webinfo=0x7f030011;
        public static final int custom_toast=0x7f030012;
        public static final int dialog_add_note=0x7f030013;
        public static final int dialog_addr_list=0x7f030014;
        public static final int dialog_cart_list_item=0x7f030015;
        public static final int dialog_cart_list_item_header=0x7f030016;
        public static final int dialog_date_select=0x7f030017;
        public static final int dialog_loading=0x7f030018;
        public static final int dialog_select_head=0x7f030019;
        public static final int dialog_select_time=0x7f03001a;
        public static final int dialog_tips=0x7f03001b;
        public static final int dialog_tips_clearaddr=0x7f03001c;
        public static final int dialog_update_nickname=0x7f03001d;
        public static final int fragment_main=0x7f03001e;
        public static final int fragment_order_info=0x7f03001f;
        public static final int fragment_person_info=0x7f030020;
        public static final int fragment_setting=0x7f030021;
        public static final int frame_content=0x7f030022;
        public static final int frame_menu=0x7f030023;
        public static final int getui_notification=0x7f030024;
        public static final int grid_item_food=0x7f030025;
        public static final int grid_item_taste=0x7f030026;
        public static final int increment_popup_dialog=0x7f030027;
        public static final int layout_title=0x7f030028;
        public static final int list_item_arrive_time=0x7f030029;
        public static final int list_item_coupon=0x7f03002a;
        public static final int list_item_district=0x7f03002b;
        public static final int list_item_order_dish=0x7f03002c;
        public static final int list_item_order_new=0x7f03002d;
        public static final int list_item_string=0x7f03002e;
        public static final int list_item_timeline=0x7f03002f;
        public static final int notification_inc=0x7f030030;
        public static final int pager_cooking=0x7f030031;
        public static final int pager_fast_food=0x7f030032;
        public static final int pager_fruits=0x7f030033;
        public static final int pager_history_order_list=0x7f030034;
        public static final int pager_order_list=0x7f030035;
        public static final int pager_snacks=0x7f030036;
        public static final int play_view_item=0x7f030037;
        public static final int pop_select_option=0x7f030038;
        public static final int tab_fixed=0x7f030039;
        public static final int umeng_common_download_notification=0x7f03003a;
        public static final int umeng_fb_activity_contact=0x7f03003b;
        public static final int umeng_fb_activity_conversation=0x7f03003c;
        public static final int umeng_fb_list_header=0x7f03003d;
        public static final int umeng_fb_list_item=0x7f03003e;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f03003f;
        public static final int umeng_update_dialog=0x7f030040;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f050020;
        public static final int UMBreak_Network=0x7f050018;
        public static final int UMDialog_InstallAPK=0x7f050024;
        public static final int UMGprsCondition=0x7f05001e;
        public static final int UMIgnore=0x7f050022;
        public static final int UMNewVersion=0x7f05001a;
        public static final int UMNotNow=0x7f050021;
        public static final int UMTargetSize=0x7f05001d;
        public static final int UMToast_IsUpdating=0x7f050023;
        public static final int UMUpdateCheck=0x7f050025;
        public static final int UMUpdateContent=0x7f05001b;
        public static final int UMUpdateNow=0x7f05001f;
        public static final int UMUpdateSize=0x7f05001c;
        public static final int UMUpdateTitle=0x7f050019;
        public static final int app_name=0x7f050000;
        public static final int company_info=0x7f050006;
        public static final int open_time=0x7f050008;
        public static final int select_time_tips=0x7f050007;
        public static final int service_qq=0x7f050003;
        public static final int share_text=0x7f050001;
        public static final int sina_weibo=0x7f050004;
        public static final int umeng_common_action_cancel=0x7f05000d;
        public static final int umeng_common_action_continue=0x7f05000c;
        public static final int umeng_common_action_info_exist=0x7f050009;
        public static final int umeng_common_action_pause=0x7f05000b;
        public static final int umeng_common_download_failed=0x7f050013;
        public static final int umeng_common_download_finish=0x7f050014;
        public static final int umeng_common_download_notification_prefix=0x7f05000e;
        public static final int umeng_common_icon=0x7f050017;
        public static final int umeng_common_info_interrupt=0x7f05000a;
        public static final int umeng_common_network_break_alert=0x7f050012;
        public static final int umeng_common_patch_finish=0x7f050015;
        public static final int umeng_common_pause_notification_prefix=0x7f05000f;
        public static final int umeng_common_silent_download_finish=0x7f050016;
        public static final int umeng_common_start_download_notification=0x7f050010;
        public static final int umeng_common_start_patch_notification=0x7f050011;
        public static final int umeng_fb_back=0x7f050026;
        public static final int umeng_fb_contact_info=0x7f050027;
        public static final int umeng_fb_contact_info_hint=0x7f050028;
        public static final int umeng_fb_contact_title=0x7f050029;
        public static final int umeng_fb_contact_update_at=0x7f05002a;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f05002b;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f05002c;
        public static final int umeng_fb_notification_ticker_text=0x7f05002d;
        public static final int umeng_fb_powered_by=0x7f05002e;
        public static final int umeng_fb_reply_content_default=0x7f05002f;
        public static final int umeng_fb_reply_content_hint=0x7f050030;
        public static final int umeng_fb_reply_date_default=0x7f050031;
        public static final int umeng_fb_send=0x7f050032;
        public static final int umeng_fb_title=0x7f050033;
        public static final int web_addr=0x7f050005;
        public static final int weixin_account=0x7f050002;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int Dialog_Fullscreen=0x7f090001;
        public static final int Dialog_center=0x7f090002;
        public static final int dialogWindowAnim=0x7f090003;
        public static final int style_ratingbar=0x7f090004;
    }
    public static final class styleable {
        /** Attributes that can be used with a CustomShapeImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CustomShapeImageView_shape com.pelnovel.app.customer:shape}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomShapeImageView_svg_raw_resource com.pelnovel.app.customer:svg_raw_resource}</code></td><td></td></tr>
           </table>
           @see #CustomShapeImageView_shape
           @see #CustomShapeImageView_svg_raw_resource
         */
        public static final int[] CustomShapeImageView=new int[]{
            R.attr.shape,R.attr.svg_raw_resource
        };
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#shape}
          attribute's value can be found in the {@link #CustomShapeImageView} array.
          @attr name com.pelnovel.app.customer:shape
        */
        public static final int CustomShapeImageView_shape=0;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#svg_raw_resource}
          attribute's value can be found in the {@link #CustomShapeImageView} array.
          @attr name com.pelnovel.app.customer:svg_raw_resource
        */
        public static final int CustomShapeImageView_svg_raw_resource=1;
        /** Attributes that can be used with a ViewPagerExtensions.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewPagerExtensions_fadeOutDelay com.pelnovel.app.customer:fadeOutDelay}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_fadeOutDuration com.pelnovel.app.customer:fadeOutDuration}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_textColorSelected com.pelnovel.app.customer:textColorSelected}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_lineColor com.pelnovel.app.customer:lineColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_lineColorSelected com.pelnovel.app.customer:lineColorSelected}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_lineHeight com.pelnovel.app.customer:lineHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_lineHeightSelected com.pelnovel.app.customer:lineHeightSelected}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_dividerColor com.pelnovel.app.customer:dividerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_dividerMarginTop com.pelnovel.app.customer:dividerMarginTop}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_dividerMarginBottom com.pelnovel.app.customer:dividerMarginBottom}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_dividerDrawable com.pelnovel.app.customer:dividerDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerExtensions_outsideOffset com.pelnovel.app.customer:outsideOffset}</code></td><td></td></tr>
           </table>
           @see #ViewPagerExtensions_fadeOutDelay
           @see #ViewPagerExtensions_fadeOutDuration
           @see #ViewPagerExtensions_textColorSelected
           @see #ViewPagerExtensions_lineColor
           @see #ViewPagerExtensions_lineColorSelected
           @see #ViewPagerExtensions_lineHeight
           @see #ViewPagerExtensions_lineHeightSelected
           @see #ViewPagerExtensions_dividerColor
           @see #ViewPagerExtensions_dividerMarginTop
           @see #ViewPagerExtensions_dividerMarginBottom
           @see #ViewPagerExtensions_dividerDrawable
           @see #ViewPagerExtensions_outsideOffset
         */
        public static final int[] ViewPagerExtensions=new int[]{
            R.attr.fadeOutDelay,R.attr.fadeOutDuration,R.attr.textColorSelected,R.attr.lineColor,R.attr.lineColorSelected,R.attr.lineHeight,R.attr.lineHeightSelected,R.attr.dividerColor,R.attr.dividerMarginTop,R.attr.dividerMarginBottom,R.attr.dividerDrawable,R.attr.outsideOffset
        };
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#fadeOutDelay}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:fadeOutDelay
        */
        public static final int ViewPagerExtensions_fadeOutDelay=0;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#fadeOutDuration}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:fadeOutDuration
        */
        public static final int ViewPagerExtensions_fadeOutDuration=1;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#textColorSelected}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:textColorSelected
        */
        public static final int ViewPagerExtensions_textColorSelected=2;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#lineColor}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:lineColor
        */
        public static final int ViewPagerExtensions_lineColor=3;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#lineColorSelected}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:lineColorSelected
        */
        public static final int ViewPagerExtensions_lineColorSelected=4;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#lineHeight}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:lineHeight
        */
        public static final int ViewPagerExtensions_lineHeight=5;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#lineHeightSelected}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:lineHeightSelected
        */
        public static final int ViewPagerExtensions_lineHeightSelected=6;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#dividerColor}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:dividerColor
        */
        public static final int ViewPagerExtensions_dividerColor=7;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#dividerMarginTop}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:dividerMarginTop
        */
        public static final int ViewPagerExtensions_dividerMarginTop=8;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#dividerMarginBottom}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:dividerMarginBottom
        */
        public static final int ViewPagerExtensions_dividerMarginBottom=9;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#dividerDrawable}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:dividerDrawable
        */
        public static final int ViewPagerExtensions_dividerDrawable=10;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#outsideOffset}
          attribute's value can be found in the {@link #ViewPagerExtensions} array.
          @attr name com.pelnovel.app.customer:outsideOffset
        */
        public static final int ViewPagerExtensions_outsideOffset=11;
        /** Attributes that can be used with a ViewPagerIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle com.pelnovel.app.customer:vpiIconPageIndicatorStyle}</code></td><td></td></tr>
           </table>
           @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator=new int[]{
            R.attr.vpiIconPageIndicatorStyle
        };
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#vpiIconPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.pelnovel.app.customer:vpiIconPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=0;
        /** Attributes that can be used with a roundedimageview.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #roundedimageview_border_thickness com.pelnovel.app.customer:border_thickness}</code></td><td></td></tr>
           <tr><td><code>{@link #roundedimageview_border_inside_color com.pelnovel.app.customer:border_inside_color}</code></td><td></td></tr>
           <tr><td><code>{@link #roundedimageview_border_outside_color com.pelnovel.app.customer:border_outside_color}</code></td><td></td></tr>
           </table>
           @see #roundedimageview_border_thickness
           @see #roundedimageview_border_inside_color
           @see #roundedimageview_border_outside_color
         */
        public static final int[] roundedimageview=new int[]{
            R.attr.border_thickness,R.attr.border_inside_color,R.attr.border_outside_color
        };
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#border_thickness}
          attribute's value can be found in the {@link #roundedimageview} array.
          @attr name com.pelnovel.app.customer:border_thickness
        */
        public static final int roundedimageview_border_thickness=0;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#border_inside_color}
          attribute's value can be found in the {@link #roundedimageview} array.
          @attr name com.pelnovel.app.customer:border_inside_color
        */
        public static final int roundedimageview_border_inside_color=1;
        /**
          <p>This symbol is the offset where the {@link com.pelnovel.app.customer.R.attr#border_outside_color}
          attribute's value can be found in the {@link #roundedimageview} array.
          @attr name com.pelnovel.app.customer:border_outside_color
        */
        public static final int roundedimageview_border_outside_color=2;
    }
}
