package com.android.bjcr;

/**
 * Every field is a public static final int with a constant initializer, so the compiler copies the
 * number into each class that reads it. Editing a value here has no effect on callers that are
 * already compiled until they are rebuilt. Because these are constant expressions, they can be
 * used as switch case labels and as annotation arguments, which a non-final field or one assigned
 * at runtime could not.
 */
public final class R2 {

    /**
     * The ids in this nested class run from 8023 to 8385 inclusive, and no two share a value. That
     * is what lets a switch list several of them as case labels. A new constant that reused an
     * existing number would make any switch naming both fail to compile.
     */
    public static final class style {
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 8023;
        public static final int ShapeAppearance_MaterialComponents_Test = 8024;
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 8025;
        /**
         * The numbering jumps from 8025 to 8047 here, so the ids in this class do not form a dense
         * range. A loop from the lowest to the highest value would visit numbers that no name in
         * this class holds.
         */
        public static final int SmartRefreshStyle = 8047;
        public static final int SuperCheckboxTheme = 8048;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 8049;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 8050;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 8051;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 8052;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 8053;
        public static final int TestStyleWithLineHeight = 8054;
        public static final int TestStyleWithLineHeightAppearance = 8055;
        public static final int TestStyleWithThemeLineHeightAttribute = 8056;
        public static final int TestStyleWithoutLineHeight = 8057;
        public static final int TestThemeWithLineHeight = 8058;
        public static final int TestThemeWithLineHeightDisabled = 8059;
        public static final int TextAppearance_AppCompat = 8060;
        public static final int TextAppearance_AppCompat_Body1 = 8061;
        public static final int TextAppearance_AppCompat_Body2 = 8062;
        public static final int TextAppearance_AppCompat_Button = 8063;
        public static final int TextAppearance_AppCompat_Caption = 8064;
        public static final int TextAppearance_AppCompat_Display1 = 8065;
        public static final int TextAppearance_AppCompat_Display2 = 8066;
        public static final int TextAppearance_AppCompat_Display3 = 8067;
        public static final int TextAppearance_AppCompat_Display4 = 8068;
        public static final int TextAppearance_AppCompat_Headline = 8069;
        public static final int TextAppearance_AppCompat_Inverse = 8070;
        public static final int TextAppearance_AppCompat_Large = 8071;
        public static final int TextAppearance_AppCompat_Large_Inverse = 8072;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 8073;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 8074;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 8075;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 8076;
        public static final int TextAppearance_AppCompat_Medium = 8077;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 8078;
        public static final int TextAppearance_AppCompat_Menu = 8079;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 8080;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 8081;
        public static final int TextAppearance_AppCompat_Small = 8082;
        public static final int TextAppearance_AppCompat_Small_Inverse = 8083;
        public static final int TextAppearance_AppCompat_Subhead = 8084;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 8085;
        public static final int TextAppearance_AppCompat_Title = 8086;
        public static final int TextAppearance_AppCompat_Title_Inverse = 8087;
        public static final int TextAppearance_AppCompat_Tooltip = 8088;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 8089;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 8090;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 8091;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 8092;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 8093;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 8094;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 8095;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 8096;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 8097;
        public static final int TextAppearance_AppCompat_Widget_Button = 8098;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 8099;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 8100;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 8101;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 8102;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 8103;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 8104;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 8105;
        public static final int TextAppearance_AppCompat_Widget_Switch = 8106;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 8107;
        public static final int TextAppearance_Compat_Notification = 8108;
        public static final int TextAppearance_Compat_Notification_Info = 8109;
        public static final int TextAppearance_Compat_Notification_Info_Media = 8110;
        public static final int TextAppearance_Compat_Notification_Line2 = 8111;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 8112;
        public static final int TextAppearance_Compat_Notification_Media = 8113;
        public static final int TextAppearance_Compat_Notification_Time = 8114;
        public static final int TextAppearance_Compat_Notification_Time_Media = 8115;
        public static final int TextAppearance_Compat_Notification_Title = 8116;
        public static final int TextAppearance_Compat_Notification_Title_Media = 8117;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 8118;
        public static final int TextAppearance_Design_Counter = 8119;
        public static final int TextAppearance_Design_Counter_Overflow = 8120;
        public static final int TextAppearance_Design_Error = 8121;
        public static final int TextAppearance_Design_HelperText = 8122;
        public static final int TextAppearance_Design_Hint = 8123;
        public static final int TextAppearance_Design_Placeholder = 8124;
        public static final int TextAppearance_Design_Prefix = 8125;
        public static final int TextAppearance_Design_Snackbar_Message = 8126;
        public static final int TextAppearance_Design_Suffix = 8127;
        public static final int TextAppearance_Design_Tab = 8128;
        public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 8129;
        public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 8130;
        public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 8131;
        public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 8132;
        public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 8133;
        public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 8134;
        public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 8135;
        public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 8136;
        public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 8137;
        public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 8138;
        public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 8139;
        public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 8140;
        public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 8141;
        public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 8142;
        public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 8143;
        public static final int TextAppearance_Material3_ActionBar_Subtitle = 8144;
        public static final int TextAppearance_Material3_ActionBar_Title = 8145;
        public static final int TextAppearance_Material3_BodyLarge = 8146;
        public static final int TextAppearance_Material3_BodyMedium = 8147;
        public static final int TextAppearance_Material3_BodySmall = 8148;
        public static final int TextAppearance_Material3_DisplayLarge = 8149;
        public static final int TextAppearance_Material3_DisplayMedium = 8150;
        public static final int TextAppearance_Material3_DisplaySmall = 8151;
        public static final int TextAppearance_Material3_HeadlineLarge = 8152;
        public static final int TextAppearance_Material3_HeadlineMedium = 8153;
        public static final int TextAppearance_Material3_HeadlineSmall = 8154;
        public static final int TextAppearance_Material3_LabelLarge = 8155;
        public static final int TextAppearance_Material3_LabelMedium = 8156;
        public static final int TextAppearance_Material3_LabelSmall = 8157;
        public static final int TextAppearance_Material3_MaterialTimePicker_Title = 8158;
        public static final int TextAppearance_Material3_TitleLarge = 8159;
        public static final int TextAppearance_Material3_TitleMedium = 8160;
        public static final int TextAppearance_Material3_TitleSmall = 8161;
        public static final int TextAppearance_MaterialComponents_Badge = 8162;
        public static final int TextAppearance_MaterialComponents_Body1 = 8163;
        public static final int TextAppearance_MaterialComponents_Body2 = 8164;
        public static final int TextAppearance_MaterialComponents_Button = 8165;
        public static final int TextAppearance_MaterialComponents_Caption = 8166;
        public static final int TextAppearance_MaterialComponents_Chip = 8167;
        public static final int TextAppearance_MaterialComponents_Headline1 = 8168;
        public static final int TextAppearance_MaterialComponents_Headline2 = 8169;
        public static final int TextAppearance_MaterialComponents_Headline3 = 8170;
        public static final int TextAppearance_MaterialComponents_Headline4 = 8171;
        public static final int TextAppearance_MaterialComponents_Headline5 = 8172;
        public static final int TextAppearance_MaterialComponents_Headline6 = 8173;
        public static final int TextAppearance_MaterialComponents_Overline = 8174;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 8175;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 8176;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 8177;
        public static final int TextAppearance_MaterialComponents_Tooltip = 8178;
        public static final int TextAppearance_Test_NoTextSize = 8179;
        public static final int TextAppearance_Test_UsesDp = 8180;
        public static final int TextAppearance_Test_UsesSP = 8181;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 8182;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 8183;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 8184;
        public static final int Theme_AppCompat = 8185;
        public static final int Theme_AppCompat_CompactMenu = 8186;
        public static final int Theme_AppCompat_DayNight = 8187;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 8188;
        public static final int Theme_AppCompat_DayNight_Dialog = 8189;
        /**
         * Values stop following declaration order here. This entry is 8192, while the two Dialog_
         * entries declared after it are 8190 and 8191. No code should assume the list is sorted by
         * value or compute an id by adding an offset to a neighbour.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 8192;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 8190;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 8191;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 8193;
        public static final int Theme_AppCompat_Dialog = 8194;
        /**
         * This is the same out-of-order pattern. DialogWhenLarge is 8197, above the 8195 and 8196
         * of the Dialog_ entries that follow it.
         */
        public static final int Theme_AppCompat_DialogWhenLarge = 8197;
        public static final int Theme_AppCompat_Dialog_Alert = 8195;
        public static final int Theme_AppCompat_Dialog_MinWidth = 8196;
        public static final int Theme_AppCompat_Empty = 8198;
        public static final int Theme_AppCompat_Light = 8199;
        public static final int Theme_AppCompat_Light_DarkActionBar = 8200;
        public static final int Theme_AppCompat_Light_Dialog = 8201;
        /**
         * This is the same out-of-order pattern again. 8204 here comes before 8202 and 8203.
         */
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 8204;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 8202;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 8203;
        public static final int Theme_AppCompat_Light_NoActionBar = 8205;
        public static final int Theme_AppCompat_NoActionBar = 8206;
        public static final int Theme_Design = 8207;
        public static final int Theme_Design_BottomSheetDialog = 8208;
        public static final int Theme_Design_Light = 8209;
        public static final int Theme_Design_Light_BottomSheetDialog = 8210;
        public static final int Theme_Design_Light_NoActionBar = 8211;
        public static final int Theme_Design_NoActionBar = 8212;
        public static final int Theme_Material3_Dark = 8213;
        public static final int Theme_Material3_Dark_BottomSheetDialog = 8214;
        public static final int Theme_Material3_Dark_Dialog = 8215;
        /**
         * DialogWhenLarge is 8218, after the 8216 and 8217 of the two Dialog_ entries declared
         * below it.
         */
        public static final int Theme_Material3_Dark_DialogWhenLarge = 8218;
        public static final int Theme_Material3_Dark_Dialog_Alert = 8216;
        public static final int Theme_Material3_Dark_Dialog_MinWidth = 8217;
        public static final int Theme_Material3_Dark_NoActionBar = 8219;
        public static final int Theme_Material3_DayNight = 8220;
        public static final int Theme_Material3_DayNight_BottomSheetDialog = 8221;
        public static final int Theme_Material3_DayNight_Dialog = 8222;
        /**
         * This value is 8225, three above the 8222 of the line before it. The gap of two is left
         * for Dialog_ ids that this class does not list.
         */
        public static final int Theme_Material3_DayNight_DialogWhenLarge = 8225;
        /**
         * The numbering jumps from 8225 to 8286 here, a gap of 60 values with no name in this
         * class. Any range check built from these constants has to allow for holes like this one
         * and the one before SmartRefreshStyle.
         */
        public static final int ThemeOverlay_AppCompat = 8286;
        public static final int ThemeOverlay_AppCompat_ActionBar = 8287;
        public static final int ThemeOverlay_AppCompat_Dark = 8288;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 8289;
        public static final int ThemeOverlay_AppCompat_DayNight = 8290;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 8291;
        public static final int ThemeOverlay_AppCompat_Dialog = 8292;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 8293;
        public static final int ThemeOverlay_AppCompat_Light = 8294;
        public static final int ThemeOverlay_Design_TextInputEditText = 8295;
        public static final int ThemeOverlay_Material3 = 8296;
        public static final int ThemeOverlay_Material3_ActionBar = 8297;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView = 8298;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 8299;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 8300;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 8301;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 8302;
        public static final int ThemeOverlay_Material3_BottomAppBar = 8303;
        public static final int ThemeOverlay_Material3_BottomSheetDialog = 8304;
        public static final int ThemeOverlay_Material3_Button = 8305;
        public static final int ThemeOverlay_Material3_Button_ElevatedButton = 8306;
        public static final int ThemeOverlay_Material3_Button_TextButton = 8307;
        public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 8308;
        public static final int ThemeOverlay_Material3_Button_TonalButton = 8309;
        public static final int ThemeOverlay_Material3_Chip = 8310;
        public static final int ThemeOverlay_Material3_Chip_Assist = 8311;
        public static final int ThemeOverlay_Material3_Dark = 8312;
        public static final int ThemeOverlay_Material3_Dark_ActionBar = 8313;
        public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 8314;
        public static final int ThemeOverlay_Material3_Dialog = 8315;
        public static final int ThemeOverlay_Material3_Dialog_Alert = 8316;
        public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 8317;
        public static final int ThemeOverlay_Material3_DynamicColors_Dark = 8318;
        public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 8319;
        public static final int ThemeOverlay_Material3_DynamicColors_Light = 8320;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 8321;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 8322;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 8323;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 8324;
        public static final int ThemeOverlay_Material3_HarmonizedColors = 8325;
        public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 8326;
        public static final int ThemeOverlay_Material3_Light = 8327;
        public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 8328;
        public static final int ThemeOverlay_Material3_MaterialAlertDialog = 8329;
        public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 8330;
        public static final int ThemeOverlay_Material3_MaterialCalendar = 8331;
        public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 8332;
        public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 8333;
        public static final int ThemeOverlay_Material3_MaterialTimePicker = 8334;
        public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 8335;
        public static final int ThemeOverlay_Material3_NavigationView = 8336;
        public static final int ThemeOverlay_Material3_Snackbar = 8337;
        public static final int ThemeOverlay_Material3_TextInputEditText = 8338;
        public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 8339;
        public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 8340;
        public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 8341;
        public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 8342;
        public static final int ThemeOverlay_Material3_Toolbar_Surface = 8343;
        public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 8344;
        public static final int ThemeOverlay_MaterialComponents = 8345;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 8346;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 8347;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 8348;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 8349;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 8350;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 8351;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 8352;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 8353;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 8354;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 8355;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 8356;
        public static final int ThemeOverlay_MaterialComponents_Dark = 8357;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 8358;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 8359;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 8360;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 8361;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 8362;
        public static final int ThemeOverlay_MaterialComponents_Light = 8363;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 8364;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 8365;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 8366;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 8367;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 8368;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 8369;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 8370;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 8371;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 8372;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 8373;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 8374;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 8375;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 8376;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 8377;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 8378;
        public static final int ThemeOverlay_MaterialComponents_TimePicker = 8379;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 8380;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 8381;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 8382;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 8383;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 8384;
        /**
         * At 8385 this is the highest value in the class. With 8023 as the lowest, the span is 363
         * numbers, but far fewer names are declared because of the two gaps.
         */
        public static final int ThemeOverlayColorAccentRed = 8385;
    }
}
