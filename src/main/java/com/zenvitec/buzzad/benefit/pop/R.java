package com.zenvitec.buzzad.benefit.pop;

public final class R {

    public static final class dimen {
        public static final int buzz_pop_close_button_offset_x;
        public static final int buzz_pop_close_button_offset_y;
        public static final int buzz_pop_elevation;
        public static final int buzz_pop_icon_app_launcher_drawable_size;

        static {
            buzz_pop_close_button_offset_x = 2131165295;
            buzz_pop_close_button_offset_y = 2131165296;
            buzz_pop_elevation = 2131165297;
            buzz_pop_icon_app_launcher_drawable_size = 2131165298;
        }

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int buzz_pop_default_pop_icon_selected;

        static {
            buzz_pop_default_pop_icon_selected = 2131231038;
        }

        private drawable() {
        }
    }

    public static final class string {
        public static final int buzz_pop_benefit_hub_pop_enable_dialog_description = 2131886247;
        public static final int buzz_pop_benefit_hub_pop_enable_dialog_ok = 2131886248;
        public static final int buzz_pop_benefit_hub_pop_enable_dialog_title = 2131886249;
        public static final int buzz_pop_default_name;
        public static final int buzz_pop_notification_config_text;
        public static final int buzz_pop_notification_config_title;
        public static final int buzz_pop_overlay_permission_dialog_message;
        public static final int buzz_pop_overlay_permission_dialog_message_above11version;
        public static final int buzz_pop_overlay_permission_dialog_message_allow_permission;
        public static final int buzz_pop_overlay_permission_dialog_title;

        static {
            buzz_pop_default_name = 2131886250;
            buzz_pop_notification_config_text = 2131886251;
            buzz_pop_notification_config_title = 2131886252;
            buzz_pop_overlay_permission_dialog_message = 2131886253;
            buzz_pop_overlay_permission_dialog_message_above11version = 2131886254;
            buzz_pop_overlay_permission_dialog_message_allow_permission = 2131886255;
            buzz_pop_overlay_permission_dialog_title = 2131886256;
        }

        private string() {
        }
    }

    private R() {
    }
}
