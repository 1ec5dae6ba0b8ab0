/*
 * Declares only int constants, grouped into nested static classes by the kind of entry each name
 * refers to: styleable, style, id, integer, layout, color, dimen, attr, bool, array and anim.
 * Other code names an entry through a qualified constant such as R2.id.btn_ok instead of a bare
 * number. There are no methods, no mutable state and no required call order. Every field is a
 * public static final int with a literal initializer, which makes it a compile-time constant that
 * javac copies into each class that reads it. The shown values give each nested class its own
 * numeric range, so the ranges never overlap.
 */
package com.android.bjcr;

/**
 * Serves only as a namespace. It is final, so it cannot be subclassed, and it declares no
 * constructor, so Java supplies an implicit public no-argument one. Nothing holds instance state,
 * so callers reach every value statically through a nested class and never through an R2 object.
 * Because each field is inlined into callers at compile time, a number edited here reaches a
 * dependent class only after that class is recompiled; an older build of a caller keeps the old
 * number.
 */
public final class R2 {

  /**
   * Holds indices named Owner_attribute, where the text before the suffix names the block an entry
   * belongs to. Values here fill 9745 through 10097 with one number per field and no gaps, which
   * is 353 numbers. All of them sit above the highest style value, 8385, so a styleable index
   * never equals any other number in R2. Two fields that share a suffix but not an owner, such as
   * MaterialButton_rippleColor (10007) and MaterialCardView_rippleColor (10042), are distinct
   * numbers and are not interchangeable.
   */
  public static final class styleable {

    /**
     * These two fields are declared before the Fragment_ block but numbered after it. The values
     * 9748 and 9749 follow Fragment_android_tag at 9747. The order of declarations in this class
     * is therefore not numeric order, so values must be looked up by name and never by their
     * position in the listing.
     */
    public static final int FragmentContainerView_android_name = 9748;
    public static final int FragmentContainerView_android_tag = 9749;

    /**
     * Inside this block the numbers do not follow declaration order either. name is 9745, tag is
     * 9747 and id is 9746, so id falls numerically between name and tag. A table or loop that
     * assumed the listed order would put the value for id into the slot for tag.
     */
    public static final int Fragment_android_name = 9745;
    public static final int Fragment_android_tag = 9747;
    public static final int Fragment_android_id = 9746;

    /**
     * Six consecutive indices, 9750 to 9755, one per crop attribute, ending where the
     * GradientColor block starts at 9756. Since neighboring blocks touch with no spare numbers
     * between them, changing a value by hand can make it equal another field. For example, raising
     * cropStyle by one would give 9756, the same as GradientColor_android_startColor.
     */
    public static final int FreeCropImageView_cropBorderColor = 9750;
    public static final int FreeCropImageView_cropBorderWidth = 9751;
    public static final int FreeCropImageView_cropFocusHeight = 9752;
    public static final int FreeCropImageView_cropFocusWidth = 9753;
    public static final int FreeCropImageView_cropMaskColor = 9754;
    public static final int FreeCropImageView_cropStyle = 9755;

    /**
     * Twelve values, 9756 through 9767. Coordinate pairs are adjacent: startX and startY are 9764
     * and 9765, and endX and endY are 9766 and 9767. The android_ suffixes here are not
     * alphabetical (startColor, endColor, type, centerX and so on), so alphabetical position
     * cannot be used to predict a number in this block.
     */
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

    /**
     * Two values, color at 9768 and offset at 9769, directly after GradientColor_android_endY at
     * 9767. This is a block of its own, separate from GradientColor even though the two names
     * share a prefix, because the text before the suffix is GradientColorItem rather than
     * GradientColor.
     */
    public static final int GradientColorItem_android_color = 9768;
    public static final int GradientColorItem_android_offset = 9769;

    /**
     * Six values, 9770 to 9775, in alphabetical order of suffix. page_item_left_show (9770) and
     * page_item_right_show (9773) are three apart, because both page_item_margin entries sort
     * between them.
     */
    public static final int HRecyclerView_page_item_left_show = 9770;
    public static final int HRecyclerView_page_item_margin_end = 9771;
    public static final int HRecyclerView_page_item_margin_start = 9772;
    public static final int HRecyclerView_page_item_right_show = 9773;
    public static final int HRecyclerView_page_margin_end = 9774;
    public static final int HRecyclerView_page_margin_start = 9775;

    /**
     * Nine values, 9776 to 9784, ending with saturation at 9783 and warmth at 9784. The attr class
     * also has saturation (1071) and warmth (1395). Those are different numbers from these
     * indices, so one cannot stand in for the other even though the suffixes match.
     */
    public static final int ImageFilterView_altSrc = 9776;
    public static final int ImageFilterView_brightness = 9777;
    public static final int ImageFilterView_contrast = 9778;
    public static final int ImageFilterView_crossfade = 9779;
    public static final int ImageFilterView_overlay = 9780;
    public static final int ImageFilterView_round = 9781;
    public static final int ImageFilterView_roundPercent = 9782;
    public static final int ImageFilterView_saturation = 9783;
    public static final int ImageFilterView_warmth = 9784;

    /**
     * Seven values, 9785 to 9791. The three margin entries come first and the four padding entries
     * follow, each group alphabetical, so paddingBottom (9788) directly follows marginTop (9787).
     */
    public static final int Insets_marginLeftSystemWindowInsets = 9785;
    public static final int Insets_marginRightSystemWindowInsets = 9786;
    public static final int Insets_marginTopSystemWindowInsets = 9787;
    public static final int Insets_paddingBottomSystemWindowInsets = 9788;
    public static final int Insets_paddingLeftSystemWindowInsets = 9789;
    public static final int Insets_paddingRightSystemWindowInsets = 9790;
    public static final int Insets_paddingTopSystemWindowInsets = 9791;

    /**
     * Six values, 9792 to 9797, in alphabetical order of suffix. duration_max (9792) sorts first
     * because lowercase d comes before i, ahead of every icon entry from iconLeft (9793) to
     * iconSrc (9797).
     */
    public static final int JCameraView_duration_max = 9792;
    public static final int JCameraView_iconLeft = 9793;
    public static final int JCameraView_iconMargin = 9794;
    public static final int JCameraView_iconRight = 9795;
    public static final int JCameraView_iconSize = 9796;
    public static final int JCameraView_iconSrc = 9797;

    /**
     * Eighteen values, 9798 to 9815. The twelve android_ entries come first (9798 to 9809), in an
     * order that is not alphabetical: alpha, the two transformPivot entries, then translation,
     * scale, rotation, translationZ and elevation. The six unprefixed entries follow. KeyCycle and
     * KeyTimeCycle use the same layout of prefixed entries first, then unprefixed ones.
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
    /**
     * From curveFit at 9810 onward the suffixes carry no android_ prefix and run alphabetically up
     * to transitionPathRotate at 9815. So the unprefixed part of this block is six numbers long:
     * 9815 minus 9810, plus one.
     */
    public static final int KeyAttribute_curveFit = 9810;
    public static final int KeyAttribute_framePosition = 9811;
    public static final int KeyAttribute_motionProgress = 9812;
    public static final int KeyAttribute_motionTarget = 9813;
    public static final int KeyAttribute_transitionEasing = 9814;
    public static final int KeyAttribute_transitionPathRotate = 9815;

    /**
     * Twenty values, 9816 to 9835. The ten android_ entries match KeyAttribute's list without the
     * two transformPivot entries. As a result, suffixes shared by the two blocks are at different
     * offsets. android_alpha is at offset 0 in both (9816 here, 9798 there), but
     * android_translationX is at offset 1 here (9817) and offset 3 in KeyAttribute (9801).
     */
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
    /**
     * The four wave entries occupy 9832 to 9835 at offsets 16 to 19 in this block. KeyTimeCycle
     * has waveDecay where this block has waveVariesBy, so its waveOffset sits at offset 17 (9865
     * minus 9848) rather than 16 (9832 minus 9816). Code must not reuse an offset from one block
     * for the other.
     */
    public static final int KeyCycle_waveOffset = 9832;
    public static final int KeyCycle_wavePeriod = 9833;
    public static final int KeyCycle_waveShape = 9834;
    public static final int KeyCycle_waveVariesBy = 9835;

    /**
     * Twelve values, 9836 to 9847, none with an android_ prefix, so the whole block is
     * alphabetical. It runs from curveFit at 9836 to transitionEasing at 9847. The four percent
     * entries are contiguous, 9842 to 9845.
     */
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

    /**
     * Twenty values, 9848 to 9867. The ten android_ entries are in the same order as KeyCycle's,
     * so each of them is exactly 32 above its KeyCycle counterpart; for example, android_alpha is
     * 9848 here and 9816 in KeyCycle. That fixed difference holds only for the prefixed entries.
     * It breaks at the wave entries.
     */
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
    /**
     * waveDecay exists only in this block and sorts first among the wave entries. It pushes
     * waveOffset, wavePeriod and waveShape one slot later than their KeyCycle offsets, so they
     * land at 9865 to 9867.
     */
    public static final int KeyTimeCycle_waveDecay = 9864;
    public static final int KeyTimeCycle_waveOffset = 9865;
    public static final int KeyTimeCycle_wavePeriod = 9866;
    public static final int KeyTimeCycle_waveShape = 9867;

    /**
     * Ten values, 9868 to 9877. motionTarget (9869) comes before motion_postLayoutCollision (9870)
     * and motion_triggerOnCollision (9871), which matches comparing characters by code point:
     * capital T is 84 and underscore is 95.
     */
    public static final int KeyTrigger_framePosition = 9868;
    public static final int KeyTrigger_motionTarget = 9869;
    public static final int KeyTrigger_motion_postLayoutCollision = 9870;
    public static final int KeyTrigger_motion_triggerOnCollision = 9871;
    public static final int KeyTrigger_onCross = 9872;
    public static final int KeyTrigger_onNegativeCross = 9873;
    public static final int KeyTrigger_onPositiveCross = 9874;
    public static final int KeyTrigger_triggerId = 9875;
    public static final int KeyTrigger_triggerReceiver = 9876;
    public static final int KeyTrigger_triggerSlack = 9877;

    /**
     * The largest styleable block, with 67 values from 9878 to 9944. The nine android_ entries
     * (9878 to 9886) come first, in a non-alphabetical order: orientation, width, height, then the
     * margins. The 58 unprefixed entries follow alphabetically.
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
    /**
     * The unprefixed part starts here at 9887. The barrier entries, chainUseRtl and
     * constraint_referenced_ids occupy 9887 to 9891, ahead of every layout_ entry, because b and c
     * sort before l.
     */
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
    /**
     * The three circle entries are adjacent: constraintCircle 9899, CircleAngle 9900 and
     * CircleRadius 9901. The bare name sorts first because it is a prefix of the other two.
     */
    public static final int Layout_layout_constraintCircle = 9899;
    public static final int Layout_layout_constraintCircleAngle = 9900;
    public static final int Layout_layout_constraintCircleRadius = 9901;
    public static final int Layout_layout_constraintDimensionRatio = 9902;
    public static final int Layout_layout_constraintEnd_toEndOf = 9903;
    public static final int Layout_layout_constraintEnd_toStartOf = 9904;
    /**
     * The guideline entries begin, end and percent are consecutive at 9905, 9906 and 9907. They
     * sit between the End_ entries (9903 and 9904) and the Height_ entries (from 9908).
     */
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
    /**
     * The editor absolute positions take 9933 and 9934. They are followed by the six goneMargin
     * entries, 9935 to 9940, ordered Bottom, End, Left, Right, Start, Top.
     */
    public static final int Layout_layout_editor_absoluteX = 9933;
    public static final int Layout_layout_editor_absoluteY = 9934;
    public static final int Layout_layout_goneMarginBottom = 9935;
    public static final int Layout_layout_goneMarginEnd = 9936;
    public static final int Layout_layout_goneMarginLeft = 9937;
    public static final int Layout_layout_goneMarginRight = 9938;
    public static final int Layout_layout_goneMarginStart = 9939;
    public static final int Layout_layout_goneMarginTop = 9940;
    /**
     * The four size limits, maxHeight 9941 through minWidth 9944, have no layout_ prefix. Their m
     * sorts after the l of layout_, so they close the block after layout_goneMarginTop at 9940.
     */
    public static final int Layout_maxHeight = 9941;
    public static final int Layout_maxWidth = 9942;
    public static final int Layout_minHeight = 9943;
    public static final int Layout_minWidth = 9944;

    /**
     * Nine values, 9945 to 9953. The five android_ entries come first (gravity, orientation,
     * baselineAligned, baselineAlignedChildIndex, weightSum), then the four unprefixed ones
     * alphabetically, from divider at 9950 to showDividers at 9953.
     */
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
     * A separate block even though its names also begin with LinearLayoutCompat_, numbered 9954 to
     * 9957 right after showDividers. Grouping fields by the text before the first underscore would
     * put these four into the previous block by mistake. Also, android_layout_width here (9955) is
     * a different number from Layout_android_layout_width (9879).
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9954;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 9955;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 9956;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 9957;

    /**
     * Two values, 9958 and 9959. They sit between the LinearLayoutCompat_Layout block, which ends
     * at 9957, and the ListPopupWindow block, which starts at 9960.
     */
    public static final int LinearProgressIndicator_indeterminateAnimationType = 9958;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 9959;

    /**
     * Two values, the horizontal offset at 9960 and the vertical offset at 9961, both with the
     * android_ prefix.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9960;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 9961;

    /**
     * Sixteen values, 9962 to 9977, all with the lottie_ prefix after the owner name, in
     * alphabetical order of what follows. autoPlay is first at 9962 and url is last at 9977.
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

    /**
     * Four inset values, 9978 to 9981, ordered Bottom, End, Start, Top. That is alphabetical
     * order, not the order of sides around a box.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 9978;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 9979;
    public static final int MaterialAlertDialog_backgroundInsetStart = 9980;
    public static final int MaterialAlertDialog_backgroundInsetTop = 9981;

    /**
     * Six values, 9982 to 9987. This block is distinct from MaterialAlertDialog_ above because its
     * owner text is MaterialAlertDialogTheme, so materialAlertDialogTheme (9984) belongs here and
     * not to the inset block.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9982;
    public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 9983;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9984;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9985;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9986;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9987;

    /**
     * Three values, 9988 to 9990: android_inputType first, then simpleItemLayout and simpleItems.
     * The attr class has simpleItemLayout and simpleItems at 1122 and 1123, which are different
     * numbers.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 9988;
    public static final int MaterialAutoCompleteTextView_simpleItemLayout = 9989;
    public static final int MaterialAutoCompleteTextView_simpleItems = 9990;

    /**
     * Twenty-one values, 9991 to 10011, the first block to pass 10000. The six android_ entries
     * come first, with insets ordered Left, Right, Top, Bottom (9992 to 9995), which is not
     * alphabetical. The fifteen unprefixed entries follow alphabetically, from backgroundTint at
     * 9997 to strokeWidth at 10011.
     */
    public static final int MaterialButton_android_background = 9991;
    public static final int MaterialButton_android_insetLeft = 9992;
    public static final int MaterialButton_android_insetRight = 9993;
    public static final int MaterialButton_android_insetTop = 9994;
    public static final int MaterialButton_android_insetBottom = 9995;
    public static final int MaterialButton_android_checkable = 9996;
    public static final int MaterialButton_backgroundTint = 9997;
    public static final int MaterialButton_backgroundTintMode = 9998;
    public static final int MaterialButton_cornerRadius = 9999;
    public static final int MaterialButton_elevation = 10000;
    public static final int MaterialButton_icon = 10001;
    public static final int MaterialButton_iconGravity = 10002;
    public static final int MaterialButton_iconPadding = 10003;
    public static final int MaterialButton_iconSize = 10004;
    public static final int MaterialButton_iconTint = 10005;
    public static final int MaterialButton_iconTintMode = 10006;
    /**
     * rippleColor is 10007 here. The same suffix in MaterialCardView is 10042, so a card lookup
     * done with this button constant would read a different slot.
     */
    public static final int MaterialButton_rippleColor = 10007;
    public static final int MaterialButton_shapeAppearance = 10008;
    public static final int MaterialButton_shapeAppearanceOverlay = 10009;
    public static final int MaterialButton_strokeColor = 10010;
    public static final int MaterialButton_strokeWidth = 10011;

    /**
     * Three values, 10012 to 10014, in alphabetical order: checkedButton, selectionRequired,
     * singleSelection.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 10012;
    public static final int MaterialButtonToggleGroup_selectionRequired = 10013;
    public static final int MaterialButtonToggleGroup_singleSelection = 10014;

    /**
     * Ten values, 10015 to 10024. android_windowFullscreen is first, then nine style and color
     * entries alphabetically. The three year styles are the last three numbers, 10022 to 10024.
     */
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

    /**
     * Ten values, 10025 to 10034. The android_ insets are ordered Left, Right, Top, Bottom, like
     * MaterialButton's, and occupy 10025 to 10028. The six item entries follow alphabetically from
     * 10029.
     */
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

    /**
     * Thirteen values, 10035 to 10047. The four checkedIcon entries are adjacent, from checkedIcon
     * at 10037 through checkedIconTint at 10041, which is five numbers counting the bare name.
     */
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
    /**
     * state_dragged is 10045 in this block. attr.state_dragged is 1209, which is another number
     * entirely.
     */
    public static final int MaterialCardView_state_dragged = 10045;
    public static final int MaterialCardView_strokeColor = 10046;
    public static final int MaterialCardView_strokeWidth = 10047;

    /**
     * Three values, 10048 to 10050. buttonTint here is 10048, while MaterialRadioButton_buttonTint
     * is 10056, so the check box and radio button indices stay distinct.
     */
    public static final int MaterialCheckBox_buttonTint = 10048;
    public static final int MaterialCheckBox_centerIfNoTextEnabled = 10049;
    public static final int MaterialCheckBox_useMaterialThemeColors = 10050;

    /**
     * Five values, 10051 to 10055. The two inset entries, End at 10052 and Start at 10053, fall
     * between dividerColor and dividerThickness in alphabetical order.
     */
    public static final int MaterialDivider_dividerColor = 10051;
    public static final int MaterialDivider_dividerInsetEnd = 10052;
    public static final int MaterialDivider_dividerInsetStart = 10053;
    public static final int MaterialDivider_dividerThickness = 10054;
    public static final int MaterialDivider_lastItemDecorated = 10055;

    /**
     * Two values, 10056 and 10057, matching the second and third entries of MaterialCheckBox by
     * suffix but not by number.
     */
    public static final int MaterialRadioButton_buttonTint = 10056;
    public static final int MaterialRadioButton_useMaterialThemeColors = 10057;

    /**
     * Two values, 10058 and 10059. attr.shapeAppearance and attr.shapeAppearanceOverlay are 1103
     * and 1106, which are different numbers from these block indices.
     */
    public static final int MaterialShape_shapeAppearance = 10058;
    public static final int MaterialShape_shapeAppearanceOverlay = 10059;

    /**
     * Three values, 10060 to 10062. android_lineHeight (10061) and lineHeight (10062) are separate
     * entries that differ only in the android_ prefix, so code reading one of them does not see
     * the other.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 10060;
    public static final int MaterialTextAppearance_android_lineHeight = 10061;
    public static final int MaterialTextAppearance_lineHeight = 10062;

    /**
     * Three values, 10063 to 10065, with the same paired lineHeight entries as the previous block,
     * one number apart at 10064 and 10065.
     */
    public static final int MaterialTextView_android_textAppearance = 10063;
    public static final int MaterialTextView_android_lineHeight = 10064;
    public static final int MaterialTextView_lineHeight = 10065;

    /**
     * Two values, clockIcon at 10066 and keyboardIcon at 10067.
     */
    public static final int MaterialTimePicker_clockIcon = 10066;
    public static final int MaterialTimePicker_keyboardIcon = 10067;

    /**
     * Five values, 10068 to 10072. titleCentered here is 10072 and attr.titleCentered is 1344. The
     * same holds for subtitleCentered, which is 10071 here and 1225 in attr.
     */
    public static final int MaterialToolbar_logoAdjustViewBounds = 10068;
    public static final int MaterialToolbar_logoScaleType = 10069;
    public static final int MaterialToolbar_navigationIconTint = 10070;
    public static final int MaterialToolbar_subtitleCentered = 10071;
    public static final int MaterialToolbar_titleCentered = 10072;

    /**
     * Six values, 10073 to 10078, all with the android_ prefix, in a non-alphabetical order that
     * starts with enabled, id and visible.
     */
    public static final int MenuGroup_android_enabled = 10073;
    public static final int MenuGroup_android_id = 10074;
    public static final int MenuGroup_android_visible = 10075;
    public static final int MenuGroup_android_menuCategory = 10076;
    public static final int MenuGroup_android_orderInCategory = 10077;
    public static final int MenuGroup_android_checkableBehavior = 10078;

    /**
     * Nineteen values, 10079 to 10097; the last, iconTint at 10097, is the highest styleable
     * number. The thirteen android_ entries take 10079 to 10091, and the six unprefixed ones take
     * 10092 to 10097. MenuItem_android_id (10081) and MenuGroup_android_id (10074) are different
     * slots.
     */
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
    public static final int MenuItem_iconTint = 10097;
  }

  /**
   * Values are written in hexadecimal up to 0x1f6e and in plain decimal from the block that starts
   * with 8023. Java treats both notations as the same int, so 0x1f6e and 8046 compare equal. The
   * shown values run from 0x1e47, which is 7751, up to 8385.
   */
  public static final class style {
    /**
     * 0x1e47 is 7680 (0x1e00) plus 71, which is 7751, the lowest style value shown. The next
     * entry, 0x1e48, is one higher.
     */
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x1e47;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x1e48;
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
     * Declared between Dialog (0x1e53) and Dialog_Alert (0x1e54) but numbered 0x1e58, one past
     * Dialog_MinWidth at 0x1e57. In the shown style values, a name that continues with a letter
     * where a sibling continues with an underscore gets the higher number, even when it is
     * declared first.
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
     * The same case in the Light group: declared before Light_Dialog_Alert (0x1e5e), but numbered
     * 0x1e62, one above Light_Dialog_MinWidth at 0x1e61.
     */
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x1e62;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x1e5e;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x1e5f;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x1e60;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x1e61;
    /**
     * 0x1f02 is 7938. It is declared among the Base_Theme entries but fits numerically between
     * Base_Widget_MaterialComponents_TextView (0x1f01) and CardView (0x1f03), far below its
     * textual neighbors.
     */
    public static final int Base_Translucent = 0x1f02;
    /**
     * The five ThemeOverlay entries, 0x1e82 to 0x1e86, are declared before the Base_V14_Theme
     * entries but numbered after all of them, since the last of those is 0x1e81. This is the
     * letter-after-underscore pattern again: Overlay versus Theme_.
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
    /**
     * Base_V14_Theme_MaterialComponents at 0x1e79 is followed by its Bridge and Dialog variants up
     * to 0x1e81, in declaration order with no reordering inside this run.
     */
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
     * In the V21 group, the three ThemeOverlay entries (0x1e8f to 0x1e91) are declared first but
     * follow the eight Theme entries numerically (0x1e87 to 0x1e8e).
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
    /**
     * From V22 to V28 each pair, plain and Light, takes two adjacent numbers: V22 at 0x1e92 and
     * 0x1e93, V23 at 0x1e94 and 0x1e95. The V24 group takes four, and V26 takes three because it
     * adds a Toolbar entry at 0x1e9c.
     */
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
     * Base_V7_ThemeOverlay_AppCompat_Dialog is 0x1ea3, after the four V7 Theme entries (0x1e9f to
     * 0x1ea2) and before the V7 Widget entries that start at 0x1ea4.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x1ea3;
    public static final int Base_V7_Theme_AppCompat = 0x1e9f;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x1ea0;
    public static final int Base_V7_Theme_AppCompat_Light = 0x1ea1;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x1ea2;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x1ea4;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x1ea5;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x1ea6;
    /**
     * The Base_Widget_AppCompat run starts at 0x1ea7 and continues in declaration order except
     * where an underscore and a letter compete, as in the ButtonBar lines below.
     */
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
     * ButtonBar is 0x1eb8 and ButtonBar_AlertDialog is 0x1eb9. Both are declared before
     * Button_Borderless (0x1eb3) but numbered after Button_Small (0x1eb7), which is the same
     * ordering rule as DialogWhenLarge.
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
    /**
     * Base_Widget_Design_TabLayout at 0x1ee1 separates the AppCompat widget run, which ends at
     * 0x1ee0, from the Material3 widget run, which starts at 0x1ee2.
     */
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
    /**
     * The MaterialComponents widget run covers 0x1ef4 to 0x1f01. It ends at 7937, one below
     * Base_Translucent's 7938.
     */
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
     * 0x1f03 is 7936 plus 3, which is 7939. The three CardView entries take 0x1f03 to 0x1f05.
     */
    public static final int CardView = 0x1f03;
    public static final int CardView_Dark = 0x1f04;
    public static final int CardView_Light = 0x1f05;
    /**
     * Two adjacent values, 0x1f06 and 0x1f07, followed by EmptyTheme at 0x1f08 and the two picker
     * themes at 0x1f09 and 0x1f0a.
     */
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
     * The trailing comment gives the decimal form of the same number: 0x1f13 is 7936 plus 19,
     * which is 7955. Changing the hex literal without changing the comment would leave the two
     * disagreeing, and only the literal counts.
     */
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x1f13 /*7955*/;

    /**
     * From here to 0x1f6e every line carries its decimal value in a comment. Check: 0x1f14 is 7936
     * plus 20, which is 7956, the number the comment shows.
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
    /**
     * The Platform_ entries run 7966 to 7979. The version-tagged pairs V21 (7975, 7976) and V25
     * (7977, 7978) sit between the ThemeOverlay trio and Widget_AppCompat_Spinner.
     */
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
    /**
     * The RtlOverlay entries run 7980 to 7994, and the two RtlUnderlay entries follow at 7995 and
     * 7996.
     */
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
    /**
     * The digits in Icon1 and Icon2 are part of the names, not the values, which are 7990 and
     * 7991.
     */
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x1f36 /*7990*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x1f37 /*7991*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x1f38 /*7992*/;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x1f39 /*7993*/;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x1f3a /*7994*/;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x1f3b /*7995*/;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x1f3c /*7996*/;
    /**
     * Eleven corner entries, 7997 to 8007. ExtraLarge_Top (7998) directly follows ExtraLarge, and
     * Large_End and Large_Top (8003, 8004) follow Large.
     */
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
    /**
     * The Material3 corner and component shapes continue the count from 8008 to 8019. Tooltip at
     * 0x1f53, which is 8019, is the last of them.
     */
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
    /**
     * ShapeAppearance_MaterialComponents takes 8020 to 8022 here. The next three numbers, 8023 to
     * 8025, are declared further down in decimal (SmallComponent, Test and Tooltip), so anyone
     * searching for a free number after 8022 must also check that later block.
     */
    public static final int ShapeAppearance_MaterialComponents = 0x1f54 /*8020*/;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x1f55 /*8021*/;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x1f56 /*8022*/;
    /**
     * 0x1f5a is 7936 plus 90, which is 8026. The name is declared after the ShapeAppearance_
     * entries and also numbered after them, including the decimal ones at 8023 to 8025, which fits
     * the letter-after-underscore rule.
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
    /**
     * The overlay run ends at 0x1f6e, which is 8046. SmartRefreshStyle continues at 8047 in the
     * decimal block, so the two notations meet without a repeated number.
     */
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
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x1f6e /*8046*/;

        /**
         * The indentation changes here and the values switch to decimal. 8023 to 8025 fill the
         * space between MediumComponent (8022) and ShapeAppearanceOverlay (8026) declared above.
         */
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 8023;
        public static final int ShapeAppearance_MaterialComponents_Test = 8024;
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 8025;
        /**
         * SmartRefreshStyle (8047) and SuperCheckboxTheme (8048) directly follow the last hex
         * value, 8046.
         */
        public static final int SmartRefreshStyle = 8047;
        public static final int SuperCheckboxTheme = 8048;
        /**
         * The five Test_ entries take 8049 to 8053. The TestStyle and TestTheme entries come after
         * them, 8054 to 8059, because TestS and TestT continue with a letter where Test_ continues
         * with an underscore.
         */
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
        /**
         * TextAppearance_AppCompat runs from 8060 to 8107, 48 values. Inverse variants directly
         * follow their base entries, for example Large at 8071 and Large_Inverse at 8072.
         */
        public static final int TextAppearance_AppCompat = 8060;
        public static final int TextAppearance_AppCompat_Body1 = 8061;
        public static final int TextAppearance_AppCompat_Body2 = 8062;
        public static final int TextAppearance_AppCompat_Button = 8063;
        public static final int TextAppearance_AppCompat_Caption = 8064;
        /**
         * The digits in Display1 to Display4 are not values. The four entries are 8065 to 8068, so
         * Display1 is 8065, not 1 plus some base.
         */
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
        /**
         * The Compat notification appearances take 8108 to 8117, each Media variant one above its
         * base, for example Time at 8114 and Time_Media at 8115.
         */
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
        /**
         * The Design appearances take 8118 to 8128. Counter_Overflow (8120) directly follows
         * Counter (8119).
         */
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
        /**
         * Fifteen typescale entries, 8129 to 8143, grouped Body, Display, Headline, Label and
         * Title, each with Large, Medium and Small in that order.
         */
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
        /**
         * The Material3 appearances take 8144 to 8161. The same Large, Medium and Small triples
         * appear, with ActionBar and MaterialTimePicker entries inserted where they sort.
         */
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
        /**
         * The MaterialComponents appearances take 8162 to 8178. Headline1 to Headline6 are 8168 to
         * 8173, so the digit in the name is the offset from 8167, not the value.
         */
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
        /**
         * Three Test_ appearances, 8179 to 8181. The widget appearances that follow end at 8184,
         * one below Theme_AppCompat.
         */
        public static final int TextAppearance_Test_NoTextSize = 8179;
        public static final int TextAppearance_Test_UsesDp = 8180;
        public static final int TextAppearance_Test_UsesSP = 8181;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 8182;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 8183;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 8184;
        /**
         * Theme_AppCompat is 8185. Its DayNight family takes 8187 to 8193.
         */
        public static final int Theme_AppCompat = 8185;
        public static final int Theme_AppCompat_CompactMenu = 8186;
        public static final int Theme_AppCompat_DayNight = 8187;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 8188;
        public static final int Theme_AppCompat_DayNight_Dialog = 8189;
        /**
         * Declared before Dialog_Alert (8190) and Dialog_MinWidth (8191) but numbered 8192, after
         * both, matching the underscore rule seen earlier.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 8192;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 8190;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 8191;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 8193;
        public static final int Theme_AppCompat_Dialog = 8194;
        /**
         * The same pattern: DialogWhenLarge is 8197, after Dialog_Alert at 8195 and
         * Dialog_MinWidth at 8196, although it is declared between Dialog and Dialog_Alert.
         */
        public static final int Theme_AppCompat_DialogWhenLarge = 8197;
        public static final int Theme_AppCompat_Dialog_Alert = 8195;
        public static final int Theme_AppCompat_Dialog_MinWidth = 8196;
        public static final int Theme_AppCompat_Empty = 8198;
        public static final int Theme_AppCompat_Light = 8199;
        public static final int Theme_AppCompat_Light_DarkActionBar = 8200;
        public static final int Theme_AppCompat_Light_Dialog = 8201;
        /**
         * Light_DialogWhenLarge is 8204, after Light_Dialog_Alert (8202) and Light_Dialog_MinWidth
         * (8203).
         */
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 8204;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 8202;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 8203;
        public static final int Theme_AppCompat_Light_NoActionBar = 8205;
        public static final int Theme_AppCompat_NoActionBar = 8206;
        /**
         * The six Theme_Design entries take 8207 to 8212, and Theme_Material3_Dark continues the
         * count at 8213.
         */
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
         * Dark_DialogWhenLarge is 8218, after Dark_Dialog_Alert (8216) and Dark_Dialog_MinWidth
         * (8217), which are declared below it.
         */
        public static final int Theme_Material3_Dark_DialogWhenLarge = 8218;
        public static final int Theme_Material3_Dark_Dialog_Alert = 8216;
        public static final int Theme_Material3_Dark_Dialog_MinWidth = 8217;
        public static final int Theme_Material3_Dark_NoActionBar = 8219;
        public static final int Theme_Material3_DayNight = 8220;
        public static final int Theme_Material3_DayNight_BottomSheetDialog = 8221;
        public static final int Theme_Material3_DayNight_Dialog = 8222;
        /**
         * 8225 is the highest Theme_ value shown. It sits after the DayNight Dialog entry at 8222.
         */
        public static final int Theme_Material3_DayNight_DialogWhenLarge = 8225;
        /**
         * ThemeOverlay_AppCompat starts at 8286, above every Theme_ value. ThemeOverlay continues
         * with a letter where Theme_ continues with an underscore.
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
        /**
         * The Material3 overlays run 8296 to 8344, and the MaterialComponents overlays run 8345 to
         * 8384.
         */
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
        /**
         * The Light_Dialog_Alert_Framework overlay (8328) directly follows
         * ThemeOverlay_Material3_Light (8327), the same order seen among the MaterialComponents
         * overlays.
         */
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
        /**
         * ThemeOverlay_MaterialComponents is 8345. Its variants continue to the Toolbar_Surface
         * entry at 8384.
         */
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
        /**
         * The five Picker_Date entries are 8367 to 8371. Header_Text (8369) comes before
         * Header_Text_Day (8370), and Spinner (8371) comes after both.
         */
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
         * 8385 is the highest style value. The name continues with a letter after ThemeOverlay, so
         * it is numbered after every ThemeOverlay_ entry, the last of which is 8384.
         */
        public static final int ThemeOverlayColorAccentRed = 8385;
  }
    /**
     * Values fill 3280 through 3635 with one number per line. That makes 356 numbers with no gaps,
     * in the order the names are declared. Because each field is a compile-time constant, two ids
     * with the same number would be rejected as duplicate case labels in a switch over them.
     */
    public static final class id {
        /**
         * The all-capital names come first, from ALT at 3280 to Translate at 3298, because capital
         * letters have lower code points than lowercase ones. For example, SYM (3294) precedes
         * Scale (3295) since Y is 89 and c is 99.
         */
        public static final int ALT = 3280;
        public static final int BOTTOM_END = 3281;
        public static final int BOTTOM_START = 3282;
        public static final int CTRL = 3283;
        public static final int FUNCTION = 3284;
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
         * The first lowercase name takes 3299, directly after Translate at 3298, so the
         * capitalized and lowercase runs share one sequence.
         */
        public static final int abn_authentication_send_message_code = 3299;
        public static final int abn_authentication_submit = 3300;
        public static final int acb_back = 3301;
        public static final int accelerate = 3302;
        public static final int accessibility_action_clickable_span = 3303;
        /**
         * The 32 custom action ids, 3304 to 3335, are ordered as strings rather than by their
         * trailing digit. _10 is 3306 and _2 is 3316, so action n is not 3304 plus n; each one
         * must be taken by name.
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
         * action0 at 3336 follows accessibility_custom_action_9 (3335) and precedes action_bar
         * (3337), because the digit 0 has a lower code point than the underscore.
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
        /**
         * The btn_ ids take 3394 to 3460, 67 values in string order. For example, btn_add_room
         * (3397) comes before btn_add_room_1 (3398), and btn_cancel (3405) before btn_cancel_1
         * (3406).
         */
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
        /**
         * With single-digit suffixes, string order equals numeric order: cb_1 to cb_7 are 3466 to
         * 3472, so cb_n is 3465 plus n here. That no longer holds at cb_bg (3473).
         */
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
        /**
         * chip (3494) is followed by chip1 to chip3 (3495 to 3497) and then chip_group (3498).
         * Digits sort before the underscore, which is why the numbered chips come before
         * chip_group.
         */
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
        /**
         * The cs_ ids run 3534 to 3551. cs_on_off is 3545, and its numbered variants _1 to _3
         * follow at 3546 to 3548.
         */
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
        /**
         * The cv_ ids run 3559 to 3575, 17 values, from cv_call to cv_wechat in string order.
         */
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
        /**
         * The et_ ids start at 3625. et_linked_person at 3635 is the last shown id.
         */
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
        public static final int et_linked_person = 3635;
    }

    /**
     * Values fill 5258 through 5310, 53 numbers with no gaps, one per declaration in string order
     * of the names.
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
         * The number in each duration name is not its value. The values are 5272 onward, ordered
         * as strings, so _1000 (5273) comes between _100 (5272) and _150 (5274), and _50 (5281)
         * comes after _450 (5280).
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
        public static final int m3_sys_motion_path = 5288;
        /**
         * The six material_motion duration ids take 5289 to 5294, long, medium, short, each with
         * _1 before _2. material_motion_path follows at 5295.
         */
        public static final int material_motion_duration_long_1 = 5289;
        public static final int material_motion_duration_long_2 = 5290;
        public static final int material_motion_duration_medium_1 = 5291;
        public static final int material_motion_duration_medium_2 = 5292;
        public static final int material_motion_duration_short_1 = 5293;
        public static final int material_motion_duration_short_2 = 5294;
        public static final int material_motion_path = 5295;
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
        /**
         * The three view-visibility ids are consecutive: gone 5306, invisible 5307, visible 5308.
         */
        public static final int mtrl_view_gone = 5306;
        public static final int mtrl_view_invisible = 5307;
        public static final int mtrl_view_visible = 5308;
        public static final int show_password_duration = 5309;
        public static final int status_bar_notification_info_maxnum = 5310;
    }

    /**
     * Values fill 5768 through 5850, 83 numbers with no gaps. They are all above the integer
     * class's last value, 5310.
     */
    public static final class layout {
        /**
         * The mtrl_calendar_ layout ids take 5768 to 5777, then the snackbar, navigation rail and
         * picker ids continue to 5790.
         */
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
         * The notification layout ids run 5791 to 5805. The template entries alone take 5795 to
         * 5805.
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
        public static final int select_dialog_item_material = 5813;
        public static final int select_dialog_multichoice_material = 5814;
        public static final int select_dialog_singlechoice_material = 5815;
        public static final int srl_classics_footer = 5816;
        public static final int srl_classics_header = 5817;
        public static final int support_simple_spinner_dropdown_item = 5818;
        /**
         * The eleven test_ layouts take 5819 to 5829. The five text_view_ layouts follow at 5830
         * to 5834, because test_ sorts before text_.
         */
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
        public static final int text_view_with_line_height_from_appearance = 5830;
        public static final int text_view_with_line_height_from_layout = 5831;
        public static final int text_view_with_line_height_from_style = 5832;
        public static final int text_view_with_theme_line_height = 5833;
        public static final int text_view_without_line_height = 5834;
        /**
         * top_bar_white_80 is 5839. The 80 in its name is not part of the value, which is just one
         * above top_bar_white at 5838.
         */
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
        /**
         * The two x_recycler layouts end the shown range at 5849 and 5850.
         */
        public static final int x_recycler_view_item = 5849;
        public static final int x_recycler_view_load_more = 5850;
    }
  /**
   * The first twelve values run 1449 to 1460, beginning right after the bool class's last value,
   * 1448. The numbers go up by one per entry, so a value only tells the entries apart and cannot
   * be read as channel data.
   */
  public static final class color {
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
    public static final int abc_primary_text_disable_only_material_light=1460;

        /**
         * The indentation and blank-line spacing change here, and values resume at 1859. From here
         * they go up by one per declaration to 2219, which makes 361 consecutive numbers.
         */
        public static final int m3_ref_palette_secondary70 = 1859;

        public static final int m3_ref_palette_secondary80 = 1860;

        public static final int m3_ref_palette_secondary90 = 1861;

        public static final int m3_ref_palette_secondary95 = 1862;

        public static final int m3_ref_palette_secondary99 = 1863;

        public static final int m3_ref_palette_tertiary0 = 1864;

        public static final int m3_ref_palette_tertiary10 = 1865;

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
         * The fixed dark system colors take 1886 to 1911, 26 values including the four error
         * entries.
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
         * The dynamic dark colors take 1912 to 1933, 22 values. This list has no error entries, so
         * its offsets differ from the fixed dark block: on_primary is offset 9 in the fixed dark
         * block (1895) and offset 5 here (1917).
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

        /**
         * The dynamic light colors take 1934 to 1955, 22 values in the same order as the dynamic
         * dark ones. Each entry here is therefore exactly 22 above its dynamic dark counterpart,
         * for example background at 1912 and 1934.
         */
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
         * The fixed light colors take 1956 to 1981, 26 values in the same order as the fixed dark
         * block, so each is 70 above its dark counterpart, for example background at 1886 and
         * 1956.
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
         * The tonal entries are ordered as strings. For example, neutral100 (2012) lies between
         * neutral10 (2011) and neutral20 (2013), so the number in the name does not give the
         * offset.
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
         * String order again: grey_50 (2077) comes after grey_300 (2076) and before grey_600
         * (2078).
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
         * color.theme is 2196 and attr.theme is 1323. The simple name is the same, so the nested
         * class in the reference decides which one is read.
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
         * white is 2208, and its numbered variants white_0 to white_80 take 2209 to 2215. The
         * number in each name is not the value.
         */
        public static final int white = 2208;

        public static final int white_0 = 2209;

        public static final int white_10 = 2210;

        public static final int white_30 = 2211;

        public static final int white_50 = 2212;

        public static final int white_60 = 2213;

        public static final int white_70 = 2214;

        public static final int white_80 = 2215;

        public static final int x_recycler_color_loading_color1 = 2216;

        public static final int x_recycler_color_loading_color2 = 2217;

        public static final int x_recycler_color_loading_color3 = 2218;

        /**
         * 2219 is the last color value. dimen begins at 2505, so the two classes do not overlap.
         */
        public static final int x_recycler_color_text_gray = 2219;
  }
  /**
   * Values fill 2505 through 2833, 329 numbers with no gaps, one per declaration in string order.
   */
  public static final class dimen {
    public static final int m3_sys_elevation_level1=2505;
    public static final int m3_sys_elevation_level2=2506;
    public static final int m3_sys_elevation_level3=2507;
    public static final int m3_sys_elevation_level4=2508;
    public static final int m3_sys_elevation_level5=2509;
    /**
     * Each easing curve has four adjacent entries ordered x1, x2, y1, y2. For example,
     * emphasized_accelerate takes 2510 to 2513, so the y values of one curve are two above its x
     * values.
     */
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
    /**
     * The four state layer opacity entries take 2546 to 2549, ordered dragged, focus, hover,
     * pressed.
     */
    public static final int m3_sys_state_dragged_state_layer_opacity=2546;
    public static final int m3_sys_state_focus_state_layer_opacity=2547;
    public static final int m3_sys_state_hover_state_layer_opacity=2548;
    public static final int m3_sys_state_pressed_state_layer_opacity=2549;
    public static final int m3_timepicker_display_stroke_width=2550;
    public static final int m3_timepicker_window_elevation=2551;
    /**
     * Three adjacent values, 2552, 2553 and 2554, in the string order of their one-letter
     * suffixes.
     */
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
    /**
     * The digits in font_1_3 and font_2_0 are part of the names. The four padding entries are 2575
     * to 2578.
     */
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
    public static final int material_text_size_dp=2585;
    public static final int material_text_size_sp=2586;
    public static final int material_text_view_test_line_height=2587;
    public static final int material_text_view_test_line_height_override=2588;
    public static final int material_textinput_default_width=2589;
    public static final int material_textinput_max_width=2590;
    public static final int material_textinput_min_width=2591;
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
    public static final int mtrl_bottomappbar_fabOffsetEndMode=2608;
    public static final int mtrl_bottomappbar_fab_bottom_margin=2609;
    public static final int mtrl_bottomappbar_fab_cradle_margin=2610;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=2611;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=2612;
    public static final int mtrl_bottomappbar_height=2613;
    /**
     * The mtrl_btn_ dimensions take 2614 to 2637, from corner_radius to mtrl_btn_z, which sorts
     * last because z follows every other suffix.
     */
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
    /**
     * The mtrl_calendar_ dimensions take 2638 to 2679, 42 values, the longest run with one prefix
     * in this class.
     */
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
    /**
     * The circular progress entries take 2739 to 2750. The size and inset variants run in string
     * order: extra_small, medium, small.
     */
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
    /**
     * The five pickerview dimensions take 2804 to 2808. The subtitle entries follow at 2809 to
     * 2812.
     */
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
     * test_dimen is 2813. The test_ entries continue to 2825, and the tooltip entries close the
     * class at 2826 to 2833.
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
    public static final int tooltip_y_offset_touch=2833;
  }
    /**
     * The first seven values, 93 to 99, start right after the array class's last value, 92. The
     * remaining values resume at 1071 and run without gaps to 1441, which makes 371 numbers.
     */
    public static final class attr {
        public static final int actionBarDivider = 93;
        public static final int actionBarItemBackground = 94;
        public static final int actionBarPopupTheme = 95;
        public static final int actionBarSize = 96;
        public static final int actionBarSplitStyle = 97;
        public static final int actionBarStyle = 98;
        public static final int actionBarTabBarStyle = 99;

      /**
       * The indentation differs on these two lines, but the values continue the same sequence,
       * 1071 and 1072, into scrimAnimationDuration at 1073.
       */
      public static final int saturation=1071;
      public static final int scaleFactor=1072;
        public static final int scrimAnimationDuration=1073;
        public static final int scrimBackground=1074;
        public static final int scrimVisibleHeightTrigger=1075;
        /**
         * The scv_ attributes take 1076 to 1094. They sort after the scrim entries because v
         * follows r.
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
        /**
         * attr.shapeAppearance is 1103. MaterialButton_shapeAppearance in styleable is 10008, a
         * different number.
         */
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
         * The srl attributes take 1138 to 1195, 58 values in string order. The srlEnable entries
         * alone take 1149 to 1167.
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
        public static final int textAllCaps=1269;
        public static final int textAppearanceBody1=1270;
        /**
         * The textAppearance attributes take 1270 to 1306. Body1 and Body2 (1270, 1271) come
         * before BodyLarge (1272), because digits sort before capital letters.
         */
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
        /**
         * attr.warmth is 1395, while ImageFilterView_warmth in styleable is 9784, so the two
         * cannot be swapped.
         */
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
         * The wheel_ attributes (1404 to 1419) come before the wheelview_ ones (1420 to 1426)
         * because the underscore, 95, is lower than v, 118.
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
         * 1441 is the highest attr value. The bool class starts at 1442.
         */
        public static final int yearTodayStyle=1441;
    }

    /**
     * Seven values, 1442 to 1448, between attr's last value (1441) and color's first (1449).
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1442;

        public static final int abc_config_actionMenuItemAllCaps = 1443;

        /**
         * The three entries ending in _test are 1444, 1445 and 1446. tbrest_test is 1448,
         * separated from them by mtrl_btn_textappearance_all_caps at 1447.
         */
        public static final int alihacore_test = 1444;

        public static final int alihaprotocol_test = 1445;

        public static final int alihatbadapter_test = 1446;

        public static final int mtrl_btn_textappearance_all_caps = 1447;

        public static final int tbrest_test = 1448;
    }

    /**
     * Fifteen values, 78 to 92, between anim's last value (77) and attr's first (93).
     */
    public static final class array {
      public static final int complaint_praise_second_type=78;
      public static final int complaint_praise_type=79;
      public static final int hot_rooms=80;
      public static final int identify_card_type=81;
      /**
       * These two adjacent arrays are 82 and 83. They differ only in their first two letters,
       * which are not expanded here.
       */
      public static final int jl_lock_open_types=82;
      public static final int ms_lock_open_types=83;
      /**
       * The report_repair arrays take 84 to 90 in string order, so report_repair_state (88) comes
       * after the three _state entries with longer names.
       */
      public static final int report_repair_community_state=84;
      public static final int report_repair_fimaly_state=85;
      public static final int report_repair_second_type=86;
      public static final int report_repair_security_state=87;
      public static final int report_repair_state=88;
      public static final int report_repair_third_type=89;
      public static final int report_repair_type=90;
      public static final int weathers=91;
      public static final int weeks=92;
    }

    /**
     * The lowest values in R2, 1 to 77, one per declaration with no gaps. No constant shown here
     * is 0.
     */
    public static final class anim {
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
        /**
         * The act_ animations take 13 to 28. The disappear variants directly follow their bases,
         * for example act_fade_in at 15 and act_fade_in_disappear at 16.
         */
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
         * The checkbox and radio animations take 29 to 40, six for each widget.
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
         * The four h_fragment animations take 59 to 62. The four v_fragment ones take 74 to 77,
         * ordered enter, exit, pop_enter, pop_exit.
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
        /**
         * 77 is the highest anim value. The array class continues the count at 78.
         */
        public static final int v_fragment_pop_exit=77;
    }

}
