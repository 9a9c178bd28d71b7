package com.taldatec.yf.car;

public final class R {
    public static final class anim {
        public static final int umeng_socialize_fade_in=0x7f040000;
        public static final int umeng_socialize_fade_out=0x7f040001;
        public static final int umeng_socialize_shareboard_animation_in=0x7f040002;
        public static final int umeng_socialize_shareboard_animation_out=0x7f040003;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040004;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040005;
    }
    public static final class array {
        public static final int jazzy_effects=0x7f0a0000;
    }
    public static final class attr {
        /** 
         * 显示像素高度
         <p>Must be a dimension value, which is a floating point number appended with a unit such as  <code>"14.5sp"</code>.
<p>Available units:
        <p>
        <a id="px"></a><h3>Pixels</h3>
        Pixel (px) units correspond to actual pixels on the screen, so this
        unit's effect on your layout will depend on the resolution and
         density of the hosting screen.
        <p>
        Example:  <code>"5px" (5 pixels)</code>
        <p>
          <a href="#px">More information on pixels.</a>
        <p>
        <a id="dp"></a><h3>Device Independent Pixels</h3>
        Device Independent Pixels (dp, sometimes referred to as dip)
        is a simple unit that's based on the physical density of the screens, where
        one dp is one pixel on a 160 dpi screen (a medium density screen). At
        runtime, the system transparently handles any scaling of the dp units based
        on the actual density of the screen in use. The ratio of dp units to pixels change
        with the screen density, but not necessarily in direct proportion. Note: The compiler
        accepts both "dip" and "dp", though "dp" is more consistent with "sp".
        <p>
        Example:  <code>"14.5dp"</code>
        <p>
          <a href="#dp">More information on dp.</a>
        <p>
        <a id="sp"></a><h3>Scalable Pixels</h3>
        Scalable Pixels (sp) is a scaling unit scaled according to the preferred size users have selected.
        <p>
        Example:  <code>"17.5sp"</code>
        <p>
          <a href="#sp">More information on sp.</a>
        <p>
        <a id="in"></a><h3>Inches</h3>
        Based on the physical size of the screen.
        <p>
          <code>1 Inch = 2.54 Centimeters</code>
        </p>
        <p>
        Example:  <code>"0.25in" (one quarter of an inch)</code>
        <p>
          <a href="#in">More information on inches.</a>
        <p>
        <a id="mm"></a><h3>Millimeters</h3>
        Based on the physical size of the screen.
        <p>
        Example:  <code>"1mm" (one millimeter)</code>
        <p>
          <a href="#mm">More information on millimeters.</a>
        <p>
        <a id="pt"></a><h3>Points</h3>
        Based on the physical size of the screen. One point is 1/72 of an inch.
        <p>
        Example:  <code>"5pt"</code>
        <p>
          <a href="#pt">More information on points.</a>
     </p>
         */
        public static final int bmHeight=0x7f010001;
        /** 
         * 显示像素宽度
         <p>Must be a dimension value, which is a floating point number appended with a unit such as  <code>"14.5sp"</code>.
<p>Available units:
        <p>
        <a id="px"></a><h3>Pixels</h3>
        Pixel (px) units correspond to actual pixels on the screen, so this
        unit's effect on your layout will depend on the resolution and
         density of the hosting screen.
        <p>
        Example:  <code>"5px" (5 pixels)</code>
        <p>
          <a href="#px">More information on pixels.</a>
        <p>
        <a id="dp"></a><h3>Device Independent Pixels</h3>
        Device Independent Pixels (dp, sometimes referred to as dip)
        is a simple unit that's based on the physical density of the screens, where
        one dp is one pixel on a 160 dpi screen (a medium density screen). At
        runtime, the system transparently handles any scaling of the dp units based
        on the actual density of the screen in use. The ratio of dp units to pixels change
        with the screen density, but not necessarily in direct proportion. Note: The compiler
        accepts both "dip" and "dp", though "dp" is more consistent with "sp".
        <p>
        Example:  <code>"14.5dp"</code>
        <p>
          <a href="#dp">More information on dp.</a>
        <p>
        <a id="sp"></a><h3>Scalable Pixels</h3>
        Scalable Pixels (sp) is a scaling unit scaled according to the preferred size users have selected.
        <p>
        Example:  <code>"17.5sp"</code>
        <p>
          <a href="#sp">More information on sp.</a>
        <p>
        <a id="in"></a><h3>Inches</h3>
        Based on the physical size of the screen.
        <p>
          <code>1 Inch = 2.54 Centimeters</code>
        </p>
        <p>
        Example:  <code>"0.25in" (one quarter of an inch)</code>
        <p>
          <a href="#in">More information on inches.</a>
        <p>
        <a id="mm"></a><h3>Millimeters</h3>
        Based on the physical size of the screen.
        <p>
        Example:  <code>"1mm" (one millimeter)</code>
        <p>
          <a href="#mm">More information on millimeters.</a>
        <p>
        <a id="pt"></a><h3>Points</h3>
        Based on the physical size of the screen. One point is 1/72 of an inch.
        <p>
        Example:  <code>"5pt"</code>
        <p>
          <a href="#pt">More information on points.</a>
     </p>
         */
        public static final int bmWidth=0x7f010000;
        /** 
         * style:
         *   standard：default normal look </br>
         *   tablet:   popular in use</br>
         *   accordion:accordion-like</br>
         *   stack  :  </br>
         *   zoom   : fit device screen </br>
                        zoomin，zoomout
        </br>
                        flipvertical,fliphorizontal
        </br>
                        rotateup,rotatedown
        </br>
        <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code id="standard">standard</code></td><td>0x00000000</td><td></td></tr>
<tr><td><code id="tablet">tablet</code></td><td>0x00000001</td><td></td></tr>
<tr><td><code id="cubein">cubein</code></td><td>0x00000002</td><td></td></tr>
<tr><td><code id="cubeout">cubeout</code></td><td>0x00000003</td><td></td></tr>
<tr><td><code id="flipvertical">flipvertical</code></td><td>0x00000004</td><td></td></tr>
<tr><td><code id="fliphorizontal">fliphorizontal</code></td><td>0x00000005</td><td></td></tr>
<tr><td><code id="stack">stack</code></td><td>0x00000006</td><td></td></tr>
<tr><td><code id="zoomin">zoomin</code></td><td>0x00000007</td><td></td></tr>
<tr><td><code id="zoomout">zoomout</code></td><td>0x00000008</td><td></td></tr>
<tr><td><code id="rotateup">rotateup</code></td><td>0x00000009</td><td></td></tr>
<tr><td><code id="rotatedown">rotatedown</code></td><td>0x0000000a</td><td></td></tr>
<tr><td><code id="accordion">accordion</code></td><td>0x0000000b</td><td></td></tr>
</table>
         */
        public static final int style=0x7f010002;
        /** 
         * fadeEnabled
        <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int fadeEnabled=0x7f010003;
        /** 
         * outlineEnabled
        <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int outlineEnabled=0x7f010004;
        /** 
         * outlineColor
        <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
                             "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
         */
        public static final int outlineColor=0x7f010005;
        /**  挡住条边缘
        <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code id="left">left</code></td><td>0x00000001</td><td></td></tr>
<tr><td><code id="top">top</code></td><td>0x00000002</td><td></td></tr>
<tr><td><code id="right">right</code></td><td>0x00000004</td><td></td></tr>
<tr><td><code id="bottom">bottom</code></td><td>0x00000008</td><td></td></tr>
</table>
         */
        public static final int drag_edge=0x7f010006;
        /** 
         * 水平滑动趋势

         */
        public static final int horizontalSwipeOffset=0x7f010007;
        /** 
         * 垂直偏移趋势

         */
        public static final int verticalSwipeOffset=0x7f010008;
        /** 
         * 显示模式
        <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code id="layout">layout</code></td><td>0x00000000</td><td></td></tr>
<tr><td><code id="drawable">drawable</code></td><td>0x00000001</td><td></td></tr>
</table>
         */
        public static final int show_mode=0x7f010009;
    }
    public static final class color {
        public static final int backgroundColor=0x7f070006;
        public static final int backgroundColorPress=0x7f070007;
        public static final int choose_eara_item_press_color=0x7f070008;
        public static final int color_bg_normal=0x7f070004;
        public static final int color_bg_selected=0x7f070003;
        public static final int possible_result_points=0x7f070001;
        public static final int province_line_border=0x7f070005;
        public static final int result_view=0x7f070000;
        public static final int tb_munion_item_force=0x7f07000a;
        public static final int umeng_socialize_color_group=0x7f07000c;
        public static final int umeng_socialize_comments_bg=0x7f07000b;
        public static final int umeng_socialize_divider=0x7f07000f;
        public static final int umeng_socialize_edit_bg=0x7f070016;
        public static final int umeng_socialize_grid_divider_line=0x7f070017;
        public static final int umeng_socialize_list_item_bgcolor=0x7f07000e;
        public static final int umeng_socialize_list_item_textcolor=0x7f07000d;
        public static final int umeng_socialize_text_friends_list=0x7f070012;
        public static final int umeng_socialize_text_share_content=0x7f070013;
        public static final int umeng_socialize_text_time=0x7f070010;
        public static final int umeng_socialize_text_title=0x7f070011;
        public static final int umeng_socialize_text_ucenter=0x7f070015;
        public static final int umeng_socialize_ucenter_bg=0x7f070014;
        public static final int viewfinder_mask=0x7f070002;
        public static final int white=0x7f070009;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int alphabet_size=0x7f080002;
        public static final int umeng_socialize_pad_window_height=0x7f080003;
        public static final int umeng_socialize_pad_window_width=0x7f080004;
    }
    public static final class drawable {
        public static final int activity_account=0x7f020000;
        public static final int activity_add=0x7f020001;
        public static final int activity_add_picture=0x7f020002;
        public static final int activity_britherday=0x7f020003;
        public static final int activity_delete=0x7f020004;
        public static final int activity_delete_adress=0x7f020005;
        public static final int activity_delete_black=0x7f020006;
        public static final int activity_edit=0x7f020007;
        public static final int activity_extract=0x7f020008;
        public static final int activity_integer_pink=0x7f020009;
        public static final int activity_integral_yellow=0x7f02000a;
        public static final int activity_name=0x7f02000b;
        public static final int activity_name2=0x7f02000c;
        public static final int activity_picture1=0x7f02000d;
        public static final int activity_picture2=0x7f02000e;
        public static final int activity_postmess=0x7f02000f;
        public static final int activity_praise2=0x7f020010;
        public static final int activity_pull=0x7f020011;
        public static final int activity_pulls=0x7f020012;
        public static final int activity_recharge=0x7f020013;
        public static final int activity_sex=0x7f020014;
        public static final int activity_shake=0x7f020015;
        public static final int activity_spot_blue=0x7f020016;
        public static final int activity_spot_gray=0x7f020017;
        public static final int activity_systemmess=0x7f020018;
        public static final int add=0x7f020019;
        public static final int app=0x7f02001a;
        public static final int app_head=0x7f02001b;
        public static final int approve4s2=0x7f02001c;
        public static final int approves4s=0x7f02001d;
        public static final int back=0x7f02001e;
        public static final int back_mer_details=0x7f02001f;
        public static final int bank=0x7f020020;
        public static final int bank_high=0x7f020021;
        public static final int bankclip=0x7f020022;
        public static final int beautiful=0x7f020023;
        public static final int bg=0x7f020024;
        public static final int bg_bill=0x7f020025;
        public static final int bg_view=0x7f020026;
        public static final int book=0x7f020027;
        public static final int button_login=0x7f020028;
        public static final int button_store=0x7f020029;
        public static final int car=0x7f02002a;
        public static final int car_insure=0x7f02002b;
        public static final int car_insure_checkbox=0x7f02002c;
        public static final int car_nonet=0x7f02002d;
        public static final int car_noselector=0x7f02002e;
        public static final int car_selector=0x7f02002f;
        public static final int car_wash=0x7f020030;
        public static final int cheer=0x7f020031;
        public static final int choose_eara_item_selector=0x7f020032;
        public static final int clip=0x7f020033;
        public static final int clip_high=0x7f020034;
        public static final int collect=0x7f020035;
        public static final int dial_back=0x7f020036;
        public static final int dial_text=0x7f020037;
        public static final int empty_edittext=0x7f020038;
        public static final int erweima_border=0x7f020039;
        public static final int fail=0x7f02003a;
        public static final int fashion=0x7f02003b;
        public static final int favorable=0x7f02003c;
        public static final int food=0x7f02003d;
        public static final int food_bill=0x7f02003e;
        public static final int four=0x7f02003f;
        public static final int frag_integral=0x7f020040;
        public static final int fragfriend_biue=0x7f020041;
        public static final int fragfriend_comment=0x7f020042;
        public static final int fragfriend_praise=0x7f020043;
        public static final int fragfriend_write=0x7f020044;
        public static final int fraghome_edit=0x7f020045;
        public static final int fraghome_end=0x7f020046;
        public static final int friend=0x7f020047;
        public static final int friend_edit=0x7f020048;
        public static final int friend_high=0x7f020049;
        public static final int friendvip=0x7f02004a;
        public static final int home=0x7f02004b;
        public static final int home_edit=0x7f02004c;
        public static final int home_high=0x7f02004d;
        public static final int ic_pulltorefresh_arrow=0x7f02004e;
        public static final int ic_pulltorefresh_arrow_w=0x7f02004f;
        public static final int icon_settings=0x7f020050;
        public static final int icon_xingxing=0x7f020051;
        public static final int image_indicator=0x7f020052;
        public static final int image_indicator_focus=0x7f020053;
        public static final int insure=0x7f020054;
        public static final int item_selector=0x7f020055;
        public static final int loading_bg=0x7f020056;
        public static final int luck=0x7f020057;
        public static final int map=0x7f020058;
        public static final int mend=0x7f020059;
        public static final int mer_coll_true=0x7f02005a;
        public static final int mer_collect=0x7f02005b;
        public static final int mess=0x7f02005c;
        public static final int min=0x7f02005d;
        public static final int more=0x7f02005e;
        public static final int my=0x7f02005f;
        public static final int my4s=0x7f020060;
        public static final int my_car_biue=0x7f020061;
        public static final int myadvice=0x7f020062;
        public static final int myapprove=0x7f020063;
        public static final int mybill=0x7f020064;
        public static final int myfriend=0x7f020065;
        public static final int mymoney=0x7f020066;
        public static final int myorder=0x7f020067;
        public static final int mypost=0x7f020068;
        public static final int mystore=0x7f020069;
        public static final int mystorego=0x7f02006a;
        public static final int mysubscribe=0x7f02006b;
        public static final int navbar_back_icon2x=0x7f02006c;
        public static final int no_car=0x7f02006d;
        public static final int no_read=0x7f02006e;
        public static final int phone=0x7f02006f;
        public static final int photo=0x7f020070;
        public static final int photo_choose_bg=0x7f020071;
        public static final int photo_gallery_normal=0x7f020072;
        public static final int pull=0x7f020073;
        public static final int qq=0x7f020074;
        public static final int query=0x7f020075;
        public static final int radiobutton=0x7f020076;
        public static final int rating_bar=0x7f020077;
        public static final int rb_activity_payoff=0x7f020078;
        public static final int rb_bill=0x7f020079;
        public static final int rb_bill_backgroud_left=0x7f02007a;
        public static final int rb_bill_backgroud_right=0x7f02007b;
        public static final int rb_frag_friend=0x7f02007c;
        public static final int rb_frag_home_top=0x7f02007d;
        public static final int rb_main=0x7f02007e;
        public static final int rb_main_picture_bank=0x7f02007f;
        public static final int rb_main_picture_clip=0x7f020080;
        public static final int rb_main_picture_friend=0x7f020081;
        public static final int rb_main_picture_home=0x7f020082;
        public static final int rb_main_picture_store=0x7f020083;
        public static final int read=0x7f020084;
        public static final int red=0x7f020085;
        public static final int relaxation=0x7f020086;
        public static final int relaxation_bill=0x7f020087;
        public static final int round=0x7f020088;
        public static final int round_read=0x7f020089;
        public static final int search=0x7f02008a;
        public static final int setting=0x7f02008b;
        public static final int shake=0x7f02008c;
        public static final int share=0x7f02008d;
        public static final int share_lottery=0x7f02008e;
        public static final int share_lottery_pointer=0x7f02008f;
        public static final int shop=0x7f020090;
        public static final int shop_add=0x7f020091;
        public static final int shop_adress=0x7f020092;
        public static final int shop_car=0x7f020093;
        public static final int shop_car_anim=0x7f020094;
        public static final int shop_car_black=0x7f020095;
        public static final int shop_delete=0x7f020096;
        public static final int shop_details_car=0x7f020097;
        public static final int sign=0x7f020098;
        public static final int store=0x7f020099;
        public static final int store_fa=0x7f02009a;
        public static final int store_high=0x7f02009b;
        public static final int store_mess=0x7f02009c;
        public static final int store_mess_con=0x7f02009d;
        public static final int store_price=0x7f02009e;
        public static final int store_sub=0x7f02009f;
        public static final int store_sweep=0x7f0200a0;
        public static final int switch_btn_bg_green=0x7f0200a1;
        public static final int switch_btn_bg_white=0x7f0200a2;
        public static final int switch_btn_normal=0x7f0200a3;
        public static final int switch_btn_pressed=0x7f0200a4;
        public static final int tb_munion_icon=0x7f0200a5;
        public static final int tb_munion_item_selector=0x7f0200a6;
        public static final int textview_city=0x7f0200a7;
        public static final int today=0x7f0200a8;
        public static final int tool=0x7f0200a9;
        public static final int travel=0x7f0200aa;
        public static final int umeng_common_gradient_green=0x7f0200ab;
        public static final int umeng_common_gradient_orange=0x7f0200ac;
        public static final int umeng_common_gradient_red=0x7f0200ad;
        public static final int umeng_socialize_action_back_selected=0x7f0200ae;
        public static final int umeng_socialize_at_button=0x7f0200af;
        public static final int umeng_socialize_at_normal=0x7f0200b0;
        public static final int umeng_socialize_at_selected=0x7f0200b1;
        public static final int umeng_socialize_bind_bg=0x7f0200b2;
        public static final int umeng_socialize_button_blue=0x7f0200b3;
        public static final int umeng_socialize_button_grey=0x7f0200b4;
        public static final int umeng_socialize_button_grey_blue=0x7f0200b5;
        public static final int umeng_socialize_button_login=0x7f0200b6;
        public static final int umeng_socialize_button_login_normal=0x7f0200b7;
        public static final int umeng_socialize_button_login_pressed=0x7f0200b8;
        public static final int umeng_socialize_button_red=0x7f0200b9;
        public static final int umeng_socialize_button_red_blue=0x7f0200ba;
        public static final int umeng_socialize_button_white=0x7f0200bb;
        public static final int umeng_socialize_button_white_blue=0x7f0200bc;
        public static final int umeng_socialize_default_avatar=0x7f0200bd;
        public static final int umeng_socialize_douban_off=0x7f0200be;
        public static final int umeng_socialize_douban_on=0x7f0200bf;
        public static final int umeng_socialize_facebook=0x7f0200c0;
        public static final int umeng_socialize_fetch_image=0x7f0200c1;
        public static final int umeng_socialize_follow_check=0x7f0200c2;
        public static final int umeng_socialize_follow_off=0x7f0200c3;
        public static final int umeng_socialize_follow_on=0x7f0200c4;
        public static final int umeng_socialize_google=0x7f0200c5;
        public static final int umeng_socialize_light_bar_bg=0x7f0200c6;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f0200c7;
        public static final int umeng_socialize_location_ic=0x7f0200c8;
        public static final int umeng_socialize_location_off=0x7f0200c9;
        public static final int umeng_socialize_location_on=0x7f0200ca;
        public static final int umeng_socialize_nav_bar_bg=0x7f0200cb;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f0200cc;
        public static final int umeng_socialize_oauth_check=0x7f0200cd;
        public static final int umeng_socialize_oauth_check_off=0x7f0200ce;
        public static final int umeng_socialize_oauth_check_on=0x7f0200cf;
        public static final int umeng_socialize_qq_off=0x7f0200d0;
        public static final int umeng_socialize_qq_on=0x7f0200d1;
        public static final int umeng_socialize_qzone_off=0x7f0200d2;
        public static final int umeng_socialize_qzone_on=0x7f0200d3;
        public static final int umeng_socialize_refersh=0x7f0200d4;
        public static final int umeng_socialize_renren_off=0x7f0200d5;
        public static final int umeng_socialize_renren_on=0x7f0200d6;
        public static final int umeng_socialize_search_icon=0x7f0200d7;
        public static final int umeng_socialize_shape_solid_black=0x7f0200d8;
        public static final int umeng_socialize_shape_solid_grey=0x7f0200d9;
        public static final int umeng_socialize_share_music=0x7f0200da;
        public static final int umeng_socialize_share_pic=0x7f0200db;
        public static final int umeng_socialize_share_to_button=0x7f0200dc;
        public static final int umeng_socialize_share_transparent_corner=0x7f0200dd;
        public static final int umeng_socialize_share_video=0x7f0200de;
        public static final int umeng_socialize_shareboard_item_background=0x7f0200df;
        public static final int umeng_socialize_sidebar_normal=0x7f0200e0;
        public static final int umeng_socialize_sidebar_selected=0x7f0200e1;
        public static final int umeng_socialize_sidebar_selector=0x7f0200e2;
        public static final int umeng_socialize_sina_off=0x7f0200e3;
        public static final int umeng_socialize_sina_on=0x7f0200e4;
        public static final int umeng_socialize_title_back_bt=0x7f0200e5;
        public static final int umeng_socialize_title_back_bt_normal=0x7f0200e6;
        public static final int umeng_socialize_title_back_bt_selected=0x7f0200e7;
        public static final int umeng_socialize_title_right_bt=0x7f0200e8;
        public static final int umeng_socialize_title_right_bt_normal=0x7f0200e9;
        public static final int umeng_socialize_title_right_bt_selected=0x7f0200ea;
        public static final int umeng_socialize_title_tab_button_left=0x7f0200eb;
        public static final int umeng_socialize_title_tab_button_right=0x7f0200ec;
        public static final int umeng_socialize_title_tab_left_normal=0x7f0200ed;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f0200ee;
        public static final int umeng_socialize_title_tab_right_normal=0x7f0200ef;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f0200f0;
        public static final int umeng_socialize_twitter=0x7f0200f1;
        public static final int umeng_socialize_tx_off=0x7f0200f2;
        public static final int umeng_socialize_tx_on=0x7f0200f3;
        public static final int umeng_socialize_wechat=0x7f0200f4;
        public static final int umeng_socialize_wechat_gray=0x7f0200f5;
        public static final int umeng_socialize_window_shadow_pad=0x7f0200f6;
        public static final int umeng_socialize_wxcircle=0x7f0200f7;
        public static final int umeng_socialize_wxcircle_gray=0x7f0200f8;
        public static final int umeng_socialize_x_button=0x7f0200f9;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200fa;
        public static final int umeng_update_btn_check_off_holo_light=0x7f0200fb;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200fc;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200fd;
        public static final int umeng_update_btn_check_on_holo_light=0x7f0200fe;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200ff;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020100;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020101;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020102;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020103;
        public static final int umeng_update_button_check_selector=0x7f020104;
        public static final int umeng_update_button_close_bg_selector=0x7f020105;
        public static final int umeng_update_button_ok_bg_focused=0x7f020106;
        public static final int umeng_update_button_ok_bg_normal=0x7f020107;
        public static final int umeng_update_button_ok_bg_selector=0x7f020108;
        public static final int umeng_update_button_ok_bg_tap=0x7f020109;
        public static final int umeng_update_close_bg_normal=0x7f02010a;
        public static final int umeng_update_close_bg_tap=0x7f02010b;
        public static final int umeng_update_dialog_bg=0x7f02010c;
        public static final int umeng_update_title_bg=0x7f02010d;
        public static final int umeng_update_wifi_disable=0x7f02010e;
        public static final int upgrade=0x7f02010f;
        public static final int vip=0x7f020110;
        public static final int weixin=0x7f020111;
        public static final int weixin_pay=0x7f020112;
        public static final int welcome1=0x7f020113;
        public static final int welcome2=0x7f020114;
        public static final int welcome3=0x7f020115;
        public static final int welcome4=0x7f020116;
        public static final int welcome5=0x7f020117;
        public static final int welcome_origin_no=0x7f020118;
        public static final int welcome_origin_yes=0x7f020119;
        public static final int wheel_bg=0x7f02011a;
        public static final int wheel_val=0x7f02011b;
        public static final int xlistview_arrow=0x7f02011c;
        public static final int yellow_bg=0x7f02011d;
        public static final int yinlian_pay=0x7f02011e;
        public static final int zhifubao_pay=0x7f02011f;
    }
    public static final class id {
        public static final int Lottery=0x7f060087;
        public static final int about_version_code=0x7f060020;
        public static final int accordion=0x7f06000b;
        public static final int account_rg=0x7f060028;
        public static final int ad_image=0x7f0602ba;
        public static final int auto_focus=0x7f060012;
        public static final int b2=0x7f0600fa;
        public static final int b3=0x7f0600fc;
        public static final int backRel=0x7f0601b1;
        public static final int bank_mylistview=0x7f0600d0;
        public static final int begin_btn=0x7f060088;
        public static final int bottom=0x7f06000f;
        public static final int bt_activityadress_add=0x7f06003e;
        public static final int bt_login=0x7f060192;
        public static final int btn_confirm=0x7f0601a8;
        public static final int button=0x7f060241;
        public static final int cameraPreview=0x7f0601b0;
        public static final int car_switch1=0x7f06006c;
        public static final int car_switch2=0x7f06006f;
        public static final int chart1=0x7f0600d9;
        public static final int check1_nopay=0x7f060103;
        public static final int check2_nopay=0x7f060104;
        public static final int check3_nopay=0x7f060105;
        public static final int check4_nopay=0x7f060106;
        public static final int check5_nopay=0x7f060107;
        public static final int check6_nopay=0x7f060108;
        public static final int ck_con_order=0x7f060079;
        public static final int cubein=0x7f060002;
        public static final int cubeout=0x7f060003;
        public static final int datePicker=0x7f0602b0;
        public static final int date_no=0x7f0602b2;
        public static final int date_sure=0x7f0602b1;
        public static final int day=0x7f0602a8;
        public static final int decode=0x7f060013;
        public static final int decode_failed=0x7f060014;
        public static final int decode_succeeded=0x7f060015;
        public static final int dialog_baidu=0x7f0601aa;
        public static final int dialog_collect=0x7f0601af;
        public static final int dialog_gaode=0x7f0601ab;
        public static final int dialog_phone=0x7f0601ad;
        public static final int dialog_photo=0x7f0601ae;
        public static final int edit_Originalcost=0x7f06017d;
        public static final int edit_Register_Twopass=0x7f060127;
        public static final int edit_Register_pass=0x7f060126;
        public static final int edit_activityRegister_invitecode=0x7f060128;
        public static final int edit_activity_des=0x7f06016a;
        public static final int edit_activity_recharge=0x7f06011a;
        public static final int edit_addadress_code=0x7f060033;
        public static final int edit_addadress_detailsadress=0x7f060036;
        public static final int edit_addadress_name=0x7f060031;
        public static final int edit_addadress_phone=0x7f060032;
        public static final int edit_approve4s_details_adress=0x7f060048;
        public static final int edit_approve4s_firmname=0x7f060045;
        public static final int edit_approve4s_name=0x7f060042;
        public static final int edit_approve4s_phone=0x7f060043;
        public static final int edit_approve4s_qq=0x7f060044;
        public static final int edit_carcarrypass=0x7f060068;
        public static final int edit_carcode=0x7f060063;
        public static final int edit_carengine=0x7f060064;
        public static final int edit_carmailbox=0x7f0601da;
        public static final int edit_carmodel=0x7f060067;
        public static final int edit_carnmae=0x7f0601d4;
        public static final int edit_carpapers=0x7f0601d7;
        public static final int edit_carphone=0x7f0601d9;
        public static final int edit_carplate=0x7f060061;
        public static final int edit_change_phone=0x7f060071;
        public static final int edit_changphone_code=0x7f060072;
        public static final int edit_coupon_con=0x7f060086;
        public static final int edit_coupon_max=0x7f060083;
        public static final int edit_coupon_num=0x7f060082;
        public static final int edit_coupon_size=0x7f060081;
        public static final int edit_coupon_title=0x7f060080;
        public static final int edit_discount=0x7f060180;
        public static final int edit_login_pass=0x7f0600a8;
        public static final int edit_login_phone=0x7f0600a7;
        public static final int edit_myvip_name=0x7f060039;
        public static final int edit_myvip_num=0x7f06003a;
        public static final int edit_next=0x7f0602ae;
        public static final int edit_nopay_name=0x7f0601ca;
        public static final int edit_nopay_papers=0x7f0601cf;
        public static final int edit_real_pay=0x7f060182;
        public static final int edit_register_code=0x7f060125;
        public static final int edit_register_phone=0x7f060123;
        public static final int edit_save=0x7f060183;
        public static final int edit_store_name=0x7f060167;
        public static final int edit_travelapply_age=0x7f060172;
        public static final int edit_travelapply_nmae=0x7f06016f;
        public static final int edit_travelapply_num=0x7f060174;
        public static final int edit_travelapply_phone=0x7f060173;
        public static final int edit_upgrade_carnum=0x7f060177;
        public static final int edittext_fraghome_edits=0x7f0601bb;
        public static final int edittext_search_edits=0x7f06012f;
        public static final int encode_failed=0x7f060016;
        public static final int encode_succeeded=0x7f060017;
        public static final int erweima_border=0x7f0601b4;
        public static final int erweima_border_foot=0x7f0601b6;
        public static final int erweima_border_head=0x7f0601b5;
        public static final int et_about=0x7f060176;
        public static final int et_activityaccount_name=0x7f06002b;
        public static final int et_activityaccount_nickname=0x7f060027;
        public static final int et_alertpass_new=0x7f060040;
        public static final int et_alertpass_old=0x7f06003f;
        public static final int et_alertpass_sure=0x7f060041;
        public static final int et_publish_content=0x7f060113;
        public static final int et_publish_title=0x7f060112;
        public static final int et_store_appraise=0x7f060166;
        public static final int et_stotr_person=0x7f060168;
        public static final int et_stotr_phone=0x7f060169;
        public static final int fliphorizontal=0x7f060005;
        public static final int flipvertical=0x7f060004;
        public static final int fragHome_ratingBar=0x7f060233;
        public static final int frag_wv_webview=0x7f0601b8;
        public static final int fraghome_red=0x7f0601bd;
        public static final int grid1=0x7f0601c4;
        public static final int grid2=0x7f0601c5;
        public static final int grid_search=0x7f060131;
        public static final int gridview=0x7f06001e;
        public static final int header=0x7f0602e4;
        public static final int headlayout_activity_papers=0x7f0601d5;
        public static final int headlayout_car_sex=0x7f060170;
        public static final int headtv_car_sex=0x7f0601d8;
        public static final int headtv_travel_sex=0x7f060171;
        public static final int home_weal=0x7f060234;
        public static final int id_city=0x7f0601a6;
        public static final int id_district=0x7f0601a7;
        public static final int id_province=0x7f0601a5;
        public static final int img_activitymy_back=0x7f0601f9;
        public static final int img_activitymy_picture=0x7f060212;
        public static final int img_activitymy_setting=0x7f0601fa;
        public static final int img_activtymy_head=0x7f0601fb;
        public static final int img_adapter_fraghome_head=0x7f060230;
        public static final int img_adapter_fragstore=0x7f06023c;
        public static final int img_adapter_mer=0x7f060252;
        public static final int img_appraise_img1=0x7f060138;
        public static final int img_appraise_img2=0x7f060139;
        public static final int img_appraise_img3=0x7f06013a;
        public static final int img_comm_head=0x7f060193;
        public static final int img_comm_img1=0x7f060199;
        public static final int img_comm_img2=0x7f06019a;
        public static final int img_comm_img3=0x7f06019b;
        public static final int img_frag_imageview=0x7f06020c;
        public static final int img_fragstore_headview_head=0x7f0601e6;
        public static final int img_fragstore_recommend_head=0x7f0601ea;
        public static final int img_friend=0x7f060096;
        public static final int img_friend_head=0x7f060223;
        public static final int img_friend_img1=0x7f06022c;
        public static final int img_friend_img2=0x7f06022d;
        public static final int img_friend_img3=0x7f06022e;
        public static final int img_friendpraise_head=0x7f0601dc;
        public static final int img_integralStore=0x7f060210;
        public static final int img_integral_details=0x7f06009e;
        public static final int img_integral_order=0x7f060099;
        public static final int img_integraladapter=0x7f06024b;
        public static final int img_login=0x7f0600a6;
        public static final int img_mybill_adapter_con=0x7f060258;
        public static final int img_mypostadapter_head=0x7f060288;
        public static final int img_myvip_code=0x7f060101;
        public static final int img_order_head=0x7f060262;
        public static final int img_photo1=0x7f06005a;
        public static final int img_photo2=0x7f06005b;
        public static final int img_preview=0x7f060097;
        public static final int img_publish_img1=0x7f060114;
        public static final int img_publish_img2=0x7f060116;
        public static final int img_publish_img3=0x7f060118;
        public static final int img_store_con=0x7f06028c;
        public static final int img_store_head=0x7f06015a;
        public static final int img_store_mess=0x7f060158;
        public static final int img_store_setting=0x7f060157;
        public static final int img_upgradevip=0x7f060178;
        public static final int img_upgradevip2=0x7f060179;
        public static final int indicater_layout=0x7f060207;
        public static final int integral_GridView=0x7f0600a5;
        public static final int item_ck=0x7f060271;
        public static final int item_ck_mymess=0x7f06025d;
        public static final int item_ck_shop=0x7f060279;
        public static final int item_ck_system=0x7f060255;
        public static final int itembinnrt_tv=0x7f060191;
        public static final int itg_content=0x7f06020a;
        public static final int launch_product_query=0x7f060018;
        public static final int lay_down=0x7f060010;
        public static final int layout_account=0x7f060024;
        public static final int layout_account_headimg=0x7f060025;
        public static final int layout_activity=0x7f0600c9;
        public static final int layout_activityBill_details=0x7f0600df;
        public static final int layout_activityBill_type=0x7f0600d8;
        public static final int layout_activityRegister_deal=0x7f060129;
        public static final int layout_activity_papers=0x7f0601cb;
        public static final int layout_activityaccount_adress=0x7f06002f;
        public static final int layout_activityaccount_alertpass=0x7f060030;
        public static final int layout_activityaccount_phone=0x7f06002d;
        public static final int layout_activitymy_buy=0x7f060204;
        public static final int layout_activitymy_car=0x7f060205;
        public static final int layout_activitymy_coll=0x7f060201;
        public static final int layout_activitymy_collect=0x7f060203;
        public static final int layout_activitypost_all=0x7f0600f6;
        public static final int layout_activitypost_delete=0x7f0600f5;
        public static final int layout_activityvip_upgrade=0x7f0600ff;
        public static final int layout_activtiyappro4s_picture=0x7f060049;
        public static final int layout_activtiyappro4s_picture2=0x7f06004a;
        public static final int layout_adapter_fraghome=0x7f060232;
        public static final int layout_adapter_merdetails=0x7f060238;
        public static final int layout_adapter_order=0x7f060268;
        public static final int layout_address_default=0x7f06021b;
        public static final int layout_adress=0x7f060034;
        public static final int layout_adress_delete=0x7f06021e;
        public static final int layout_adress_edit=0x7f06021d;
        public static final int layout_approve_workaadress=0x7f060046;
        public static final int layout_award=0x7f060089;
        public static final int layout_bank=0x7f0601b7;
        public static final int layout_bill_times=0x7f0600d2;
        public static final int layout_cancel=0x7f060285;
        public static final int layout_car_brithday=0x7f0601c6;
        public static final int layout_car_effectday=0x7f060069;
        public static final int layout_car_noplatenumber=0x7f06005e;
        public static final int layout_car_platenumber=0x7f06005c;
        public static final int layout_car_sex=0x7f0601d0;
        public static final int layout_car_startday=0x7f060065;
        public static final int layout_car_taxt=0x7f06010b;
        public static final int layout_car_transferownership=0x7f06006d;
        public static final int layout_carsure_city=0x7f060058;
        public static final int layout_con_order_adress=0x7f06028e;
        public static final int layout_conorder=0x7f06021f;
        public static final int layout_edit=0x7f0602ac;
        public static final int layout_fragbank=0x7f06018a;
        public static final int layout_fragfriendnumber=0x7f060227;
        public static final int layout_fraghme_city=0x7f0601b9;
        public static final int layout_fraghome_my=0x7f0601bc;
        public static final int layout_fraghome_nearby=0x7f0602a0;
        public static final int layout_fragstore_bottom_more=0x7f0601f5;
        public static final int layout_fragstore_cen_left1=0x7f0601ed;
        public static final int layout_fragstore_cen_more=0x7f0601ef;
        public static final int layout_fragstore_left1=0x7f0601ec;
        public static final int layout_fragstore_left2=0x7f0601f0;
        public static final int layout_fragstore_right_left1=0x7f0601ee;
        public static final int layout_fragstore_sale=0x7f0601e1;
        public static final int layout_fragstore_top3=0x7f0601f1;
        public static final int layout_fragstore_top4=0x7f0601f2;
        public static final int layout_fragstore_top5=0x7f0601f3;
        public static final int layout_fragstore_top6=0x7f0601f4;
        public static final int layout_fragstore_top_more=0x7f0601eb;
        public static final int layout_friendpraise_top=0x7f0601db;
        public static final int layout_head_car=0x7f060057;
        public static final int layout_img=0x7f06022b;
        public static final int layout_inform=0x7f0600c7;
        public static final int layout_integralstore_convert=0x7f0601f8;
        public static final int layout_left=0x7f06012b;
        public static final int layout_main=0x7f0600ab;
        public static final int layout_mer=0x7f0600b1;
        public static final int layout_mer_adapter=0x7f060250;
        public static final int layout_mer_expertvip=0x7f0600c4;
        public static final int layout_mer_picture=0x7f060294;
        public static final int layout_mer_title=0x7f060292;
        public static final int layout_mer_viewpager=0x7f0600b2;
        public static final int layout_mer_vip=0x7f0600bd;
        public static final int layout_money_balance=0x7f0600e9;
        public static final int layout_money_bankclip=0x7f0600eb;
        public static final int layout_money_deposit=0x7f0600ea;
        public static final int layout_money_favourable=0x7f0600ec;
        public static final int layout_myactivity_approve=0x7f0601fd;
        public static final int layout_myactivity_sign=0x7f060202;
        public static final int layout_mypost=0x7f0600f3;
        public static final int layout_nearby=0x7f0600cf;
        public static final int layout_novip_mer=0x7f0600b5;
        public static final int layout_order_urserIntegral=0x7f060078;
        public static final int layout_pay=0x7f06014b;
        public static final int layout_plate=0x7f060060;
        public static final int layout_pop=0x7f0602a9;
        public static final int layout_praise=0x7f0600cb;
        public static final int layout_praise1=0x7f0600cd;
        public static final int layout_praise2=0x7f0600ce;
        public static final int layout_public=0x7f060110;
        public static final int layout_recommend=0x7f0600ca;
        public static final int layout_reful=0x7f06011d;
        public static final int layout_right=0x7f060299;
        public static final int layout_sale_record=0x7f06015d;
        public static final int layout_select=0x7f06012d;
        public static final int layout_shop=0x7f060152;
        public static final int layout_shop_all=0x7f060153;
        public static final int layout_shop_comment=0x7f06014a;
        public static final int layout_shop_loadmore=0x7f060147;
        public static final int layout_shop_viewpager=0x7f06013e;
        public static final int layout_shopdetails_describe=0x7f0600a3;
        public static final int layout_shopdetails_img=0x7f060198;
        public static final int layout_show_pager=0x7f060208;
        public static final int layout_store=0x7f0601be;
        public static final int layout_store_favorable=0x7f060160;
        public static final int layout_store_mess=0x7f060163;
        public static final int layout_store_praise=0x7f060161;
        public static final int layout_store_subscribe=0x7f060162;
        public static final int layout_store_sweep=0x7f06015f;
        public static final int layout_time=0x7f0601c7;
        public static final int layout_title_layout=0x7f060298;
        public static final int layout_type=0x7f0601cc;
        public static final int layout_user=0x7f06017e;
        public static final int layout_vip=0x7f06017b;
        public static final int layout_weal=0x7f0600c8;
        public static final int left=0x7f06000c;
        public static final int listView=0x7f0602d6;
        public static final int list_pop=0x7f0602ab;
        public static final int listview_activitymubill=0x7f0600e0;
        public static final int ll=0x7f060261;
        public static final int lv_city1=0x7f06018e;
        public static final int lv_city2=0x7f06018f;
        public static final int lv_city3=0x7f060190;
        public static final int lv_city_left=0x7f0601bf;
        public static final int lv_city_right=0x7f0601c0;
        public static final int lv_con_firm=0x7f060074;
        public static final int lv_merdetals=0x7f060297;
        public static final int lv_mybill_type=0x7f0600dc;
        public static final int lv_myorder=0x7f060270;
        public static final int lv_nopay=0x7f060102;
        public static final int lyout_mybank_add=0x7f0600d1;
        public static final int mer_ratingBar=0x7f060239;
        public static final int merdetail_ratingBar=0x7f0600b4;
        public static final int month=0x7f0602a7;
        public static final int my_red=0x7f060214;
        public static final int mylistview=0x7f06029c;
        public static final int mylistview_adress=0x7f06003c;
        public static final int mylistview_friend=0x7f06029d;
        public static final int mylistview_search=0x7f060132;
        public static final int myorder=0x7f0600ed;
        public static final int no=0x7f0602a4;
        public static final int pop_layout=0x7f0601a9;
        public static final int pop_tv=0x7f0602aa;
        public static final int preview_view=0x7f060052;
        public static final int progressBar1=0x7f0602a1;
        public static final int progress_bar_parent=0x7f0602ef;
        public static final int public_webview=0x7f060111;
        public static final int pull_out=0x7f060011;
        public static final int qu=0x7f0601ac;
        public static final int quit=0x7f060019;
        public static final int ralative_layout=0x7f060150;
        public static final int rat_store=0x7f060165;
        public static final int rb_activity_cashonarrival=0x7f060077;
        public static final int rb_activity_online=0x7f060076;
        public static final int rb_activity_pay_weixin=0x7f06010f;
        public static final int rb_activity_pay_zhifubao=0x7f06010e;
        public static final int rb_address_default=0x7f06021c;
        public static final int rb_already_cancel=0x7f0602b6;
        public static final int rb_already_consume=0x7f0602b5;
        public static final int rb_bank=0x7f0600af;
        public static final int rb_clip=0x7f0600ae;
        public static final int rb_conorder_default=0x7f060220;
        public static final int rb_details=0x7f0600d6;
        public static final int rb_finish_order=0x7f0600f1;
        public static final int rb_finish_return=0x7f0600f2;
        public static final int rb_fnish=0x7f0600e4;
        public static final int rb_friend=0x7f0600b0;
        public static final int rb_home=0x7f0600ad;
        public static final int rb_man=0x7f060029;
        public static final int rb_menthod=0x7f060075;
        public static final int rb_myfavourable1=0x7f0600e6;
        public static final int rb_myfavourable2=0x7f0600e7;
        public static final int rb_myfavourable3=0x7f0600e8;
        public static final int rb_noaudit=0x7f0600e2;
        public static final int rb_none_consume=0x7f0602b4;
        public static final int rb_nopay=0x7f0600ee;
        public static final int rb_nopraise=0x7f0600ef;
        public static final int rb_pay=0x7f0600e3;
        public static final int rb_receive=0x7f0600f0;
        public static final int rb_shopappraise_default=0x7f06013b;
        public static final int rb_type=0x7f0600d7;
        public static final int rb_user_coupon=0x7f060056;
        public static final int rb_user_vip=0x7f060055;
        public static final int rb_woman=0x7f06002a;
        public static final int reful_list=0x7f060122;
        public static final int relat=0x7f060185;
        public static final int restart_preview=0x7f06001a;
        public static final int return_scan_result=0x7f06001b;
        public static final int rg_activity_carinsure=0x7f0600e1;
        public static final int rg_activitybill=0x7f0600d5;
        public static final int rg_maintab=0x7f0600ac;
        public static final int rg_myfavourable=0x7f0600e5;
        public static final int rg_store=0x7f0602b3;
        public static final int rg_store_user=0x7f060054;
        public static final int right=0x7f06000d;
        public static final int rightimg=0x7f06019d;
        public static final int righttv=0x7f06018d;
        public static final int rotatedown=0x7f06000a;
        public static final int rotateup=0x7f060009;
        public static final int sc=0x7f06003b;
        public static final int scrollview=0x7f06013d;
        public static final int search_book_contents_failed=0x7f06001c;
        public static final int search_book_contents_succeeded=0x7f06001d;
        public static final int search_text=0x7f0602d5;
        public static final int section=0x7f0602d3;
        public static final int shop_ratingBar=0x7f060195;
        public static final int shopcar_mylistview=0x7f060151;
        public static final int shopcars=0x7f06014c;
        public static final int show_pager=0x7f060209;
        public static final int slideBar=0x7f0602d7;
        public static final int split=0x7f060021;
        public static final int stack=0x7f060006;
        public static final int standard=0x7f060000;
        public static final int sub_list=0x7f06020b;
        public static final int sub_tittle=0x7f06018c;
        public static final int swipe_item=0x7f060260;
        public static final int switch1_nopay=0x7f06010a;
        public static final int t1=0x7f0600f9;
        public static final int t2=0x7f0600fb;
        public static final int tablet=0x7f060001;
        public static final int timerView=0x7f0601e2;
        public static final int title=0x7f0601b3;
        public static final int tittle=0x7f06019c;
        public static final int top=0x7f06000e;
        public static final int ttg_content=0x7f0602b8;
        public static final int ttg_img=0x7f0602b9;
        public static final int ttg_tv=0x7f0602b7;
        public static final int tv=0x7f0600f4;
        public static final int tv_about=0x7f060022;
        public static final int tv_abouts=0x7f060023;
        public static final int tv_acc_brithday=0x7f06002c;
        public static final int tv_account_headimg=0x7f060026;
        public static final int tv_account_phone=0x7f06002e;
        public static final int tv_activity_papers=0x7f0601d6;
        public static final int tv_activitybill_all=0x7f0600da;
        public static final int tv_activitybill_alls=0x7f0600db;
        public static final int tv_activitycar_example=0x7f060062;
        public static final int tv_activityintegral_go=0x7f06024a;
        public static final int tv_activitymy_content=0x7f060213;
        public static final int tv_activitypost_all=0x7f0600f7;
        public static final int tv_activitypost_del=0x7f0600f8;
        public static final int tv_activitypost_go=0x7f060274;
        public static final int tv_activitypost_states=0x7f060289;
        public static final int tv_activitysetting_about=0x7f060136;
        public static final int tv_activitysetting_account=0x7f060133;
        public static final int tv_activitysetting_advice=0x7f060137;
        public static final int tv_activitysetting_service=0x7f060135;
        public static final int tv_activitysetting_update=0x7f060134;
        public static final int tv_activtiyLogin_pass=0x7f0600a9;
        public static final int tv_activtiyLogin_vip=0x7f0600aa;
        public static final int tv_activtiy_today=0x7f060098;
        public static final int tv_activtym_name=0x7f0601fc;
        public static final int tv_ada_fraghome_discount=0x7f060235;
        public static final int tv_ada_fraghome_discounts=0x7f060236;
        public static final int tv_adapter_fraghome_adress=0x7f06023b;
        public static final int tv_adapter_fragstore_comm=0x7f060240;
        public static final int tv_adapter_fragstore_name=0x7f06023d;
        public static final int tv_adapter_fragstore_old_price=0x7f06023f;
        public static final int tv_adapter_fragstore_price=0x7f06023e;
        public static final int tv_adapter_friendvip=0x7f060245;
        public static final int tv_adapter_time_carorder=0x7f060265;
        public static final int tv_adapter_time_order=0x7f060264;
        public static final int tv_adapterfraghome_dis=0x7f060222;
        public static final int tv_adapterfraghome_name=0x7f060231;
        public static final int tv_adapterfraghome_weal=0x7f060237;
        public static final int tv_adaptermer_weal=0x7f06023a;
        public static final int tv_adaptermy_big=0x7f060215;
        public static final int tv_adaptermy_small=0x7f060216;
        public static final int tv_adapterreful_adress=0x7f060277;
        public static final int tv_adapterreful_dis=0x7f060276;
        public static final int tv_adapterreful_name=0x7f060275;
        public static final int tv_adapterreful_weal=0x7f060278;
        public static final int tv_adress=0x7f060035;
        public static final int tv_adressadapter_adress=0x7f06021a;
        public static final int tv_adressadapter_code=0x7f060219;
        public static final int tv_adressadapter_name=0x7f060217;
        public static final int tv_adressadapter_phone=0x7f060218;
        public static final int tv_all_sale=0x7f06015e;
        public static final int tv_appraise=0x7f060164;
        public static final int tv_approve_workaadress=0x7f060047;
        public static final int tv_billdetails_CostSavings=0x7f060050;
        public static final int tv_billdetails_Originalcost=0x7f06004e;
        public static final int tv_billdetails_PaymentAmount=0x7f06004d;
        public static final int tv_billdetails_PaymentAmount2=0x7f06004f;
        public static final int tv_billdetails_gopraise=0x7f060051;
        public static final int tv_billdetails_supname=0x7f06004c;
        public static final int tv_billdetails_time=0x7f06004b;
        public static final int tv_car_StrongRiskTotal=0x7f0601d1;
        public static final int tv_car_TravelTotal=0x7f0601d2;
        public static final int tv_car_effectday=0x7f06006a;
        public static final int tv_car_endtime=0x7f0601c9;
        public static final int tv_car_noplatenumber=0x7f06005f;
        public static final int tv_car_platenumber=0x7f06005d;
        public static final int tv_car_startday=0x7f060066;
        public static final int tv_car_transferownership=0x7f06006e;
        public static final int tv_carsure_city=0x7f060059;
        public static final int tv_changphone_code=0x7f060073;
        public static final int tv_city1=0x7f0601c1;
        public static final int tv_city2=0x7f0601c2;
        public static final int tv_city3=0x7f0601c3;
        public static final int tv_comm_des=0x7f060197;
        public static final int tv_comm_name=0x7f060194;
        public static final int tv_comm_time=0x7f060196;
        public static final int tv_con_order_actualpay=0x7f06007e;
        public static final int tv_content=0x7f060038;
        public static final int tv_content_mer=0x7f0601a1;
        public static final int tv_coupon_endtime=0x7f060085;
        public static final int tv_dial_endtime=0x7f06008d;
        public static final int tv_dial_get=0x7f06008e;
        public static final int tv_dial_money=0x7f06008b;
        public static final int tv_dial_name=0x7f06008a;
        public static final int tv_dial_time=0x7f06008c;
        public static final int tv_discount=0x7f060181;
        public static final int tv_discountname=0x7f06017f;
        public static final int tv_favour_des=0x7f060094;
        public static final int tv_favour_endtime=0x7f060093;
        public static final int tv_favour_img=0x7f060095;
        public static final int tv_favour_name=0x7f06008f;
        public static final int tv_favour_size=0x7f060090;
        public static final int tv_favour_start_time=0x7f060092;
        public static final int tv_favour_time=0x7f060091;
        public static final int tv_frag_text=0x7f06020d;
        public static final int tv_fragfriend_4s=0x7f060225;
        public static final int tv_fragfriend_content=0x7f06022a;
        public static final int tv_fragfriend_praise=0x7f06022f;
        public static final int tv_fragfriend_praisenum=0x7f060228;
        public static final int tv_fraghme_city=0x7f0601ba;
        public static final int tv_fraghome_news=0x7f06029f;
        public static final int tv_fragstore_headview_name=0x7f0601e3;
        public static final int tv_fragstore_headview_old_price=0x7f0601e5;
        public static final int tv_fragstore_headview_price=0x7f0601e4;
        public static final int tv_fragstore_recommend_name=0x7f0601e7;
        public static final int tv_fragstore_recommend_old_price=0x7f0601e9;
        public static final int tv_fragstore_recommend_price=0x7f0601e8;
        public static final int tv_friend_crtdate=0x7f060226;
        public static final int tv_friend_more=0x7f060249;
        public static final int tv_friend_nickname=0x7f060224;
        public static final int tv_friend_praise=0x7f0602ad;
        public static final int tv_friend_send=0x7f0602af;
        public static final int tv_friend_title=0x7f060229;
        public static final int tv_friendadapter_head=0x7f060243;
        public static final int tv_friendadapter_nickname=0x7f060244;
        public static final int tv_friendcon_con=0x7f060248;
        public static final int tv_friendcon_data=0x7f060242;
        public static final int tv_friendcon_return=0x7f060247;
        public static final int tv_friendcon_time=0x7f060246;
        public static final int tv_friendvip=0x7f0601de;
        public static final int tv_frindpraise_con=0x7f0601e0;
        public static final int tv_frindpraise_name=0x7f0601dd;
        public static final int tv_frindpraise_time=0x7f0601df;
        public static final int tv_getcode=0x7f060124;
        public static final int tv_head_price=0x7f0601d3;
        public static final int tv_headview_integral=0x7f060200;
        public static final int tv_hour_decade=0x7f060311;
        public static final int tv_hour_unit=0x7f060312;
        public static final int tv_inte_det_convert=0x7f0600a0;
        public static final int tv_integral=0x7f060266;
        public static final int tv_integralStore_con=0x7f06020f;
        public static final int tv_integralStore_integral=0x7f060211;
        public static final int tv_integralStore_name=0x7f06020e;
        public static final int tv_integral_details_intagral=0x7f06009f;
        public static final int tv_integral_details_price=0x7f0600a2;
        public static final int tv_integral_details_proname=0x7f0600a1;
        public static final int tv_integral_rule=0x7f0601f7;
        public static final int tv_integral_tiem=0x7f060267;
        public static final int tv_integraladapter_int=0x7f06024d;
        public static final int tv_integraladapter_name=0x7f06024c;
        public static final int tv_integraladapter_state=0x7f06024e;
        public static final int tv_integraladapter_time=0x7f06024f;
        public static final int tv_item_order_con=0x7f06026b;
        public static final int tv_item_order_price=0x7f06026c;
        public static final int tv_left=0x7f0601b2;
        public static final int tv_left_addbank=0x7f060037;
        public static final int tv_left_mer=0x7f0601a0;
        public static final int tv_left_name=0x7f06012c;
        public static final int tv_loadmore=0x7f0602bb;
        public static final int tv_mend_order=0x7f0600b9;
        public static final int tv_mer_approve=0x7f0600c0;
        public static final int tv_mer_coll_img=0x7f0601a3;
        public static final int tv_mer_commonvip=0x7f0600bf;
        public static final int tv_mer_con=0x7f060295;
        public static final int tv_mer_content=0x7f060251;
        public static final int tv_mer_expertvip=0x7f0600c6;
        public static final int tv_mer_praise=0x7f060149;
        public static final int tv_mer_praise_num=0x7f060148;
        public static final int tv_mer_primaryvip=0x7f0600c2;
        public static final int tv_mer_subscribe=0x7f0600b8;
        public static final int tv_mer_title=0x7f060293;
        public static final int tv_mer_upgrade=0x7f0600c3;
        public static final int tv_merada_name=0x7f060253;
        public static final int tv_merada_price=0x7f060254;
        public static final int tv_merdeta_adress=0x7f0600bb;
        public static final int tv_merdeta_descri=0x7f0600ba;
        public static final int tv_merdeta_name=0x7f0600b3;
        public static final int tv_merdetail_phone=0x7f0600bc;
        public static final int tv_merdetails_vip1=0x7f0600be;
        public static final int tv_merdetails_vip2=0x7f0600c1;
        public static final int tv_merdetails_vip3=0x7f0600c5;
        public static final int tv_min_decade=0x7f060313;
        public static final int tv_min_unit=0x7f060314;
        public static final int tv_more_praise=0x7f0600cc;
        public static final int tv_myac_vip=0x7f0601fe;
        public static final int tv_myactivity_go=0x7f0601ff;
        public static final int tv_mybill_PaymentAmountCounts=0x7f0600d4;
        public static final int tv_mybill_adapter_con=0x7f060259;
        public static final int tv_mybill_adater_name=0x7f060256;
        public static final int tv_mybill_adater_pay=0x7f060257;
        public static final int tv_mybill_former=0x7f0600dd;
        public static final int tv_mybill_save=0x7f0600de;
        public static final int tv_mybill_year=0x7f0600d3;
        public static final int tv_myfavour_allname=0x7f06025c;
        public static final int tv_myfavour_name=0x7f06025a;
        public static final int tv_myfavour_time=0x7f06025b;
        public static final int tv_myorder_gopraise=0x7f060269;
        public static final int tv_myorder_name=0x7f060263;
        public static final int tv_myorder_order=0x7f06026d;
        public static final int tv_mypostadapter_name=0x7f060272;
        public static final int tv_mypostadapter_time=0x7f060273;
        public static final int tv_myvip_approve_con=0x7f060100;
        public static final int tv_name2=0x7f0600fd;
        public static final int tv_name3=0x7f0600fe;
        public static final int tv_no_data=0x7f0602a3;
        public static final int tv_nodata=0x7f06003d;
        public static final int tv_nopay_total_price=0x7f060109;
        public static final int tv_nopayadapter_name=0x7f06026a;
        public static final int tv_novip_name=0x7f0600b7;
        public static final int tv_order_adress=0x7f060291;
        public static final int tv_order_allPrice=0x7f06007c;
        public static final int tv_order_count=0x7f06009b;
        public static final int tv_order_freight=0x7f06007d;
        public static final int tv_order_img=0x7f060221;
        public static final int tv_order_integral=0x7f06007a;
        public static final int tv_order_name=0x7f06009a;
        public static final int tv_order_pay=0x7f06026f;
        public static final int tv_order_payprice=0x7f06009d;
        public static final int tv_order_people=0x7f06028f;
        public static final int tv_order_phone=0x7f060290;
        public static final int tv_order_price=0x7f06009c;
        public static final int tv_order_state=0x7f06026e;
        public static final int tv_order_urserIntegral=0x7f06007b;
        public static final int tv_pay_price=0x7f06010d;
        public static final int tv_payinsure_prices=0x7f06010c;
        public static final int tv_phone=0x7f060070;
        public static final int tv_praise_con=0x7f06028b;
        public static final int tv_publish_del1=0x7f060115;
        public static final int tv_publish_del2=0x7f060117;
        public static final int tv_publish_del3=0x7f060119;
        public static final int tv_pull=0x7f0602bc;
        public static final int tv_pulls=0x7f0601ce;
        public static final int tv_recharge_content=0x7f06011c;
        public static final int tv_recharge_method=0x7f06011b;
        public static final int tv_record=0x7f0600b6;
        public static final int tv_refuldeta_adress=0x7f060120;
        public static final int tv_refuldeta_description=0x7f06011f;
        public static final int tv_refuldeta_name=0x7f06011e;
        public static final int tv_refuldetails_phone=0x7f060121;
        public static final int tv_right=0x7f06029a;
        public static final int tv_right_mer_coll=0x7f0601a2;
        public static final int tv_right_mer_share=0x7f0601a4;
        public static final int tv_search=0x7f060130;
        public static final int tv_sec_decade=0x7f060315;
        public static final int tv_sec_unit=0x7f060316;
        public static final int tv_select_name=0x7f06012e;
        public static final int tv_shake=0x7f060296;
        public static final int tv_shop_adds=0x7f06027d;
        public static final int tv_shop_all=0x7f060154;
        public static final int tv_shop_buy=0x7f06014e;
        public static final int tv_shop_car=0x7f06014f;
        public static final int tv_shop_cut=0x7f06027c;
        public static final int tv_shop_delate=0x7f06027e;
        public static final int tv_shop_go=0x7f060156;
        public static final int tv_shop_integral=0x7f060142;
        public static final int tv_shop_nopraise=0x7f060146;
        public static final int tv_shop_price=0x7f060155;
        public static final int tv_shopcar_count=0x7f06014d;
        public static final int tv_shopcar_money=0x7f06027b;
        public static final int tv_shopcar_name=0x7f06027a;
        public static final int tv_shopdetails_freight=0x7f060145;
        public static final int tv_shopdetails_name=0x7f06013f;
        public static final int tv_shopdetails_old_price=0x7f060141;
        public static final int tv_shopdetails_price=0x7f060140;
        public static final int tv_shopdetails_sale=0x7f060144;
        public static final int tv_shopdetails_time=0x7f060143;
        public static final int tv_store_cancel1=0x7f060286;
        public static final int tv_store_cancel2=0x7f060287;
        public static final int tv_store_con=0x7f06028d;
        public static final int tv_store_inform=0x7f06025f;
        public static final int tv_store_inform_name=0x7f06025e;
        public static final int tv_store_name=0x7f06015b;
        public static final int tv_store_phone=0x7f060283;
        public static final int tv_store_red=0x7f060159;
        public static final int tv_store_starttime=0x7f060084;
        public static final int tv_store_time=0x7f060284;
        public static final int tv_storemess_adress=0x7f06016e;
        public static final int tv_storemess_des=0x7f06016c;
        public static final int tv_storemess_name=0x7f06016b;
        public static final int tv_storemess_phone=0x7f06016d;
        public static final int tv_storerecord_name=0x7f060280;
        public static final int tv_storerecord_pay=0x7f060281;
        public static final int tv_storerecord_save=0x7f060282;
        public static final int tv_storerecord_tiem=0x7f06027f;
        public static final int tv_sub_appraise=0x7f06013c;
        public static final int tv_submit_order=0x7f06007f;
        public static final int tv_text=0x7f0602a2;
        public static final int tv_time=0x7f0601c8;
        public static final int tv_timestart_end=0x7f06006b;
        public static final int tv_travelapply_time=0x7f060175;
        public static final int tv_twopraise_name=0x7f06028a;
        public static final int tv_type=0x7f0601cd;
        public static final int tv_usercilp_name=0x7f06017a;
        public static final int tv_vip_con=0x7f060184;
        public static final int tv_vip_type=0x7f06017c;
        public static final int tv_wid_layout=0x7f060317;
        public static final int tv_xie=0x7f06012a;
        public static final int tv_yesterday_sale=0x7f06015c;
        public static final int txtDayDateMB=0x7f06019f;
        public static final int txtWeekDateMB=0x7f06019e;
        public static final int umeng_common_icon_view=0x7f0602cb;
        public static final int umeng_common_notification=0x7f0602cf;
        public static final int umeng_common_notification_controller=0x7f0602cc;
        public static final int umeng_common_progress_bar=0x7f0602d2;
        public static final int umeng_common_progress_text=0x7f0602d1;
        public static final int umeng_common_rich_notification_cancel=0x7f0602ce;
        public static final int umeng_common_rich_notification_continue=0x7f0602cd;
        public static final int umeng_common_title=0x7f0602d0;
        public static final int umeng_socialize_alert_body=0x7f0602da;
        public static final int umeng_socialize_alert_button=0x7f0602dc;
        public static final int umeng_socialize_alert_footer=0x7f0602db;
        public static final int umeng_socialize_avatar_imv=0x7f0602c2;
        public static final int umeng_socialize_bind_cancel=0x7f0602e3;
        public static final int umeng_socialize_bind_douban=0x7f0602e1;
        public static final int umeng_socialize_bind_no_tip=0x7f0602e2;
        public static final int umeng_socialize_bind_qzone=0x7f0602dd;
        public static final int umeng_socialize_bind_renren=0x7f0602e0;
        public static final int umeng_socialize_bind_sina=0x7f0602df;
        public static final int umeng_socialize_bind_tel=0x7f0602de;
        public static final int umeng_socialize_first_area=0x7f0602e7;
        public static final int umeng_socialize_first_area_title=0x7f0602e6;
        public static final int umeng_socialize_follow=0x7f0602ec;
        public static final int umeng_socialize_follow_check=0x7f0602ed;
        public static final int umeng_socialize_follow_layout=0x7f0602f3;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f0602ea;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0602c4;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0602c6;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0602c5;
        public static final int umeng_socialize_line_serach=0x7f0602d4;
        public static final int umeng_socialize_list_fds=0x7f0602bf;
        public static final int umeng_socialize_list_fds_root=0x7f0602c1;
        public static final int umeng_socialize_list_progress=0x7f0602c0;
        public static final int umeng_socialize_list_recently_fds_root=0x7f0602be;
        public static final int umeng_socialize_location_ic=0x7f0602f5;
        public static final int umeng_socialize_location_progressbar=0x7f0602f6;
        public static final int umeng_socialize_platforms_lv=0x7f0602c9;
        public static final int umeng_socialize_platforms_lv_second=0x7f0602ca;
        public static final int umeng_socialize_post_fetch_image=0x7f0602fd;
        public static final int umeng_socialize_progress=0x7f0602d8;
        public static final int umeng_socialize_second_area=0x7f0602e9;
        public static final int umeng_socialize_second_area_title=0x7f0602e8;
        public static final int umeng_socialize_share_at=0x7f0602f7;
        public static final int umeng_socialize_share_bottom_area=0x7f0602f2;
        public static final int umeng_socialize_share_edittext=0x7f0602fb;
        public static final int umeng_socialize_share_info=0x7f0602c8;
        public static final int umeng_socialize_share_location=0x7f0602f4;
        public static final int umeng_socialize_share_previewImg=0x7f0602f8;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f0602fa;
        public static final int umeng_socialize_share_previewImg_remove=0x7f0602f9;
        public static final int umeng_socialize_share_root=0x7f0602f0;
        public static final int umeng_socialize_share_titlebar=0x7f0602f1;
        public static final int umeng_socialize_share_word_num=0x7f0602fc;
        public static final int umeng_socialize_shareboard_image=0x7f0602fe;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f0602ff;
        public static final int umeng_socialize_spinner_img=0x7f060300;
        public static final int umeng_socialize_spinner_txt=0x7f060301;
        public static final int umeng_socialize_switcher=0x7f0602bd;
        public static final int umeng_socialize_text_view=0x7f0602c3;
        public static final int umeng_socialize_tipinfo=0x7f0602d9;
        public static final int umeng_socialize_title=0x7f0602c7;
        public static final int umeng_socialize_title_bar_leftBt=0x7f060302;
        public static final int umeng_socialize_title_bar_middleTv=0x7f060303;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f060304;
        public static final int umeng_socialize_title_bar_rightBt=0x7f060307;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f060308;
        public static final int umeng_socialize_title_middle_left=0x7f060305;
        public static final int umeng_socialize_title_middle_right=0x7f060306;
        public static final int umeng_socialize_titlebar=0x7f0602eb;
        public static final int umeng_update_content=0x7f06030c;
        public static final int umeng_update_frame=0x7f060309;
        public static final int umeng_update_id_cancel=0x7f06030f;
        public static final int umeng_update_id_check=0x7f06030d;
        public static final int umeng_update_id_close=0x7f06030b;
        public static final int umeng_update_id_ignore=0x7f060310;
        public static final int umeng_update_id_ok=0x7f06030e;
        public static final int umeng_update_wifi_indicator=0x7f06030a;
        public static final int umeng_xp_ScrollView=0x7f0602e5;
        public static final int viewGroup=0x7f060189;
        public static final int view_pager=0x7f060206;
        public static final int view_pager_golbal=0x7f06029b;
        public static final int view_pager_integralstore=0x7f0601f6;
        public static final int view_pagers=0x7f060188;
        public static final int viewfinder_view=0x7f060053;
        public static final int viewpager=0x7f06029e;
        public static final int webView=0x7f0602ee;
        public static final int web_integral_details=0x7f0600a4;
        public static final int webview=0x7f06001f;
        public static final int welcom_img=0x7f060186;
        public static final int welcome_viewpager=0x7f060187;
        public static final int wv_webview=0x7f06018b;
        public static final int xlistview_footer_content=0x7f060318;
        public static final int xlistview_footer_hint_textview=0x7f06031a;
        public static final int xlistview_footer_progressbar=0x7f060319;
        public static final int xlistview_header_arrow=0x7f06031f;
        public static final int xlistview_header_content=0x7f06031b;
        public static final int xlistview_header_hint_textview=0x7f06031d;
        public static final int xlistview_header_progressbar=0x7f060320;
        public static final int xlistview_header_text=0x7f06031c;
        public static final int xlistview_header_time=0x7f06031e;
        public static final int year=0x7f0602a6;
        public static final int yes=0x7f0602a5;
        public static final int zoomin=0x7f060007;
        public static final int zoomout=0x7f060008;
    }
    public static final class layout {
        public static final int activity_4s=0x7f030000;
        public static final int activity_about=0x7f030001;
        public static final int activity_account=0x7f030002;
        public static final int activity_addadress=0x7f030003;
        public static final int activity_addbankclip=0x7f030004;
        public static final int activity_adress=0x7f030005;
        public static final int activity_alertpass=0x7f030006;
        public static final int activity_approve4s=0x7f030007;
        public static final int activity_balance=0x7f030008;
        public static final int activity_billdetails=0x7f030009;
        public static final int activity_capture=0x7f03000a;
        public static final int activity_car_introduce=0x7f03000b;
        public static final int activity_carinsure=0x7f03000c;
        public static final int activity_changephone=0x7f03000d;
        public static final int activity_con_order=0x7f03000e;
        public static final int activity_coupon=0x7f03000f;
        public static final int activity_dial=0x7f030010;
        public static final int activity_favourable_details=0x7f030011;
        public static final int activity_friend=0x7f030012;
        public static final int activity_friendconten=0x7f030013;
        public static final int activity_friendpraise=0x7f030014;
        public static final int activity_imgpreview=0x7f030015;
        public static final int activity_integral=0x7f030016;
        public static final int activity_integral_order=0x7f030017;
        public static final int activity_integraldetails=0x7f030018;
        public static final int activity_integralstore=0x7f030019;
        public static final int activity_login=0x7f03001a;
        public static final int activity_main=0x7f03001b;
        public static final int activity_merchantdetails=0x7f03001c;
        public static final int activity_my=0x7f03001d;
        public static final int activity_mybankclip=0x7f03001e;
        public static final int activity_mybill=0x7f03001f;
        public static final int activity_mycarinsureorder=0x7f030020;
        public static final int activity_myfavourable=0x7f030021;
        public static final int activity_mymoney=0x7f030022;
        public static final int activity_myorder=0x7f030023;
        public static final int activity_mypost=0x7f030024;
        public static final int activity_myvip=0x7f030025;
        public static final int activity_nopayinsure=0x7f030026;
        public static final int activity_pay=0x7f030027;
        public static final int activity_public=0x7f030028;
        public static final int activity_publish=0x7f030029;
        public static final int activity_recharge=0x7f03002a;
        public static final int activity_refuldetails=0x7f03002b;
        public static final int activity_register=0x7f03002c;
        public static final int activity_search=0x7f03002d;
        public static final int activity_setting=0x7f03002e;
        public static final int activity_shake=0x7f03002f;
        public static final int activity_shopappraise=0x7f030030;
        public static final int activity_shopdetails=0x7f030031;
        public static final int activity_shoppingcar=0x7f030032;
        public static final int activity_store_main=0x7f030033;
        public static final int activity_storeappraise=0x7f030034;
        public static final int activity_storego=0x7f030035;
        public static final int activity_storemess=0x7f030036;
        public static final int activity_travelapply=0x7f030037;
        public static final int activity_tuihuo=0x7f030038;
        public static final int activity_upgradevip=0x7f030039;
        public static final int activity_usercilp=0x7f03003a;
        public static final int activity_welcome=0x7f03003b;
        public static final int add_bank_applyclip=0x7f03003c;
        public static final int addr=0x7f03003d;
        public static final int adress_popwindow=0x7f03003e;
        public static final int binner_item=0x7f03003f;
        public static final int button_login=0x7f030040;
        public static final int comment_shop_details=0x7f030041;
        public static final int commtittle=0x7f030042;
        public static final int content_vip_inform_mer=0x7f030043;
        public static final int copyoffrag_bank=0x7f030044;
        public static final int date_mb=0x7f030045;
        public static final int details_title__layout=0x7f030046;
        public static final int dialog=0x7f030047;
        public static final int dialog_activity_map=0x7f030048;
        public static final int dialog_activity_usersetting_phone=0x7f030049;
        public static final int dialog_activity_usersetting_picture=0x7f03004a;
        public static final int erweima=0x7f03004b;
        public static final int frag_bank=0x7f03004c;
        public static final int frag_home=0x7f03004d;
        public static final int frag_store=0x7f03004e;
        public static final int fraghome_cityapprovepop=0x7f03004f;
        public static final int fraghome_citypop=0x7f030050;
        public static final int frame_date1=0x7f030051;
        public static final int frame_date2=0x7f030052;
        public static final int head_car_taxt=0x7f030053;
        public static final int head_carinsure=0x7f030054;
        public static final int headview_friend_praise=0x7f030055;
        public static final int headview_item_left_fragstore=0x7f030056;
        public static final int headview_item_right_fragstore=0x7f030057;
        public static final int headview_item_right_fragstores=0x7f030058;
        public static final int headview_list_fragstore=0x7f030059;
        public static final int headview_list_integralstore=0x7f03005a;
        public static final int headview_list_myactivity=0x7f03005b;
        public static final int image_indicator_layout=0x7f03005c;
        public static final int imageshower=0x7f03005d;
        public static final int img_t_img=0x7f03005e;
        public static final int item=0x7f03005f;
        public static final int item_grid=0x7f030060;
        public static final int item_list_activityintegralstore=0x7f030061;
        public static final int item_list_activtiymy=0x7f030062;
        public static final int item_list_adressactivity=0x7f030063;
        public static final int item_list_con_order=0x7f030064;
        public static final int item_list_confim_order=0x7f030065;
        public static final int item_list_favourable=0x7f030066;
        public static final int item_list_fragfriend=0x7f030067;
        public static final int item_list_fraghome=0x7f030068;
        public static final int item_list_fragstore=0x7f030069;
        public static final int item_list_friendcontent=0x7f03006a;
        public static final int item_list_integralconvert=0x7f03006b;
        public static final int item_list_merdetails=0x7f03006c;
        public static final int item_list_merdetails_recommend=0x7f03006d;
        public static final int item_list_mess_post=0x7f03006e;
        public static final int item_list_mess_system=0x7f03006f;
        public static final int item_list_mybankclip=0x7f030070;
        public static final int item_list_mybillactivity=0x7f030071;
        public static final int item_list_mybilltype=0x7f030072;
        public static final int item_list_myfavourable=0x7f030073;
        public static final int item_list_mymess=0x7f030074;
        public static final int item_list_myorder=0x7f030075;
        public static final int item_list_myorder_carinsure=0x7f030076;
        public static final int item_list_news=0x7f030077;
        public static final int item_list_nodelmyorder=0x7f030078;
        public static final int item_list_nopay=0x7f030079;
        public static final int item_list_onemyorder=0x7f03007a;
        public static final int item_list_postactivity=0x7f03007b;
        public static final int item_list_refuldetails=0x7f03007c;
        public static final int item_list_shoppingcar=0x7f03007d;
        public static final int item_list_store_record=0x7f03007e;
        public static final int item_list_store_subscribe=0x7f03007f;
        public static final int item_list_subscribeactivity=0x7f030080;
        public static final int item_list_twopraise=0x7f030081;
        public static final int item_store_main=0x7f030082;
        public static final int layout_adress=0x7f030083;
        public static final int layout_listview=0x7f030084;
        public static final int layout_title=0x7f030085;
        public static final int layout_viewpager=0x7f030086;
        public static final int layout_xlistview=0x7f030087;
        public static final int layout_xlistview_friend=0x7f030088;
        public static final int line_layout=0x7f030089;
        public static final int list_binner=0x7f03008a;
        public static final int loading=0x7f03008b;
        public static final int no_data_layout=0x7f03008c;
        public static final int person_pop=0x7f03008d;
        public static final int pop_item=0x7f03008e;
        public static final int pop_list=0x7f03008f;
        public static final int praise_edittext=0x7f030090;
        public static final int signdialog=0x7f030091;
        public static final int store_datapicker=0x7f030092;
        public static final int store_radiogroup=0x7f030093;
        public static final int t_t_img=0x7f030094;
        public static final int tb_munion_aditem=0x7f030095;
        public static final int text_loadmore=0x7f030096;
        public static final int textview_pull=0x7f030097;
        public static final int umeng_bak_at_list=0x7f030098;
        public static final int umeng_bak_at_list_item=0x7f030099;
        public static final int umeng_bak_platform_item_simple=0x7f03009a;
        public static final int umeng_bak_platform_selector_dialog=0x7f03009b;
        public static final int umeng_common_download_notification=0x7f03009c;
        public static final int umeng_socialize_at_item=0x7f03009d;
        public static final int umeng_socialize_at_overlay=0x7f03009e;
        public static final int umeng_socialize_at_view=0x7f03009f;
        public static final int umeng_socialize_base_alert_dialog=0x7f0300a0;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f0300a1;
        public static final int umeng_socialize_bind_select_dialog=0x7f0300a2;
        public static final int umeng_socialize_composer_header=0x7f0300a3;
        public static final int umeng_socialize_failed_load_page=0x7f0300a4;
        public static final int umeng_socialize_full_alert_dialog=0x7f0300a5;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f0300a6;
        public static final int umeng_socialize_full_curtain=0x7f0300a7;
        public static final int umeng_socialize_oauth_dialog=0x7f0300a8;
        public static final int umeng_socialize_post_share=0x7f0300a9;
        public static final int umeng_socialize_shareboard_item=0x7f0300aa;
        public static final int umeng_socialize_simple_spinner_item=0x7f0300ab;
        public static final int umeng_socialize_titile_bar=0x7f0300ac;
        public static final int umeng_update_dialog=0x7f0300ad;
        public static final int view_countdowntimer=0x7f0300ae;
        public static final int wid_line_layout=0x7f0300af;
        public static final int xlistview_footer=0x7f0300b0;
        public static final int xlistview_header=0x7f0300b1;
        public static final int xlistview_loadmore=0x7f0300b2;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int dakengjingqu=0x7f050001;
        public static final int realm_properties=0x7f050002;
        public static final int shake_sound_male=0x7f050003;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f09005a;
        public static final int UMBreak_Network=0x7f090052;
        public static final int UMDialog_InstallAPK=0x7f09005e;
        public static final int UMGprsCondition=0x7f090058;
        public static final int UMIgnore=0x7f09005c;
        public static final int UMNewVersion=0x7f090054;
        public static final int UMNotNow=0x7f09005b;
        public static final int UMTargetSize=0x7f090057;
        public static final int UMToast_IsUpdating=0x7f09005d;
        public static final int UMUpdateCheck=0x7f09005f;
        public static final int UMUpdateContent=0x7f090055;
        public static final int UMUpdateNow=0x7f090059;
        public static final int UMUpdateSize=0x7f090056;
        public static final int UMUpdateTitle=0x7f090053;
        public static final int app_name=0x7f090000;
        public static final int home_scan_text=0x7f090006;
        public static final int pull_to_refresh_pull_label=0x7f090017;
        public static final int pull_to_refresh_refreshing_label=0x7f090019;
        public static final int pull_to_refresh_release_label=0x7f090018;
        public static final int pull_to_refresh_tap_label=0x7f09001a;
        public static final int tb_munion_tip_download_prefix=0x7f090007;
        public static final int umeng_common_action_cancel=0x7f09000c;
        public static final int umeng_common_action_continue=0x7f09000b;
        public static final int umeng_common_action_info_exist=0x7f090008;
        public static final int umeng_common_action_pause=0x7f09000a;
        public static final int umeng_common_download_failed=0x7f090012;
        public static final int umeng_common_download_finish=0x7f090013;
        public static final int umeng_common_download_notification_prefix=0x7f09000d;
        public static final int umeng_common_icon=0x7f090016;
        public static final int umeng_common_info_interrupt=0x7f090009;
        public static final int umeng_common_network_break_alert=0x7f090011;
        public static final int umeng_common_patch_finish=0x7f090014;
        public static final int umeng_common_pause_notification_prefix=0x7f09000e;
        public static final int umeng_common_start_download_notification=0x7f09000f;
        public static final int umeng_common_start_patch_notification=0x7f090010;
        public static final int umeng_common_silent_download_finish=0x7f090015;
        public static final int umeng_example_home_btn_plus=0x7f09004b;
        public static final int umeng_socialize_back=0x7f09001e;
        public static final int umeng_socialize_cancel_btn_str=0x7f09004e;
        public static final int umeng_socialize_comment=0x7f09001c;
        public static final int umeng_socialize_comment_detail=0x7f09001d;
        public static final int umeng_socialize_content_hint=0x7f09004d;
        public static final int umeng_socialize_friends=0x7f090020;
        public static final int umeng_socialize_img_des=0x7f090050;
        public static final int umeng_socialize_login=0x7f09002b;
        public static final int umeng_socialize_login_qq=0x7f09002a;
        public static final int umeng_socialize_msg_hor=0x7f090026;
        public static final int umeng_socialize_msg_min=0x7f090025;
        public static final int umeng_socialize_msg_sec=0x7f090024;
        public static final int umeng_socialize_near_At=0x7f09001f;
        public static final int umeng_socialize_network_break_alert=0x7f09001b;
        public static final int umeng_socialize_send=0x7f090021;
        public static final int umeng_socialize_send_btn_str=0x7f09004f;
        public static final int umeng_socialize_share=0x7f090051;
        public static final int umeng_socialize_share_content=0x7f090029;
        public static final int umeng_socialize_text_add_custom_platform=0x7f09004a;
        public static final int umeng_socialize_text_authorize=0x7f09002d;
        public static final int umeng_socialize_text_choose_account=0x7f09002c;
        public static final int umeng_socialize_text_comment_hint=0x7f090031;
        public static final int umeng_socialize_text_douban_key=0x7f090047;
        public static final int umeng_socialize_text_friend_list=0x7f090032;
        public static final int umeng_socialize_text_login_fail=0x7f090030;
        public static final int umeng_socialize_text_loading_message=0x7f090041;
        public static final int umeng_socialize_text_qq_key=0x7f090044;
        public static final int umeng_socialize_text_qq_zone_key=0x7f090045;
        public static final int umeng_socialize_text_renren_key=0x7f090046;
        public static final int umeng_socialize_text_sina_key=0x7f090043;
        public static final int umeng_socialize_text_tencent_key=0x7f090042;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f090034;
        public static final int umeng_socialize_text_tencent_no_install=0x7f090037;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f090035;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f090036;
        public static final int umeng_socialize_text_ucenter=0x7f09002f;
        public static final int umeng_socialize_text_unauthorize=0x7f09002e;
        public static final int umeng_socialize_text_visitor=0x7f090033;
        public static final int umeng_socialize_text_waitting=0x7f090038;
        public static final int umeng_socialize_text_waitting_message=0x7f090040;
        public static final int umeng_socialize_text_waitting_qq=0x7f09003d;
        public static final int umeng_socialize_text_waitting_qzone=0x7f09003e;
        public static final int umeng_socialize_text_waitting_redirect=0x7f09003f;
        public static final int umeng_socialize_text_waitting_share=0x7f09004c;
        public static final int umeng_socialize_text_waitting_weixin=0x7f090039;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f09003a;
        public static final int umeng_socialize_text_waitting_yixin=0x7f09003b;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f09003c;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f090049;
        public static final int umeng_socialize_text_weixin_key=0x7f090048;
        public static final int umeng_socialize_tip_blacklist=0x7f090022;
        public static final int umeng_socialize_tip_loginfailed=0x7f090023;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f090027;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f090028;
        public static final int xlistview_footer_hint_normal=0x7f090004;
        public static final int xlistview_footer_hint_ready=0x7f090005;
        public static final int xlistview_header_hint_loading=0x7f090002;
        public static final int xlistview_header_hint_ready=0x7f090001;
        public static final int xlistview_header_last_time=0x7f090003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int MyCheckBox=0x7f0b0006;
        public static final int MyDialogStyle=0x7f0b0008;
        public static final int RushBuyCountDownTimerViewStyle=0x7f0b0007;
        public static final int Theme_UMDefault=0x7f0b0012;
        public static final int Theme_UMDialog=0x7f0b0011;
        public static final int myActivity=0x7f0b0004;
        public static final int ratingbar_style=0x7f0b0002;
        public static final int ratingbar_style_Indicator=0x7f0b0003;
        public static final int transparentFrameWindowStyle=0x7f0b0005;
        public static final int umeng_socialize_action_bar_item_im=0x7f0b000a;
        public static final int umeng_socialize_action_bar_item_tv=0x7f0b000b;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f0b0009;
        public static final int umeng_socialize_dialog_anim_fade=0x7f0b000f;
        public static final int umeng_socialize_dialog_animations=0x7f0b000e;
        public static final int umeng_socialize_divider=0x7f0b0013;
        public static final int umeng_socialize_edit_padding=0x7f0b0015;
        public static final int umeng_socialize_list_item=0x7f0b0014;
        public static final int umeng_socialize_popup_dialog=0x7f0b000d;
        public static final int umeng_socialize_popup_dialog_anim=0x7f0b000c;
        public static final int umeng_socialize_shareboard_animation=0x7f0b0010;
    }
    public static final class styleable {
        /** Attributes that can be used with a JazzyViewPager.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #JazzyViewPager_fadeEnabled com.taldatec.yf.car:fadeEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyViewPager_outlineColor com.taldatec.yf.car:outlineColor}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyViewPager_outlineEnabled com.taldatec.yf.car:outlineEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #JazzyViewPager_style com.taldatec.yf.car:style}</code></td><td></td></tr>
           </table>
           @see #JazzyViewPager_fadeEnabled
           @see #JazzyViewPager_outlineColor
           @see #JazzyViewPager_outlineEnabled
           @see #JazzyViewPager_style
         */
        public static final int[] JazzyViewPager = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>standard</code></td><td>0x00000000</td><td></td></tr>
          <tr><td><code>tablet</code></td><td>0x00000001</td><td></td></tr>
          <tr><td><code>cubein</code></td><td>0x00000002</td><td></td></tr>
          <tr><td><code>cubeout</code></td><td>0x00000003</td><td></td></tr>
          <tr><td><code>flipvertical</code></td><td>0x00000004</td><td></td></tr>
          <tr><td><code>fliphorizontal</code></td><td>0x00000005</td><td></td></tr>
          <tr><td><code>stack</code></td><td>0x00000006</td><td></td></tr>
          <tr><td><code>zoomin</code></td><td>0x00000007</td><td></td></tr>
          <tr><td><code>zoomout</code></td><td>0x00000008</td><td></td></tr>
          <tr><td><code>rotateup</code></td><td>0x00000009</td><td></td></tr>
          <tr><td><code>rotatedown</code></td><td>0x0000000a</td><td></td></tr>
          <tr><td><code>accordion</code></td><td>0x0000000b</td><td></td></tr>
          </table>
          @attr name com.taldatec.yf.car:style
         */
        public static final int JazzyViewPager_style = 0;
        /**
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.taldatec.yf.car:fadeEnabled
         */
        public static final int JazzyViewPager_fadeEnabled = 1;
        /**
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.taldatec.yf.car:outlineEnabled
         */
        public static final int JazzyViewPager_outlineEnabled = 2;
        /**
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
                               "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
          @attr name com.taldatec.yf.car:outlineColor
         */
        public static final int JazzyViewPager_outlineColor = 3;
        /** Attributes that can be used with a SwitchButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SwitchButton_bmHeight com.taldatec.yf.car:bmHeight}</code></td><td>显示像素高度
           <p>Must be a dimension value, which is a floating point number appended with a unit such as  <code>"14.5sp"</code>.
<p>Available units: <dl>
<dt>px</dt><dd>Pixels</dd>
<dt>dp</dt>
<dt>dip</dt><dd>Device Independent Pixels</dd>
<dt>sp</dt><dd>Scalable Pixels</dd>
<dt>pt</dt><dd>Points</dd> <dt>in</dt><dd>Inches</dd>
<dt>mm</dt><dd>Millimeters</dd>
</dl></td></tr>
           <tr><td><code>{@link #SwitchButton_bmWidth com.taldatec.yf.car:bmWidth}</code></td><td>显示像素宽度
           <p>Must be a dimension value, which is a floating point number appended with a unit such as  <code>"14.5sp"</code>.
<p>Available units: <dl>
<dt>px</dt><dd>Pixels</dd>
<dt>dp</dt>
<dt>dip</dt><dd>Device Independent Pixels</dd>
<dt>sp</dt><dd>Scalable Pixels</dd>
<dt>pt</dt><dd>Points</dd> <dt>in</dt><dd>Inches</dd>
<dt>mm</dt><dd>Millimeters</dd>
</dl></td></tr>
           </table>
           @see #SwitchButton_bmHeight
           @see #SwitchButton_bmWidth
         */
        public static final int[] SwitchButton = {
            0x7f010000, 0x7f010001
        };
        /**
          * 显示像素高度
         <p>Must be a dimension value, which is a floating point number appended with a unit such as  <code>"14.5sp"</code>.
<p>Available units: <dl>
<dt>px</dt>
<dd>
		 <a id="px"></a><h3>Pixels</h3>
        Pixel (px) units correspond to actual pixels on the screen, so this
        unit's effect on your layout will depend on the resolution and
         density of the hosting screen.
        <p>
        Example:  <code>"5px" (5 pixels)</code>
        <p>
        &nbsp;&nbsp;&nbsp;&nbsp;<a href="#px">More information on pixels.</a>
        <p>
	 </dd>
<dt>dp</dt>
<dd>
		 <a id="dp"></a><h3>Device Independent Pixels</h3>
        Device Independent Pixels (dp, sometimes referred to as dip)
        is a simple unit that's based on the physical density of the screens, where
        one dp is one pixel on a 160 dpi screen (a medium density screen). At
        runtime, the system transparently handles any scaling of the dp units based
        on the actual density of the screen in use. The ratio of dp units to pixels change
        with the screen density, but not necessarily in direct proportion. Note: The compiler
        accepts both "dip" and "dp", though "dp" is more consistent with "sp".
        <p>
        Example:  <code>"14.5dp"</code>
        <p>
        &nbsp;&nbsp;&nbsp;&nbsp;<a href="#dp">More information on dp.</a>
        <p>        The compiler accepts both "dip" and "dp", though "dp" is more consistent with "sp".
	</dd>
<dt>dip</dt><dd>Device Independent Pixels
        is a simple unit that's based on the physical density of the screens, where
        one dp is one pixel on a 160 dpi screen (a medium density screen). At
        runtime, the system transparently handles any scaling of the dp units based
        on the actual density of the screen in use. The ratio of dp units to pixels change
        with the screen density, but not necessarily in direct proportion. Note: The compiler
        accepts both "dip" and "dp", though "dp" is more consistent with "sp".
        <p>
        Example:  <code>"14.5dp"</code>
        <p>
        &nbsp;&nbsp;&nbsp;&nbsp;<a href="#dp">More information on dp.</a>
</dd>
<dt>sp</dt>
<dd>
		<a id="sp"></a><h3>Scalable Pixels</h3>
        Scalable Pixels (sp) is a scaling unit scaled according to the preferred size users have selected.
        <p>
        Example:  <code>"17.5sp"</code>
        <p>
        <a href="#sp">More information on sp.</a>
</dd>
<dt>pt</dt>
<dd>
		 <a id="pt"></a><h3>Points</h3>
        Based on the physical size of the screen. One point is 1/72 of an inch.
        <p>
        Example:  <code>"5pt"</code>
        <p>
        <a href="#pt">More information on points.</a>	</dd> <dt>in</dt>
<dd><a id="in"></a><h3>Inches</h3>
        Based on the physical size of the screen.
        <p>
          <code>1 Inch = 2.54 Centimeters</code>
        </p>
        <p>
        Example:  <code>"0.25in" (one quarter of an inch)</code>
        <p>
        <a href="#in">More information on inches.</a>
</dd>
<dt>mm</dt>
<dd>
		 <a id="mm"></a><h3>Millimeters</h3>
        Based on the physical size of the screen.
        <p>
        Example:  <code>"1mm" (one millimeter)</code>
        <p>
        <a href="#mm">More information on millimeters.</a>
</dd>
</dl>
          @attr name com.taldatec.yf.car:bmHeight
         */
        public static final int SwitchButton_bmHeight = 1;
        /**
          * 显示像素宽度
         <p>Must be a dimension value, which is a floating point number appended with a unit such as  <code>"14.5sp"</code>.
<p>Available units: <dl>
<dt>px</dt>
<dd>
		 <a id="px"></a><h3>Pixels</h3>
        Pixel (px) units correspond to actual pixels on the screen, so this
        unit's effect on your layout will depend on the resolution and
         density of the hosting screen.
        <p>
        Example:  <code>"5px" (5 pixels)</code>
        <p>
        &nbsp;&nbsp;&nbsp;&nbsp;<a href="#px">More information on pixels.</a>
        <p>
	 </dd>
<dt>dp</dt>
<dd>
		 <a id="dp"></a><h3>Device Independent Pixels</h3>
        Device Independent Pixels (dp, sometimes referred to as dip)
        is a simple unit that's based on the physical density of the screens, where
        one dp is one pixel on a 160 dpi screen (a medium density screen). At
        runtime, the system transparently handles any scaling of the dp units based
        on the actual density of the screen in use. The ratio of dp units to pixels change
        with the screen density, but not necessarily in direct proportion. Note: The compiler
        accepts both "dip" and "dp", though "dp" is more consistent with "sp".
        <p>
        Example:  <code>"14.5dp"</code>
        <p>
        &nbsp;&nbsp;&nbsp;&nbsp;<a href="#dp">More information on dp.</a>
        <p>        The compiler accepts both "dip" and "dp", though "dp" is more consistent with "sp".
	</dd>
<dt>dip</dt><dd>Device Independent Pixels
        is a simple unit that's based on the physical density of the screens, where
        one dp is one pixel on a 160 dpi screen (a medium density screen). At
        runtime, the system transparently handles any scaling of the dp units based
        on the actual density of the screen in use. The ratio of dp units to pixels change
        with the screen density, but not necessarily in direct proportion. Note: The compiler
        accepts both "dip" and "dp", though "dp" is more consistent with "sp".
        <p>
        Example:  <code>"14.5dp"</code>
        <p>
        &nbsp;&nbsp;&nbsp;&nbsp;<a href="#dp">More information on dp.</a>
</dd>
<dt>sp</dt>
<dd>
		<a id="sp"></a><h3>Scalable Pixels</h3>
        Scalable Pixels (sp) is a scaling unit scaled according to the preferred size users have selected.
        <p>
        Example:  <code>"17.5sp"</code>
        <p>
        <a href="#sp">More information on sp.</a>
</dd>
<dt>pt</dt>
<dd>
		 <a id="pt"></a><h3>Points</h3>
        Based on the physical size of the screen. One point is 1/72 of an inch.
        <p>
        Example:  <code>"5pt"</code>
        <p>
        <a href="#pt">More information on points.</a>	</dd> <dt>in</dt>
<dd><a id="in"></a><h3>Inches</h3>
        Based on the physical size of the screen.
        <p>
          <code>1 Inch = 2.54 Centimeters</code>
        </p>
        <p>
        Example:  <code>"0.25in" (one quarter of an inch)</code>
        <p>
        <a href="#in">More information on inches.</a>
</dd>
<dt>mm</dt>
<dd>
		 <a id="mm"></a><h3>Millimeters</h3>
        Based on the physical size of the screen.
        <p>
        Example:  <code>"1mm" (one millimeter)</code>
        <p>
        <a href="#mm">More information on millimeters.</a>
</dd>
</dl>
          @attr name com.taldatec.yf.car:bmWidth
         */
        public static final int SwitchButton_bmWidth = 0;
        /** Attributes that can be used with a ZSwipeItem.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ZSwipeItem_drag_edge com.taldatec.yf.car:drag_edge}</code></td><td> 挡住条边缘
          <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>left</code></td><td>0x00000001</td><td></td></tr>
<tr><td><code>top</code></td><td>0x00000002</td><td></td></tr>
<tr><td><code>right</code></td><td>0x00000004</td><td></td></tr>
<tr><td><code>bottom</code></td><td>0x00000008</td><td></td></tr>
</table>
 </td></tr>
           <tr><td><code>{@link #ZSwipeItem_horizontalSwipeOffset com.taldatec.yf.car:horizontalSwipeOffset}</code></td><td> 水平滑动趋势

 </td></tr>
           <tr><td><code>{@link #ZSwipeItem_show_mode com.taldatec.yf.car:show_mode}</code></td><td> 显示模式
          <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>layout</code></td><td>0x00000000</td><td></td></tr>
<tr><td><code>drawable</code></td><td>0x00000001</td><td></td></tr>
</table>
 </td></tr>
           <tr><td><code>{@link #ZSwipeItem_verticalSwipeOffset com.taldatec.yf.car:verticalSwipeOffset}</code></td><td> 垂直偏移趋势

 </td></tr>
           </table>
           @see #ZSwipeItem_drag_edge
           @see #ZSwipeItem_horizontalSwipeOffset
           @see #ZSwipeItem_show_mode
           @see #ZSwipeItem_verticalSwipeOffset
         */
        public static final int[] ZSwipeItem = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
        };
        /**
          挡住条边缘
          <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>left</code></td><td>0x00000001</td><td></td></tr>
<tr><td><code>top</code></td><td>0x00000002</td><td></td></tr>
<tr><td><code>right</code></td><td>0x00000004</td><td></td></tr>
<tr><td><code>bottom</code></td><td>0x00000008</td><td></td></tr>
</table>
          @attr name com.taldatec.yf.car:drag_edge
         */
        public static final int ZSwipeItem_drag_edge = 0;
        /**
          水平滑动趋势

          <p>Must be an integer value, such as "<code>100</code>".
          @attr name com.taldatec.yf.car:horizontalSwipeOffset
         */
        public static final int ZSwipeItem_horizontalSwipeOffset = 1;
        /**
          垂直偏移趋势

          <p>Must be an integer value, such as "<code>100</code>".
          @attr name com.taldatec.yf.car:verticalSwipeOffset
         */
        public static final int ZSwipeItem_verticalSwipeOffset = 2;
        /**
          显示模式
          <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>layout</code></td><td>0x00000000</td><td></td></tr>
<tr><td><code>drawable</code></td><td>0x00000001</td><td></td></tr>
</table>
          @attr name com.taldatec.yf.car:show_mode
         */
        public static final int ZSwipeItem_show_mode = 3;
    };
}
