package com.android.bjcr;

/**
 * This file is an excerpt of a larger resource-ID class. It holds the
 * constant declarations for colour, boolean and attribute resource IDs in one
 * section of that class; the rest of the class lives in other files.
 */
public final class R2 {
    /**
     * Every field in these nested classes is a static final int with a constant initializer, so
     * the compiler copies the number into each class that reads it. Changing a value here does not
     * reach callers that are already compiled. They keep the old number until they are rebuilt.
     * Because the fields are compile-time constants, they can appear in annotation arguments and
     * switch case labels, where a non-constant int would not compile.
     */
    public static final class attr {
        /**
         * The attr block runs without gaps from 93 to 99, seven entries in ascending name order.
         * Inserting a name between two existing ones while keeping the run dense means renumbering
         * every later entry. Each of those changes reaches callers only after they are recompiled.
         */
        public static final int actionBarDivider = 93;
        public static final int actionBarItemBackground = 94;
        public static final int actionBarPopupTheme = 95;
        public static final int actionBarSize = 96;
        public static final int actionBarSplitStyle = 97;
        public static final int actionBarStyle = 98;
        public static final int actionBarTabBarStyle = 99;

    }

    /**
     * The bool block holds seven consecutive values, 1442 to 1448. This range does not overlap
     * attr (93 to 99) or color (1859 to 2219), so no shown number stands for two names, even
     * across nested classes. A new value placed inside another block's range would break that.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1442;

        public static final int abc_config_actionMenuItemAllCaps = 1443;

        public static final int alihacore_test = 1444;

        public static final int alihaprotocol_test = 1445;

        public static final int alihatbadapter_test = 1446;

        public static final int mtrl_btn_textappearance_all_caps = 1447;

        public static final int tbrest_test = 1448;
    }

    public static final class color {
        /**
         * The color block holds 361 entries, one per name, with no gaps (2219 - 1859 + 1 = 361).
         * Names rise in character-code order, not by numeric suffix or by shade. Code that needs a
         * related color should name it directly instead of deriving its number.
         */
        public static final int m3_ref_palette_secondary70 = 1859;

        public static final int m3_ref_palette_secondary80 = 1860;

        public static final int m3_ref_palette_secondary90 = 1861;

        public static final int m3_ref_palette_secondary95 = 1862;

        public static final int m3_ref_palette_secondary99 = 1863;

        public static final int m3_ref_palette_tertiary0 = 1864;

        public static final int m3_ref_palette_tertiary10 = 1865;

        /**
         * String order puts tertiary100 (1866) between tertiary10 (1865) and tertiary20 (1867).
         * For example, tertiary0 + 10 is 1874, which is tertiary90, not tertiary10.
         */
        public static final int m3_ref_palette_tertiary100 = 1866;

        public static final int m3_ref_palette_tertiary20 = 1867;

        public static final int m3_ref_palette_tertiary30 = 1868;

        public static final int m3_ref_palette_tertiary40 = 1869;

        public static final int m3_ref_palette_tertiary50 = 1870;

        public static final int m3_ref_palette_tertiary60 = 1871;

        public static final int m3_ref_palette_tertiary70 = 1872;

        public static final int m3_ref_palette_tertiary80 = 1873;

        public static final int m3_ref_palette_tertiary90 = 1874;

        public static final int m3_ref_palette_tertiary95 = 1875;

        public static final int m3_ref_palette_tertiary99 = 1876;

        public static final int m3_ref_palette_white = 1877;

        public static final int m3_selection_control_button_tint = 1878;

        public static final int m3_selection_control_ripple_color_selector = 1879;

        public static final int m3_slider_active_track_color = 1880;

        public static final int m3_slider_halo_color = 1881;

        public static final int m3_slider_inactive_track_color = 1882;

        public static final int m3_slider_thumb_color = 1883;

        public static final int m3_switch_thumb_tint = 1884;

        public static final int m3_switch_track_tint = 1885;

        /**
         * The m3_sys_color_dark_* names span 1886 to 1911, 26 entries. The two dynamic groups that
         * follow have 22 entries each, because they lack the error, error_container, on_error and
         * on_error_container names. A fixed offset between a static and a dynamic group therefore
         * holds only up to the error names. Background sits 26 apart (1886 to 1912), but primary
         * sits 22 apart (1904 to 1926).
         */
        public static final int m3_sys_color_dark_background = 1886;

        public static final int m3_sys_color_dark_error = 1887;

        public static final int m3_sys_color_dark_error_container = 1888;

        public static final int m3_sys_color_dark_inverse_on_surface = 1889;

        public static final int m3_sys_color_dark_inverse_primary = 1890;

        public static final int m3_sys_color_dark_inverse_surface = 1891;

        public static final int m3_sys_color_dark_on_background = 1892;

        public static final int m3_sys_color_dark_on_error = 1893;

        public static final int m3_sys_color_dark_on_error_container = 1894;

        public static final int m3_sys_color_dark_on_primary = 1895;

        public static final int m3_sys_color_dark_on_primary_container = 1896;

        public static final int m3_sys_color_dark_on_secondary = 1897;

        public static final int m3_sys_color_dark_on_secondary_container = 1898;

        public static final int m3_sys_color_dark_on_surface = 1899;

        public static final int m3_sys_color_dark_on_surface_variant = 1900;

        public static final int m3_sys_color_dark_on_tertiary = 1901;

        public static final int m3_sys_color_dark_on_tertiary_container = 1902;

        public static final int m3_sys_color_dark_outline = 1903;

        public static final int m3_sys_color_dark_primary = 1904;

        public static final int m3_sys_color_dark_primary_container = 1905;

        public static final int m3_sys_color_dark_secondary = 1906;

        public static final int m3_sys_color_dark_secondary_container = 1907;

        public static final int m3_sys_color_dark_surface = 1908;

        public static final int m3_sys_color_dark_surface_variant = 1909;

        public static final int m3_sys_color_dark_tertiary = 1910;

        public static final int m3_sys_color_dark_tertiary_container = 1911;

        /**
         * Dynamic dark (1912 to 1933) and dynamic light (1934 to 1955) list the same 22 suffixes
         * in the same order. Their offset is therefore a steady 22: background 1912 to 1934,
         * tertiary_container 1933 to 1955. Adding a name to only one of the two groups would break
         * that pairing.
         */
        public static final int m3_sys_color_dynamic_dark_background = 1912;

        public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 1913;

        public static final int m3_sys_color_dynamic_dark_inverse_primary = 1914;

        public static final int m3_sys_color_dynamic_dark_inverse_surface = 1915;

        public static final int m3_sys_color_dynamic_dark_on_background = 1916;

        public static final int m3_sys_color_dynamic_dark_on_primary = 1917;

        public static final int m3_sys_color_dynamic_dark_on_primary_container = 1918;

        public static final int m3_sys_color_dynamic_dark_on_secondary = 1919;

        public static final int m3_sys_color_dynamic_dark_on_secondary_container = 1920;

        public static final int m3_sys_color_dynamic_dark_on_surface = 1921;

        public static final int m3_sys_color_dynamic_dark_on_surface_variant = 1922;

        public static final int m3_sys_color_dynamic_dark_on_tertiary = 1923;

        public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 1924;

        public static final int m3_sys_color_dynamic_dark_outline = 1925;

        public static final int m3_sys_color_dynamic_dark_primary = 1926;

        public static final int m3_sys_color_dynamic_dark_primary_container = 1927;

        public static final int m3_sys_color_dynamic_dark_secondary = 1928;

        public static final int m3_sys_color_dynamic_dark_secondary_container = 1929;

        public static final int m3_sys_color_dynamic_dark_surface = 1930;

        public static final int m3_sys_color_dynamic_dark_surface_variant = 1931;

        public static final int m3_sys_color_dynamic_dark_tertiary = 1932;

        public static final int m3_sys_color_dynamic_dark_tertiary_container = 1933;

        public static final int m3_sys_color_dynamic_light_background = 1934;

        public static final int m3_sys_color_dynamic_light_inverse_on_surface = 1935;

        public static final int m3_sys_color_dynamic_light_inverse_primary = 1936;

        public static final int m3_sys_color_dynamic_light_inverse_surface = 1937;

        public static final int m3_sys_color_dynamic_light_on_background = 1938;

        public static final int m3_sys_color_dynamic_light_on_primary = 1939;

        public static final int m3_sys_color_dynamic_light_on_primary_container = 1940;

        public static final int m3_sys_color_dynamic_light_on_secondary = 1941;

        public static final int m3_sys_color_dynamic_light_on_secondary_container = 1942;

        public static final int m3_sys_color_dynamic_light_on_surface = 1943;

        public static final int m3_sys_color_dynamic_light_on_surface_variant = 1944;

        public static final int m3_sys_color_dynamic_light_on_tertiary = 1945;

        public static final int m3_sys_color_dynamic_light_on_tertiary_container = 1946;

        public static final int m3_sys_color_dynamic_light_outline = 1947;

        public static final int m3_sys_color_dynamic_light_primary = 1948;

        public static final int m3_sys_color_dynamic_light_primary_container = 1949;

        public static final int m3_sys_color_dynamic_light_secondary = 1950;

        public static final int m3_sys_color_dynamic_light_secondary_container = 1951;

        public static final int m3_sys_color_dynamic_light_surface = 1952;

        public static final int m3_sys_color_dynamic_light_surface_variant = 1953;

        public static final int m3_sys_color_dynamic_light_tertiary = 1954;

        public static final int m3_sys_color_dynamic_light_tertiary_container = 1955;

        /**
         * The light group (1956 to 1981) mirrors the dark group at 1886 to 1911 name for name, an
         * offset of 70. For example, dark_background 1886 pairs with light_background 1956, and
         * dark_tertiary_container 1911 pairs with light_tertiary_container 1981.
         */
        public static final int m3_sys_color_light_background = 1956;

        public static final int m3_sys_color_light_error = 1957;

        public static final int m3_sys_color_light_error_container = 1958;

        public static final int m3_sys_color_light_inverse_on_surface = 1959;

        public static final int m3_sys_color_light_inverse_primary = 1960;

        public static final int m3_sys_color_light_inverse_surface = 1961;

        public static final int m3_sys_color_light_on_background = 1962;

        public static final int m3_sys_color_light_on_error = 1963;

        public static final int m3_sys_color_light_on_error_container = 1964;

        public static final int m3_sys_color_light_on_primary = 1965;

        public static final int m3_sys_color_light_on_primary_container = 1966;

        public static final int m3_sys_color_light_on_secondary = 1967;

        public static final int m3_sys_color_light_on_secondary_container = 1968;

        public static final int m3_sys_color_light_on_surface = 1969;

        public static final int m3_sys_color_light_on_surface_variant = 1970;

        public static final int m3_sys_color_light_on_tertiary = 1971;

        public static final int m3_sys_color_light_on_tertiary_container = 1972;

        public static final int m3_sys_color_light_outline = 1973;

        public static final int m3_sys_color_light_primary = 1974;

        public static final int m3_sys_color_light_primary_container = 1975;

        public static final int m3_sys_color_light_secondary = 1976;

        public static final int m3_sys_color_light_secondary_container = 1977;

        public static final int m3_sys_color_light_surface = 1978;

        public static final int m3_sys_color_light_surface_variant = 1979;

        public static final int m3_sys_color_light_tertiary = 1980;

        public static final int m3_sys_color_light_tertiary_container = 1981;

        public static final int m3_tabs_icon_color = 1982;

        public static final int m3_tabs_ripple_color = 1983;

        public static final int m3_text_button_background_color_selector = 1984;

        public static final int m3_text_button_foreground_color_selector = 1985;

        public static final int m3_text_button_ripple_color_selector = 1986;

        public static final int m3_textfield_filled_background_color = 1987;

        public static final int m3_textfield_indicator_text_color = 1988;

        public static final int m3_textfield_input_text_color = 1989;

        public static final int m3_textfield_label_color = 1990;

        public static final int m3_textfield_stroke_color = 1991;

        public static final int m3_timepicker_button_background_color = 1992;

        public static final int m3_timepicker_button_ripple_color = 1993;

        public static final int m3_timepicker_button_text_color = 1994;

        public static final int m3_timepicker_clock_text_color = 1995;

        public static final int m3_timepicker_display_background_color = 1996;

        public static final int m3_timepicker_display_ripple_color = 1997;

        public static final int m3_timepicker_display_stroke_color = 1998;

        public static final int m3_timepicker_display_text_color = 1999;

        public static final int m3_timepicker_secondary_text_button_ripple_color = 2000;

        public static final int m3_timepicker_secondary_text_button_text_color = 2001;

        public static final int m3_tonal_button_ripple_color_selector = 2002;

        public static final int material_blue_grey_800 = 2003;

        public static final int material_blue_grey_900 = 2004;

        public static final int material_blue_grey_950 = 2005;

        public static final int material_cursor_color = 2006;

        public static final int material_deep_teal_200 = 2007;

        public static final int material_deep_teal_500 = 2008;

        public static final int material_divider_color = 2009;

        /**
         * There are five material_dynamic_* families of 13 tones each. They start at neutral 2010,
         * neutral_variant 2023, primary 2036, secondary 2049 and tertiary 2062. In every family
         * tone 100 is the third entry, for example primary100 is 2038. neutral99 (2022) comes
         * before neutral_variant0 (2023) because the digit '9' sorts below '_'.
         */
        public static final int material_dynamic_neutral0 = 2010;

        public static final int material_dynamic_neutral10 = 2011;

        public static final int material_dynamic_neutral100 = 2012;

        public static final int material_dynamic_neutral20 = 2013;

        public static final int material_dynamic_neutral30 = 2014;

        public static final int material_dynamic_neutral40 = 2015;

        public static final int material_dynamic_neutral50 = 2016;

        public static final int material_dynamic_neutral60 = 2017;

        public static final int material_dynamic_neutral70 = 2018;

        public static final int material_dynamic_neutral80 = 2019;

        public static final int material_dynamic_neutral90 = 2020;

        public static final int material_dynamic_neutral95 = 2021;

        public static final int material_dynamic_neutral99 = 2022;

        public static final int material_dynamic_neutral_variant0 = 2023;

        public static final int material_dynamic_neutral_variant10 = 2024;

        public static final int material_dynamic_neutral_variant100 = 2025;

        public static final int material_dynamic_neutral_variant20 = 2026;

        public static final int material_dynamic_neutral_variant30 = 2027;

        public static final int material_dynamic_neutral_variant40 = 2028;

        public static final int material_dynamic_neutral_variant50 = 2029;

        public static final int material_dynamic_neutral_variant60 = 2030;

        public static final int material_dynamic_neutral_variant70 = 2031;

        public static final int material_dynamic_neutral_variant80 = 2032;

        public static final int material_dynamic_neutral_variant90 = 2033;

        public static final int material_dynamic_neutral_variant95 = 2034;

        public static final int material_dynamic_neutral_variant99 = 2035;

        public static final int material_dynamic_primary0 = 2036;

        public static final int material_dynamic_primary10 = 2037;

        public static final int material_dynamic_primary100 = 2038;

        public static final int material_dynamic_primary20 = 2039;

        public static final int material_dynamic_primary30 = 2040;

        public static final int material_dynamic_primary40 = 2041;

        public static final int material_dynamic_primary50 = 2042;

        public static final int material_dynamic_primary60 = 2043;

        public static final int material_dynamic_primary70 = 2044;

        public static final int material_dynamic_primary80 = 2045;

        public static final int material_dynamic_primary90 = 2046;

        public static final int material_dynamic_primary95 = 2047;

        public static final int material_dynamic_primary99 = 2048;

        public static final int material_dynamic_secondary0 = 2049;

        public static final int material_dynamic_secondary10 = 2050;

        public static final int material_dynamic_secondary100 = 2051;

        public static final int material_dynamic_secondary20 = 2052;

        public static final int material_dynamic_secondary30 = 2053;

        public static final int material_dynamic_secondary40 = 2054;

        public static final int material_dynamic_secondary50 = 2055;

        public static final int material_dynamic_secondary60 = 2056;

        public static final int material_dynamic_secondary70 = 2057;

        public static final int material_dynamic_secondary80 = 2058;

        public static final int material_dynamic_secondary90 = 2059;

        public static final int material_dynamic_secondary95 = 2060;

        public static final int material_dynamic_secondary99 = 2061;

        public static final int material_dynamic_tertiary0 = 2062;

        public static final int material_dynamic_tertiary10 = 2063;

        public static final int material_dynamic_tertiary100 = 2064;

        public static final int material_dynamic_tertiary20 = 2065;

        public static final int material_dynamic_tertiary30 = 2066;

        public static final int material_dynamic_tertiary40 = 2067;

        public static final int material_dynamic_tertiary50 = 2068;

        public static final int material_dynamic_tertiary60 = 2069;

        public static final int material_dynamic_tertiary70 = 2070;

        public static final int material_dynamic_tertiary80 = 2071;

        public static final int material_dynamic_tertiary90 = 2072;

        public static final int material_dynamic_tertiary95 = 2073;

        public static final int material_dynamic_tertiary99 = 2074;

        /**
         * The grey shades fall in string order: 100 (2075), 300 (2076), 50 (2077), 600 (2078). A
         * higher number here does not mean a darker or lighter shade.
         */
        public static final int material_grey_100 = 2075;

        public static final int material_grey_300 = 2076;

        public static final int material_grey_50 = 2077;

        public static final int material_grey_600 = 2078;

        public static final int material_grey_800 = 2079;

        public static final int material_grey_850 = 2080;

        public static final int material_grey_900 = 2081;

        public static final int material_harmonized_color_error = 2082;

        public static final int material_harmonized_color_error_container = 2083;

        public static final int material_harmonized_color_on_error = 2084;

        public static final int material_harmonized_color_on_error_container = 2085;

        public static final int material_on_background_disabled = 2086;

        public static final int material_on_background_emphasis_high_type = 2087;

        public static final int material_on_background_emphasis_medium = 2088;

        public static final int material_on_primary_disabled = 2089;

        public static final int material_on_primary_emphasis_high_type = 2090;

        public static final int material_on_primary_emphasis_medium = 2091;

        public static final int material_on_surface_disabled = 2092;

        public static final int material_on_surface_emphasis_high_type = 2093;

        public static final int material_on_surface_emphasis_medium = 2094;

        public static final int material_on_surface_stroke = 2095;

        public static final int material_slider_active_tick_marks_color = 2096;

        public static final int material_slider_active_track_color = 2097;

        public static final int material_slider_halo_color = 2098;

        public static final int material_slider_inactive_tick_marks_color = 2099;

        public static final int material_slider_inactive_track_color = 2100;

        public static final int material_slider_thumb_color = 2101;

        public static final int material_timepicker_button_background = 2102;

        public static final int material_timepicker_button_stroke = 2103;

        public static final int material_timepicker_clock_text_color = 2104;

        public static final int material_timepicker_clockface = 2105;

        public static final int material_timepicker_modebutton_tint = 2106;

        public static final int mtrl_btn_bg_color_selector = 2107;

        public static final int mtrl_btn_ripple_color = 2108;

        public static final int mtrl_btn_stroke_color_selector = 2109;

        public static final int mtrl_btn_text_btn_bg_color_selector = 2110;

        public static final int mtrl_btn_text_btn_ripple_color = 2111;

        public static final int mtrl_btn_text_color_disabled = 2112;

        public static final int mtrl_btn_text_color_selector = 2113;

        public static final int mtrl_btn_transparent_bg_color = 2114;

        public static final int mtrl_calendar_item_stroke_color = 2115;

        public static final int mtrl_calendar_selected_range = 2116;

        public static final int mtrl_card_view_foreground = 2117;

        public static final int mtrl_card_view_ripple = 2118;

        public static final int mtrl_chip_background_color = 2119;

        public static final int mtrl_chip_close_icon_tint = 2120;

        public static final int mtrl_chip_surface_color = 2121;

        public static final int mtrl_chip_text_color = 2122;

        public static final int mtrl_choice_chip_background_color = 2123;

        public static final int mtrl_choice_chip_ripple_color = 2124;

        public static final int mtrl_choice_chip_text_color = 2125;

        public static final int mtrl_error = 2126;

        public static final int mtrl_fab_bg_color_selector = 2127;

        public static final int mtrl_fab_icon_text_color_selector = 2128;

        public static final int mtrl_fab_ripple_color = 2129;

        public static final int mtrl_filled_background_color = 2130;

        public static final int mtrl_filled_icon_tint = 2131;

        public static final int mtrl_filled_stroke_color = 2132;

        public static final int mtrl_indicator_text_color = 2133;

        public static final int mtrl_navigation_bar_colored_item_tint = 2134;

        public static final int mtrl_navigation_bar_colored_ripple_color = 2135;

        public static final int mtrl_navigation_bar_item_tint = 2136;

        public static final int mtrl_navigation_bar_ripple_color = 2137;

        public static final int mtrl_navigation_item_background_color = 2138;

        public static final int mtrl_navigation_item_icon_tint = 2139;

        public static final int mtrl_navigation_item_text_color = 2140;

        public static final int mtrl_on_primary_text_btn_text_color_selector = 2141;

        public static final int mtrl_on_surface_ripple_color = 2142;

        public static final int mtrl_outlined_icon_tint = 2143;

        public static final int mtrl_outlined_stroke_color = 2144;

        public static final int mtrl_popupmenu_overlay_color = 2145;

        public static final int mtrl_scrim_color = 2146;

        public static final int mtrl_tabs_colored_ripple_color = 2147;

        public static final int mtrl_tabs_icon_color_selector = 2148;

        public static final int mtrl_tabs_icon_color_selector_colored = 2149;

        public static final int mtrl_tabs_legacy_text_color_selector = 2150;

        public static final int mtrl_tabs_ripple_color = 2151;

        public static final int mtrl_text_btn_text_color_selector = 2152;

        public static final int mtrl_textinput_default_box_stroke_color = 2153;

        public static final int mtrl_textinput_disabled_color = 2154;

        public static final int mtrl_textinput_filled_box_default_background_color = 2155;

        public static final int mtrl_textinput_focused_box_stroke_color = 2156;

        public static final int mtrl_textinput_hovered_box_stroke_color = 2157;

        public static final int notification_action_color_filter = 2158;

        public static final int notification_icon_bg_color = 2159;

        public static final int notification_material_background_media_default_color = 2160;

        public static final int page_color = 2161;

        /**
         * The ordering is by character code, so uppercase letters sort before '_' and before
         * lowercase letters. That is why bgColor_default (2162) and bgColor_overlay (2163) come
         * before bg_topbar (2164).
         */
        public static final int pickerview_bgColor_default = 2162;

        public static final int pickerview_bgColor_overlay = 2163;

        public static final int pickerview_bg_topbar = 2164;

        public static final int pickerview_timebtn_nor = 2165;

        public static final int pickerview_timebtn_pre = 2166;

        public static final int pickerview_topbar_title = 2167;

        public static final int pickerview_wheelview_textcolor_center = 2168;

        public static final int pickerview_wheelview_textcolor_divider = 2169;

        public static final int pickerview_wheelview_textcolor_out = 2170;

        public static final int primary_dark_material_dark = 2171;

        public static final int primary_dark_material_light = 2172;

        public static final int primary_material_dark = 2173;

        public static final int primary_material_light = 2174;

        public static final int primary_text_default_material_dark = 2175;

        public static final int primary_text_default_material_light = 2176;

        public static final int primary_text_disabled_material_dark = 2177;

        public static final int primary_text_disabled_material_light = 2178;

        public static final int radiobutton_themeable_attribute_color = 2179;

        public static final int ripple_material_dark = 2180;

        public static final int ripple_material_light = 2181;

        public static final int secondary_text_default_material_dark = 2182;

        public static final int secondary_text_default_material_light = 2183;

        public static final int secondary_text_disabled_material_dark = 2184;

        public static final int secondary_text_disabled_material_light = 2185;

        public static final int switch_thumb_disabled_material_dark = 2186;

        public static final int switch_thumb_disabled_material_light = 2187;

        public static final int switch_thumb_material_dark = 2188;

        public static final int switch_thumb_material_light = 2189;

        public static final int switch_thumb_normal_material_dark = 2190;

        public static final int switch_thumb_normal_material_light = 2191;

        public static final int tab_text_color = 2192;

        public static final int test_color = 2193;

        public static final int test_mtrl_calendar_day = 2194;

        public static final int test_mtrl_calendar_day_selected = 2195;

        /**
         * The bare name theme (2196) sorts before every theme_N because it is a prefix of them.
         * The suffixes skip 70, so theme_60 (2203) and theme_80 (2204) sit next to each other. A
         * theme_N number cannot be computed from N.
         */
        public static final int theme = 2196;

        public static final int theme_10 = 2197;

        public static final int theme_20 = 2198;

        public static final int theme_25 = 2199;

        public static final int theme_30 = 2200;

        public static final int theme_40 = 2201;

        public static final int theme_50 = 2202;

        public static final int theme_60 = 2203;

        public static final int theme_80 = 2204;

        public static final int tooltip_background_dark = 2205;

        public static final int tooltip_background_light = 2206;

        public static final int transparent = 2207;

        /**
         * white (2208) precedes white_0 to white_80. The suffixes skip 20 and 40, so white_10 is
         * 2210, white_30 is 2211 and white_50 is 2212.
         */
        public static final int white = 2208;

        public static final int white_0 = 2209;

        public static final int white_10 = 2210;

        public static final int white_30 = 2211;

        public static final int white_50 = 2212;

        public static final int white_60 = 2213;

        public static final int white_70 = 2214;

        public static final int white_80 = 2215;

        /**
         * The x_recycler names close the color block, and 2219 is its highest value. A name that
         * sorts after them would take the next number up, 2220.
         */
        public static final int x_recycler_color_loading_color1 = 2216;

        public static final int x_recycler_color_loading_color2 = 2217;

        public static final int x_recycler_color_loading_color3 = 2218;

        public static final int x_recycler_color_text_gray = 2219;
    }
}
