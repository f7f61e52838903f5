package com.zenvitec.buzzbanner;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int bz_banner_size = 2130968763;
        public static final int bz_placement_id = 2130968764;

        private attr() {
        }
    }

    public static final class id {
        public static final int bannerAdView;
        public static final int size_320x100 = 2131297381;
        public static final int size_320x50 = 2131297382;
        public static final int size_DYNAMIC = 2131297383;

        static {
            bannerAdView = 2131296486;
        }

        private id() {
        }
    }

    public static final class dimen {
        public static final int bz_banner_height_100 = 2131165394;
        public static final int bz_banner_height_50 = 2131165395;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int buzz_banner_view_layout = 2131492998;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int BuzzBannerView_bz_banner_size = 0;
        public static final int BuzzBannerView_bz_placement_id = 1;
        public static final int[] BuzzBannerView = {2130968763, 2130968764};

        private styleable() {
        }
    }
}
