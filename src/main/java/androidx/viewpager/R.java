package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130837543;
        public static int font = 2130837623;
        public static int fontProviderAuthority = 2130837625;
        public static int fontProviderCerts = 2130837626;
        public static int fontProviderFetchStrategy = 2130837627;
        public static int fontProviderFetchTimeout = 2130837628;
        public static int fontProviderPackage = 2130837629;
        public static int fontProviderQuery = 2130837630;
        public static int fontStyle = 2130837631;
        public static int fontVariationSettings = 2130837632;
        public static int fontWeight = 2130837633;
        public static int ttcIndex = 2130837870;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2130968671;
        public static int notification_icon_bg_color = 2130968672;
        public static int ripple_material_light = 2130968682;
        public static int secondary_text_default_material_light = 2130968684;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131034187;
        public static int compat_button_inset_vertical_material = 2131034188;
        public static int compat_button_padding_horizontal_material = 2131034189;
        public static int compat_button_padding_vertical_material = 2131034190;
        public static int compat_control_corner_material = 2131034191;
        public static int compat_notification_large_icon_max_height = 2131034192;
        public static int compat_notification_large_icon_max_width = 2131034193;
        public static int notification_action_icon_size = 2131034438;
        public static int notification_action_text_size = 2131034439;
        public static int notification_big_circle_margin = 2131034440;
        public static int notification_content_margin_start = 2131034441;
        public static int notification_large_icon_height = 2131034442;
        public static int notification_large_icon_width = 2131034443;
        public static int notification_main_column_padding_top = 2131034444;
        public static int notification_media_narrow_margin = 2131034445;
        public static int notification_right_icon_size = 2131034446;
        public static int notification_right_side_padding_top = 2131034447;
        public static int notification_small_icon_background_padding = 2131034448;
        public static int notification_small_icon_size_as_large = 2131034449;
        public static int notification_subtext_size = 2131034450;
        public static int notification_top_pad = 2131034451;
        public static int notification_top_pad_large_text = 2131034452;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131100053;
        public static int notification_bg = 2131100054;
        public static int notification_bg_low = 2131100055;
        public static int notification_bg_low_normal = 2131100056;
        public static int notification_bg_low_pressed = 2131100057;
        public static int notification_bg_normal = 2131100058;
        public static int notification_bg_normal_pressed = 2131100059;
        public static int notification_icon_background = 2131100060;
        public static int notification_template_icon_bg = 2131100061;
        public static int notification_template_icon_low_bg = 2131100062;
        public static int notification_tile_bg = 2131100063;
        public static int notify_panel_notification_icon_bg = 2131100064;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131165197;
        public static int action_divider = 2131165199;
        public static int action_image = 2131165200;
        public static int action_text = 2131165206;
        public static int actions = 2131165207;
        public static int async = 2131165218;
        public static int blocking = 2131165221;
        public static int chronometer = 2131165252;
        public static int forever = 2131165280;
        public static int icon = 2131165287;
        public static int icon_group = 2131165288;
        public static int info = 2131165297;
        public static int italic = 2131165298;
        public static int line1 = 2131165909;
        public static int line3 = 2131165910;
        public static int normal = 2131165929;
        public static int notification_background = 2131165930;
        public static int notification_main_column = 2131165932;
        public static int notification_main_column_container = 2131165933;
        public static int right_icon = 2131165950;
        public static int right_side = 2131165951;
        public static int tag_transition_group = 2131165990;
        public static int tag_unhandled_key_event_manager = 2131165991;
        public static int tag_unhandled_key_listeners = 2131165992;
        public static int text = 2131165993;
        public static int text2 = 2131165994;
        public static int time = 2131166010;
        public static int title = 2131166011;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131230725;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131296452;
        public static int notification_action_tombstone = 2131296453;
        public static int notification_template_custom_big = 2131296454;
        public static int notification_template_icon_group = 2131296455;
        public static int notification_template_part_chronometer = 2131296456;
        public static int notification_template_part_time = 2131296457;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131492946;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131558655;
        public static int TextAppearance_Compat_Notification_Info = 2131558656;
        public static int TextAppearance_Compat_Notification_Line2 = 2131558657;
        public static int TextAppearance_Compat_Notification_Time = 2131558658;
        public static int TextAppearance_Compat_Notification_Title = 2131558659;
        public static int Widget_Compat_NotificationActionContainer = 2131558767;
        public static int Widget_Compat_NotificationActionText = 2131558768;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 2130837543};
        public static int[] FontFamily = {2130837625, 2130837626, 2130837627, 2130837628, 2130837629, 2130837630};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837623, 2130837631, 2130837632, 2130837633, 2130837870};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
