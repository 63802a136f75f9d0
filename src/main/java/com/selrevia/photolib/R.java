package com.selrevia.photolib;

public final class R {
    private R() {}

    public static final class color {
        public static int colorAccent = 0x7f05003e;
        public static int colorPrimary = 0x7f05003f;
        public static int colorPrimaryDark = 0x7f050040;
        public static int icActive = 0x7f050067;
        public static int icFocused = 0x7f050068;
        public static int icPressed = 0x7f050069;
        public static int selector_button_text = 0x7f050087;
        public static int selector_ic = 0x7f050088;

        private color() {}
    }

    public static final class dimen {
        public static int margin_large = 0x7f06007c;
        public static int margin_medium = 0x7f06007d;
        public static int margin_small = 0x7f06007e;
        public static int margin_xlarge = 0x7f06007f;
        public static int margin_xsmall = 0x7f060080;
        public static int rect_button_height = 0x7f060090;
        public static int rect_button_margin = 0x7f060091;
        public static int rect_button_width = 0x7f060092;
        public static int round_button_large = 0x7f060093;
        public static int round_button_medium = 0x7f060094;
        public static int round_button_small = 0x7f060095;
        public static int shutter_button_margin = 0x7f060096;
        public static int spacing_large = 0x7f060097;
        public static int spacing_medium = 0x7f060098;
        public static int spacing_small = 0x7f060099;
        public static int stroke_large = 0x7f06009a;
        public static int stroke_medium = 0x7f06009b;
        public static int stroke_small = 0x7f06009c;

        private dimen() {}
    }

    public static final class drawable {
        public static int ic_shutter = 0x7f0700d8;
        public static int ic_shutter_focused = 0x7f0700d9;
        public static int ic_shutter_normal = 0x7f0700da;
        public static int ic_shutter_pressed = 0x7f0700db;
        public static int ic_switch = 0x7f0700dd;

        private drawable() {}
    }

    public static final class id {
        public static int camera_capture_button = 0x7f080140;
        public static int camera_switch_button = 0x7f080141;
        public static int previewView = 0x7f080195;

        private id() {}
    }

    public static final class layout {
        public static int layout = 0x7f0b0093;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 0x7f0f009b;
        public static int back_button_alt = 0x7f0f009c;
        public static int capture_button_alt = 0x7f0f009e;
        public static int capture_mode_camera = 0x7f0f009f;
        public static int capture_mode_hdr = 0x7f0f00a0;
        public static int capture_mode_night = 0x7f0f00a1;
        public static int delete_button_alt = 0x7f0f00d0;
        public static int delete_dialog = 0x7f0f00d1;
        public static int delete_title = 0x7f0f00d2;
        public static int gallery_button_alt = 0x7f0f00e6;
        public static int share_button_alt = 0x7f0f00ff;
        public static int share_hint = 0x7f0f0100;
        public static int switch_camera_button_alt = 0x7f0f010a;

        private string() {}
    }

    public static final class xml {
        public static int provider_paths = 0x7f120003;

        private xml() {}
    }
}
