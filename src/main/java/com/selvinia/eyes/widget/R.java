package com.selvinia.eyes.widget;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131558400;
        public static final int activity_vertical_margin = 2131558401;
    }
    public static final class drawable {
        public static final int ic_launcher = 2130837557;
    }
    public static final class id {
        public static final int action_settings = 2131361933;
        public static final int full_widget = 2131361930;
        public static final int logo = 2131361922;
    }
    public static final class layout {
        public static final int widget_layout = 2130903062;
    }
    public static final class menu {
        public static final int widget_n = 2131689472;
    }
    public static final class string {
        public static final int app_name = 2131230756;
        public static final int action_settings = 2131230781;
        public static final int hello_world = 2131230782;
        public static final int title_activity_widget_n = 2131230780;
        public static final int txt_edit = 2131230783;
        public static final int facebook = 2131230784;
        public static final int googleplus = 2131230786;
        public static final int twitter = 2131230785;
        public static final int notifi_class = 2131230778;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131165189;
        public static final int AppTheme = 2131165190;
    }
    public static final class xml {
        public static final int appwidget = 2131034112;
    }
}
