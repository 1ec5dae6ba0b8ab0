package com.android.bjcr;

// Holds the nested style resource identifier constants, which are the integer ids of theme and style entries.
public final class R2 {

  /**
   * Every field is static, final and set from a literal, so each is a compile-time constant. That
   * lets it appear in annotation arguments and switch case labels, and the compiler copies the
   * value into every class that uses it, so changing a number here only takes effect in callers
   * that are recompiled.
   */
  public static final class style {
    /**
     * Read the values by name, never by position. The listing order does not follow numeric order,
     * and the numbers have gaps, so an id cannot be found by adding an offset to a neighbour.
     */
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x1e47;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x1e48;
    /**
     * The value jumps from 0x1e48 on the line above to 0x1e4a here, leaving 0x1e49 unused in this
     * class. A loop stepping from one id to the next would land on a value that names nothing
     * here.
     */
    public static final int Base_Theme_Material3_Dark = 0x1e4a;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x1e4b;
    public static final int Base_Theme_Material3_Dark_Dialog = 0x1e4c;
    public static final int Base_Theme_Material3_Light = 0x1e4d;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x1e4e;
    public static final int Base_Theme_Material3_Light_Dialog = 0x1e4f;
    public static final int Base_Theme_MaterialComponents = 0x1e50;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x1e51;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x1e52;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x1e53;
    /**
     * DialogWhenLarge is listed before the Dialog_ entries but holds 0x1e58, above their 0x1e54 to
     * 0x1e57. Sorting these names as written would not reproduce the numeric order.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x1e58;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x1e54;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x1e55;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x1e56;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x1e57;
    public static final int Base_Theme_MaterialComponents_Light = 0x1e59;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x1e5a;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x1e5b;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x1e5c;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x1e5d;
    /**
     * The same pattern applies under Light. 0x1e62 is listed ahead of 0x1e5e to 0x1e61, so listing
     * order and id order disagree here too.
     */
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x1e62;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x1e5e;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x1e5f;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x1e60;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x1e61;
    /**
     * Base_Translucent sits alphabetically among the 0x1e entries but holds 0x1f02. Numerically it
     * falls between Base_Widget_MaterialComponents_TextView (0x1f01) and CardView (0x1f03).
     */
    public static final int Base_Translucent = 0x1f02;
    /**
     * The ThemeOverlay block (0x1e82 to 0x1e86) is listed before the Theme block (0x1e73 to
     * 0x1e81) even though its ids are higher. Each block is contiguous within itself.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x1e82;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x1e83;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x1e84;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x1e85;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x1e86;
    public static final int Base_V14_Theme_Material3_Dark = 0x1e73;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x1e74;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x1e75;
    public static final int Base_V14_Theme_Material3_Light = 0x1e76;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x1e77;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 0x1e78;
    public static final int Base_V14_Theme_MaterialComponents = 0x1e79;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x1e7a;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x1e7b;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x1e7c;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x1e7d;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x1e7e;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x1e7f;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x1e80;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x1e81;
    /**
     * This repeats the ordering seen under V14. The V21 ThemeOverlay ids 0x1e8f to 0x1e91 come
     * after the V21 Theme ids 0x1e87 to 0x1e8e numerically, although they are listed first.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x1e8f;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x1e90;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x1e91;
    public static final int Base_V21_Theme_AppCompat = 0x1e87;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x1e88;
    public static final int Base_V21_Theme_AppCompat_Light = 0x1e89;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x1e8a;
    public static final int Base_V21_Theme_MaterialComponents = 0x1e8b;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x1e8c;
    public static final int Base_V21_Theme_MaterialComponents_Light = 0x1e8d;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x1e8e;
    public static final int Base_V22_Theme_AppCompat = 0x1e92;
    public static final int Base_V22_Theme_AppCompat_Light = 0x1e93;
    public static final int Base_V23_Theme_AppCompat = 0x1e94;
    public static final int Base_V23_Theme_AppCompat_Light = 0x1e95;
    public static final int Base_V24_Theme_Material3_Dark = 0x1e96;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x1e97;
    public static final int Base_V24_Theme_Material3_Light = 0x1e98;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 0x1e99;
    public static final int Base_V26_Theme_AppCompat = 0x1e9a;
    public static final int Base_V26_Theme_AppCompat_Light = 0x1e9b;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x1e9c;
    public static final int Base_V28_Theme_AppCompat = 0x1e9d;
    public static final int Base_V28_Theme_AppCompat_Light = 0x1e9e;
    /**
     * Base_V7_ThemeOverlay_AppCompat_Dialog holds 0x1ea3, one past the last Base_V7_Theme entry
     * (0x1ea2) below it. The V7 Widget entries then continue from 0x1ea4.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x1ea3;
    public static final int Base_V7_Theme_AppCompat = 0x1e9f;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x1ea0;
    public static final int Base_V7_Theme_AppCompat_Light = 0x1ea1;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x1ea2;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x1ea4;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x1ea5;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x1ea6;
    public static final int Base_Widget_AppCompat_ActionBar = 0x1ea7;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x1ea8;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x1ea9;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x1eaa;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x1eab;
    public static final int Base_Widget_AppCompat_ActionButton = 0x1eac;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x1ead;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x1eae;
    public static final int Base_Widget_AppCompat_ActionMode = 0x1eaf;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x1eb0;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x1eb1;
    public static final int Base_Widget_AppCompat_Button = 0x1eb2;
    /**
     * ButtonBar (0x1eb8) and ButtonBar_AlertDialog (0x1eb9) are listed between Button (0x1eb2) and
     * Button_Borderless (0x1eb3). Their ids still come after all the Button_ variants, which end
     * at 0x1eb7.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x1eb8;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x1eb9;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x1eb3;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x1eb4;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x1eb5;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x1eb6;
    public static final int Base_Widget_AppCompat_Button_Small = 0x1eb7;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x1eba;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x1ebb;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x1ebc;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x1ebd;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x1ebe;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x1ebf;
    public static final int Base_Widget_AppCompat_EditText = 0x1ec0;
    public static final int Base_Widget_AppCompat_ImageButton = 0x1ec1;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x1ec2;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x1ec3;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x1ec4;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x1ec5;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x1ec6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x1ec7;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x1ec8;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x1ec9;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x1eca;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x1ecb;
    public static final int Base_Widget_AppCompat_ListView = 0x1ecc;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x1ecd;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x1ece;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x1ecf;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x1ed0;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x1ed1;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x1ed2;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x1ed3;
    public static final int Base_Widget_AppCompat_RatingBar = 0x1ed4;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x1ed5;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x1ed6;
    public static final int Base_Widget_AppCompat_SearchView = 0x1ed7;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x1ed8;
    public static final int Base_Widget_AppCompat_SeekBar = 0x1ed9;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x1eda;
    public static final int Base_Widget_AppCompat_Spinner = 0x1edb;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x1edc;
    public static final int Base_Widget_AppCompat_TextView = 0x1edd;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x1ede;
    public static final int Base_Widget_AppCompat_Toolbar = 0x1edf;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x1ee0;
    public static final int Base_Widget_Design_TabLayout = 0x1ee1;
    public static final int Base_Widget_Material3_ActionBar_Solid = 0x1ee2;
    public static final int Base_Widget_Material3_ActionMode = 0x1ee3;
    public static final int Base_Widget_Material3_CardView = 0x1ee4;
    public static final int Base_Widget_Material3_Chip = 0x1ee5;
    public static final int Base_Widget_Material3_CollapsingToolbar = 0x1ee6;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x1ee7;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x1ee8;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 0x1ee9;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x1eea;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x1eeb;
    public static final int Base_Widget_Material3_FloatingActionButton = 0x1eec;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x1eed;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x1eee;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x1eef;
    public static final int Base_Widget_Material3_Snackbar = 0x1ef0;
    public static final int Base_Widget_Material3_TabLayout = 0x1ef1;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x1ef2;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 0x1ef3;
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x1ef4;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x1ef5;
    public static final int Base_Widget_MaterialComponents_Chip = 0x1ef6;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x1ef7;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x1ef8;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x1ef9;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x1efa;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x1efb;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x1efc;
    public static final int Base_Widget_MaterialComponents_Slider = 0x1efd;
    public static final int Base_Widget_MaterialComponents_Snackbar = 0x1efe;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x1eff;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x1f00;
    public static final int Base_Widget_MaterialComponents_TextView = 0x1f01;
    /**
     * From CardView (0x1f03) through ShapeAppearance_MaterialComponents_MediumComponent (0x1f56),
     * listing order and numeric order coincide. Each line is exactly one above the previous one.
     */
    public static final int CardView = 0x1f03;
    public static final int CardView_Dark = 0x1f04;
    public static final int CardView_Light = 0x1f05;
    public static final int EasyPermissions = 0x1f06;
    public static final int EasyPermissions_Transparent = 0x1f07;
    public static final int EmptyTheme = 0x1f08;
    public static final int ImagePickerTheme = 0x1f09;
    public static final int ImagePickerThemeFullScreen = 0x1f0a;
    public static final int MaterialAlertDialog_Material3 = 0x1f0b;
    public static final int MaterialAlertDialog_Material3_Body_Text = 0x1f0c;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x1f0d;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 0x1f0e;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x1f0f;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 0x1f10;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x1f11;
    public static final int MaterialAlertDialog_Material3_Title_Text = 0x1f12;
    /**
     * From this line onward each hex literal carries its decimal value in a trailing comment. For
     * example, 0x1f13 is 0x1f00 (7936) plus 0x13 (19), which gives 7955. The comment has no effect
     * on the constant, so if the literal is changed the comment must be updated by hand, or the
     * two will silently disagree.
     */
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x1f13 /*7955*/;

    /**
     * The run from 0x1f14 (7956) to 0x1f56 (8022) has no gaps. Each decimal comment is one more
     * than the one before it, which gives a quick check that a line has not been dropped or edited
     * out of step.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 0x1f14 /*7956*/;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x1f15 /*7957*/;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x1f16 /*7958*/;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x1f17 /*7959*/;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x1f18 /*7960*/;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x1f19 /*7961*/;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x1f1a /*7962*/;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x1f1b /*7963*/;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x1f1c /*7964*/;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x1f1d /*7965*/;
    public static final int Platform_AppCompat = 0x1f1e /*7966*/;
    public static final int Platform_AppCompat_Light = 0x1f1f /*7967*/;
    public static final int Platform_MaterialComponents = 0x1f20 /*7968*/;
    public static final int Platform_MaterialComponents_Dialog = 0x1f21 /*7969*/;
    public static final int Platform_MaterialComponents_Light = 0x1f22 /*7970*/;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x1f23 /*7971*/;
    public static final int Platform_ThemeOverlay_AppCompat = 0x1f24 /*7972*/;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x1f25 /*7973*/;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x1f26 /*7974*/;
    public static final int Platform_V21_AppCompat = 0x1f27 /*7975*/;
    public static final int Platform_V21_AppCompat_Light = 0x1f28 /*7976*/;
    public static final int Platform_V25_AppCompat = 0x1f29 /*7977*/;
    public static final int Platform_V25_AppCompat_Light = 0x1f2a /*7978*/;
    public static final int Platform_Widget_AppCompat_Spinner = 0x1f2b /*7979*/;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x1f2c /*7980*/;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x1f2d /*7981*/;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x1f2e /*7982*/;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x1f2f /*7983*/;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x1f30 /*7984*/;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x1f31 /*7985*/;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x1f32 /*7986*/;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x1f33 /*7987*/;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x1f34 /*7988*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x1f35 /*7989*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x1f36 /*7990*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x1f37 /*7991*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x1f38 /*7992*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x1f39 /*7993*/;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x1f3a /*7994*/;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x1f3b /*7995*/;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x1f3c /*7996*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 0x1f3d /*7997*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 0x1f3e /*7998*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 0x1f3f /*7999*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 0x1f40 /*8000*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 0x1f41 /*8001*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 0x1f42 /*8002*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 0x1f43 /*8003*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 0x1f44 /*8004*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 0x1f45 /*8005*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 0x1f46 /*8006*/;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 0x1f47 /*8007*/;
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 0x1f48 /*8008*/;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 0x1f49 /*8009*/;
    public static final int ShapeAppearance_Material3_Corner_Full = 0x1f4a /*8010*/;
    public static final int ShapeAppearance_Material3_Corner_Large = 0x1f4b /*8011*/;
    public static final int ShapeAppearance_Material3_Corner_Medium = 0x1f4c /*8012*/;
    public static final int ShapeAppearance_Material3_Corner_None = 0x1f4d /*8013*/;
    public static final int ShapeAppearance_Material3_Corner_Small = 0x1f4e /*8014*/;
    public static final int ShapeAppearance_Material3_LargeComponent = 0x1f4f /*8015*/;
    public static final int ShapeAppearance_Material3_MediumComponent = 0x1f50 /*8016*/;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x1f51 /*8017*/;
    public static final int ShapeAppearance_Material3_SmallComponent = 0x1f52 /*8018*/;
    public static final int ShapeAppearance_Material3_Tooltip = 0x1f53 /*8019*/;
    public static final int ShapeAppearance_MaterialComponents = 0x1f54 /*8020*/;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x1f55 /*8021*/;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x1f56 /*8022*/;
    /**
     * The id jumps from 0x1f56 (8022) on the line above to 0x1f5a (8026) here. The values 0x1f57
     * to 0x1f59 (8023 to 8025) are not assigned to any constant in this class.
     */
    public static final int ShapeAppearanceOverlay = 0x1f5a /*8026*/;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x1f5b /*8027*/;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x1f5c /*8028*/;
    public static final int ShapeAppearanceOverlay_Cut = 0x1f5d /*8029*/;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x1f5e /*8030*/;
    public static final int ShapeAppearanceOverlay_Material3_Button = 0x1f5f /*8031*/;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 0x1f60 /*8032*/;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x1f61 /*8033*/;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x1f62 /*8034*/;
    public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 0x1f63 /*8035*/;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x1f64 /*8036*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x1f65 /*8037*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x1f66 /*8038*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x1f67 /*8039*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x1f68 /*8040*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x1f69 /*8041*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x1f6a /*8042*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x1f6b /*8043*/;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x1f6c /*8044*/;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x1f6d /*8045*/;
    /**
     * 0x1f6e (8046) is the highest id in this class, and 0x1e47 on the first line is the lowest.
     * Every constant therefore lies between 7751 and 8046 decimal, well inside the positive int
     * range.
     */
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x1f6e /*8046*/;
  }
}
