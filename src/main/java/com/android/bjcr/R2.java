package com.android.bjcr;

/**
 * Every field below is a static final int set from a literal, so each one is a compile-time
 * constant. The Java compiler copies the value into every class that reads it, and that class
 * keeps the old number until it is recompiled. This is also what lets these fields be used in
 * switch labels and annotation arguments.
 */
public final class R2 {

  /**
   * Numbers do not restart for each group. They run without a gap from 9745 to 10097, which is 353
   * fields, and no two fields share a value, so a number alone identifies one group and attribute
   * pair. A field added between two existing ones has no free number: either every later value
   * moves up by one, or the new field takes 10098.
   */
  public static final class styleable {

    /**
     * This group is declared before the Fragment group but numbered after it: Fragment takes 9745
     * to 9747 and this group takes 9748 and 9749. Numbering follows group names, not the order of
     * lines in this file, and a group whose name is a prefix of another's comes first.
     * GradientColor comes before GradientColorItem and MaterialAlertDialog before
     * MaterialAlertDialogTheme in the same way.
     */
    public static final int FragmentContainerView_android_name = 9748;
    public static final int FragmentContainerView_android_tag = 9749;

    /**
     * The lines are declared as name, tag, id, but the values are name 9745, id 9746, tag 9747.
     * Read a field's number from its value, never from its position among the lines.
     */
    public static final int Fragment_android_name = 9745;
    public static final int Fragment_android_tag = 9747;
    public static final int Fragment_android_id = 9746;

    public static final int FreeCropImageView_cropBorderColor = 9750;
    public static final int FreeCropImageView_cropBorderWidth = 9751;
    public static final int FreeCropImageView_cropFocusHeight = 9752;
    public static final int FreeCropImageView_cropFocusWidth = 9753;
    public static final int FreeCropImageView_cropMaskColor = 9754;
    public static final int FreeCropImageView_cropStyle = 9755;

    public static final int GradientColor_android_startColor = 9756;
    public static final int GradientColor_android_endColor = 9757;
    public static final int GradientColor_android_type = 9758;
    public static final int GradientColor_android_centerX = 9759;
    public static final int GradientColor_android_centerY = 9760;
    public static final int GradientColor_android_gradientRadius = 9761;
    public static final int GradientColor_android_tileMode = 9762;
    public static final int GradientColor_android_centerColor = 9763;
    public static final int GradientColor_android_startX = 9764;
    public static final int GradientColor_android_startY = 9765;
    public static final int GradientColor_android_endX = 9766;
    public static final int GradientColor_android_endY = 9767;

    public static final int GradientColorItem_android_color = 9768;
    public static final int GradientColorItem_android_offset = 9769;

    /**
     * Underscores inside attribute names are ordinary characters for ordering.
     * page_item_right_show (9773) comes before page_margin_end (9774) because "item" sorts before
     * "margin".
     */
    public static final int HRecyclerView_page_item_left_show = 9770;
    public static final int HRecyclerView_page_item_margin_end = 9771;
    public static final int HRecyclerView_page_item_margin_start = 9772;
    public static final int HRecyclerView_page_item_right_show = 9773;
    public static final int HRecyclerView_page_margin_end = 9774;
    public static final int HRecyclerView_page_margin_start = 9775;

    public static final int ImageFilterView_altSrc = 9776;
    public static final int ImageFilterView_brightness = 9777;
    public static final int ImageFilterView_contrast = 9778;
    public static final int ImageFilterView_crossfade = 9779;
    public static final int ImageFilterView_overlay = 9780;
    public static final int ImageFilterView_round = 9781;
    public static final int ImageFilterView_roundPercent = 9782;
    public static final int ImageFilterView_saturation = 9783;
    public static final int ImageFilterView_warmth = 9784;

    public static final int Insets_marginLeftSystemWindowInsets = 9785;
    public static final int Insets_marginRightSystemWindowInsets = 9786;
    public static final int Insets_marginTopSystemWindowInsets = 9787;
    public static final int Insets_paddingBottomSystemWindowInsets = 9788;
    public static final int Insets_paddingLeftSystemWindowInsets = 9789;
    public static final int Insets_paddingRightSystemWindowInsets = 9790;
    public static final int Insets_paddingTopSystemWindowInsets = 9791;

    /**
     * duration_max sorts before the icon attributes because d precedes i. The group then runs
     * iconLeft, iconMargin, iconRight, iconSize, iconSrc, from 9793 to 9797.
     */
    public static final int JCameraView_duration_max = 9792;
    public static final int JCameraView_iconLeft = 9793;
    public static final int JCameraView_iconMargin = 9794;
    public static final int JCameraView_iconRight = 9795;
    public static final int JCameraView_iconSize = 9796;
    public static final int JCameraView_iconSrc = 9797;

    /**
     * Within a group, the android_ attributes take the lowest numbers, here 9798 to 9809. Their
     * order is not alphabetical: translationY comes before scaleX, and rotation before
     * translationZ. The remaining attributes follow in alphabetical order from curveFit at 9810 to
     * transitionPathRotate at 9815.
     */
    public static final int KeyAttribute_android_alpha = 9798;
    public static final int KeyAttribute_android_transformPivotX = 9799;
    public static final int KeyAttribute_android_transformPivotY = 9800;
    public static final int KeyAttribute_android_translationX = 9801;
    public static final int KeyAttribute_android_translationY = 9802;
    public static final int KeyAttribute_android_scaleX = 9803;
    public static final int KeyAttribute_android_scaleY = 9804;
    public static final int KeyAttribute_android_rotation = 9805;
    public static final int KeyAttribute_android_rotationX = 9806;
    public static final int KeyAttribute_android_rotationY = 9807;
    public static final int KeyAttribute_android_translationZ = 9808;
    public static final int KeyAttribute_android_elevation = 9809;
    public static final int KeyAttribute_curveFit = 9810;
    public static final int KeyAttribute_framePosition = 9811;
    public static final int KeyAttribute_motionProgress = 9812;
    public static final int KeyAttribute_motionTarget = 9813;
    public static final int KeyAttribute_transitionEasing = 9814;
    public static final int KeyAttribute_transitionPathRotate = 9815;

    public static final int KeyCycle_android_alpha = 9816;
    public static final int KeyCycle_android_translationX = 9817;
    public static final int KeyCycle_android_translationY = 9818;
    public static final int KeyCycle_android_scaleX = 9819;
    public static final int KeyCycle_android_scaleY = 9820;
    public static final int KeyCycle_android_rotation = 9821;
    public static final int KeyCycle_android_rotationX = 9822;
    public static final int KeyCycle_android_rotationY = 9823;
    public static final int KeyCycle_android_translationZ = 9824;
    public static final int KeyCycle_android_elevation = 9825;
    public static final int KeyCycle_curveFit = 9826;
    public static final int KeyCycle_framePosition = 9827;
    public static final int KeyCycle_motionProgress = 9828;
    public static final int KeyCycle_motionTarget = 9829;
    public static final int KeyCycle_transitionEasing = 9830;
    public static final int KeyCycle_transitionPathRotate = 9831;
    public static final int KeyCycle_waveOffset = 9832;
    public static final int KeyCycle_wavePeriod = 9833;
    public static final int KeyCycle_waveShape = 9834;
    public static final int KeyCycle_waveVariesBy = 9835;

    public static final int KeyPosition_curveFit = 9836;
    public static final int KeyPosition_drawPath = 9837;
    public static final int KeyPosition_framePosition = 9838;
    public static final int KeyPosition_keyPositionType = 9839;
    public static final int KeyPosition_motionTarget = 9840;
    public static final int KeyPosition_pathMotionArc = 9841;
    public static final int KeyPosition_percentHeight = 9842;
    public static final int KeyPosition_percentWidth = 9843;
    public static final int KeyPosition_percentX = 9844;
    public static final int KeyPosition_percentY = 9845;
    public static final int KeyPosition_sizePercent = 9846;
    public static final int KeyPosition_transitionEasing = 9847;

    public static final int KeyTimeCycle_android_alpha = 9848;
    public static final int KeyTimeCycle_android_translationX = 9849;
    public static final int KeyTimeCycle_android_translationY = 9850;
    public static final int KeyTimeCycle_android_scaleX = 9851;
    public static final int KeyTimeCycle_android_scaleY = 9852;
    public static final int KeyTimeCycle_android_rotation = 9853;
    public static final int KeyTimeCycle_android_rotationX = 9854;
    public static final int KeyTimeCycle_android_rotationY = 9855;
    public static final int KeyTimeCycle_android_translationZ = 9856;
    public static final int KeyTimeCycle_android_elevation = 9857;
    public static final int KeyTimeCycle_curveFit = 9858;
    public static final int KeyTimeCycle_framePosition = 9859;
    public static final int KeyTimeCycle_motionProgress = 9860;
    public static final int KeyTimeCycle_motionTarget = 9861;
    public static final int KeyTimeCycle_transitionEasing = 9862;
    public static final int KeyTimeCycle_transitionPathRotate = 9863;
    public static final int KeyTimeCycle_waveDecay = 9864;
    public static final int KeyTimeCycle_waveOffset = 9865;
    public static final int KeyTimeCycle_wavePeriod = 9866;
    public static final int KeyTimeCycle_waveShape = 9867;

    public static final int KeyTrigger_framePosition = 9868;
    public static final int KeyTrigger_motionTarget = 9869;
    /**
     * motionTarget (9869) comes before motion_postLayoutCollision (9870) because uppercase T has a
     * lower character code than the underscore. A case-insensitive sort would swap these two and
     * shift their values.
     */
    public static final int KeyTrigger_motion_postLayoutCollision = 9870;
    public static final int KeyTrigger_motion_triggerOnCollision = 9871;
    public static final int KeyTrigger_onCross = 9872;
    public static final int KeyTrigger_onNegativeCross = 9873;
    public static final int KeyTrigger_onPositiveCross = 9874;
    public static final int KeyTrigger_triggerId = 9875;
    public static final int KeyTrigger_triggerReceiver = 9876;
    public static final int KeyTrigger_triggerSlack = 9877;

    /**
     * This is the largest group: 67 fields from 9878 to 9944. In a contiguous group the last value
     * is the first value plus the count minus one, here 9878 + 67 − 1 = 9944. GradientColor gives
     * 9756 + 12 − 1 = 9767 in the same way.
     */
    public static final int Layout_android_orientation = 9878;
    public static final int Layout_android_layout_width = 9879;
    public static final int Layout_android_layout_height = 9880;
    public static final int Layout_android_layout_marginLeft = 9881;
    public static final int Layout_android_layout_marginTop = 9882;
    public static final int Layout_android_layout_marginRight = 9883;
    public static final int Layout_android_layout_marginBottom = 9884;
    public static final int Layout_android_layout_marginStart = 9885;
    public static final int Layout_android_layout_marginEnd = 9886;
    public static final int Layout_barrierAllowsGoneWidgets = 9887;
    public static final int Layout_barrierDirection = 9888;
    public static final int Layout_barrierMargin = 9889;
    public static final int Layout_chainUseRtl = 9890;
    public static final int Layout_constraint_referenced_ids = 9891;
    public static final int Layout_layout_constrainedHeight = 9892;
    public static final int Layout_layout_constrainedWidth = 9893;
    public static final int Layout_layout_constraintBaseline_creator = 9894;
    public static final int Layout_layout_constraintBaseline_toBaselineOf = 9895;
    public static final int Layout_layout_constraintBottom_creator = 9896;
    public static final int Layout_layout_constraintBottom_toBottomOf = 9897;
    public static final int Layout_layout_constraintBottom_toTopOf = 9898;
    public static final int Layout_layout_constraintCircle = 9899;
    public static final int Layout_layout_constraintCircleAngle = 9900;
    public static final int Layout_layout_constraintCircleRadius = 9901;
    public static final int Layout_layout_constraintDimensionRatio = 9902;
    public static final int Layout_layout_constraintEnd_toEndOf = 9903;
    public static final int Layout_layout_constraintEnd_toStartOf = 9904;
    public static final int Layout_layout_constraintGuide_begin = 9905;
    public static final int Layout_layout_constraintGuide_end = 9906;
    public static final int Layout_layout_constraintGuide_percent = 9907;
    public static final int Layout_layout_constraintHeight_default = 9908;
    public static final int Layout_layout_constraintHeight_max = 9909;
    public static final int Layout_layout_constraintHeight_min = 9910;
    public static final int Layout_layout_constraintHeight_percent = 9911;
    public static final int Layout_layout_constraintHorizontal_bias = 9912;
    public static final int Layout_layout_constraintHorizontal_chainStyle = 9913;
    public static final int Layout_layout_constraintHorizontal_weight = 9914;
    public static final int Layout_layout_constraintLeft_creator = 9915;
    public static final int Layout_layout_constraintLeft_toLeftOf = 9916;
    public static final int Layout_layout_constraintLeft_toRightOf = 9917;
    public static final int Layout_layout_constraintRight_creator = 9918;
    public static final int Layout_layout_constraintRight_toLeftOf = 9919;
    public static final int Layout_layout_constraintRight_toRightOf = 9920;
    public static final int Layout_layout_constraintStart_toEndOf = 9921;
    public static final int Layout_layout_constraintStart_toStartOf = 9922;
    public static final int Layout_layout_constraintTop_creator = 9923;
    public static final int Layout_layout_constraintTop_toBottomOf = 9924;
    public static final int Layout_layout_constraintTop_toTopOf = 9925;
    public static final int Layout_layout_constraintVertical_bias = 9926;
    public static final int Layout_layout_constraintVertical_chainStyle = 9927;
    public static final int Layout_layout_constraintVertical_weight = 9928;
    public static final int Layout_layout_constraintWidth_default = 9929;
    public static final int Layout_layout_constraintWidth_max = 9930;
    public static final int Layout_layout_constraintWidth_min = 9931;
    public static final int Layout_layout_constraintWidth_percent = 9932;
    public static final int Layout_layout_editor_absoluteX = 9933;
    public static final int Layout_layout_editor_absoluteY = 9934;
    public static final int Layout_layout_goneMarginBottom = 9935;
    public static final int Layout_layout_goneMarginEnd = 9936;
    public static final int Layout_layout_goneMarginLeft = 9937;
    public static final int Layout_layout_goneMarginRight = 9938;
    public static final int Layout_layout_goneMarginStart = 9939;
    public static final int Layout_layout_goneMarginTop = 9940;
    public static final int Layout_maxHeight = 9941;
    public static final int Layout_maxWidth = 9942;
    public static final int Layout_minHeight = 9943;
    public static final int Layout_minWidth = 9944;

    public static final int LinearLayoutCompat_android_gravity = 9945;
    public static final int LinearLayoutCompat_android_orientation = 9946;
    public static final int LinearLayoutCompat_android_baselineAligned = 9947;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9948;
    public static final int LinearLayoutCompat_android_weightSum = 9949;
    public static final int LinearLayoutCompat_divider = 9950;
    public static final int LinearLayoutCompat_dividerPadding = 9951;
    public static final int LinearLayoutCompat_measureWithLargestChild = 9952;
    public static final int LinearLayoutCompat_showDividers = 9953;

    /**
     * This group carries LinearLayoutCompat's name plus a suffix and is numbered straight after
     * it. The parent group ends at 9953 and this one runs from 9954 to 9957.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9954;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 9955;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 9956;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 9957;

    public static final int LinearProgressIndicator_indeterminateAnimationType = 9958;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 9959;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9960;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 9961;

    /**
     * All sixteen attributes here share the lottie_ prefix, so their order, from 9962 to 9977, is
     * decided by the text after it.
     */
    public static final int LottieAnimationView_lottie_autoPlay = 9962;
    public static final int LottieAnimationView_lottie_cacheComposition = 9963;
    public static final int LottieAnimationView_lottie_colorFilter = 9964;
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 9965;
    public static final int LottieAnimationView_lottie_fallbackRes = 9966;
    public static final int LottieAnimationView_lottie_fileName = 9967;
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 9968;
    public static final int LottieAnimationView_lottie_loop = 9969;
    public static final int LottieAnimationView_lottie_progress = 9970;
    public static final int LottieAnimationView_lottie_rawRes = 9971;
    public static final int LottieAnimationView_lottie_renderMode = 9972;
    public static final int LottieAnimationView_lottie_repeatCount = 9973;
    public static final int LottieAnimationView_lottie_repeatMode = 9974;
    public static final int LottieAnimationView_lottie_scale = 9975;
    public static final int LottieAnimationView_lottie_speed = 9976;
    public static final int LottieAnimationView_lottie_url = 9977;

    public static final int MaterialAlertDialog_backgroundInsetBottom = 9978;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 9979;
    public static final int MaterialAlertDialog_backgroundInsetStart = 9980;
    public static final int MaterialAlertDialog_backgroundInsetTop = 9981;

    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9982;
    public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 9983;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9984;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9985;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9986;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9987;

    public static final int MaterialAutoCompleteTextView_android_inputType = 9988;
    public static final int MaterialAutoCompleteTextView_simpleItemLayout = 9989;
    public static final int MaterialAutoCompleteTextView_simpleItems = 9990;

    public static final int MaterialButton_android_background = 9991;
    public static final int MaterialButton_android_insetLeft = 9992;
    public static final int MaterialButton_android_insetRight = 9993;
    public static final int MaterialButton_android_insetTop = 9994;
    public static final int MaterialButton_android_insetBottom = 9995;
    public static final int MaterialButton_android_checkable = 9996;
    public static final int MaterialButton_backgroundTint = 9997;
    public static final int MaterialButton_backgroundTintMode = 9998;
    public static final int MaterialButton_cornerRadius = 9999;
    /**
     * The sequence crosses from four digits to five here, 9999 to 10000, with no break. Anything
     * that prints or parses these values cannot assume a fixed width.
     */
    public static final int MaterialButton_elevation = 10000;
    public static final int MaterialButton_icon = 10001;
    public static final int MaterialButton_iconGravity = 10002;
    public static final int MaterialButton_iconPadding = 10003;
    public static final int MaterialButton_iconSize = 10004;
    public static final int MaterialButton_iconTint = 10005;
    public static final int MaterialButton_iconTintMode = 10006;
    /**
     * rippleColor also appears under MaterialCardView as 10042. An attribute name shared by
     * several groups gets a separate number in each, so a value means something only together with
     * its group prefix. The same holds for buttonTint (10048 and 10056) and android_checkable
     * (9996, 10035 and 10090).
     */
    public static final int MaterialButton_rippleColor = 10007;
    public static final int MaterialButton_shapeAppearance = 10008;
    public static final int MaterialButton_shapeAppearanceOverlay = 10009;
    public static final int MaterialButton_strokeColor = 10010;
    public static final int MaterialButton_strokeWidth = 10011;

    public static final int MaterialButtonToggleGroup_checkedButton = 10012;
    public static final int MaterialButtonToggleGroup_selectionRequired = 10013;
    public static final int MaterialButtonToggleGroup_singleSelection = 10014;

    public static final int MaterialCalendar_android_windowFullscreen = 10015;
    public static final int MaterialCalendar_dayInvalidStyle = 10016;
    public static final int MaterialCalendar_daySelectedStyle = 10017;
    public static final int MaterialCalendar_dayStyle = 10018;
    public static final int MaterialCalendar_dayTodayStyle = 10019;
    public static final int MaterialCalendar_nestedScrollable = 10020;
    public static final int MaterialCalendar_rangeFillColor = 10021;
    public static final int MaterialCalendar_yearSelectedStyle = 10022;
    public static final int MaterialCalendar_yearStyle = 10023;
    public static final int MaterialCalendar_yearTodayStyle = 10024;

    public static final int MaterialCalendarItem_android_insetLeft = 10025;
    public static final int MaterialCalendarItem_android_insetRight = 10026;
    public static final int MaterialCalendarItem_android_insetTop = 10027;
    public static final int MaterialCalendarItem_android_insetBottom = 10028;
    public static final int MaterialCalendarItem_itemFillColor = 10029;
    public static final int MaterialCalendarItem_itemShapeAppearance = 10030;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 10031;
    public static final int MaterialCalendarItem_itemStrokeColor = 10032;
    public static final int MaterialCalendarItem_itemStrokeWidth = 10033;
    public static final int MaterialCalendarItem_itemTextColor = 10034;

    public static final int MaterialCardView_android_checkable = 10035;
    public static final int MaterialCardView_cardForegroundColor = 10036;
    public static final int MaterialCardView_checkedIcon = 10037;
    public static final int MaterialCardView_checkedIconGravity = 10038;
    public static final int MaterialCardView_checkedIconMargin = 10039;
    public static final int MaterialCardView_checkedIconSize = 10040;
    public static final int MaterialCardView_checkedIconTint = 10041;
    public static final int MaterialCardView_rippleColor = 10042;
    public static final int MaterialCardView_shapeAppearance = 10043;
    public static final int MaterialCardView_shapeAppearanceOverlay = 10044;
    public static final int MaterialCardView_state_dragged = 10045;
    public static final int MaterialCardView_strokeColor = 10046;
    public static final int MaterialCardView_strokeWidth = 10047;

    public static final int MaterialCheckBox_buttonTint = 10048;
    public static final int MaterialCheckBox_centerIfNoTextEnabled = 10049;
    public static final int MaterialCheckBox_useMaterialThemeColors = 10050;

    public static final int MaterialDivider_dividerColor = 10051;
    public static final int MaterialDivider_dividerInsetEnd = 10052;
    public static final int MaterialDivider_dividerInsetStart = 10053;
    public static final int MaterialDivider_dividerThickness = 10054;
    public static final int MaterialDivider_lastItemDecorated = 10055;

    public static final int MaterialRadioButton_buttonTint = 10056;
    public static final int MaterialRadioButton_useMaterialThemeColors = 10057;

    public static final int MaterialShape_shapeAppearance = 10058;
    public static final int MaterialShape_shapeAppearanceOverlay = 10059;

    public static final int MaterialTextAppearance_android_letterSpacing = 10060;
    public static final int MaterialTextAppearance_android_lineHeight = 10061;
    /**
     * android_lineHeight (10061) and lineHeight (10062) are separate fields with separate values,
     * even though their names differ only by the prefix. The same pair appears under
     * MaterialTextView as 10064 and 10065.
     */
    public static final int MaterialTextAppearance_lineHeight = 10062;

    public static final int MaterialTextView_android_textAppearance = 10063;
    public static final int MaterialTextView_android_lineHeight = 10064;
    public static final int MaterialTextView_lineHeight = 10065;

    public static final int MaterialTimePicker_clockIcon = 10066;
    public static final int MaterialTimePicker_keyboardIcon = 10067;

    public static final int MaterialToolbar_logoAdjustViewBounds = 10068;
    public static final int MaterialToolbar_logoScaleType = 10069;
    public static final int MaterialToolbar_navigationIconTint = 10070;
    public static final int MaterialToolbar_subtitleCentered = 10071;
    public static final int MaterialToolbar_titleCentered = 10072;

    public static final int MenuGroup_android_enabled = 10073;
    public static final int MenuGroup_android_id = 10074;
    public static final int MenuGroup_android_visible = 10075;
    public static final int MenuGroup_android_menuCategory = 10076;
    public static final int MenuGroup_android_orderInCategory = 10077;
    public static final int MenuGroup_android_checkableBehavior = 10078;

    public static final int MenuItem_android_icon = 10079;
    public static final int MenuItem_android_enabled = 10080;
    public static final int MenuItem_android_id = 10081;
    public static final int MenuItem_android_checked = 10082;
    public static final int MenuItem_android_visible = 10083;
    public static final int MenuItem_android_menuCategory = 10084;
    public static final int MenuItem_android_orderInCategory = 10085;
    public static final int MenuItem_android_title = 10086;
    public static final int MenuItem_android_titleCondensed = 10087;
    public static final int MenuItem_android_alphabeticShortcut = 10088;
    public static final int MenuItem_android_numericShortcut = 10089;
    public static final int MenuItem_android_checkable = 10090;
    public static final int MenuItem_android_onClick = 10091;
    public static final int MenuItem_actionLayout = 10092;
    public static final int MenuItem_actionProviderClass = 10093;
    public static final int MenuItem_actionViewClass = 10094;
    public static final int MenuItem_alphabeticModifiers = 10095;
    public static final int MenuItem_contentDescription = 10096;
    /**
     * This is the highest value in the class. MenuItem runs from 10079 to 10097, which is 19
     * fields: 13 android_ attributes followed by six others.
     */
    public static final int MenuItem_iconTint = 10097;
  }

}
