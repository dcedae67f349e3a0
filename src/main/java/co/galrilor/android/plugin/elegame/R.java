package co.galrilor.android.plugin.elegame;

public final class R {
    public static final class layout {
        public static final int gameviewpager_adapter = 0x7f040005;
        public static final int item_flv_return = 0x7f040007;
        public static final int item_flv_level = 0x7f040006;
        public static final int item_hot_game = 0x7f040008;
        public static final int dialog_close_elegame = 0x7f040004;
        public static final int activity_game_play = 0x7f040001;
        public static final int activity_search = 0x7f040003;
        public static final int activity_ele_return_money = 0x7f040000;
        public static final int activity_main = 0x7f040002;
    }

    public static final class drawable {
        public static final int bg_click_white = 0x7f020000;
        public static final int dialog_close_ele_bg = 0x7f020001;
        public static final int ele_game_play = 0x7f020002;
        public static final int gray_circle = 0x7f020003;
        public static final int item_ele = 0x7f020004;
        public static final int proxy_repot_shape = 0x7f020005;
        public static final int red_circle = 0x7f020006;
        public static final int return_money_shape = 0x7f020007;
    }

    public static final class styleable {
        public static final int[] TitleBar = new int[]{
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
                0x7f010012
        };
        public static final int TitleBar_leftTextVisible = 0;
        public static final int TitleBar_titleVisible = 1;
        public static final int TitleBar_rightTextVisible = 2;
        public static final int TitleBar_leftText = 3;
        public static final int TitleBar_titleText = 4;
        public static final int TitleBar_rightText = 5;
        public static final int TitleBar_leftTextSize = 6;
        public static final int TitleBar_titleTextSize = 7;
        public static final int TitleBar_rightTextSize = 8;
        public static final int TitleBar_leftTextColor = 9;
        public static final int TitleBar_titleTextColor = 10;
        public static final int TitleBar_rightTextColor = 11;
        public static final int TitleBar_leftImgVisible = 12;
        public static final int TitleBar_rightImgVisible = 13;
        public static final int TitleBar_leftImg = 14;
        public static final int TitleBar_rightImg = 15;
        public static final int TitleBar_titleRightImg = 16;
        public static final int TitleBar_titleScroll = 17;
        public static final int TitleBar_titleBarLayoutId = 18;
    }

    public static final class mipmap {
        public static final int home_hot = 0x7f030000;
        public static final int home_new = 0x7f030001;
        public static final int icon_search = 0x7f030002;
        public static final int logo = 0x7f030003;
        public static final int refresh = 0x7f030004;
        public static final int take_money = 0x7f030005;
        public static final int weihusign = 0x7f030006;
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
    }

    public static final class id {
        public static final int ele_tuijian_play = 0x7f070030;
        public static final int title_ele_game = 0x7f070009;
        public static final int return_money = 0x7f070003;
        public static final int btime_go_etime = 0x7f070001;
        public static final int take_money_click = 0x7f070002;
        public static final int look_fox = 0x7f070004;
        public static final int ele_recyc_order = 0x7f070005;
        public static final int ele_recyc_level_left = 0x7f070006;
        public static final int ele_recyc_level = 0x7f070007;
        public static final int play_game_web = 0x7f070008;
        public static final int et_search = 0x7f07000a;
        public static final int iv_search = 0x7f07000b;
        public static final int tuijian_game_line = 0x7f07000c;
        public static final int tuijian_game_rela = 0x7f07000d;
        public static final int line1 = 0x7f07000f;
        public static final int tv1 = 0x7f07000e;
        public static final int relative_tuijian = 0x7f070010;
        public static final int viewpager = 0x7f070011;
        public static final int rl_bottom = 0x7f070012;
        public static final int ll_points = 0x7f070013;
        public static final int v_redpoint = 0x7f070014;
        public static final int line2 = 0x7f070016;
        public static final int tv2 = 0x7f070015;
        public static final int melegameRefresh = 0x7f070017;
        public static final int ele_recycview = 0x7f070018;
        public static final int weihu_img = 0x7f07001a;
        public static final int ele_weihu_tv = 0x7f07001b;
        public static final int root_weihu = 0x7f070019;
        public static final int search_recyc_view = 0x7f07001d;
        public static final int ele_search_cancel = 0x7f07001c;
        public static final int ele_search_null = 0x7f07001e;
        public static final int mCloseCancel = 0x7f07001f;
        public static final int mCloseConfirm = 0x7f070020;
        public static final int tuijian_relative1 = 0x7f070021;
        public static final int tuijian_rl1 = 0x7f070022;
        public static final int hot_tag1 = 0x7f070024;
        public static final int tuijian_img1 = 0x7f070023;
        public static final int tuijian_name1 = 0x7f070025;
        public static final int try_play1 = 0x7f070031;
        public static final int hot_tag2 = 0x7f070029;
        public static final int tuijian_img2 = 0x7f070028;
        public static final int tuijian_name2 = 0x7f07002a;
        public static final int tuijian_relative2 = 0x7f070026;
        public static final int tuijian_rl2 = 0x7f070027;
        public static final int try_play2 = 0x7f070032;
        public static final int hot_tag3 = 0x7f07002e;
        public static final int tuijian_img3 = 0x7f07002d;
        public static final int tuijian_name3 = 0x7f07002f;
        public static final int tuijian_relative3 = 0x7f07002b;
        public static final int tuijian_rl3 = 0x7f07002c;
        public static final int try_play3 = 0x7f070033;
        public static final int level_text = 0x7f070034;
        public static final int return_name = 0x7f070035;
        public static final int return_flv = 0x7f070036;
        public static final int return_touzhu = 0x7f070037;
        public static final int return_fanshui = 0x7f070038;
        public static final int remen_linearlayout = 0x7f070039;
        public static final int remen_img = 0x7f07003a;
        public static final int remen_name = 0x7f07003b;
        public static final int remen_try_play = 0x7f07003c;
        public static final int title_return_money = 0x7f070000;
    }

    public static final class style {
        public static final int AppTheme = 0x7f060000;
        public static final int LoadingDialog = 0x7f060001;
        public static final int SearchTheme = 0x7f060002;
    }

    public static final class attr {
        public static final int leftImg = 0x7f01000e;
        public static final int leftImgVisible = 0x7f01000c;
        public static final int leftText = 0x7f010003;
        public static final int leftTextColor = 0x7f010009;
        public static final int leftTextSize = 0x7f010006;
        public static final int leftTextVisible = 0x7f010000;
        public static final int rightImg = 0x7f01000f;
        public static final int rightImgVisible = 0x7f01000d;
        public static final int rightText = 0x7f010005;
        public static final int rightTextColor = 0x7f01000b;
        public static final int rightTextSize = 0x7f010008;
        public static final int rightTextVisible = 0x7f010002;
        public static final int titleBarLayoutId = 0x7f010012;
        public static final int titleRightImg = 0x7f010010;
        public static final int titleScroll = 0x7f010011;
        public static final int titleText = 0x7f010004;
        public static final int titleTextColor = 0x7f01000a;
        public static final int titleTextSize = 0x7f010007;
        public static final int titleVisible = 0x7f010001;
    }
}
