package com.example.adsservices_final;

public final class R {
    public static final class bool {
        public static final int ga_autoActivityTracking = 2131492864;
        public static final int ga_reportUncaughtExceptions = 2131492865;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131558400;
        public static final int activity_vertical_margin = 2131558401;
    }
    public static final class drawable {
        public static final int ads = 2130837504;
        public static final int close = 2130837514;
        public static final int ic_launcher = 2130837557;
    }
    public static final class id {
        public static final int dialog_body = 2131361916;
        public static final int dialog_new_version_layout = 2131361914;
        public static final int dialog_title = 2131361915;
        public static final int download_button = 2131361917;
        public static final int house_ads = 2131361920;
        public static final int house_ads_close = 2131361921;
        public static final int img_notifi = 2131361929;
    }
    public static final class layout {
        public static final int dialog_new_version = 2130903049;
        public static final int house_ads = 2130903051;
        public static final int notification_custom_remote = 2130903060;
    }
    public static final class string {
        public static final int app_name = 2131230756;
        public static final int closing = 2131230764;
        public static final int ga_trackingId = 2131230755;
        public static final int new_app_body = 2131230776;
        public static final int new_app_download = 2131230777;
        public static final int new_app_title = 2131230775;
        public static final int notification_text = 2131230762;
        public static final int package_name = 2131230779;
        public static final int press_back = 2131230765;
        public static final int share_text = 2131230763;
        public static final int notification_title1 = 2131230757;
        public static final int notifi_class = 2131230778;
        public static final int notification_title2 = 2131230758;
        public static final int notification_title3 = 2131230759;
        public static final int notification_title4 = 2131230760;
        public static final int notification_title5 = 2131230761;

        public static final int rate = 2131230766;
        public static final int if_enjoy = 2131230767;
        public static final int please_rate = 2131230768;
        public static final int remind = 2131230769;
        public static final int no_thanks = 2131230770;
        public static final int like_it = 2131230771;
        public static final int excellent = 2131230772;
        public static final int good = 2131230773;
        public static final int bad = 2131230774;
        
    }
    public static final class style {
        public static final int AppBaseTheme = 2131165189;
        public static final int AppTheme = 2131165190;
        
    }
}
