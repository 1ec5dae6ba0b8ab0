package com.android.bjcr;

/**
 * Every field here is a static final int set from a literal, which makes it a compile-time
 * constant. javac copies the value into each class that reads it. If a number changes here,
 * classes compiled earlier keep the old value until they are recompiled too.
 */
public final class R2 {
  /**
   * The color constants are grouped in their own nested class, so callers reach them as
   * R2.color.name. The same name could also exist under dimen without a clash.
   */
  public static final class color {
    /**
     * This is the first color entry, and its value 1449 is the lowest number in this class. Each
     * following color name takes the next integer.
     */
    public static final int aaaaaa_50=1449;
    public static final int abc_background_cache_hint_selector_material_dark=1450;
    public static final int abc_background_cache_hint_selector_material_light=1451;
    public static final int abc_btn_colored_borderless_text_material=1452;
    public static final int abc_btn_colored_text_material=1453;
    public static final int abc_color_highlight_material=1454;
    public static final int abc_decor_view_status_guard=1455;
    public static final int abc_decor_view_status_guard_light=1456;
    public static final int abc_hint_foreground_material_dark=1457;
    public static final int abc_hint_foreground_material_light=1458;
    public static final int abc_primary_text_disable_only_material_dark=1459;
    /**
     * This is the last color entry. The block holds 1460 - 1449 + 1 = 12 constants, one per line
     * above.
     */
    public static final int abc_primary_text_disable_only_material_light=1460;
  }
  /**
   * The dimen constants are grouped under R2.dimen. As with color, entries are sorted by name and
   * numbered consecutively.
   */
  public static final class dimen {
    /**
     * The dimen numbering starts at 2505 rather than continuing from color's last value of 1460.
     * Nothing in this class fills the gap between them.
     */
    public static final int m3_sys_elevation_level1=2505;
    public static final int m3_sys_elevation_level2=2506;
    public static final int m3_sys_elevation_level3=2507;
    public static final int m3_sys_elevation_level4=2508;
    public static final int m3_sys_elevation_level5=2509;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1=2510;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2=2511;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1=2512;
    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2=2513;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1=2514;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2=2515;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1=2516;
    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2=2517;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x1=2518;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_x2=2519;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y1=2520;
    public static final int m3_sys_motion_easing_legacy_accelerate_control_y2=2521;
    public static final int m3_sys_motion_easing_legacy_control_x1=2522;
    public static final int m3_sys_motion_easing_legacy_control_x2=2523;
    public static final int m3_sys_motion_easing_legacy_control_y1=2524;
    public static final int m3_sys_motion_easing_legacy_control_y2=2525;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x1=2526;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_x2=2527;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y1=2528;
    public static final int m3_sys_motion_easing_legacy_decelerate_control_y2=2529;
    public static final int m3_sys_motion_easing_linear_control_x1=2530;
    public static final int m3_sys_motion_easing_linear_control_x2=2531;
    public static final int m3_sys_motion_easing_linear_control_y1=2532;
    public static final int m3_sys_motion_easing_linear_control_y2=2533;
    public static final int m3_sys_motion_easing_standard_accelerate_control_x1=2534;
    public static final int m3_sys_motion_easing_standard_accelerate_control_x2=2535;
    public static final int m3_sys_motion_easing_standard_accelerate_control_y1=2536;
    public static final int m3_sys_motion_easing_standard_accelerate_control_y2=2537;
    public static final int m3_sys_motion_easing_standard_control_x1=2538;
    public static final int m3_sys_motion_easing_standard_control_x2=2539;
    public static final int m3_sys_motion_easing_standard_control_y1=2540;
    public static final int m3_sys_motion_easing_standard_control_y2=2541;
    public static final int m3_sys_motion_easing_standard_decelerate_control_x1=2542;
    public static final int m3_sys_motion_easing_standard_decelerate_control_x2=2543;
    public static final int m3_sys_motion_easing_standard_decelerate_control_y1=2544;
    public static final int m3_sys_motion_easing_standard_decelerate_control_y2=2545;
    public static final int m3_sys_state_dragged_state_layer_opacity=2546;
    public static final int m3_sys_state_focus_state_layer_opacity=2547;
    public static final int m3_sys_state_hover_state_layer_opacity=2548;
    public static final int m3_sys_state_pressed_state_layer_opacity=2549;
    public static final int m3_timepicker_display_stroke_width=2550;
    public static final int m3_timepicker_window_elevation=2551;
    public static final int margin_b=2552;
    public static final int margin_n=2553;
    public static final int margin_s=2554;
    public static final int material_bottom_sheet_max_width=2555;
    public static final int material_clock_display_padding=2556;
    public static final int material_clock_face_margin_top=2557;
    public static final int material_clock_hand_center_dot_radius=2558;
    public static final int material_clock_hand_padding=2559;
    public static final int material_clock_hand_stroke_width=2560;
    public static final int material_clock_number_text_padding=2561;
    public static final int material_clock_number_text_size=2562;
    public static final int material_clock_period_toggle_height=2563;
    public static final int material_clock_period_toggle_margin_left=2564;
    public static final int material_clock_period_toggle_width=2565;
    public static final int material_clock_size=2566;
    public static final int material_cursor_inset_bottom=2567;
    public static final int material_cursor_inset_top=2568;
    public static final int material_cursor_width=2569;
    public static final int material_divider_thickness=2570;
    public static final int material_emphasis_disabled=2571;
    public static final int material_emphasis_disabled_background=2572;
    public static final int material_emphasis_high_type=2573;
    public static final int material_emphasis_medium=2574;
    public static final int material_filled_edittext_font_1_3_padding_bottom=2575;
    public static final int material_filled_edittext_font_1_3_padding_top=2576;
    public static final int material_filled_edittext_font_2_0_padding_bottom=2577;
    public static final int material_filled_edittext_font_2_0_padding_top=2578;
    public static final int material_font_1_3_box_collapsed_padding_top=2579;
    public static final int material_font_2_0_box_collapsed_padding_top=2580;
    public static final int material_helper_text_default_padding_top=2581;
    public static final int material_helper_text_font_1_3_padding_horizontal=2582;
    public static final int material_helper_text_font_1_3_padding_top=2583;
    public static final int material_input_text_to_prefix_suffix_padding=2584;
    /**
     * The _dp and _sp entries differ only in their last letters, so they sort next to each other
     * and take adjacent numbers, 2585 and 2586.
     */
    public static final int material_text_size_dp=2585;
    public static final int material_text_size_sp=2586;
    public static final int material_text_view_test_line_height=2587;
    public static final int material_text_view_test_line_height_override=2588;
    public static final int material_textinput_default_width=2589;
    public static final int material_textinput_max_width=2590;
    public static final int material_textinput_min_width=2591;
    /**
     * material_time_picker_ entries come before material_timepicker_ ones because '_' sorts before
     * 'p'. The two spellings therefore do not interleave.
     */
    public static final int material_time_picker_minimum_screen_height=2592;
    public static final int material_time_picker_minimum_screen_width=2593;
    public static final int material_timepicker_dialog_buttons_margin_top=2594;
    public static final int mtrl_alert_dialog_background_inset_bottom=2595;
    public static final int mtrl_alert_dialog_background_inset_end=2596;
    public static final int mtrl_alert_dialog_background_inset_start=2597;
    public static final int mtrl_alert_dialog_background_inset_top=2598;
    public static final int mtrl_alert_dialog_picker_background_inset=2599;
    public static final int mtrl_badge_horizontal_edge_offset=2600;
    public static final int mtrl_badge_long_text_horizontal_padding=2601;
    public static final int mtrl_badge_radius=2602;
    public static final int mtrl_badge_text_horizontal_edge_offset=2603;
    public static final int mtrl_badge_text_size=2604;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset=2605;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset=2606;
    public static final int mtrl_badge_with_text_radius=2607;
    /**
     * Names are sorted by plain character code, so uppercase letters come before '_'. That is why
     * fabOffsetEndMode ('O') sits ahead of fab_bottom_margin ('_') and takes 2608, not a later
     * number. A shorter name also sorts before any longer name it prefixes, as in
     * material_emphasis_disabled (2571) before material_emphasis_disabled_background (2572).
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode=2608;
    public static final int mtrl_bottomappbar_fab_bottom_margin=2609;
    public static final int mtrl_bottomappbar_fab_cradle_margin=2610;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=2611;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=2612;
    public static final int mtrl_bottomappbar_height=2613;
    public static final int mtrl_btn_corner_radius=2614;
    public static final int mtrl_btn_dialog_btn_min_width=2615;
    public static final int mtrl_btn_disabled_elevation=2616;
    public static final int mtrl_btn_disabled_z=2617;
    public static final int mtrl_btn_elevation=2618;
    public static final int mtrl_btn_focused_z=2619;
    public static final int mtrl_btn_hovered_z=2620;
    public static final int mtrl_btn_icon_btn_padding_left=2621;
    public static final int mtrl_btn_icon_padding=2622;
    public static final int mtrl_btn_inset=2623;
    public static final int mtrl_btn_letter_spacing=2624;
    public static final int mtrl_btn_max_width=2625;
    public static final int mtrl_btn_padding_bottom=2626;
    public static final int mtrl_btn_padding_left=2627;
    public static final int mtrl_btn_padding_right=2628;
    public static final int mtrl_btn_padding_top=2629;
    public static final int mtrl_btn_pressed_z=2630;
    public static final int mtrl_btn_snackbar_margin_horizontal=2631;
    public static final int mtrl_btn_stroke_size=2632;
    public static final int mtrl_btn_text_btn_icon_padding=2633;
    public static final int mtrl_btn_text_btn_padding_left=2634;
    public static final int mtrl_btn_text_btn_padding_right=2635;
    public static final int mtrl_btn_text_size=2636;
    public static final int mtrl_btn_z=2637;
    public static final int mtrl_calendar_action_confirm_button_min_width=2638;
    public static final int mtrl_calendar_action_height=2639;
    public static final int mtrl_calendar_action_padding=2640;
    public static final int mtrl_calendar_bottom_padding=2641;
    public static final int mtrl_calendar_content_padding=2642;
    public static final int mtrl_calendar_day_corner=2643;
    public static final int mtrl_calendar_day_height=2644;
    public static final int mtrl_calendar_day_horizontal_padding=2645;
    public static final int mtrl_calendar_day_today_stroke=2646;
    public static final int mtrl_calendar_day_vertical_padding=2647;
    public static final int mtrl_calendar_day_width=2648;
    public static final int mtrl_calendar_days_of_week_height=2649;
    public static final int mtrl_calendar_dialog_background_inset=2650;
    public static final int mtrl_calendar_header_content_padding=2651;
    public static final int mtrl_calendar_header_content_padding_fullscreen=2652;
    public static final int mtrl_calendar_header_divider_thickness=2653;
    public static final int mtrl_calendar_header_height=2654;
    public static final int mtrl_calendar_header_height_fullscreen=2655;
    public static final int mtrl_calendar_header_selection_line_height=2656;
    public static final int mtrl_calendar_header_text_padding=2657;
    public static final int mtrl_calendar_header_toggle_margin_bottom=2658;
    public static final int mtrl_calendar_header_toggle_margin_top=2659;
    public static final int mtrl_calendar_landscape_header_width=2660;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis=2661;
    public static final int mtrl_calendar_month_horizontal_padding=2662;
    public static final int mtrl_calendar_month_vertical_padding=2663;
    public static final int mtrl_calendar_navigation_bottom_padding=2664;
    public static final int mtrl_calendar_navigation_height=2665;
    public static final int mtrl_calendar_navigation_top_padding=2666;
    public static final int mtrl_calendar_pre_l_text_clip_padding=2667;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen=2668;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom=2669;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=2670;
    public static final int mtrl_calendar_selection_text_baseline_to_top=2671;
    public static final int mtrl_calendar_text_input_padding_top=2672;
    public static final int mtrl_calendar_title_baseline_to_top=2673;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen=2674;
    public static final int mtrl_calendar_year_corner=2675;
    public static final int mtrl_calendar_year_height=2676;
    public static final int mtrl_calendar_year_horizontal_padding=2677;
    public static final int mtrl_calendar_year_vertical_padding=2678;
    public static final int mtrl_calendar_year_width=2679;
    public static final int mtrl_card_checked_icon_margin=2680;
    public static final int mtrl_card_checked_icon_size=2681;
    public static final int mtrl_card_corner_radius=2682;
    public static final int mtrl_card_dragged_z=2683;
    public static final int mtrl_card_elevation=2684;
    public static final int mtrl_card_spacing=2685;
    public static final int mtrl_chip_pressed_translation_z=2686;
    public static final int mtrl_chip_text_size=2687;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation=2688;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset=2689;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding=2690;
    public static final int mtrl_extended_fab_bottom_padding=2691;
    public static final int mtrl_extended_fab_corner_radius=2692;
    public static final int mtrl_extended_fab_disabled_elevation=2693;
    public static final int mtrl_extended_fab_disabled_translation_z=2694;
    public static final int mtrl_extended_fab_elevation=2695;
    public static final int mtrl_extended_fab_end_padding=2696;
    public static final int mtrl_extended_fab_end_padding_icon=2697;
    public static final int mtrl_extended_fab_icon_size=2698;
    public static final int mtrl_extended_fab_icon_text_spacing=2699;
    public static final int mtrl_extended_fab_min_height=2700;
    public static final int mtrl_extended_fab_min_width=2701;
    public static final int mtrl_extended_fab_start_padding=2702;
    public static final int mtrl_extended_fab_start_padding_icon=2703;
    public static final int mtrl_extended_fab_top_padding=2704;
    public static final int mtrl_extended_fab_translation_z_base=2705;
    public static final int mtrl_extended_fab_translation_z_hovered_focused=2706;
    public static final int mtrl_extended_fab_translation_z_pressed=2707;
    public static final int mtrl_fab_elevation=2708;
    public static final int mtrl_fab_min_touch_target=2709;
    public static final int mtrl_fab_translation_z_hovered_focused=2710;
    public static final int mtrl_fab_translation_z_pressed=2711;
    public static final int mtrl_high_ripple_default_alpha=2712;
    public static final int mtrl_high_ripple_focused_alpha=2713;
    public static final int mtrl_high_ripple_hovered_alpha=2714;
    public static final int mtrl_high_ripple_pressed_alpha=2715;
    public static final int mtrl_large_touch_target=2716;
    public static final int mtrl_low_ripple_default_alpha=2717;
    public static final int mtrl_low_ripple_focused_alpha=2718;
    public static final int mtrl_low_ripple_hovered_alpha=2719;
    public static final int mtrl_low_ripple_pressed_alpha=2720;
    public static final int mtrl_min_touch_target_size=2721;
    public static final int mtrl_navigation_bar_item_default_icon_size=2722;
    public static final int mtrl_navigation_bar_item_default_margin=2723;
    public static final int mtrl_navigation_elevation=2724;
    public static final int mtrl_navigation_item_horizontal_padding=2725;
    public static final int mtrl_navigation_item_icon_padding=2726;
    public static final int mtrl_navigation_item_icon_size=2727;
    public static final int mtrl_navigation_item_shape_horizontal_margin=2728;
    public static final int mtrl_navigation_item_shape_vertical_margin=2729;
    public static final int mtrl_navigation_rail_active_text_size=2730;
    public static final int mtrl_navigation_rail_compact_width=2731;
    public static final int mtrl_navigation_rail_default_width=2732;
    public static final int mtrl_navigation_rail_elevation=2733;
    public static final int mtrl_navigation_rail_icon_margin=2734;
    public static final int mtrl_navigation_rail_icon_size=2735;
    public static final int mtrl_navigation_rail_margin=2736;
    public static final int mtrl_navigation_rail_text_bottom_margin=2737;
    public static final int mtrl_navigation_rail_text_size=2738;
    public static final int mtrl_progress_circular_inset=2739;
    public static final int mtrl_progress_circular_inset_extra_small=2740;
    public static final int mtrl_progress_circular_inset_medium=2741;
    public static final int mtrl_progress_circular_inset_small=2742;
    public static final int mtrl_progress_circular_radius=2743;
    public static final int mtrl_progress_circular_size=2744;
    public static final int mtrl_progress_circular_size_extra_small=2745;
    public static final int mtrl_progress_circular_size_medium=2746;
    public static final int mtrl_progress_circular_size_small=2747;
    public static final int mtrl_progress_circular_track_thickness_extra_small=2748;
    public static final int mtrl_progress_circular_track_thickness_medium=2749;
    public static final int mtrl_progress_circular_track_thickness_small=2750;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius=2751;
    public static final int mtrl_progress_track_thickness=2752;
    public static final int mtrl_shape_corner_size_large_component=2753;
    public static final int mtrl_shape_corner_size_medium_component=2754;
    public static final int mtrl_shape_corner_size_small_component=2755;
    public static final int mtrl_slider_halo_radius=2756;
    public static final int mtrl_slider_label_padding=2757;
    public static final int mtrl_slider_label_radius=2758;
    public static final int mtrl_slider_label_square_side=2759;
    public static final int mtrl_slider_thumb_elevation=2760;
    public static final int mtrl_slider_thumb_radius=2761;
    public static final int mtrl_slider_track_height=2762;
    public static final int mtrl_slider_track_side_padding=2763;
    public static final int mtrl_slider_track_top=2764;
    public static final int mtrl_slider_widget_height=2765;
    public static final int mtrl_snackbar_action_text_color_alpha=2766;
    public static final int mtrl_snackbar_background_corner_radius=2767;
    public static final int mtrl_snackbar_background_overlay_color_alpha=2768;
    public static final int mtrl_snackbar_margin=2769;
    public static final int mtrl_snackbar_message_margin_horizontal=2770;
    public static final int mtrl_snackbar_padding_horizontal=2771;
    public static final int mtrl_switch_thumb_elevation=2772;
    public static final int mtrl_textinput_box_corner_radius_medium=2773;
    public static final int mtrl_textinput_box_corner_radius_small=2774;
    public static final int mtrl_textinput_box_label_cutout_padding=2775;
    public static final int mtrl_textinput_box_stroke_width_default=2776;
    public static final int mtrl_textinput_box_stroke_width_focused=2777;
    public static final int mtrl_textinput_counter_margin_start=2778;
    public static final int mtrl_textinput_end_icon_margin_start=2779;
    public static final int mtrl_textinput_outline_box_expanded_padding=2780;
    public static final int mtrl_textinput_start_icon_margin_end=2781;
    public static final int mtrl_toolbar_default_height=2782;
    /**
     * These tooltip names mix camelCase with underscores, but they sort by raw character code like
     * the others: arrowSize, cornerSize, minHeight, minWidth, then padding.
     */
    public static final int mtrl_tooltip_arrowSize=2783;
    public static final int mtrl_tooltip_cornerSize=2784;
    public static final int mtrl_tooltip_minHeight=2785;
    public static final int mtrl_tooltip_minWidth=2786;
    public static final int mtrl_tooltip_padding=2787;
    public static final int mtrl_transition_shared_axis_slide_distance=2788;
    public static final int notification_action_icon_size=2789;
    public static final int notification_action_text_size=2790;
    public static final int notification_big_circle_margin=2791;
    public static final int notification_content_margin_start=2792;
    public static final int notification_large_icon_height=2793;
    public static final int notification_large_icon_width=2794;
    public static final int notification_main_column_padding_top=2795;
    public static final int notification_media_narrow_margin=2796;
    public static final int notification_right_icon_size=2797;
    public static final int notification_right_side_padding_top=2798;
    public static final int notification_small_icon_background_padding=2799;
    public static final int notification_small_icon_size_as_large=2800;
    public static final int notification_subtext_size=2801;
    public static final int notification_top_pad=2802;
    public static final int notification_top_pad_large_text=2803;
    public static final int pickerview_textsize=2804;
    public static final int pickerview_topbar_btn_textsize=2805;
    public static final int pickerview_topbar_height=2806;
    public static final int pickerview_topbar_padding=2807;
    public static final int pickerview_topbar_title_textsize=2808;
    public static final int subtitle_corner_radius=2809;
    public static final int subtitle_outline_width=2810;
    public static final int subtitle_shadow_offset=2811;
    public static final int subtitle_shadow_radius=2812;
    /**
     * The test_ entries are sorted and numbered like every other constant. Nothing in this class
     * treats them differently from the rest.
     */
    public static final int test_dimen=2813;
    public static final int test_mtrl_calendar_day_cornerSize=2814;
    public static final int test_navigation_bar_active_item_max_width=2815;
    public static final int test_navigation_bar_active_item_min_width=2816;
    public static final int test_navigation_bar_active_text_size=2817;
    public static final int test_navigation_bar_elevation=2818;
    public static final int test_navigation_bar_height=2819;
    public static final int test_navigation_bar_icon_size=2820;
    public static final int test_navigation_bar_item_max_width=2821;
    public static final int test_navigation_bar_item_min_width=2822;
    public static final int test_navigation_bar_label_padding=2823;
    public static final int test_navigation_bar_shadow_height=2824;
    public static final int test_navigation_bar_text_size=2825;
    public static final int tooltip_corner_radius=2826;
    public static final int tooltip_horizontal_padding=2827;
    public static final int tooltip_margin=2828;
    public static final int tooltip_precise_anchor_extra_offset=2829;
    public static final int tooltip_precise_anchor_threshold=2830;
    public static final int tooltip_vertical_padding=2831;
    public static final int tooltip_y_offset_non_touch=2832;
    /**
     * This is the last dimen entry. The block holds 2833 - 2505 + 1 = 329 constants, one per line
     * from m3_sys_elevation_level1 down to here.
     */
    public static final int tooltip_y_offset_touch=2833;
  }
}
