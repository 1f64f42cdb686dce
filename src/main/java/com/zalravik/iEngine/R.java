package com.zalravik.iEngine;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class id {
        public static final int main = 2131034112;
        public static final int main_kindle = 2131034114;
        public static final int view = 2131034113;
    }

    public static final class layout {
        public static final int main = 2130903040;
        public static final int main_kindle = 2130903041;
    }

    public static final class string {
        public static final int allow = 2130968579;
        public static final int application_error = 2130968580;
        public static final int buy_button = 2130968583;
        public static final int check_license = 2130968576;
        public static final int checking_license = 2130968577;
        public static final int dont_allow = 2130968578;
        public static final int error_dialog_title = 2130968585;
        public static final int quit_button = 2130968584;
        public static final int retry_button = 2130968586;
        public static final int retry_dialog_message = 2130968588;
        public static final int retry_dialog_title = 2130968587;
        public static final int unlicensed_dialog_body = 2130968582;
        public static final int unlicensed_dialog_title = 2130968581;
    }
}
