package com.gardenix.xgoogle;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_stat_ic_notification = 0x7f0700dc;

        private drawable() {}
    }

    public static final class string {
        public static int achievement = 0x7f0f0020;
        public static int achievement_arrogant_toast_text = 0x7f0f0021;
        public static int achievement_humble_toast_text = 0x7f0f0022;
        public static int achievement_leet_toast_text = 0x7f0f0023;
        public static int achievement_prime_toast_text = 0x7f0f0024;
        public static int achievements_exception = 0x7f0f0025;
        public static int app_id = 0x7f0f009a;
        public static int app_name = 0x7f0f009b;
        public static int choose_difficulty = 0x7f0f00a2;
        public static int clear = 0x7f0f00a3;
        public static int com_crashlytics_android_build_id = 0x7f0f00a4;
        public static int default_web_client_id = 0x7f0f00cf;
        public static int digit0 = 0x7f0f00d4;
        public static int digit1 = 0x7f0f00d5;
        public static int digit2 = 0x7f0f00d6;
        public static int digit3 = 0x7f0f00d7;
        public static int digit4 = 0x7f0f00d8;
        public static int digit5 = 0x7f0f00d9;
        public static int digit6 = 0x7f0f00da;
        public static int digit7 = 0x7f0f00db;
        public static int digit8 = 0x7f0f00dc;
        public static int digit9 = 0x7f0f00dd;
        public static int easy = 0x7f0f00e0;
        public static int easy_mode_explanation = 0x7f0f00e1;
        public static int firebase_database_url = 0x7f0f00e5;
        public static int game_services_project_id = 0x7f0f00e7;
        public static int gcm_defaultSenderId = 0x7f0f00e9;
        public static int google_api_key = 0x7f0f00ea;
        public static int google_app_id = 0x7f0f00eb;
        public static int google_crash_reporting_api_key = 0x7f0f00ec;
        public static int google_storage_bucket = 0x7f0f00ed;
        public static int hard = 0x7f0f00ee;
        public static int hard_mode_explanation = 0x7f0f00ef;
        public static int initial_input = 0x7f0f00f1;
        public static int leaderboards_exception = 0x7f0f00f2;
        public static int ok = 0x7f0f00f6;
        public static int players_exception = 0x7f0f00f8;
        public static int project_id = 0x7f0f00f9;
        public static int see_your_progress = 0x7f0f00fc;
        public static int show_achievements = 0x7f0f0101;
        public static int show_leaderboards = 0x7f0f0102;
        public static int sign_in_to_upload_this_score = 0x7f0f0103;
        public static int sign_in_why = 0x7f0f0104;
        public static int sign_out = 0x7f0f0105;
        public static int signed_out_greeting = 0x7f0f0106;
        public static int signin_other_error = 0x7f0f0107;
        public static int status_exception_error = 0x7f0f0109;
        public static int title_activity_main = 0x7f0f010c;
        public static int what_score_do_you_deserve = 0x7f0f0111;
        public static int you_are_signed_in = 0x7f0f0113;
        public static int you_win = 0x7f0f0114;
        public static int your_progress_will_be_uploaded = 0x7f0f0115;

        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f120002;

        private xml() {}
    }
}
