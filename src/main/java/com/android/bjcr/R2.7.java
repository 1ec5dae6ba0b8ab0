package com.android.bjcr;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * It can appear in annotation arguments and switch case labels, and the compiler copies the number
 * into each class that reads it. A changed value only reaches a caller once that caller is
 * recompiled as well.
 */
public final class R2 {

    /**
     * Values in this class run from 78 to 92 with no gaps, starting one past the last anim value,
     * 77. Across the three classes in this file the values cover 1 to 92 and 1071 to 1441 with no
     * overlap, so no number stands for two names. Keep it that way: two equal values used as case
     * labels in one switch will not compile.
     */
    public static final class array {
      /**
       * Within each class the numbers rise by one in the character order of the names. For
       * example, complaint_praise_second_type=78 comes before complaint_praise_type=79 because,
       * after the shared prefix complaint_praise_, 's' sorts below 't'.
       */
      public static final int complaint_praise_second_type=78;
      public static final int complaint_praise_type=79;
      public static final int hot_rooms=80;
      public static final int identify_card_type=81;
      public static final int jl_lock_open_types=82;
      public static final int ms_lock_open_types=83;
      public static final int report_repair_community_state=84;
      public static final int report_repair_fimaly_state=85;
      public static final int report_repair_second_type=86;
      public static final int report_repair_security_state=87;
      public static final int report_repair_state=88;
      public static final int report_repair_third_type=89;
      public static final int report_repair_type=90;
      /**
       * weathers=91 and weeks=92 close this class. A new name sorting after weeks would take 93
       * only if anim and attr were kept clear of it. As the file stands, 93 is free.
       */
      public static final int weathers=91;
      public static final int weeks=92;
    }

    /**
     * Values here run from 1071 to 1441, one per name, which makes 371 names with no gaps. They do
     * not continue from array's last value, 92, so nothing in this file uses 93 to 1070.
     */
    public static final class attr {
      public static final int saturation=1071;
      public static final int scaleFactor=1072;
        /**
         * The order compares characters by code, not alphabetically ignoring case. So
         * scaleFactor=1072 precedes scrimAnimationDuration=1073 ('a' below 'r'), and the scrim
         * entries precede the scv_ entries ('r' below 'v').
         */
        public static final int scrimAnimationDuration=1073;
        public static final int scrimBackground=1074;
        public static final int scrimVisibleHeightTrigger=1075;
        /**
         * The scv_ names share a prefix and sit together as 1076 to 1094. Adding a name anywhere
         * in this class while keeping the order moves every later number up by one.
         */
        public static final int scv_animation_duration=1076;
        public static final int scv_animation_enabled=1077;
        public static final int scv_background_color=1078;
        public static final int scv_crop_enabled=1079;
        public static final int scv_crop_mode=1080;
        public static final int scv_frame_color=1081;
        public static final int scv_frame_stroke_weight=1082;
        public static final int scv_guide_color=1083;
        public static final int scv_guide_show_mode=1084;
        public static final int scv_guide_stroke_weight=1085;
        public static final int scv_handle_color=1086;
        public static final int scv_handle_shadow_enabled=1087;
        public static final int scv_handle_show_mode=1088;
        public static final int scv_handle_size=1089;
        public static final int scv_img_src=1090;
        public static final int scv_initial_frame_scale=1091;
        public static final int scv_min_frame_size=1092;
        public static final int scv_overlay_color=1093;
        public static final int scv_touch_padding=1094;
        public static final int searchHintIcon=1095;
        public static final int searchIcon=1096;
        public static final int searchViewStyle=1097;
        public static final int seekBarStyle=1098;
        public static final int selectableItemBackground=1099;
        public static final int selectableItemBackgroundBorderless=1100;
        public static final int selectionRequired=1101;
        public static final int selectorSize=1102;
        public static final int shapeAppearance=1103;
        public static final int shapeAppearanceLargeComponent=1104;
        public static final int shapeAppearanceMediumComponent=1105;
        public static final int shapeAppearanceOverlay=1106;
        public static final int shapeAppearanceSmallComponent=1107;
        public static final int shopNum=1108;
        public static final int shortcutMatchRequired=1109;
        public static final int showAnimationBehavior=1110;
        public static final int showAsAction=1111;
        public static final int showDelay=1112;
        public static final int showDividers=1113;
        public static final int showHidePage=1114;
        public static final int showMotionSpec=1115;
        public static final int showPaths=1116;
        public static final int showSubtract=1117;
        public static final int showText=1118;
        public static final int showTitle=1119;
        public static final int showWave=1120;
        public static final int shrinkMotionSpec=1121;
        public static final int simpleItemLayout=1122;
        public static final int simpleItems=1123;
        public static final int singleChoiceItemLayout=1124;
        public static final int singleLine=1125;
        public static final int singleSelection=1126;
        public static final int sizePercent=1127;
        public static final int sliderStyle=1128;
        public static final int snackbarButtonStyle=1129;
        public static final int snackbarStyle=1130;
        public static final int snackbarTextViewStyle=1131;
        public static final int spanCount=1132;
        public static final int spinBars=1133;
        public static final int spinnerDropDownItemStyle=1134;
        public static final int spinnerStyle=1135;
        public static final int splitTrack=1136;
        public static final int srcCompat=1137;
        /**
         * The srl names fill 1138 to 1195 as one block, sorted among themselves by the same
         * character order. For example, srlEnableAutoLoadMore=1149 comes before
         * srlEnableClipFooterWhenFixedBehind=1150 ('A' below 'C').
         */
        public static final int srlAccentColor=1138;
        public static final int srlClassicsSpinnerStyle=1139;
        public static final int srlDisableContentWhenLoading=1140;
        public static final int srlDisableContentWhenRefresh=1141;
        public static final int srlDragRate=1142;
        public static final int srlDrawableArrow=1143;
        public static final int srlDrawableArrowSize=1144;
        public static final int srlDrawableMarginRight=1145;
        public static final int srlDrawableProgress=1146;
        public static final int srlDrawableProgressSize=1147;
        public static final int srlDrawableSize=1148;
        public static final int srlEnableAutoLoadMore=1149;
        public static final int srlEnableClipFooterWhenFixedBehind=1150;
        public static final int srlEnableClipHeaderWhenFixedBehind=1151;
        public static final int srlEnableFooterFollowWhenLoadFinished=1152;
        public static final int srlEnableFooterFollowWhenNoMoreData=1153;
        public static final int srlEnableFooterTranslationContent=1154;
        public static final int srlEnableHeaderTranslationContent=1155;
        public static final int srlEnableHorizontalDrag=1156;
        public static final int srlEnableLastTime=1157;
        public static final int srlEnableLoadMore=1158;
        public static final int srlEnableLoadMoreWhenContentNotFull=1159;
        public static final int srlEnableNestedScrolling=1160;
        public static final int srlEnableOverScrollBounce=1161;
        public static final int srlEnableOverScrollDrag=1162;
        public static final int srlEnablePreviewInEditMode=1163;
        public static final int srlEnablePureScrollMode=1164;
        public static final int srlEnableRefresh=1165;
        public static final int srlEnableScrollContentWhenLoaded=1166;
        public static final int srlEnableScrollContentWhenRefreshed=1167;
        public static final int srlFinishDuration=1168;
        public static final int srlFixedFooterViewId=1169;
        public static final int srlFixedHeaderViewId=1170;
        public static final int srlFooterHeight=1171;
        public static final int srlFooterInsetStart=1172;
        public static final int srlFooterMaxDragRate=1173;
        public static final int srlFooterTranslationViewId=1174;
        public static final int srlFooterTriggerRate=1175;
        public static final int srlHeaderHeight=1176;
        public static final int srlHeaderInsetStart=1177;
        public static final int srlHeaderMaxDragRate=1178;
        public static final int srlHeaderTranslationViewId=1179;
        public static final int srlHeaderTriggerRate=1180;
        public static final int srlPrimaryColor=1181;
        public static final int srlReboundDuration=1182;
        public static final int srlStyle=1183;
        public static final int srlTextFailed=1184;
        public static final int srlTextFinish=1185;
        public static final int srlTextLoading=1186;
        public static final int srlTextNothing=1187;
        public static final int srlTextPulling=1188;
        public static final int srlTextRefreshing=1189;
        public static final int srlTextRelease=1190;
        public static final int srlTextSecondary=1191;
        public static final int srlTextSizeTime=1192;
        public static final int srlTextSizeTitle=1193;
        public static final int srlTextTimeMarginTop=1194;
        public static final int srlTextUpdate=1195;
        /**
         * stackFromEnd=1196 precedes staggered=1197 because 'c' sorts below 'g' after the shared
         * "sta".
         */
        public static final int stackFromEnd=1196;
        public static final int staggered=1197;
        public static final int starColor=1198;
        public static final int starDrawable=1199;
        public static final int starSpacing=1200;
        public static final int startIconCheckable=1201;
        public static final int startIconContentDescription=1202;
        public static final int startIconDrawable=1203;
        public static final int startIconTint=1204;
        public static final int startIconTintMode=1205;
        /**
         * state_above_anchor=1206 comes after startIconTintMode=1205 ("star" before "stat"). The
         * state_ entries come before statusBarBackground=1212 because '_' has a lower code than
         * 'u'.
         */
        public static final int state_above_anchor=1206;
        public static final int state_collapsed=1207;
        public static final int state_collapsible=1208;
        public static final int state_dragged=1209;
        public static final int state_liftable=1210;
        public static final int state_lifted=1211;
        public static final int statusBarBackground=1212;
        public static final int statusBarForeground=1213;
        public static final int statusBarScrim=1214;
        public static final int strokeColor=1215;
        public static final int strokeWidth=1216;
        /**
         * subMenuArrow=1217 and subStarColor=1218 come before subheaderColor=1219 because
         * uppercase 'M' and 'S' have lower codes than lowercase 'h'. This is where the character
         * order differs from a case-insensitive sort.
         */
        public static final int subMenuArrow=1217;
        public static final int subStarColor=1218;
        public static final int subheaderColor=1219;
        public static final int subheaderInsetEnd=1220;
        public static final int subheaderInsetStart=1221;
        public static final int subheaderTextAppearance=1222;
        public static final int submitBackground=1223;
        public static final int subtitle=1224;
        public static final int subtitleCentered=1225;
        public static final int subtitleTextAppearance=1226;
        public static final int subtitleTextColor=1227;
        public static final int subtitleTextStyle=1228;
        public static final int suffixText=1229;
        public static final int suffixTextAppearance=1230;
        public static final int suffixTextColor=1231;
        public static final int suggestionRowLayout=1232;
        public static final int switchMinWidth=1233;
        public static final int switchPadding=1234;
        public static final int switchStyle=1235;
        public static final int switchTextAppearance=1236;
        public static final int tabBackground=1237;
        public static final int tabContentStart=1238;
        public static final int tabGravity=1239;
        public static final int tabIconTint=1240;
        public static final int tabIconTintMode=1241;
        public static final int tabIndicator=1242;
        public static final int tabIndicatorAnimationDuration=1243;
        public static final int tabIndicatorAnimationMode=1244;
        public static final int tabIndicatorColor=1245;
        public static final int tabIndicatorFullWidth=1246;
        public static final int tabIndicatorGravity=1247;
        public static final int tabIndicatorHeight=1248;
        public static final int tabInlineLabel=1249;
        public static final int tabMaxWidth=1250;
        public static final int tabMinWidth=1251;
        public static final int tabMode=1252;
        public static final int tabPadding=1253;
        public static final int tabPaddingBottom=1254;
        public static final int tabPaddingEnd=1255;
        public static final int tabPaddingStart=1256;
        public static final int tabPaddingTop=1257;
        public static final int tabRippleColor=1258;
        public static final int tabSecondaryStyle=1259;
        public static final int tabSelectedTextColor=1260;
        public static final int tabStyle=1261;
        public static final int tabTextAppearance=1262;
        public static final int tabTextColor=1263;
        public static final int tabUnboundedRipple=1264;
        public static final int targetId=1265;
        public static final int telltales_tailColor=1266;
        public static final int telltales_tailScale=1267;
        public static final int telltales_velocityMode=1268;
        /**
         * The textAppearance names span 1270 to 1306. Within them, Body1 and Body2 precede
         * BodyLarge because digits have lower codes than letters.
         */
        public static final int textAllCaps=1269;
        public static final int textAppearanceBody1=1270;
        public static final int textAppearanceBody2=1271;
        public static final int textAppearanceBodyLarge=1272;
        public static final int textAppearanceBodyMedium=1273;
        public static final int textAppearanceBodySmall=1274;
        public static final int textAppearanceButton=1275;
        public static final int textAppearanceCaption=1276;
        public static final int textAppearanceDisplayLarge=1277;
        public static final int textAppearanceDisplayMedium=1278;
        public static final int textAppearanceDisplaySmall=1279;
        public static final int textAppearanceHeadline1=1280;
        public static final int textAppearanceHeadline2=1281;
        public static final int textAppearanceHeadline3=1282;
        public static final int textAppearanceHeadline4=1283;
        public static final int textAppearanceHeadline5=1284;
        public static final int textAppearanceHeadline6=1285;
        public static final int textAppearanceHeadlineLarge=1286;
        public static final int textAppearanceHeadlineMedium=1287;
        public static final int textAppearanceHeadlineSmall=1288;
        public static final int textAppearanceLabelLarge=1289;
        public static final int textAppearanceLabelMedium=1290;
        public static final int textAppearanceLabelSmall=1291;
        public static final int textAppearanceLargePopupMenu=1292;
        public static final int textAppearanceLineHeightEnabled=1293;
        public static final int textAppearanceListItem=1294;
        public static final int textAppearanceListItemSecondary=1295;
        public static final int textAppearanceListItemSmall=1296;
        public static final int textAppearanceOverline=1297;
        public static final int textAppearancePopupMenuHeader=1298;
        public static final int textAppearanceSearchResultSubtitle=1299;
        public static final int textAppearanceSearchResultTitle=1300;
        public static final int textAppearanceSmallPopupMenu=1301;
        public static final int textAppearanceSubtitle1=1302;
        public static final int textAppearanceSubtitle2=1303;
        public static final int textAppearanceTitleLarge=1304;
        public static final int textAppearanceTitleMedium=1305;
        public static final int textAppearanceTitleSmall=1306;
        public static final int textColor=1307;
        public static final int textColorAlertDialogListItem=1308;
        public static final int textColorSearchUrl=1309;
        public static final int textEndPadding=1310;
        public static final int textInputFilledDenseStyle=1311;
        public static final int textInputFilledExposedDropdownMenuStyle=1312;
        public static final int textInputFilledStyle=1313;
        public static final int textInputLayoutFocusedRectEnabled=1314;
        public static final int textInputOutlinedDenseStyle=1315;
        public static final int textInputOutlinedExposedDropdownMenuStyle=1316;
        public static final int textInputOutlinedStyle=1317;
        public static final int textInputStyle=1318;
        public static final int textLocale=1319;
        public static final int textMargin=1320;
        public static final int textSize=1321;
        public static final int textStartPadding=1322;
        public static final int theme=1323;
        public static final int themeLineHeight=1324;
        public static final int thickness=1325;
        public static final int thumbColor=1326;
        public static final int thumbElevation=1327;
        public static final int thumbRadius=1328;
        public static final int thumbStrokeColor=1329;
        public static final int thumbStrokeWidth=1330;
        public static final int thumbTextPadding=1331;
        public static final int thumbTint=1332;
        public static final int thumbTintMode=1333;
        public static final int tickColor=1334;
        public static final int tickColorActive=1335;
        public static final int tickColorInactive=1336;
        public static final int tickMark=1337;
        public static final int tickMarkTint=1338;
        public static final int tickMarkTintMode=1339;
        public static final int tickVisible=1340;
        public static final int tint=1341;
        public static final int tintMode=1342;
        public static final int title=1343;
        public static final int titleCentered=1344;
        public static final int titleCollapseMode=1345;
        public static final int titleEnabled=1346;
        public static final int titleMargin=1347;
        public static final int titleMarginBottom=1348;
        public static final int titleMarginEnd=1349;
        public static final int titleMarginStart=1350;
        public static final int titleMarginTop=1351;
        public static final int titleMargins=1352;
        public static final int titlePositionInterpolator=1353;
        public static final int titleTextAppearance=1354;
        public static final int titleTextColor=1355;
        public static final int titleTextStyle=1356;
        public static final int toolbarId=1357;
        public static final int toolbarNavigationButtonStyle=1358;
        public static final int toolbarStyle=1359;
        public static final int toolbarSurfaceStyle=1360;
        public static final int tooltipForegroundColor=1361;
        public static final int tooltipFrameBackground=1362;
        public static final int tooltipStyle=1363;
        public static final int tooltipText=1364;
        public static final int topInsetScrimEnabled=1365;
        public static final int touchAnchorId=1366;
        public static final int touchAnchorSide=1367;
        public static final int touchRegionId=1368;
        public static final int track=1369;
        public static final int trackColor=1370;
        public static final int trackColorActive=1371;
        public static final int trackColorInactive=1372;
        public static final int trackCornerRadius=1373;
        public static final int trackHeight=1374;
        public static final int trackThickness=1375;
        public static final int trackTint=1376;
        public static final int trackTintMode=1377;
        public static final int transitionDisable=1378;
        public static final int transitionEasing=1379;
        public static final int transitionFlags=1380;
        public static final int transitionPathRotate=1381;
        public static final int transitionShapeAppearance=1382;
        public static final int triggerId=1383;
        public static final int triggerReceiver=1384;
        public static final int triggerSlack=1385;
        public static final int ttcIndex=1386;
        public static final int useCompatPadding=1387;
        public static final int useMaterialThemeColors=1388;
        public static final int values=1389;
        public static final int verticalOffset=1390;
        public static final int verticalOffsetWithText=1391;
        public static final int viewInflaterClass=1392;
        public static final int visibilityMode=1393;
        public static final int voiceIcon=1394;
        public static final int warmth=1395;
        public static final int waveDecay=1396;
        public static final int waveLengthRatio=1397;
        public static final int waveOffset=1398;
        public static final int wavePeriod=1399;
        public static final int waveShape=1400;
        public static final int waveShiftRatio=1401;
        public static final int waveVariesBy=1402;
        public static final int waveWaterLevel=1403;
        /**
         * The wheel_ names (1404 to 1419) precede the wheelview_ names (1420 to 1426) because '_'
         * has a lower code than 'v' after the shared "wheel".
         */
        public static final int wheel_can_touch=1404;
        public static final int wheel_cur_process=1405;
        public static final int wheel_has_cache=1406;
        public static final int wheel_has_pointer_shadow=1407;
        public static final int wheel_has_wheel_shadow=1408;
        public static final int wheel_max_process=1409;
        public static final int wheel_pointer_color=1410;
        public static final int wheel_pointer_radius=1411;
        public static final int wheel_pointer_shadow_radius=1412;
        public static final int wheel_reached_color=1413;
        public static final int wheel_reached_has_corner_round=1414;
        public static final int wheel_reached_width=1415;
        public static final int wheel_scroll_only_one_circle=1416;
        public static final int wheel_shadow_radius=1417;
        public static final int wheel_unreached_color=1418;
        public static final int wheel_unreached_width=1419;
        public static final int wheelview_dividerColor=1420;
        public static final int wheelview_gravity=1421;
        public static final int wheelview_itemsVisible=1422;
        public static final int wheelview_lineSpacingMultiplier=1423;
        public static final int wheelview_textColorCenter=1424;
        public static final int wheelview_textColorOut=1425;
        public static final int wheelview_textSize=1426;
        /**
         * windowActionBar=1427 follows the wheelview_ block because 'h' sorts below 'i' after the
         * shared "w".
         */
        public static final int windowActionBar=1427;
        public static final int windowActionBarOverlay=1428;
        public static final int windowActionModeOverlay=1429;
        public static final int windowFixedHeightMajor=1430;
        public static final int windowFixedHeightMinor=1431;
        public static final int windowFixedWidthMajor=1432;
        public static final int windowFixedWidthMinor=1433;
        public static final int windowMinWidthMajor=1434;
        public static final int windowMinWidthMinor=1435;
        public static final int windowNoTitle=1436;
        public static final int xyColor=1437;
        public static final int xySize=1438;
        public static final int yearSelectedStyle=1439;
        public static final int yearStyle=1440;
        /**
         * yearTodayStyle=1441 is the highest value in this file.
         */
        public static final int yearTodayStyle=1441;
    }

    /**
     * Values here run from 1 to 77 with no gaps, ending just below array's first value, 78. The
     * classes appear in the file as array, attr, anim, which is not their numeric order, so a
     * class's position in the file says nothing about its values.
     */
    public static final class anim {
        /**
         * The abc_ names take 1 to 12 because they sort first, and the act_ names follow at 13 to
         * 28. The same one-step, character-order numbering as the other classes applies here.
         */
        public static final int abc_fade_in=1;
        public static final int abc_fade_out=2;
        public static final int abc_grow_fade_in_from_bottom=3;
        public static final int abc_popup_enter=4;
        public static final int abc_popup_exit=5;
        public static final int abc_shrink_fade_out_from_bottom=6;
        public static final int abc_slide_in_bottom=7;
        public static final int abc_slide_in_top=8;
        public static final int abc_slide_out_bottom=9;
        public static final int abc_slide_out_top=10;
        public static final int abc_tooltip_enter=11;
        public static final int abc_tooltip_exit=12;
        public static final int act_bottom_in=13;
        public static final int act_bottom_out=14;
        public static final int act_fade_in=15;
        public static final int act_fade_in_disappear=16;
        public static final int act_fade_out=17;
        public static final int act_fade_out_disappear=18;
        public static final int act_left_in=19;
        public static final int act_left_out=20;
        public static final int act_right_in=21;
        public static final int act_right_out=22;
        public static final int act_scale_in=23;
        public static final int act_scale_in_disappear=24;
        public static final int act_scale_out=25;
        public static final int act_scale_out_disappear=26;
        public static final int act_top_in=27;
        public static final int act_top_out=28;
        /**
         * The btn_checkbox_ and btn_radio_ names fill 29 to 40. Within each group, "to_checked"
         * precedes "to_unchecked" and "to_off" precedes "to_on" by plain character order.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation=29;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation=30;
        public static final int btn_checkbox_to_checked_icon_null_animation=31;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=32;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation=33;
        public static final int btn_checkbox_to_unchecked_icon_null_animation=34;
        public static final int btn_radio_to_off_mtrl_dot_group_animation=35;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation=36;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=37;
        public static final int btn_radio_to_on_mtrl_dot_group_animation=38;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation=39;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=40;
        public static final int center_rotation=41;
        public static final int design_bottom_sheet_slide_in=42;
        public static final int design_bottom_sheet_slide_out=43;
        public static final int design_snackbar_in=44;
        public static final int design_snackbar_out=45;
        public static final int dialog_frag_bottom_in=46;
        public static final int dialog_frag_bottom_out=47;
        public static final int dialog_shop_cart_dismiss=48;
        public static final int dialog_shop_cart_show=49;
        public static final int fab_scale_down=50;
        public static final int fab_scale_up=51;
        public static final int fab_slide_in_from_left=52;
        public static final int fab_slide_in_from_right=53;
        public static final int fab_slide_out_to_left=54;
        public static final int fab_slide_out_to_right=55;
        public static final int fade_in=56;
        public static final int fade_out=57;
        public static final int fragment_fast_out_extra_slow_in=58;
        /**
         * The h_fragment_ names (59 to 62) and the v_fragment_ names (74 to 77) are split apart by
         * every name that sorts between 'h' and 'v'.
         */
        public static final int h_fragment_enter=59;
        public static final int h_fragment_exit=60;
        public static final int h_fragment_pop_enter=61;
        public static final int h_fragment_pop_exit=62;
        public static final int hide_to_bottom=63;
        public static final int mtrl_bottom_sheet_slide_in=64;
        public static final int mtrl_bottom_sheet_slide_out=65;
        public static final int mtrl_card_lowers_interpolator=66;
        public static final int no_anim=67;
        public static final int pop_exit_no_anim=68;
        public static final int show_from_bottom=69;
        public static final int top_in=70;
        public static final int top_out=71;
        public static final int trm_popup_enter=72;
        public static final int trm_popup_exit=73;
        public static final int v_fragment_enter=74;
        public static final int v_fragment_exit=75;
        public static final int v_fragment_pop_enter=76;
        public static final int v_fragment_pop_exit=77;
    }

}
