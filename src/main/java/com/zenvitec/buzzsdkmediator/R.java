package com.zenvitec.buzzsdkmediator;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int buzz_banner_view_wrapper_layout = 2131492999;


        private layout() {
        }
    }
}
