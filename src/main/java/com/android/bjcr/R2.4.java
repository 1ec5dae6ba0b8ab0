package com.android.bjcr;

/**
 * Holds only int constants, grouped into nested classes. There are no methods and no state, and
 * nothing here is computed at run time. Every field is static final with a literal initializer, so
 * each one is a compile-time constant. javac copies the number into any class that reads it, so
 * changing a value here has no effect on already compiled readers until they are rebuilt as well.
 */
public final class R2 {
    /**
     * The three blocks use disjoint ranges: id 3280 to 3635, integer 5258 to 5310, layout 5768 to
     * 5850. A given number therefore names at most one entry in this file. A switch may mix case
     * labels from different blocks without javac rejecting them as duplicates.
     */
    public static final class id {
        /**
         * Names are sorted by character code, so every upper-case name comes before every
         * lower-case one. Numbers rise by exactly one per line, from 3280 here to 3635 at the last
         * id, which makes 356 entries. Adding a name in its sorted place while keeping the block
         * gap-free shifts every later number by one. Every reader must then be recompiled, or it
         * keeps the old inlined numbers and points at a neighbouring entry.
         */
        public static final int ALT = 3280;
        public static final int BOTTOM_END = 3281;
        public static final int BOTTOM_START = 3282;
        public static final int CTRL = 3283;
        public static final int FUNCTION = 3284;
        /**
         * This name sits after FUNCTION because 'U' (0x55) sorts before 'i' (0x69) in character
         * code. A case-insensitive order would move it ahead of FUNCTION and renumber the entries
         * between them.
         */
        public static final int FixedBehind = 3285;
        public static final int FixedFront = 3286;
        public static final int META = 3287;
        public static final int MatchLayout = 3288;
        public static final int NO_DEBUG = 3289;
        public static final int SHIFT = 3290;
        public static final int SHOW_ALL = 3291;
        public static final int SHOW_PATH = 3292;
        public static final int SHOW_PROGRESS = 3293;
        public static final int SYM = 3294;
        public static final int Scale = 3295;
        public static final int TOP_END = 3296;
        public static final int TOP_START = 3297;
        public static final int Translate = 3298;
        /**
         * From here on every name is lower-case, so this is the first entry after the upper-case
         * group ends at 3298.
         */
        public static final int abn_authentication_send_message_code = 3299;
        public static final int abn_authentication_submit = 3300;
        public static final int acb_back = 3301;
        public static final int accelerate = 3302;
        public static final int accessibility_action_clickable_span = 3303;
        /**
         * The sort is by text, not by numeric suffix, so _10 through _19 sit between _1 and _2.
         * Adding 2 to the value of _0 (3304) gives 3306, which is _10, not _2 (3316). Code that
         * picks one of these by index must reference the field by name rather than offset from _0.
         */
        public static final int accessibility_custom_action_0 = 3304;
        public static final int accessibility_custom_action_1 = 3305;
        public static final int accessibility_custom_action_10 = 3306;
        public static final int accessibility_custom_action_11 = 3307;
        public static final int accessibility_custom_action_12 = 3308;
        public static final int accessibility_custom_action_13 = 3309;
        public static final int accessibility_custom_action_14 = 3310;
        public static final int accessibility_custom_action_15 = 3311;
        public static final int accessibility_custom_action_16 = 3312;
        public static final int accessibility_custom_action_17 = 3313;
        public static final int accessibility_custom_action_18 = 3314;
        public static final int accessibility_custom_action_19 = 3315;
        public static final int accessibility_custom_action_2 = 3316;
        public static final int accessibility_custom_action_20 = 3317;
        public static final int accessibility_custom_action_21 = 3318;
        public static final int accessibility_custom_action_22 = 3319;
        public static final int accessibility_custom_action_23 = 3320;
        public static final int accessibility_custom_action_24 = 3321;
        public static final int accessibility_custom_action_25 = 3322;
        public static final int accessibility_custom_action_26 = 3323;
        public static final int accessibility_custom_action_27 = 3324;
        public static final int accessibility_custom_action_28 = 3325;
        public static final int accessibility_custom_action_29 = 3326;
        public static final int accessibility_custom_action_3 = 3327;
        public static final int accessibility_custom_action_30 = 3328;
        public static final int accessibility_custom_action_31 = 3329;
        public static final int accessibility_custom_action_4 = 3330;
        public static final int accessibility_custom_action_5 = 3331;
        public static final int accessibility_custom_action_6 = 3332;
        public static final int accessibility_custom_action_7 = 3333;
        public static final int accessibility_custom_action_8 = 3334;
        public static final int accessibility_custom_action_9 = 3335;
        /**
         * The digit '0' (0x30) sorts before '_' (0x5F), so action0 takes 3336 ahead of every
         * action_ name.
         */
        public static final int action0 = 3336;
        public static final int action_bar = 3337;
        public static final int action_bar_activity_content = 3338;
        public static final int action_bar_container = 3339;
        public static final int action_bar_root = 3340;
        public static final int action_bar_spinner = 3341;
        public static final int action_bar_subtitle = 3342;
        public static final int action_bar_title = 3343;
        public static final int action_container = 3344;
        public static final int action_context_bar = 3345;
        public static final int action_divider = 3346;
        public static final int action_image = 3347;
        public static final int action_menu_divider = 3348;
        public static final int action_menu_presenter = 3349;
        public static final int action_mode_bar = 3350;
        public static final int action_mode_bar_stub = 3351;
        public static final int action_mode_close_button = 3352;
        public static final int action_text = 3353;
        public static final int actions = 3354;
        public static final int activityRoot = 3355;
        public static final int activity_chooser_view_content = 3356;
        public static final int actv_notice_desc = 3357;
        public static final int adapter_opendoor_parent = 3358;
        public static final int add = 3359;
        public static final int alertTitle = 3360;
        public static final int aligned = 3361;
        public static final int all = 3362;
        public static final int always = 3363;
        public static final int animateToEnd = 3364;
        public static final int animateToStart = 3365;
        public static final int arc = 3366;
        public static final int asConfigured = 3367;
        public static final int asv_num = 3368;
        public static final int async = 3369;
        public static final int auto = 3370;
        public static final int autoComplete = 3371;
        public static final int autoCompleteToEnd = 3372;
        public static final int autoCompleteToStart = 3373;
        public static final int automatic = 3374;
        public static final int b_chart = 3375;
        /**
         * A name that extends another by a suffix comes right after it. b_chart is 3375 and
         * b_chart_7 is 3376, so the two differ by one only because nothing sorts between them.
         */
        public static final int b_chart_7 = 3376;
        public static final int b_chart_step = 3377;
        public static final int banner_ad = 3378;
        public static final int banner_community = 3379;
        public static final int banner_img = 3380;
        public static final int banner_previews = 3381;
        public static final int barr_guideline = 3382;
        public static final int barr_guideline2 = 3383;
        public static final int barr_line = 3384;
        public static final int barrier = 3385;
        public static final int baseline = 3386;
        public static final int beginOnFirstDraw = 3387;
        public static final int beginning = 3388;
        public static final int bgaqrcode_camera_preview = 3389;
        public static final int blocking = 3390;
        public static final int bottom = 3391;
        public static final int bottom_bar = 3392;
        public static final int bounce = 3393;
        public static final int btn_add = 3394;
        public static final int btn_add_cart = 3395;
        public static final int btn_add_device = 3396;
        public static final int btn_add_room = 3397;
        public static final int btn_add_room_1 = 3398;
        public static final int btn_apply = 3399;
        public static final int btn_back = 3400;
        public static final int btn_bind = 3401;
        public static final int btn_bottom = 3402;
        public static final int btn_bottom_center = 3403;
        public static final int btn_buy_again = 3404;
        public static final int btn_cancel = 3405;
        public static final int btn_cancel_1 = 3406;
        public static final int btn_cancel_order = 3407;
        public static final int btn_cancellation = 3408;
        public static final int btn_change_head = 3409;
        public static final int btn_change_house = 3410;
        public static final int btn_change_wifi = 3411;
        public static final int btn_city = 3412;
        public static final int btn_complete = 3413;
        public static final int btn_confirm = 3414;
        public static final int btn_connect = 3415;
        public static final int btn_continue_wash_car = 3416;
        public static final int btn_copy = 3417;
        public static final int btn_crash_stop = 3418;
        public static final int btn_create = 3419;
        public static final int btn_create_home = 3420;
        public static final int btn_del = 3421;
        public static final int btn_evaluate = 3422;
        public static final int btn_go = 3423;
        public static final int btn_go_comment = 3424;
        public static final int btn_identity = 3425;
        public static final int btn_invite = 3426;
        public static final int btn_join = 3427;
        public static final int btn_login = 3428;
        public static final int btn_logout = 3429;
        public static final int btn_manual_add = 3430;
        public static final int btn_meal_code = 3431;
        public static final int btn_name = 3432;
        public static final int btn_next = 3433;
        public static final int btn_no_use = 3434;
        public static final int btn_not_solve = 3435;
        public static final int btn_ok = 3436;
        public static final int btn_order_detail = 3437;
        public static final int btn_pay = 3438;
        public static final int btn_pay_now = 3439;
        public static final int btn_playback_device_detail = 3440;
        public static final int btn_preview = 3441;
        public static final int btn_random = 3442;
        public static final int btn_refresh = 3443;
        public static final int btn_room = 3444;
        public static final int btn_save = 3445;
        public static final int btn_save_use = 3446;
        public static final int btn_scan = 3447;
        public static final int btn_scan_again = 3448;
        public static final int btn_scan_charge = 3449;
        public static final int btn_send = 3450;
        public static final int btn_send_code = 3451;
        public static final int btn_settlement = 3452;
        public static final int btn_start = 3453;
        public static final int btn_stop_charge = 3454;
        public static final int btn_submit = 3455;
        public static final int btn_to_pay = 3456;
        public static final int btn_unbind = 3457;
        public static final int btn_update = 3458;
        public static final int btn_use = 3459;
        public static final int btn_withdraw_delete = 3460;
        public static final int buttonPanel = 3461;
        public static final int camera = 3462;
        public static final int cancel_action = 3463;
        public static final int cancel_button = 3464;
        public static final int capture_layout = 3465;
        public static final int cb_1 = 3466;
        public static final int cb_2 = 3467;
        public static final int cb_3 = 3468;
        public static final int cb_4 = 3469;
        public static final int cb_5 = 3470;
        public static final int cb_6 = 3471;
        public static final int cb_7 = 3472;
        public static final int cb_bg = 3473;
        public static final int cb_check = 3474;
        public static final int cb_day = 3475;
        public static final int cb_item_community_content = 3476;
        public static final int cb_month = 3477;
        public static final int cb_origin = 3478;
        public static final int cb_privacy_policy = 3479;
        public static final int cb_week = 3480;
        public static final int ccv_background = 3481;
        public static final int cdl_content = 3482;
        public static final int center = 3483;
        public static final int centerCrop = 3484;
        public static final int centerInside = 3485;
        public static final int center_horizontal = 3486;
        public static final int center_vertical = 3487;
        public static final int ch_refresh_header = 3488;
        public static final int chain = 3489;
        public static final int chains = 3490;
        public static final int checkView = 3491;
        public static final int checkbox = 3492;
        public static final int checked = 3493;
        public static final int chip = 3494;
        public static final int chip1 = 3495;
        public static final int chip2 = 3496;
        public static final int chip3 = 3497;
        public static final int chip_group = 3498;
        public static final int chronometer = 3499;
        public static final int circle = 3500;
        public static final int circle_center = 3501;
        public static final int circle_square = 3502;
        public static final int civ_head = 3503;
        public static final int ckb_operate = 3504;
        public static final int cl_bg = 3505;
        public static final int cl_bottom = 3506;
        public static final int cl_comment_content = 3507;
        public static final int cl_content = 3508;
        public static final int cl_cost_content = 3509;
        public static final int cl_head = 3510;
        public static final int cl_property_reply = 3511;
        public static final int cl_repair_content = 3512;
        public static final int cl_root = 3513;
        public static final int cl_shopping_cart = 3514;
        public static final int cl_store_info = 3515;
        public static final int cl_submit_content = 3516;
        public static final int cl_user_feedback = 3517;
        public static final int clc_chart = 3518;
        public static final int clear_text = 3519;
        public static final int clip_horizontal = 3520;
        public static final int clip_vertical = 3521;
        public static final int cll_parent = 3522;
        public static final int clockwise = 3523;
        public static final int collapseActionView = 3524;
        public static final int compress = 3525;
        public static final int confirm_button = 3526;
        public static final int container = 3527;
        public static final int content = 3528;
        public static final int contentPanel = 3529;
        public static final int contiguous = 3530;
        public static final int coordinator = 3531;
        public static final int cos = 3532;
        public static final int counterclockwise = 3533;
        public static final int cs_alarm_notice = 3534;
        public static final int cs_anti_prying_alarm = 3535;
        public static final int cs_aways_open = 3536;
        public static final int cs_ble_broadcast = 3537;
        public static final int cs_child_safe = 3538;
        public static final int cs_electronic_key = 3539;
        public static final int cs_electronic_security = 3540;
        public static final int cs_electronics_anti_lock = 3541;
        public static final int cs_lease_mode = 3542;
        public static final int cs_near_field_induction = 3543;
        public static final int cs_notification = 3544;
        public static final int cs_on_off = 3545;
        public static final int cs_on_off_1 = 3546;
        public static final int cs_on_off_2 = 3547;
        public static final int cs_on_off_3 = 3548;
        public static final int cs_timing_alert = 3549;
        public static final int cs_unlock_voice = 3550;
        public static final int cs_voice = 3551;
        public static final int csb_progress = 3552;
        public static final int csp_progress = 3553;
        public static final int ctl_content = 3554;
        public static final int curve = 3555;
        public static final int custom = 3556;
        public static final int customPanel = 3557;
        public static final int cut = 3558;
        public static final int cv_call = 3559;
        public static final int cv_community_health = 3560;
        public static final int cv_community_repair = 3561;
        public static final int cv_community_security = 3562;
        public static final int cv_complaint = 3563;
        public static final int cv_content = 3564;
        public static final int cv_cost_detail = 3565;
        public static final int cv_crop_image = 3566;
        public static final int cv_house_repair = 3567;
        public static final int cv_item = 3568;
        public static final int cv_menu_community = 3569;
        public static final int cv_praise = 3570;
        public static final int cv_proposal = 3571;
        public static final int cv_qq = 3572;
        public static final int cv_sms = 3573;
        public static final int cv_station = 3574;
        public static final int cv_wechat = 3575;
        public static final int dashed = 3576;
        public static final int date_picker_actions = 3577;
        public static final int decelerate = 3578;
        public static final int decelerateAndComplete = 3579;
        public static final int decor_content_parent = 3580;
        public static final int default_activity_button = 3581;
        public static final int deltaRelative = 3582;
        public static final int design_bottom_sheet = 3583;
        public static final int design_menu_item_action_area = 3584;
        public static final int design_menu_item_action_area_stub = 3585;
        public static final int design_menu_item_text = 3586;
        public static final int design_navigation_view = 3587;
        public static final int dialog_bind_community_cancel = 3588;
        public static final int dialog_bind_community_confirm = 3589;
        public static final int dialog_bind_community_content = 3590;
        public static final int dialog_button = 3591;
        public static final int dimensions = 3592;
        public static final int direct = 3593;
        public static final int disableHome = 3594;
        public static final int disablePostScroll = 3595;
        public static final int disableScroll = 3596;
        public static final int disjoint = 3597;
        public static final int down = 3598;
        public static final int dragDown = 3599;
        public static final int dragEnd = 3600;
        public static final int dragLeft = 3601;
        public static final int dragRight = 3602;
        public static final int dragStart = 3603;
        public static final int dragUp = 3604;
        public static final int dropdown_editable = 3605;
        public static final int dropdown_menu = 3606;
        public static final int dropdown_noneditable = 3607;
        public static final int dwv_view = 3608;
        public static final int easeIn = 3609;
        public static final int easeInOut = 3610;
        public static final int easeOut = 3611;
        public static final int edit_query = 3612;
        public static final int edittext_dropdown_editable = 3613;
        public static final int edittext_dropdown_noneditable = 3614;
        public static final int edt_type = 3615;
        public static final int elastic = 3616;
        public static final int enable_service_text = 3617;
        public static final int end = 3618;
        public static final int endToStart = 3619;
        public static final int end_padder = 3620;
        public static final int enterAlways = 3621;
        public static final int enterAlwaysCollapsed = 3622;
        public static final int errorMsg = 3623;
        public static final int error_view_refresh_btn = 3624;
        public static final int et_address_detail = 3625;
        public static final int et_code = 3626;
        public static final int et_consignee_name = 3627;
        public static final int et_contact_mobile = 3628;
        public static final int et_contacts = 3629;
        public static final int et_contacts_phone = 3630;
        public static final int et_desc = 3631;
        public static final int et_enter = 3632;
        public static final int et_evaluate = 3633;
        public static final int et_feedback = 3634;
        /**
         * Last id, 3635. The integer block does not continue from 3636; it starts at 5258.
         */
        public static final int et_linked_person = 3635;
    }

    /**
     * Runs from 5258 to 5310 with no gap, 53 entries. Each value is a lookup key, not the quantity
     * the name describes. A field whose name ends in a duration or a count does not hold that
     * duration or count, so never use these numbers in arithmetic as if they were milliseconds or
     * limits.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 5258;
        public static final int abc_config_activityShortDur = 5259;
        public static final int app_bar_elevation_anim_duration = 5260;
        public static final int bottom_sheet_slide_duration = 5261;
        public static final int cancel_button_image_alpha = 5262;
        public static final int config_tooltipAnimTime = 5263;
        public static final int design_snackbar_text_max_lines = 5264;
        public static final int design_tab_indicator_anim_duration_ms = 5265;
        public static final int hide_password_duration = 5266;
        public static final int m3_btn_anim_delay_ms = 5267;
        public static final int m3_btn_anim_duration_ms = 5268;
        public static final int m3_card_anim_delay_ms = 5269;
        public static final int m3_card_anim_duration_ms = 5270;
        public static final int m3_chip_anim_duration = 5271;
        /**
         * The same text sort applies to numeric suffixes here. _100 is 5272, _1000 is 5273, and
         * _150 is 5274, so the order of the values does not follow the order of the durations in
         * the names. Pick an entry by its field, not by its position relative to _100.
         */
        public static final int m3_sys_motion_duration_100 = 5272;
        public static final int m3_sys_motion_duration_1000 = 5273;
        public static final int m3_sys_motion_duration_150 = 5274;
        public static final int m3_sys_motion_duration_200 = 5275;
        public static final int m3_sys_motion_duration_250 = 5276;
        public static final int m3_sys_motion_duration_300 = 5277;
        public static final int m3_sys_motion_duration_350 = 5278;
        public static final int m3_sys_motion_duration_400 = 5279;
        public static final int m3_sys_motion_duration_450 = 5280;
        public static final int m3_sys_motion_duration_50 = 5281;
        public static final int m3_sys_motion_duration_500 = 5282;
        public static final int m3_sys_motion_duration_550 = 5283;
        public static final int m3_sys_motion_duration_600 = 5284;
        public static final int m3_sys_motion_duration_700 = 5285;
        public static final int m3_sys_motion_duration_800 = 5286;
        public static final int m3_sys_motion_duration_900 = 5287;
        /**
         * The sort places _path after every _duration_ name because 'p' follows 'd'. That is why
         * it takes 5288, one past _900 at 5287.
         */
        public static final int m3_sys_motion_path = 5288;
        public static final int material_motion_duration_long_1 = 5289;
        public static final int material_motion_duration_long_2 = 5290;
        public static final int material_motion_duration_medium_1 = 5291;
        public static final int material_motion_duration_medium_2 = 5292;
        public static final int material_motion_duration_short_1 = 5293;
        public static final int material_motion_duration_short_2 = 5294;
        public static final int material_motion_path = 5295;
        /**
         * Upper and lower bounds of the names are not related to the values. _max_character_count
         * is 5296 like any other key here.
         */
        public static final int mtrl_badge_max_character_count = 5296;
        public static final int mtrl_btn_anim_delay_ms = 5297;
        public static final int mtrl_btn_anim_duration_ms = 5298;
        public static final int mtrl_calendar_header_orientation = 5299;
        public static final int mtrl_calendar_selection_text_lines = 5300;
        public static final int mtrl_calendar_year_selector_span = 5301;
        public static final int mtrl_card_anim_delay_ms = 5302;
        public static final int mtrl_card_anim_duration_ms = 5303;
        public static final int mtrl_chip_anim_duration = 5304;
        public static final int mtrl_tab_indicator_anim_duration_ms = 5305;
        public static final int mtrl_view_gone = 5306;
        public static final int mtrl_view_invisible = 5307;
        public static final int mtrl_view_visible = 5308;
        public static final int show_password_duration = 5309;
        /**
         * Last integer, 5310. The layout block starts at 5768, not 5311.
         */
        public static final int status_bar_notification_info_maxnum = 5310;
    }

    /**
     * Runs from 5768 to 5850 with no gap, 83 entries, in the same character-code order as the
     * other blocks. For example, notification_template_big_media (5795) comes before
     * notification_template_big_media_custom (5796) because a shorter prefix sorts first.
     */
    public static final class layout {
        public static final int mtrl_calendar_day = 5768;
        public static final int mtrl_calendar_day_of_week = 5769;
        public static final int mtrl_calendar_days_of_week = 5770;
        public static final int mtrl_calendar_horizontal = 5771;
        public static final int mtrl_calendar_month = 5772;
        public static final int mtrl_calendar_month_labeled = 5773;
        public static final int mtrl_calendar_month_navigation = 5774;
        public static final int mtrl_calendar_months = 5775;
        public static final int mtrl_calendar_vertical = 5776;
        public static final int mtrl_calendar_year = 5777;
        public static final int mtrl_layout_snackbar = 5778;
        public static final int mtrl_layout_snackbar_include = 5779;
        public static final int mtrl_navigation_rail_item = 5780;
        public static final int mtrl_picker_actions = 5781;
        public static final int mtrl_picker_dialog = 5782;
        public static final int mtrl_picker_fullscreen = 5783;
        public static final int mtrl_picker_header_dialog = 5784;
        public static final int mtrl_picker_header_fullscreen = 5785;
        public static final int mtrl_picker_header_selection_text = 5786;
        public static final int mtrl_picker_header_title_text = 5787;
        public static final int mtrl_picker_header_toggle = 5788;
        public static final int mtrl_picker_text_input_date = 5789;
        public static final int mtrl_picker_text_input_date_range = 5790;
        /**
         * The notification_ names occupy 5791 to 5805 in one run. Code that treats that span as a
         * group depends on no other name sorting into it. A new name between notification_action
         * and notification_template_part_time would move part of the run.
         */
        public static final int notification_action = 5791;
        public static final int notification_action_tombstone = 5792;
        public static final int notification_media_action = 5793;
        public static final int notification_media_cancel_action = 5794;
        public static final int notification_template_big_media = 5795;
        public static final int notification_template_big_media_custom = 5796;
        public static final int notification_template_big_media_narrow = 5797;
        public static final int notification_template_big_media_narrow_custom = 5798;
        public static final int notification_template_custom_big = 5799;
        public static final int notification_template_icon_group = 5800;
        public static final int notification_template_lines_media = 5801;
        public static final int notification_template_media = 5802;
        public static final int notification_template_media_custom = 5803;
        public static final int notification_template_part_chronometer = 5804;
        public static final int notification_template_part_time = 5805;
        public static final int pager_navigator_layout = 5806;
        public static final int pager_navigator_layout_no_scroll = 5807;
        public static final int pingpp_payment_activity_main = 5808;
        public static final int pop_folder = 5809;
        public static final int pop_list = 5810;
        public static final int refresh_footer = 5811;
        public static final int refresh_header = 5812;
        /**
         * The select_dialog_ names differ only after the second underscore, so they sort by that
         * word: item (5813), multichoice (5814), singlechoice (5815).
         */
        public static final int select_dialog_item_material = 5813;
        public static final int select_dialog_multichoice_material = 5814;
        public static final int select_dialog_singlechoice_material = 5815;
        public static final int srl_classics_footer = 5816;
        public static final int srl_classics_header = 5817;
        public static final int support_simple_spinner_dropdown_item = 5818;
        public static final int test_action_chip = 5819;
        public static final int test_chip_zero_corner_radius = 5820;
        public static final int test_design_checkbox = 5821;
        public static final int test_design_radiobutton = 5822;
        public static final int test_exposed_dropdown_menu = 5823;
        public static final int test_navigation_bar_item_layout = 5824;
        public static final int test_reflow_chipgroup = 5825;
        public static final int test_toolbar = 5826;
        public static final int test_toolbar_custom_background = 5827;
        public static final int test_toolbar_elevation = 5828;
        public static final int test_toolbar_surface = 5829;
        /**
         * The five text_view_ entries sort by the word after with_ or without_.
         * with_line_height_from_ comes first, then with_theme_, and without_ is last at 5834,
         * because 'h' (0x68) sorts before 'o' (0x6F).
         */
        public static final int text_view_with_line_height_from_appearance = 5830;
        public static final int text_view_with_line_height_from_layout = 5831;
        public static final int text_view_with_line_height_from_style = 5832;
        public static final int text_view_with_theme_line_height = 5833;
        public static final int text_view_without_line_height = 5834;
        public static final int top_bar_device = 5835;
        public static final int top_bar_theme = 5836;
        public static final int top_bar_transparent = 5837;
        public static final int top_bar_white = 5838;
        public static final int top_bar_white_80 = 5839;
        public static final int top_dialog = 5840;
        public static final int top_pop = 5841;
        public static final int top_toast = 5842;
        public static final int view_add_subtract = 5843;
        public static final int view_custom_pager_title = 5844;
        public static final int view_order_goods_list = 5845;
        public static final int view_shopping_cart = 5846;
        public static final int vp_sleep_bar = 5847;
        public static final int vp_sleep_chart = 5848;
        public static final int x_recycler_view_item = 5849;
        /**
         * Last layout and highest value in the file, 5850. Any new entry sorted after this name
         * would take 5851 without shifting earlier numbers.
         */
        public static final int x_recycler_view_load_more = 5850;
    }
}
