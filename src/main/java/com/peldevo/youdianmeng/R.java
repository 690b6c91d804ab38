package com.peldevo.youdianmeng;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int data=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int infoicon=0x7f020004;
        public static final int shape=0x7f020005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int action_cancel=0x7f040026;
        public static final int action_count=0x7f040021;
        public static final int action_pay=0x7f04001f;
        public static final int action_share=0x7f040022;
        public static final int action_sourch_null=0x7f040027;
        public static final int action_stream=0x7f040020;
        public static final int app_name=0x7f040000;
        public static final int app_send=0x7f040009;
        public static final int app_tip=0x7f040008;
        public static final int bn_alipay_pay_name=0x7f040003;
        public static final int bn_dotpay_name=0x7f040004;
        public static final int bn_rechargpay_name=0x7f040005;
        public static final int bn_upmp_pay_name=0x7f040002;
        public static final int bn_wechat_name=0x7f040006;
        public static final int btn_name=0x7f040001;
        public static final int buy=0x7f04001b;
        public static final int click_bt_submit=0x7f040017;
        public static final int et_input_money=0x7f040011;
        public static final int et_input_order_des=0x7f040012;
        public static final int get_access_token_fail=0x7f04000c;
        public static final int get_access_token_succ=0x7f04000b;
        public static final int get_prepayid_fail=0x7f04000e;
        public static final int get_prepayid_succ=0x7f04000d;
        public static final int getting_access_token=0x7f04000a;
        public static final int getting_all_access=0x7f040023;
        public static final int getting_prepayid=0x7f04000f;
        public static final int greater_one=0x7f040018;
        public static final int loading=0x7f04001c;
        public static final int new_token=0x7f04001a;
        public static final int no_token_id=0x7f040019;
        public static final int order_id=0x7f04001e;
        public static final int order_query=0x7f04001d;
        public static final int order_success=0x7f040025;
        public static final int pay_result_callback_msg=0x7f040024;
        public static final int paying=0x7f040010;
        public static final int scan_text=0x7f040028;
        public static final int select_pay_type=0x7f040016;
        public static final int submit_pay=0x7f040013;
        public static final int us=0x7f040007;
        public static final int versions_check_no=0x7f040015;
        public static final int versions_check_ok=0x7f040014;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int UnityThemeSelector=0x7f050002;
    }
}
