/*
 * Maps names to fixed int values, grouped into nested classes by kind: styleable, style, string,
 * layout, menu, plurals, integer and id. There is no logic and no mutable state, and every field
 * is a public static final int set from an integer literal, so each one is a compile-time constant
 * that javac copies into every class that reads it. Within a nested class the values mostly rise
 * by one down the listing. The ranges of the classes do not overlap: id's 4230 is lowest, then
 * integer, layout, menu, plurals, string and style in turn, and styleable is highest, from 9239 to
 * 9582. A changed number only reaches callers that are recompiled after the change.
 */
package com.misavo;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one, but an instance holds nothing. Callers reach the values through the static nested classes,
 * as in R2.string.cancel. All values shown here are distinct, even across the nested classes, so
 * any mix of them can serve as case labels in a single switch without a duplicate-label compile
 * error.
 */
public final class R2 {

    /**
     * Holds the highest values in the file, 9239 through 9582. The first run covers 9239 to 9260;
     * after it, no name here takes 9261 or 9262, and from 9263 every value up to 9582 belongs to
     * exactly one name. A range test for membership in this class must therefore check both bounds
     * and also reject those two inner numbers.
     */
    public static final class styleable {
        /**
         * These 22 SmartRefreshLayout names run from 9239 to 9260, rising by one per line in the
         * order listed. So any entry equals 9239 plus its distance in lines from this one;
         * srlFooterHeight, ten lines down, is 9249.
         */
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 9239;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 9240;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 9241;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 9242;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 9243;
        public static final int SmartRefreshLayout_srlEnableRefresh = 9244;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 9245;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 9246;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 9247;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 9248;
        public static final int SmartRefreshLayout_srlFooterHeight = 9249;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 9250;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 9251;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 9252;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 9253;
        public static final int SmartRefreshLayout_srlHeaderHeight = 9254;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 9255;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 9256;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 9257;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 9258;
        public static final int SmartRefreshLayout_srlPrimaryColor = 9259;
        /**
         * 9260 is the top of the first run. The next value used in this class is 9263, held by
         * Snackbar_snackbarButtonStyle further down, and not by the SnackbarLayout entry that
         * follows in the listing.
         */
        public static final int SmartRefreshLayout_srlReboundDuration = 9260;

        /**
         * In the listing, SnackbarLayout comes before Snackbar_, but its values, 9266 to 9273, are
         * higher than Snackbar's 9263 to 9265. Reading order is therefore no guide to numeric
         * order across these two groups.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 9267;
        /**
         * Although it is listed second, this android_ entry takes the lowest value of its group,
         * 9266, one below actionTextColorAlpha. Every group in this class that has android_ names
         * gives them the lowest values, ahead of the group's other names.
         */
        public static final int SnackbarLayout_android_maxWidth = 9266;
        public static final int SnackbarLayout_animationMode = 9268;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9269;
        public static final int SnackbarLayout_backgroundTint = 9270;
        public static final int SnackbarLayout_backgroundTintMode = 9271;
        public static final int SnackbarLayout_elevation = 9272;
        public static final int SnackbarLayout_maxActionInlineWidth = 9273;

        /**
         * These three names hold 9263, 9264 and 9265, the first values after the jump past 9260.
         * They are listed after SnackbarLayout even though their numbers are smaller.
         */
        public static final int Snackbar_snackbarButtonStyle = 9263;
        public static final int Snackbar_snackbarStyle = 9264;
        public static final int Snackbar_snackbarTextViewStyle = 9265;

        /**
         * The four android_ names take 9274 to 9277, but not in the order shown: entries is 9274,
         * popupBackground 9275, prompt 9276 and dropDownWidth 9277. popupTheme, the only name
         * without android_, comes last at 9278.
         */
        public static final int Spinner_android_dropDownWidth = 9277;
        public static final int Spinner_android_entries = 9274;
        public static final int Spinner_android_popupBackground = 9275;
        public static final int Spinner_android_prompt = 9276;
        public static final int Spinner_popupTheme = 9278;

        /**
         * StateListDrawableItem is listed before the StateListDrawable_ names, yet its value 9287
         * is above all six of theirs, 9281 to 9286. Its one entry sits between those and
         * StateSet_defaultState at 9288.
         */
        public static final int StateListDrawableItem_android_drawable = 9287;
        /**
         * The six StateListDrawable values run 9281 to 9286 in an order that does not follow the
         * listing: dither 9281, visible 9282, variablePadding 9283, constantSize 9284,
         * enterFadeDuration 9285, exitFadeDuration 9286.
         */
        public static final int StateListDrawable_android_constantSize = 9284;
        public static final int StateListDrawable_android_dither = 9281;
        public static final int StateListDrawable_android_enterFadeDuration = 9285;
        public static final int StateListDrawable_android_exitFadeDuration = 9286;
        public static final int StateListDrawable_android_variablePadding = 9283;
        public static final int StateListDrawable_android_visible = 9282;
        /**
         * StateSet_defaultState holds 9288, one above StateListDrawableItem and one below
         * SwipeMenuLayout_contentViewId. This keeps the values unbroken across the State-prefixed
         * groups.
         */
        public static final int StateSet_defaultState = 9288;

        /**
         * The two State_ names are listed after the StateListDrawable groups, but their values,
         * 9279 and 9280, are the lowest of any State-prefixed group. The suffix android_id also
         * appears under Transition, ViewStubCompat and ViewTransition with the values 9508, 9533
         * and 9536, so the group prefix is part of what picks the number.
         */
        public static final int State_android_id = 9279;
        public static final int State_constraints = 9280;

        /**
         * contentViewId, leftViewId and rightViewId take 9289, 9290 and 9291 in listing order.
         */
        public static final int SwipeMenuLayout_contentViewId = 9289;
        public static final int SwipeMenuLayout_leftViewId = 9290;
        public static final int SwipeMenuLayout_rightViewId = 9291;

        /**
         * The 18 SwitchButton names run from 9292 to 9309, one per line in the order shown.
         * sb_shadow_effect, for example, is 9292 plus 10, which is 9302.
         */
        public static final int SwitchButton_sb_background = 9292;
        public static final int SwitchButton_sb_border_width = 9293;
        public static final int SwitchButton_sb_button_color = 9294;
        public static final int SwitchButton_sb_checked = 9295;
        public static final int SwitchButton_sb_checked_color = 9296;
        public static final int SwitchButton_sb_checkline_color = 9297;
        public static final int SwitchButton_sb_checkline_width = 9298;
        public static final int SwitchButton_sb_effect_duration = 9299;
        public static final int SwitchButton_sb_enable_effect = 9300;
        public static final int SwitchButton_sb_shadow_color = 9301;
        public static final int SwitchButton_sb_shadow_effect = 9302;
        public static final int SwitchButton_sb_shadow_offset = 9303;
        public static final int SwitchButton_sb_shadow_radius = 9304;
        public static final int SwitchButton_sb_show_indicator = 9305;
        public static final int SwitchButton_sb_uncheck_color = 9306;
        public static final int SwitchButton_sb_uncheckcircle_color = 9307;
        public static final int SwitchButton_sb_uncheckcircle_radius = 9308;
        public static final int SwitchButton_sb_uncheckcircle_width = 9309;

        /**
         * android_textOff is listed first but holds 9311, while android_textOn on the next line
         * holds 9310, so the two values are swapped relative to the listing. android_thumb
         * completes the android_ run at 9312.
         */
        public static final int SwitchCompat_android_textOff = 9311;
        public static final int SwitchCompat_android_textOn = 9310;
        public static final int SwitchCompat_android_thumb = 9312;
        /**
         * From showText at 9313 through trackTintMode at 9323, the names without android_ rise by
         * one per line in listing order, with no gaps.
         */
        public static final int SwitchCompat_showText = 9313;
        public static final int SwitchCompat_splitTrack = 9314;
        public static final int SwitchCompat_switchMinWidth = 9315;
        public static final int SwitchCompat_switchPadding = 9316;
        public static final int SwitchCompat_switchTextAppearance = 9317;
        public static final int SwitchCompat_thumbTextPadding = 9318;
        public static final int SwitchCompat_thumbTint = 9319;
        public static final int SwitchCompat_thumbTintMode = 9320;
        public static final int SwitchCompat_track = 9321;
        public static final int SwitchCompat_trackTint = 9322;
        public static final int SwitchCompat_trackTintMode = 9323;

        /**
         * This is the only SwitchMaterial name. Its 9324 lies between SwitchCompat's top value,
         * 9323, and TabItem's first, 9325.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 9324;

        /**
         * The three TabItem names are all android_ and take 9325, 9326 and 9327 in listing order.
         */
        public static final int TabItem_android_icon = 9325;
        public static final int TabItem_android_layout = 9326;
        public static final int TabItem_android_text = 9327;

        /**
         * The 26 TabLayout names run from 9328 to 9353 in listing order, so tabMode, fifteen lines
         * down, is 9343. None of them has the android_ prefix.
         */
        public static final int TabLayout_tabBackground = 9328;
        public static final int TabLayout_tabContentStart = 9329;
        public static final int TabLayout_tabGravity = 9330;
        public static final int TabLayout_tabIconTint = 9331;
        public static final int TabLayout_tabIconTintMode = 9332;
        public static final int TabLayout_tabIndicator = 9333;
        public static final int TabLayout_tabIndicatorAnimationDuration = 9334;
        public static final int TabLayout_tabIndicatorAnimationMode = 9335;
        public static final int TabLayout_tabIndicatorColor = 9336;
        public static final int TabLayout_tabIndicatorFullWidth = 9337;
        public static final int TabLayout_tabIndicatorGravity = 9338;
        public static final int TabLayout_tabIndicatorHeight = 9339;
        public static final int TabLayout_tabInlineLabel = 9340;
        public static final int TabLayout_tabMaxWidth = 9341;
        public static final int TabLayout_tabMinWidth = 9342;
        public static final int TabLayout_tabMode = 9343;
        public static final int TabLayout_tabPadding = 9344;
        public static final int TabLayout_tabPaddingBottom = 9345;
        public static final int TabLayout_tabPaddingEnd = 9346;
        public static final int TabLayout_tabPaddingStart = 9347;
        public static final int TabLayout_tabPaddingTop = 9348;
        public static final int TabLayout_tabRippleColor = 9349;
        public static final int TabLayout_tabSelectedTextColor = 9350;
        public static final int TabLayout_tabTextAppearance = 9351;
        public static final int TabLayout_tabTextColor = 9352;
        public static final int TabLayout_tabUnboundedRipple = 9353;

        /**
         * The twelve android_ names in TextAppearance take 9354 to 9365, but not in listing order.
         * textSize is 9354, typeface 9355, textStyle 9356, textColor 9357, and so on up to
         * fontFamily at 9364 and textFontWeight at 9365, the highest of the twelve although it is
         * listed mid-way.
         */
        public static final int TextAppearance_android_fontFamily = 9364;
        public static final int TextAppearance_android_shadowColor = 9360;
        public static final int TextAppearance_android_shadowDx = 9361;
        public static final int TextAppearance_android_shadowDy = 9362;
        public static final int TextAppearance_android_shadowRadius = 9363;
        public static final int TextAppearance_android_textColor = 9357;
        public static final int TextAppearance_android_textColorHint = 9358;
        public static final int TextAppearance_android_textColorLink = 9359;
        public static final int TextAppearance_android_textFontWeight = 9365;
        public static final int TextAppearance_android_textSize = 9354;
        public static final int TextAppearance_android_textStyle = 9356;
        public static final int TextAppearance_android_typeface = 9355;
        /**
         * TextAppearance_fontFamily, 9366, and TextAppearance_android_fontFamily, 9364, are
         * different names with different values. Code that swaps one for the other is two off.
         * From this line on, the four remaining names run 9366 to 9369 in listing order.
         */
        public static final int TextAppearance_fontFamily = 9366;
        public static final int TextAppearance_fontVariationSettings = 9367;
        public static final int TextAppearance_textAllCaps = 9368;
        public static final int TextAppearance_textLocale = 9369;

        /**
         * TextEffects follows the same pattern as TextAppearance. Its nine android_ names take
         * 9370 to 9378, with textSize lowest and fontFamily highest, and the five others run from
         * borderRound at 9379 to textOutlineThickness at 9383 in listing order.
         */
        public static final int TextEffects_android_fontFamily = 9378;
        public static final int TextEffects_android_shadowColor = 9374;
        public static final int TextEffects_android_shadowDx = 9375;
        public static final int TextEffects_android_shadowDy = 9376;
        public static final int TextEffects_android_shadowRadius = 9377;
        public static final int TextEffects_android_text = 9373;
        public static final int TextEffects_android_textSize = 9370;
        public static final int TextEffects_android_textStyle = 9372;
        public static final int TextEffects_android_typeface = 9371;
        public static final int TextEffects_borderRound = 9379;
        public static final int TextEffects_borderRoundPercent = 9380;
        public static final int TextEffects_textFillColor = 9381;
        public static final int TextEffects_textOutlineColor = 9382;
        public static final int TextEffects_textOutlineThickness = 9383;

        /**
         * The only TextInputEditText name. Its 9384 bridges TextEffects' top value, 9383, and
         * TextInputLayout's first, 9385.
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9384;

        /**
         * TextInputLayout is the largest group in this class, 67 names from 9385 to 9451. Its
         * seven android_ names come first in value but in their own order: enabled 9385,
         * textColorHint 9386, maxWidth 9387, minWidth 9388, hint 9389, maxEms 9390 and minEms
         * 9391.
         */
        public static final int TextInputLayout_android_enabled = 9385;
        public static final int TextInputLayout_android_hint = 9389;
        public static final int TextInputLayout_android_maxEms = 9390;
        public static final int TextInputLayout_android_maxWidth = 9387;
        public static final int TextInputLayout_android_minEms = 9391;
        public static final int TextInputLayout_android_minWidth = 9388;
        public static final int TextInputLayout_android_textColorHint = 9386;
        /**
         * From boxBackgroundColor at 9392 down to suffixTextColor at 9451, the 60 remaining names
         * rise by one per line. counterEnabled, eleven lines below, is 9392 + 11 = 9403.
         */
        public static final int TextInputLayout_boxBackgroundColor = 9392;
        public static final int TextInputLayout_boxBackgroundMode = 9393;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 9394;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9395;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 9396;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 9397;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 9398;
        public static final int TextInputLayout_boxStrokeColor = 9399;
        public static final int TextInputLayout_boxStrokeErrorColor = 9400;
        public static final int TextInputLayout_boxStrokeWidth = 9401;
        public static final int TextInputLayout_boxStrokeWidthFocused = 9402;
        public static final int TextInputLayout_counterEnabled = 9403;
        public static final int TextInputLayout_counterMaxLength = 9404;
        public static final int TextInputLayout_counterOverflowTextAppearance = 9405;
        public static final int TextInputLayout_counterOverflowTextColor = 9406;
        public static final int TextInputLayout_counterTextAppearance = 9407;
        public static final int TextInputLayout_counterTextColor = 9408;
        public static final int TextInputLayout_endIconCheckable = 9409;
        public static final int TextInputLayout_endIconContentDescription = 9410;
        public static final int TextInputLayout_endIconDrawable = 9411;
        public static final int TextInputLayout_endIconMode = 9412;
        public static final int TextInputLayout_endIconTint = 9413;
        public static final int TextInputLayout_endIconTintMode = 9414;
        public static final int TextInputLayout_errorContentDescription = 9415;
        public static final int TextInputLayout_errorEnabled = 9416;
        public static final int TextInputLayout_errorIconDrawable = 9417;
        public static final int TextInputLayout_errorIconTint = 9418;
        public static final int TextInputLayout_errorIconTintMode = 9419;
        public static final int TextInputLayout_errorTextAppearance = 9420;
        public static final int TextInputLayout_errorTextColor = 9421;
        public static final int TextInputLayout_expandedHintEnabled = 9422;
        public static final int TextInputLayout_helperText = 9423;
        public static final int TextInputLayout_helperTextEnabled = 9424;
        public static final int TextInputLayout_helperTextTextAppearance = 9425;
        public static final int TextInputLayout_helperTextTextColor = 9426;
        public static final int TextInputLayout_hintAnimationEnabled = 9427;
        public static final int TextInputLayout_hintEnabled = 9428;
        public static final int TextInputLayout_hintTextAppearance = 9429;
        public static final int TextInputLayout_hintTextColor = 9430;
        /**
         * The five passwordToggle names hold 9431 to 9435, so in the run's counting they fall
         * between hintTextColor, 9430, and placeholderText, 9436.
         */
        public static final int TextInputLayout_passwordToggleContentDescription = 9431;
        public static final int TextInputLayout_passwordToggleDrawable = 9432;
        public static final int TextInputLayout_passwordToggleEnabled = 9433;
        public static final int TextInputLayout_passwordToggleTint = 9434;
        public static final int TextInputLayout_passwordToggleTintMode = 9435;
        public static final int TextInputLayout_placeholderText = 9436;
        public static final int TextInputLayout_placeholderTextAppearance = 9437;
        public static final int TextInputLayout_placeholderTextColor = 9438;
        public static final int TextInputLayout_prefixText = 9439;
        public static final int TextInputLayout_prefixTextAppearance = 9440;
        public static final int TextInputLayout_prefixTextColor = 9441;
        public static final int TextInputLayout_shapeAppearance = 9442;
        public static final int TextInputLayout_shapeAppearanceOverlay = 9443;
        public static final int TextInputLayout_startIconCheckable = 9444;
        public static final int TextInputLayout_startIconContentDescription = 9445;
        public static final int TextInputLayout_startIconDrawable = 9446;
        public static final int TextInputLayout_startIconTint = 9447;
        public static final int TextInputLayout_startIconTintMode = 9448;
        public static final int TextInputLayout_suffixText = 9449;
        public static final int TextInputLayout_suffixTextAppearance = 9450;
        public static final int TextInputLayout_suffixTextColor = 9451;

        /**
         * ThemeEnforcement's three names take 9452 to 9454. The android_ one, 9452, is again the
         * lowest.
         */
        public static final int ThemeEnforcement_android_textAppearance = 9452;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9453;
        public static final int ThemeEnforcement_enforceTextAppearance = 9454;

        /**
         * The three center_line names take 9455, 9456 and 9457 in listing order.
         */
        public static final int TimeScaleRecyclerView_center_line_color = 9455;
        public static final int TimeScaleRecyclerView_center_line_height = 9456;
        public static final int TimeScaleRecyclerView_center_line_width = 9457;

        /**
         * Toolbar has 30 names from 9458 to 9487. android_gravity at 9458 and android_minHeight at
         * 9459 come first, and then buttonGravity at 9460 through titleTextColor at 9487 follow
         * the listing exactly.
         */
        public static final int Toolbar_android_gravity = 9458;
        public static final int Toolbar_android_minHeight = 9459;
        public static final int Toolbar_buttonGravity = 9460;
        public static final int Toolbar_collapseContentDescription = 9461;
        public static final int Toolbar_collapseIcon = 9462;
        public static final int Toolbar_contentInsetEnd = 9463;
        public static final int Toolbar_contentInsetEndWithActions = 9464;
        public static final int Toolbar_contentInsetLeft = 9465;
        public static final int Toolbar_contentInsetRight = 9466;
        public static final int Toolbar_contentInsetStart = 9467;
        public static final int Toolbar_contentInsetStartWithNavigation = 9468;
        public static final int Toolbar_logo = 9469;
        public static final int Toolbar_logoDescription = 9470;
        public static final int Toolbar_maxButtonHeight = 9471;
        public static final int Toolbar_menu = 9472;
        public static final int Toolbar_navigationContentDescription = 9473;
        public static final int Toolbar_navigationIcon = 9474;
        public static final int Toolbar_popupTheme = 9475;
        public static final int Toolbar_subtitle = 9476;
        public static final int Toolbar_subtitleTextAppearance = 9477;
        public static final int Toolbar_subtitleTextColor = 9478;
        public static final int Toolbar_title = 9479;
        /**
         * titleMargin is 9480 and titleMargins, five lines down, is 9485. The names differ only by
         * the final s, but they are separate entries with separate values.
         */
        public static final int Toolbar_titleMargin = 9480;
        public static final int Toolbar_titleMarginBottom = 9481;
        public static final int Toolbar_titleMarginEnd = 9482;
        public static final int Toolbar_titleMarginStart = 9483;
        public static final int Toolbar_titleMarginTop = 9484;
        public static final int Toolbar_titleMargins = 9485;
        public static final int Toolbar_titleTextAppearance = 9486;
        public static final int Toolbar_titleTextColor = 9487;

        /**
         * Tooltip's seven android_ values do not follow the listing: textAppearance 9488,
         * textColor 9489, padding 9490, layout_margin 9491, minWidth 9492, minHeight 9493, text
         * 9494. backgroundTint, the only other name, takes 9495.
         */
        public static final int Tooltip_android_layout_margin = 9491;
        public static final int Tooltip_android_minHeight = 9493;
        public static final int Tooltip_android_minWidth = 9492;
        public static final int Tooltip_android_padding = 9490;
        public static final int Tooltip_android_text = 9494;
        public static final int Tooltip_android_textAppearance = 9488;
        public static final int Tooltip_android_textColor = 9489;
        public static final int Tooltip_backgroundTint = 9495;

        /**
         * Transform's eleven android_ names take 9496 to 9506 in an order of their own.
         * transformPivotX and transformPivotY are lowest, at 9496 and 9497, and elevation is
         * highest at 9506; transformPivotTarget, listed last, is 9507.
         */
        public static final int Transform_android_elevation = 9506;
        public static final int Transform_android_rotation = 9502;
        public static final int Transform_android_rotationX = 9503;
        public static final int Transform_android_rotationY = 9504;
        public static final int Transform_android_scaleX = 9500;
        public static final int Transform_android_scaleY = 9501;
        public static final int Transform_android_transformPivotX = 9496;
        public static final int Transform_android_transformPivotY = 9497;
        public static final int Transform_android_translationX = 9498;
        public static final int Transform_android_translationY = 9499;
        public static final int Transform_android_translationZ = 9505;
        public static final int Transform_transformPivotTarget = 9507;

        /**
         * Transition's eleven names run from 9508 to 9518 in listing order. Its android_id, 9508,
         * is a different value from State_android_id's 9279, even though the suffix is the same.
         */
        public static final int Transition_android_id = 9508;
        public static final int Transition_autoTransition = 9509;
        public static final int Transition_constraintSetEnd = 9510;
        public static final int Transition_constraintSetStart = 9511;
        public static final int Transition_duration = 9512;
        public static final int Transition_layoutDuringTransition = 9513;
        public static final int Transition_motionInterpolator = 9514;
        public static final int Transition_pathMotionArc = 9515;
        public static final int Transition_staggered = 9516;
        public static final int Transition_transitionDisable = 9517;
        public static final int Transition_transitionFlags = 9518;

        /**
         * constraints and the four region bounds take 9519 to 9523 in listing order.
         */
        public static final int Variant_constraints = 9519;
        public static final int Variant_region_heightLessThan = 9520;
        public static final int Variant_region_heightMoreThan = 9521;
        public static final int Variant_region_widthLessThan = 9522;
        public static final int Variant_region_widthMoreThan = 9523;

        /**
         * ViewBackgroundHelper is listed before View_, yet its values, 9529 to 9531, sit above
         * View_'s 9524 to 9528. android_background takes the group's lowest value, 9529.
         */
        public static final int ViewBackgroundHelper_android_background = 9529;
        public static final int ViewBackgroundHelper_backgroundTint = 9530;
        public static final int ViewBackgroundHelper_backgroundTintMode = 9531;

        /**
         * The only ViewPager2 name. It holds 9532, between ViewBackgroundHelper_backgroundTintMode
         * at 9531 and ViewStubCompat_android_id at 9533.
         */
        public static final int ViewPager2_android_orientation = 9532;

        /**
         * All three names are android_, but the listing order differs from the values: id is 9533,
         * layout 9534 and inflatedId 9535, although inflatedId is listed second.
         */
        public static final int ViewStubCompat_android_id = 9533;
        public static final int ViewStubCompat_android_inflatedId = 9535;
        public static final int ViewStubCompat_android_layout = 9534;

        /**
         * The two names starting with an uppercase S are listed first, but android_id, listed
         * third, takes the lowest value, 9536. SharedValue and SharedValueId follow at 9537 and
         * 9538, and the rest rise through viewTransitionMode at 9550 in listing order.
         */
        public static final int ViewTransition_SharedValue = 9537;
        public static final int ViewTransition_SharedValueId = 9538;
        public static final int ViewTransition_android_id = 9536;
        public static final int ViewTransition_clearsTag = 9539;
        public static final int ViewTransition_duration = 9540;
        public static final int ViewTransition_ifTagNotSet = 9541;
        public static final int ViewTransition_ifTagSet = 9542;
        public static final int ViewTransition_motionInterpolator = 9543;
        public static final int ViewTransition_motionTarget = 9544;
        public static final int ViewTransition_onStateTransition = 9545;
        public static final int ViewTransition_pathMotionArc = 9546;
        public static final int ViewTransition_setsTag = 9547;
        public static final int ViewTransition_transitionDisable = 9548;
        public static final int ViewTransition_upDuration = 9549;
        public static final int ViewTransition_viewTransitionMode = 9550;

        /**
         * View_android_theme is 9524 and View_android_focusable 9525, the reverse of their listing
         * order. View_theme, 9528, is a separate name from View_android_theme, four values higher.
         */
        public static final int View_android_focusable = 9525;
        public static final int View_android_theme = 9524;
        public static final int View_paddingEnd = 9526;
        public static final int View_paddingStart = 9527;
        public static final int View_theme = 9528;

        /**
         * The nine ViewfinderView names run from 9551 to 9559 in listing order; inner_scan_speed,
         * seven lines down, is 9558.
         */
        public static final int ViewfinderView_inner_corner_color = 9551;
        public static final int ViewfinderView_inner_corner_length = 9552;
        public static final int ViewfinderView_inner_corner_width = 9553;
        public static final int ViewfinderView_inner_height = 9554;
        public static final int ViewfinderView_inner_margintop = 9555;
        public static final int ViewfinderView_inner_scan_bitmap = 9556;
        public static final int ViewfinderView_inner_scan_iscircle = 9557;
        public static final int ViewfinderView_inner_scan_speed = 9558;
        public static final int ViewfinderView_inner_width = 9559;

        /**
         * WheelPicker's 19 names span 9560 to 9578, one per line in the order shown.
         * wheel_maximum_width_text is 9573 and wheel_maximum_width_text_position is 9574, two
         * separate entries.
         */
        public static final int WheelPicker_wheel_atmospheric = 9560;
        public static final int WheelPicker_wheel_curtain = 9561;
        public static final int WheelPicker_wheel_curtain_color = 9562;
        public static final int WheelPicker_wheel_curved = 9563;
        public static final int WheelPicker_wheel_cyclic = 9564;
        public static final int WheelPicker_wheel_data = 9565;
        public static final int WheelPicker_wheel_indicator = 9566;
        public static final int WheelPicker_wheel_indicator_color = 9567;
        public static final int WheelPicker_wheel_indicator_size = 9568;
        public static final int WheelPicker_wheel_item_align = 9569;
        public static final int WheelPicker_wheel_item_space = 9570;
        public static final int WheelPicker_wheel_item_text_color = 9571;
        public static final int WheelPicker_wheel_item_text_size = 9572;
        public static final int WheelPicker_wheel_maximum_width_text = 9573;
        public static final int WheelPicker_wheel_maximum_width_text_position = 9574;
        public static final int WheelPicker_wheel_same_width = 9575;
        public static final int WheelPicker_wheel_selected_item_position = 9576;
        public static final int WheelPicker_wheel_selected_item_text_color = 9577;
        public static final int WheelPicker_wheel_visible_item_count = 9578;

        /**
         * bg_color, dot_normal_drawable and dot_press_drawable take 9579 to 9581.
         */
        public static final int WheelView_bg_color = 9579;
        public static final int WheelView_dot_normal_drawable = 9580;
        public static final int WheelView_dot_press_drawable = 9581;

        /**
         * The only name in this class that starts with a lowercase letter, and it holds the
         * class's highest value, 9582. Any bound for this class's range ends here.
         */
        public static final int include_constraintSet = 9582;
    }

    /**
     * The first 26 values in this class run from 6466 to 6491 with no gap, rising by one in
     * listing order; the blocks after them hold the higher style values. They do not overlap the styleable numbers, which start at 9239.
     */
    public static final class style {
        /**
         * At 6466 this is the lowest style value, and it sits exactly one above the highest string
         * value, zhi_ding_type at 6465. So the string and style ranges meet without overlapping.
         */
        public static final int AlertDialog_AppCompat = 6466;
        public static final int AlertDialog_AppCompat_Light = 6467;
        public static final int AndroidThemeColorAccentYellow = 6468;
        public static final int Animation_AppCompat_Dialog = 6469;
        public static final int Animation_AppCompat_DropDownUp = 6470;
        public static final int Animation_AppCompat_Tooltip = 6471;
        public static final int Animation_Design_BottomSheetDialog = 6472;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 6473;
        /**
         * AppBaseTheme is 6474 and AppTheme 6475. The three AppTheme_ names take 6476 to 6478, and
         * AppThemeBase follows at 6479, so a check for names beginning with AppTheme_ would cover
         * only 6476 to 6478.
         */
        public static final int AppBaseTheme = 6474;
        public static final int AppTheme = 6475;
        public static final int AppTheme_Toolbar = 6476;
        public static final int AppTheme_Toolbar_Light = 6477;
        public static final int AppTheme_TranslucentStatus = 6478;
        public static final int AppThemeBase = 6479;

        /**
         * The twelve Base_ names hold 6480 to 6491 in listing order.
         * Base_TextAppearance_AppCompat, the last of them, ends the first style run.
         */
        public static final int Base_AlertDialog_AppCompat = 6480;
        public static final int Base_AlertDialog_AppCompat_Light = 6481;
        public static final int Base_Animation_AppCompat_Dialog = 6482;
        public static final int Base_Animation_AppCompat_DropDownUp = 6483;
        public static final int Base_Animation_AppCompat_Tooltip = 6484;
        public static final int Base_CardView = 6485;
        public static final int Base_DialogWindowTitle_AppCompat = 6486;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 6487;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 6488;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 6489;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 6490;
        /**
         * After 6491 the next style value is 6776, on Platform_ThemeOverlay_AppCompat_Dark. No
         * name in this class holds any of the 284 values from 6492 to 6775.
         */
        public static final int Base_TextAppearance_AppCompat = 6491;

        /**
         * From here down to TextAppearance_Widget_AppCompat_Toolbar_Title the values rise by
         * exactly one per line with no gaps. That covers 6776 through 6987, which is 212
         * identifiers. Inside this run only, the distance between two entries equals their
         * difference in lines. For example, MisaVo_AppTheme at 6800 sits 24 entries after this
         * 6776.
         */
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 6776;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 6777;
        public static final int Platform_V21_AppCompat = 6778;
        public static final int Platform_V21_AppCompat_Light = 6779;
        public static final int Platform_V25_AppCompat = 6780;
        public static final int Platform_V25_AppCompat_Light = 6781;
        public static final int Platform_Widget_AppCompat_Spinner = 6782;
        /**
         * The 15 RtlOverlay names take 6783 to 6797 and the two RtlUnderlay names take 6798 and
         * 6799, still in step with the listing.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 6783;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 6784;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 6785;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 6786;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 6787;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 6788;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 6789;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 6790;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 6791;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 6792;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 6793;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 6794;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 6795;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 6796;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 6797;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 6798;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 6799;
        /**
         * Unlike its neighbours, this name carries the MisaVo prefix rather than a library prefix.
         * Its value still fits the surrounding run, 6799 above and 6801 below. Inserting an entry
         * mid-run means renumbering everything after it to stay consecutive, or else leaving the
         * run broken.
         */
        public static final int MisaVo_AppTheme = 6800;
        /**
         * ShapeAppearance_M3_Sys holds 11 names, 6801 to 6811, starting right after
         * MisaVo_AppTheme. The ShapeAppearance_Material3 names follow at 6812, so Corner_Medium
         * under M3_Sys is 6809 and under Material3 is 6816: the same suffix with different values.
         */
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 6801;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 6802;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 6803;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 6804;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 6805;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 6806;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 6807;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 6808;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 6809;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 6810;
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 6811;
        public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 6812;
        public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 6813;
        public static final int ShapeAppearance_Material3_Corner_Full = 6814;
        public static final int ShapeAppearance_Material3_Corner_Large = 6815;
        public static final int ShapeAppearance_Material3_Corner_Medium = 6816;
        public static final int ShapeAppearance_Material3_Corner_None = 6817;
        public static final int ShapeAppearance_Material3_Corner_Small = 6818;
        public static final int ShapeAppearance_Material3_LargeComponent = 6819;
        public static final int ShapeAppearance_Material3_MediumComponent = 6820;
        public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 6821;
        public static final int ShapeAppearance_Material3_SmallComponent = 6822;
        public static final int ShapeAppearance_Material3_Tooltip = 6823;
        /**
         * ShapeAppearance_MaterialComponents and its five variants take 6824 to 6829.
         */
        public static final int ShapeAppearance_MaterialComponents = 6824;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 6825;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 6826;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 6827;
        public static final int ShapeAppearance_MaterialComponents_Test = 6828;
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 6829;
        /**
         * The 21 ShapeAppearanceOverlay names run 6830 to 6850. They come after every
         * ShapeAppearance_ name, so in this block an underscore after the shared stem comes before
         * further letters.
         */
        public static final int ShapeAppearanceOverlay = 6830;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 6831;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 6832;
        public static final int ShapeAppearanceOverlay_Cut = 6833;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 6834;
        public static final int ShapeAppearanceOverlay_Material3_Button = 6835;
        public static final int ShapeAppearanceOverlay_Material3_Chip = 6836;
        public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 6837;
        public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 6838;
        public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 6839;
        public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 6840;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 6841;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 6842;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 6843;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 6844;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 6845;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 6846;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 6847;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 6848;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 6849;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 6850;
        /**
         * SmartRefreshStyle takes 6851, between ShapeAppearanceOverlay_TopRightDifferentCornerSize
         * at 6850 and the Test_ names from 6852.
         */
        public static final int SmartRefreshStyle = 6851;
        /**
         * The five Test_ names hold 6852 to 6856, and the six TestStyle and TestTheme names that
         * follow hold 6857 to 6862. Here too the underscore form comes first.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 6852;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 6853;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 6854;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 6855;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 6856;
        public static final int TestStyleWithLineHeight = 6857;
        public static final int TestStyleWithLineHeightAppearance = 6858;
        public static final int TestStyleWithThemeLineHeightAttribute = 6859;
        public static final int TestStyleWithoutLineHeight = 6860;
        public static final int TestThemeWithLineHeight = 6861;
        public static final int TestThemeWithLineHeightDisabled = 6862;
        /**
         * TextAppearance_AppCompat and its variants take 48 values, 6863 to 6910, in listing
         * order; Title_Inverse, 27 lines down, is 6890.
         */
        public static final int TextAppearance_AppCompat = 6863;
        public static final int TextAppearance_AppCompat_Body1 = 6864;
        public static final int TextAppearance_AppCompat_Body2 = 6865;
        public static final int TextAppearance_AppCompat_Button = 6866;
        public static final int TextAppearance_AppCompat_Caption = 6867;
        public static final int TextAppearance_AppCompat_Display1 = 6868;
        public static final int TextAppearance_AppCompat_Display2 = 6869;
        public static final int TextAppearance_AppCompat_Display3 = 6870;
        public static final int TextAppearance_AppCompat_Display4 = 6871;
        public static final int TextAppearance_AppCompat_Headline = 6872;
        public static final int TextAppearance_AppCompat_Inverse = 6873;
        public static final int TextAppearance_AppCompat_Large = 6874;
        public static final int TextAppearance_AppCompat_Large_Inverse = 6875;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 6876;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 6877;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6878;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6879;
        public static final int TextAppearance_AppCompat_Medium = 6880;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 6881;
        public static final int TextAppearance_AppCompat_Menu = 6882;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 6883;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 6884;
        public static final int TextAppearance_AppCompat_Small = 6885;
        public static final int TextAppearance_AppCompat_Small_Inverse = 6886;
        public static final int TextAppearance_AppCompat_Subhead = 6887;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 6888;
        public static final int TextAppearance_AppCompat_Title = 6889;
        public static final int TextAppearance_AppCompat_Title_Inverse = 6890;
        public static final int TextAppearance_AppCompat_Tooltip = 6891;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 6892;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6893;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6894;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 6895;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6896;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6897;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 6898;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 6899;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 6900;
        public static final int TextAppearance_AppCompat_Widget_Button = 6901;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6902;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 6903;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 6904;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 6905;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 6906;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 6907;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 6908;
        public static final int TextAppearance_AppCompat_Widget_Switch = 6909;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6910;
        /**
         * The ten TextAppearance_Compat_Notification names run 6911 to 6920. Each _Media variant
         * is one above its base name, as with Info at 6912 and Info_Media at 6913.
         */
        public static final int TextAppearance_Compat_Notification = 6911;
        public static final int TextAppearance_Compat_Notification_Info = 6912;
        public static final int TextAppearance_Compat_Notification_Info_Media = 6913;
        public static final int TextAppearance_Compat_Notification_Line2 = 6914;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 6915;
        public static final int TextAppearance_Compat_Notification_Media = 6916;
        public static final int TextAppearance_Compat_Notification_Time = 6917;
        public static final int TextAppearance_Compat_Notification_Time_Media = 6918;
        public static final int TextAppearance_Compat_Notification_Title = 6919;
        public static final int TextAppearance_Compat_Notification_Title_Media = 6920;
        /**
         * The eleven TextAppearance_Design names run 6921 to 6931 in listing order.
         */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 6921;
        public static final int TextAppearance_Design_Counter = 6922;
        public static final int TextAppearance_Design_Counter_Overflow = 6923;
        public static final int TextAppearance_Design_Error = 6924;
        public static final int TextAppearance_Design_HelperText = 6925;
        public static final int TextAppearance_Design_Hint = 6926;
        public static final int TextAppearance_Design_Placeholder = 6927;
        public static final int TextAppearance_Design_Prefix = 6928;
        public static final int TextAppearance_Design_Snackbar_Message = 6929;
        public static final int TextAppearance_Design_Suffix = 6930;
        public static final int TextAppearance_Design_Tab = 6931;
        /**
         * The 15 TextAppearance_M3_Sys_Typescale names take 6932 to 6946. The matching
         * TextAppearance_Material3 names use different values, so BodyLarge is 6932 here and 6949
         * below.
         */
        public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 6932;
        public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 6933;
        public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 6934;
        public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 6935;
        public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 6936;
        public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 6937;
        public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 6938;
        public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 6939;
        public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 6940;
        public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 6941;
        public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 6942;
        public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 6943;
        public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 6944;
        public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 6945;
        public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 6946;
        /**
         * The 18 TextAppearance_Material3 names hold 6947 to 6964. MaterialTimePicker_Title, at
         * 6961, sits between LabelSmall and TitleLarge because the values follow the listing.
         */
        public static final int TextAppearance_Material3_ActionBar_Subtitle = 6947;
        public static final int TextAppearance_Material3_ActionBar_Title = 6948;
        public static final int TextAppearance_Material3_BodyLarge = 6949;
        public static final int TextAppearance_Material3_BodyMedium = 6950;
        public static final int TextAppearance_Material3_BodySmall = 6951;
        public static final int TextAppearance_Material3_DisplayLarge = 6952;
        public static final int TextAppearance_Material3_DisplayMedium = 6953;
        public static final int TextAppearance_Material3_DisplaySmall = 6954;
        public static final int TextAppearance_Material3_HeadlineLarge = 6955;
        public static final int TextAppearance_Material3_HeadlineMedium = 6956;
        public static final int TextAppearance_Material3_HeadlineSmall = 6957;
        public static final int TextAppearance_Material3_LabelLarge = 6958;
        public static final int TextAppearance_Material3_LabelMedium = 6959;
        public static final int TextAppearance_Material3_LabelSmall = 6960;
        public static final int TextAppearance_Material3_MaterialTimePicker_Title = 6961;
        public static final int TextAppearance_Material3_TitleLarge = 6962;
        public static final int TextAppearance_Material3_TitleMedium = 6963;
        public static final int TextAppearance_Material3_TitleSmall = 6964;
        /**
         * TextAppearance_MaterialComponents covers 17 names, 6965 to 6981, from Badge through
         * Tooltip.
         */
        public static final int TextAppearance_MaterialComponents_Badge = 6965;
        public static final int TextAppearance_MaterialComponents_Body1 = 6966;
        public static final int TextAppearance_MaterialComponents_Body2 = 6967;
        public static final int TextAppearance_MaterialComponents_Button = 6968;
        public static final int TextAppearance_MaterialComponents_Caption = 6969;
        public static final int TextAppearance_MaterialComponents_Chip = 6970;
        public static final int TextAppearance_MaterialComponents_Headline1 = 6971;
        public static final int TextAppearance_MaterialComponents_Headline2 = 6972;
        public static final int TextAppearance_MaterialComponents_Headline3 = 6973;
        public static final int TextAppearance_MaterialComponents_Headline4 = 6974;
        public static final int TextAppearance_MaterialComponents_Headline5 = 6975;
        public static final int TextAppearance_MaterialComponents_Headline6 = 6976;
        public static final int TextAppearance_MaterialComponents_Overline = 6977;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 6978;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 6979;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 6980;
        public static final int TextAppearance_MaterialComponents_Tooltip = 6981;
        /**
         * The three TextAppearance_Test names hold 6982 to 6984. UsesDp at 6983 comes before
         * UsesSP at 6984.
         */
        public static final int TextAppearance_Test_NoTextSize = 6982;
        public static final int TextAppearance_Test_UsesDp = 6983;
        public static final int TextAppearance_Test_UsesSP = 6984;
        /**
         * The last three entries of the 6776 run, 6985 to 6987, are the
         * TextAppearance_Widget_AppCompat names.
         */
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 6985;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 6986;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 6987;
        /**
         * ThemeOverlay_AppCompat is 7090, a jump of 103 from 6987, so the 102 values from 6988 to
         * 7089 match no name in this class. From here the 68 names down to 7157 rise by one per
         * line.
         */
        public static final int ThemeOverlay_AppCompat = 7090;
        public static final int ThemeOverlay_AppCompat_ActionBar = 7091;
        public static final int ThemeOverlay_AppCompat_Dark = 7092;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 7093;
        public static final int ThemeOverlay_AppCompat_DayNight = 7094;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 7095;
        public static final int ThemeOverlay_AppCompat_Dialog = 7096;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 7097;
        public static final int ThemeOverlay_AppCompat_Light = 7098;
        /**
         * ThemeOverlay_Design_TextInputEditText holds 7099 and is the only Design entry in the
         * ThemeOverlay run. It falls between the AppCompat overlays and ThemeOverlay_Material3 at
         * 7100.
         */
        public static final int ThemeOverlay_Design_TextInputEditText = 7099;
        /**
         * ThemeOverlay_Material3 begins 48 consecutive names, 7100 to 7147. A Material3 overlay's
         * value is 7100 plus its distance from this line, so Dialog_Alert, twenty lines down, is
         * 7120.
         */
        public static final int ThemeOverlay_Material3 = 7100;
        public static final int ThemeOverlay_Material3_ActionBar = 7101;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView = 7102;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 7103;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 7104;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 7105;
        public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 7106;
        public static final int ThemeOverlay_Material3_BottomAppBar = 7107;
        public static final int ThemeOverlay_Material3_BottomSheetDialog = 7108;
        public static final int ThemeOverlay_Material3_Button = 7109;
        public static final int ThemeOverlay_Material3_Button_ElevatedButton = 7110;
        public static final int ThemeOverlay_Material3_Button_TextButton = 7111;
        public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 7112;
        public static final int ThemeOverlay_Material3_Button_TonalButton = 7113;
        public static final int ThemeOverlay_Material3_Chip = 7114;
        public static final int ThemeOverlay_Material3_Chip_Assist = 7115;
        public static final int ThemeOverlay_Material3_Dark = 7116;
        public static final int ThemeOverlay_Material3_Dark_ActionBar = 7117;
        public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 7118;
        public static final int ThemeOverlay_Material3_Dialog = 7119;
        public static final int ThemeOverlay_Material3_Dialog_Alert = 7120;
        public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 7121;
        public static final int ThemeOverlay_Material3_DynamicColors_Dark = 7122;
        public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 7123;
        public static final int ThemeOverlay_Material3_DynamicColors_Light = 7124;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 7125;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 7126;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 7127;
        public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 7128;
        public static final int ThemeOverlay_Material3_HarmonizedColors = 7129;
        public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 7130;
        public static final int ThemeOverlay_Material3_Light = 7131;
        public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 7132;
        public static final int ThemeOverlay_Material3_MaterialAlertDialog = 7133;
        public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 7134;
        public static final int ThemeOverlay_Material3_MaterialCalendar = 7135;
        public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 7136;
        public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 7137;
        public static final int ThemeOverlay_Material3_MaterialTimePicker = 7138;
        public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 7139;
        public static final int ThemeOverlay_Material3_NavigationView = 7140;
        public static final int ThemeOverlay_Material3_Snackbar = 7141;
        public static final int ThemeOverlay_Material3_TextInputEditText = 7142;
        public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 7143;
        public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 7144;
        public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 7145;
        public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 7146;
        public static final int ThemeOverlay_Material3_Toolbar_Surface = 7147;
        /**
         * ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon takes 7148, between the last
         * Material3 overlay at 7147 and ThemeOverlay_MaterialComponents at 7149.
         */
        public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 7148;
        /**
         * The nine ThemeOverlay_MaterialComponents names, 7149 to 7157, close this run.
         */
        public static final int ThemeOverlay_MaterialComponents = 7149;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 7150;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 7151;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 7152;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 7153;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 7154;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 7155;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 7156;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 7157;
        /**
         * Another jump, from 7157 to 7189, leaves the 31 values from 7158 to 7188 unassigned here.
         * This is the last and highest entry of its block, so 7189 is the largest value in the block
         * and 6776 the smallest. A range check over this class must include both ends, and must still
         * reject the unassigned numbers inside the range.
         */
        public static final int ThemeOverlayColorAccentRed = 7189;

        /**
         * After ThemeOverlayColorAccentRed at 7189, the next value in use is 7351, so 7190 to 7350
         * match no name. In this group the listing does not follow the values: DayTextView is
         * listed first but holds 7355, after the three Day_ entries at 7351 to 7353.
         */
        public static final int Widget_Material3_MaterialCalendar_DayTextView=7355;
        /**
         * Day_Invalid, at 7351, is the lowest of the Widget values.
         */
        public static final int Widget_Material3_MaterialCalendar_Day_Invalid=7351;
        public static final int Widget_Material3_MaterialCalendar_Day_Selected=7352;
        public static final int Widget_Material3_MaterialCalendar_Day_Today=7353;
        /**
         * No field in this class holds 7354, so counting lines from Day_Today at 7353 would give
         * Fullscreen one less than its real 7356. From Fullscreen to Year, at 7367, values again
         * rise by one per line.
         */
        public static final int Widget_Material3_MaterialCalendar_Fullscreen=7356;
        public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton=7357;
        public static final int Widget_Material3_MaterialCalendar_HeaderDivider=7358;
        public static final int Widget_Material3_MaterialCalendar_HeaderLayout=7359;
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection=7360;
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen=7361;
        public static final int Widget_Material3_MaterialCalendar_HeaderTitle=7362;
        public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton=7363;
        public static final int Widget_Material3_MaterialCalendar_Item=7364;
        public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton=7365;
        public static final int Widget_Material3_MaterialCalendar_MonthTextView=7366;
        public static final int Widget_Material3_MaterialCalendar_Year=7367;
        /**
         * YearNavigationButton is listed before Year_Selected and Year_Today but holds 7370, above
         * their 7368 and 7369.
         */
        public static final int Widget_Material3_MaterialCalendar_YearNavigationButton=7370;
        public static final int Widget_Material3_MaterialCalendar_Year_Selected=7368;
        public static final int Widget_Material3_MaterialCalendar_Year_Today=7369;
        /**
         * From MaterialDivider at 7371 down to style_item_divider at 7547, the 177 entries rise by
         * one per line, and the blank line before ChipGroup does not break the count.
         * Widget_MaterialComponents_Button, 62 entries below, is 7371 + 62 = 7433.
         */
        public static final int Widget_Material3_MaterialDivider=7371;
        public static final int Widget_Material3_MaterialDivider_Heavy=7372;
        public static final int Widget_Material3_MaterialTimePicker=7373;
        public static final int Widget_Material3_MaterialTimePicker_Button=7374;
        public static final int Widget_Material3_MaterialTimePicker_Clock=7375;
        public static final int Widget_Material3_MaterialTimePicker_Display=7376;
        public static final int Widget_Material3_MaterialTimePicker_Display_Divider=7377;
        public static final int Widget_Material3_MaterialTimePicker_Display_HelperText=7378;
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText=7379;
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout=7380;
        public static final int Widget_Material3_MaterialTimePicker_ImageButton=7381;
        public static final int Widget_Material3_NavigationRailView=7382;
        public static final int Widget_Material3_NavigationRailView_ActiveIndicator=7383;
        public static final int Widget_Material3_NavigationView=7384;
        public static final int Widget_Material3_PopupMenu=7385;
        public static final int Widget_Material3_PopupMenu_ContextMenu=7386;
        public static final int Widget_Material3_PopupMenu_ListPopupWindow=7387;
        public static final int Widget_Material3_PopupMenu_Overflow=7388;
        public static final int Widget_Material3_Slider=7389;
        public static final int Widget_Material3_Snackbar=7390;
        public static final int Widget_Material3_Snackbar_FullWidth=7391;
        public static final int Widget_Material3_Snackbar_TextView=7392;
        public static final int Widget_Material3_TabLayout=7393;
        public static final int Widget_Material3_TabLayout_OnSurface=7394;
        public static final int Widget_Material3_TabLayout_Secondary=7395;
        public static final int Widget_Material3_TextInputEditText_FilledBox=7396;
        public static final int Widget_Material3_TextInputEditText_FilledBox_Dense=7397;
        public static final int Widget_Material3_TextInputEditText_OutlinedBox=7398;
        public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense=7399;
        public static final int Widget_Material3_TextInputLayout_FilledBox=7400;
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense=7401;
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=7402;
        public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu=7403;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox=7404;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense=7405;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=7406;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu=7407;
        public static final int Widget_Material3_Toolbar=7408;
        public static final int Widget_Material3_Toolbar_OnSurface=7409;
        public static final int Widget_Material3_Toolbar_Surface=7410;
        public static final int Widget_Material3_Tooltip=7411;
        /**
         * The Widget_MaterialComponents names start here at 7412, right after
         * Widget_Material3_Tooltip at 7411.
         */
        public static final int Widget_MaterialComponents_ActionBar_Primary=7412;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=7413;
        public static final int Widget_MaterialComponents_ActionBar_Solid=7414;
        public static final int Widget_MaterialComponents_ActionBar_Surface=7415;
        public static final int Widget_MaterialComponents_ActionMode=7416;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary=7417;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=7418;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface=7419;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=7420;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=7421;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=7422;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=7423;
        public static final int Widget_MaterialComponents_Badge=7424;
        public static final int Widget_MaterialComponents_BottomAppBar=7425;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored=7426;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=7427;
        public static final int Widget_MaterialComponents_BottomNavigationView=7428;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored=7429;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=7430;
        public static final int Widget_MaterialComponents_BottomSheet=7431;
        public static final int Widget_MaterialComponents_BottomSheet_Modal=7432;
        public static final int Widget_MaterialComponents_Button=7433;
        public static final int Widget_MaterialComponents_Button_Icon=7434;
        public static final int Widget_MaterialComponents_Button_OutlinedButton=7435;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=7436;
        public static final int Widget_MaterialComponents_Button_TextButton=7437;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog=7438;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=7439;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=7440;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon=7441;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=7442;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton=7443;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=7444;
        public static final int Widget_MaterialComponents_CardView=7445;
        public static final int Widget_MaterialComponents_CheckedTextView=7446;
        /**
         * The four Chip_ variants take 7447 to 7450. ChipGroup, after the blank line, continues at
         * 7451 with no value skipped.
         */
        public static final int Widget_MaterialComponents_Chip_Action=7447;
        public static final int Widget_MaterialComponents_Chip_Choice=7448;
        public static final int Widget_MaterialComponents_Chip_Entry=7449;
        public static final int Widget_MaterialComponents_Chip_Filter=7450;

        public static final int Widget_MaterialComponents_ChipGroup=7451;
        public static final int Widget_MaterialComponents_CircularProgressIndicator=7452;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=7453;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=7454;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=7455;
        public static final int Widget_MaterialComponents_CollapsingToolbar=7456;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox=7457;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton=7458;
        public static final int Widget_MaterialComponents_CompoundButton_Switch=7459;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=7460;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=7461;
        public static final int Widget_MaterialComponents_FloatingActionButton=7462;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid=7463;
        public static final int Widget_MaterialComponents_LinearProgressIndicator=7464;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=7465;
        public static final int Widget_MaterialComponents_MaterialCalendar=7466;
        /**
         * Unlike the Material3 calendar group above, this group is listed in value order. Day is
         * 7467, its three underscore variants are 7468 to 7470, and only then come DayOfWeekLabel
         * at 7471 and DayTextView at 7472.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_Day=7467;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=7468;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=7469;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=7470;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel=7471;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=7472;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=7473;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=7474;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=7475;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=7476;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=7477;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=7478;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=7479;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=7480;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=7481;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item=7482;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=7483;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=7484;
        /**
         * Year is 7485, Year_Selected 7486, Year_Today 7487 and YearNavigationButton 7488. The
         * listing and the values agree here, while the corresponding Material3 names are listed
         * out of numeric order.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_Year=7485;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=7486;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=7487;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=7488;
        public static final int Widget_MaterialComponents_MaterialDivider=7489;
        public static final int Widget_MaterialComponents_NavigationRailView=7490;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored=7491;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=7492;
        public static final int Widget_MaterialComponents_NavigationRailView_Compact=7493;
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=7494;
        public static final int Widget_MaterialComponents_NavigationView=7495;
        public static final int Widget_MaterialComponents_PopupMenu=7496;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=7497;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=7498;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow=7499;
        public static final int Widget_MaterialComponents_ProgressIndicator=7500;
        public static final int Widget_MaterialComponents_ShapeableImageView=7501;
        public static final int Widget_MaterialComponents_Slider=7502;
        public static final int Widget_MaterialComponents_Snackbar=7503;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth=7504;
        public static final int Widget_MaterialComponents_Snackbar_TextView=7505;
        public static final int Widget_MaterialComponents_TabLayout=7506;
        public static final int Widget_MaterialComponents_TabLayout_Colored=7507;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=7508;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=7509;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=7510;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=7511;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=7512;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=7513;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=7514;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=7515;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=7516;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=7517;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=7518;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=7519;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=7520;
        public static final int Widget_MaterialComponents_TextView=7521;
        public static final int Widget_MaterialComponents_TimePicker=7522;
        public static final int Widget_MaterialComponents_TimePicker_Button=7523;
        public static final int Widget_MaterialComponents_TimePicker_Clock=7524;
        public static final int Widget_MaterialComponents_TimePicker_Display=7525;
        public static final int Widget_MaterialComponents_TimePicker_Display_Divider=7526;
        public static final int Widget_MaterialComponents_TimePicker_Display_HelperText=7527;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=7528;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout=7529;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton=7530;
        /**
         * TimePicker_ImageButton_ShapeAppearance is 7531, one above TimePicker_ImageButton at
         * 7530. It is a separate name, not an alias.
         */
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=7531;
        public static final int Widget_MaterialComponents_Toolbar=7532;
        public static final int Widget_MaterialComponents_Toolbar_Primary=7533;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=7534;
        public static final int Widget_MaterialComponents_Toolbar_Surface=7535;
        public static final int Widget_MaterialComponents_Tooltip=7536;
        /**
         * Widget_Support_CoordinatorLayout, at 7537, is the last style name that starts with an
         * uppercase letter.
         */
        public static final int Widget_Support_CoordinatorLayout=7537;
        /**
         * The ten lowercase style names follow at 7538 to 7547, above every uppercase one.
         */
        public static final int anim_menu_bottombar=7538;
        public static final int app_theme_launcher_screen=7539;
        public static final int app_theme_noactionbar_full_screen=7540;
        /**
         * dev_setting_main is 7541, and dev_setting_main_ on the next line is 7542. The two names
         * differ only by a trailing underscore, so a stray or dropped underscore selects the other
         * value.
         */
        public static final int dev_setting_main=7541;
        public static final int dev_setting_main_=7542;
        public static final int main_ver_line_style=7543;
        public static final int my_actionbar_style=7544;
        /**
         * The digits in style_common_text_28px_7pt and style_common_text_36px_9pt bear no relation
         * to their values, 7545 and 7546.
         */
        public static final int style_common_text_28px_7pt=7545;
        public static final int style_common_text_36px_9pt=7546;
        /**
         * At 7547 this is the highest style value, so the style class spans 6466 to 7547.
         */
        public static final int style_item_divider=7547;
    }

    /**
     * Holds two runs, 5636 to 5782 with 147 names and 6308 to 6465 with 158 names; no name here
     * takes 5783 to 6307. Its lowest value sits one above plurals' 5635 and its highest one below
     * style's 6466, so a range test must exclude the inner gap as well as the ends.
     */
    public static final class string {
        /**
         * The six names starting with an uppercase letter, Day through Year, take the lowest
         * string values, 5636 to 5641, and come before every lowercase name.
         */
        public static final int Day=5636;
        public static final int Month=5637;
        public static final int NoPhoto=5638;
        public static final int NoVideo=5639;
        public static final int ThirdAccess=5640;
        public static final int Year=5641;
        /**
         * The 27 abc_ strings hold 5642 to 5668 in listing order. abc_search_hint, 18 lines down,
         * is 5660.
         */
        public static final int abc_action_bar_home_description=5642;
        public static final int abc_action_bar_up_description=5643;
        public static final int abc_action_menu_overflow_description=5644;
        public static final int abc_action_mode_done=5645;
        public static final int abc_activity_chooser_view_see_all=5646;
        public static final int abc_activitychooserview_choose_application=5647;
        public static final int abc_capital_off=5648;
        public static final int abc_capital_on=5649;
        public static final int abc_menu_alt_shortcut_label=5650;
        public static final int abc_menu_ctrl_shortcut_label=5651;
        public static final int abc_menu_delete_shortcut_label=5652;
        public static final int abc_menu_enter_shortcut_label=5653;
        public static final int abc_menu_function_shortcut_label=5654;
        public static final int abc_menu_meta_shortcut_label=5655;
        public static final int abc_menu_shift_shortcut_label=5656;
        public static final int abc_menu_space_shortcut_label=5657;
        public static final int abc_menu_sym_shortcut_label=5658;
        public static final int abc_prepend_shortcut_label=5659;
        public static final int abc_search_hint=5660;
        public static final int abc_searchview_description_clear=5661;
        public static final int abc_searchview_description_query=5662;
        public static final int abc_searchview_description_search=5663;
        public static final int abc_searchview_description_submit=5664;
        public static final int abc_searchview_description_voice=5665;
        public static final int abc_shareactionprovider_share_with=5666;
        public static final int abc_shareactionprovider_share_with_application=5667;
        public static final int abc_toolbar_collapse_description=5668;
        public static final int account_info=5669;
        public static final int account_input_format=5670;
        public static final int account_name=5671;
        public static final int add=5672;
        public static final int add_1_add_fail=5673;
        public static final int add_again=5674;
        public static final int add_dev=5675;
        public static final int add_dev_qr_error=5676;
        public static final int add_device=5677;
        public static final int add_new_preset=5678;
        public static final int add_sensor=5679;
        public static final int add_sensor_success=5680;
        public static final int add_share=5681;
        public static final int agree=5682;
        public static final int alarm_event=5683;
        /**
         * alarm_type is 5684 and alarm_type_ is 5685. The names differ only by the trailing
         * underscore, and alarm_type_pir_video_motion follows at 5686.
         */
        public static final int alarm_type=5684;
        public static final int alarm_type_=5685;
        public static final int alarm_type_pir_video_motion=5686;
        public static final int alarm_type_video_motion=5687;
        public static final int alarm_type_voice_motion=5688;
        public static final int all_area=5689;
        public static final int all_delete=5690;
        public static final int all_read=5691;
        public static final int all_type=5692;
        public static final int androidx_startup=5693;
        public static final int app_language=5694;
        public static final int app_name=5695;
        public static final int appbar_scrolling_view_behavior=5696;
        public static final int audio_det=5697;
        public static final int audio_level=5698;
        public static final int audio_play=5699;
        public static final int b_x_liuliang=5700;
        public static final int back=5701;
        public static final int ban_gong_shi=5702;
        public static final int banner_adapter_null_error=5703;
        public static final int bell_alarm=5704;
        public static final int bell_led_notice=5705;
        public static final int bind_time_out=5706;
        public static final int bottom_sheet_behavior=5707;
        public static final int bottomsheet_action_expand_halfway=5708;
        /**
         * The four brvah_ names hold 5709 to 5712 in listing order.
         */
        public static final int brvah_app_name=5709;
        public static final int brvah_load_end=5710;
        public static final int brvah_load_failed=5711;
        public static final int brvah_loading=5712;
        /**
         * buy_again at 5713 and buy_agin at 5714 are separate names with separate values. Code
         * that reads one never gets the other's number.
         */
        public static final int buy_again=5713;
        public static final int buy_agin=5714;
        public static final int buy_sure=5715;
        public static final int buy_time=5716;
        public static final int cache_cleared=5717;
        public static final int camera_close=5718;
        public static final int camera_open_plan_settings=5719;
        public static final int camera_opening_plan=5720;
        public static final int can_retry=5721;
        public static final int cancel=5722;
        public static final int cannot_cut_video_tip=5723;
        public static final int change=5724;
        public static final int change_hd=5725;
        public static final int change_sd=5726;
        public static final int character_counter_content_description=5727;
        public static final int character_counter_overflowed_content_description=5728;
        public static final int character_counter_pattern=5729;
        public static final int che_ku=5730;
        public static final int chip_text=5731;
        public static final int choose_country_region=5732;
        public static final int ci=5733;
        public static final int clear_cache=5734;
        public static final int clear_cache_tip=5735;
        public static final int clear_text_end_icon_content_description=5736;
        public static final int click_time_plan=5737;
        public static final int clip_id=5738;
        public static final int clip_success=5739;
        public static final int close_more_power=5740;
        public static final int closed_region=5741;
        /**
         * cloudShare_delete_Account, 5742, comes before cloud_alarm_, 5743, because uppercase S
         * has a lower character code than underscore, and this run orders names by character code.
         */
        public static final int cloudShare_delete_Account=5742;
        /**
         * cloud_alarm_ is 5743 and cloud_alarm_1 is 5744. The same underscore-then-1 pairing
         * appears in cloud_search_ and cloud_search_1 at 5755 and 5756.
         */
        public static final int cloud_alarm_=5743;
        public static final int cloud_alarm_1=5744;
        public static final int cloud_buy=5745;
        public static final int cloud_discount=5746;
        public static final int cloud_no_buy=5747;
        public static final int cloud_notice=5748;
        public static final int cloud_play_expiration_of_cloud_storage_service_tip=5749;
        public static final int cloud_play_not_purchase_cloud_service_tip=5750;
        public static final int cloud_play_title=5751;
        public static final int cloud_recording_package=5752;
        public static final int cloud_records_moments=5753;
        public static final int cloud_save_video_cut=5754;
        public static final int cloud_search_=5755;
        public static final int cloud_search_1=5756;
        public static final int cloud_service_buy=5757;
        public static final int cloud_service_delete=5758;
        public static final int cloud_service_des=5759;
        public static final int cloud_service_status=5760;
        public static final int cloud_service_timeout=5761;
        public static final int cloud_service_type=5762;
        public static final int cloud_storage=5763;
        public static final int cloud_storage_=5764;
        public static final int cloud_storage_1=5765;
        /**
         * The numbers in these names are sorted as text: cloud_storage_15 at 5766 comes before
         * cloud_storage_30 at 5768, and cloud_storage_7 comes last at 5770 because the character 7
         * sorts after 3. Each _des entry is one above its base name.
         */
        public static final int cloud_storage_15=5766;
        public static final int cloud_storage_15_des=5767;
        public static final int cloud_storage_30=5768;
        public static final int cloud_storage_30_des=5769;
        public static final int cloud_storage_7=5770;
        public static final int cloud_storage_7_des=5771;
        public static final int cloud_storage_notice=5772;
        public static final int code_login=5773;
        public static final int confirm_format_tf_card=5774;
        public static final int connect_failed=5775;
        public static final int copied=5776;
        public static final int cry_alarm=5777;
        public static final int cry_detection_push=5778;
        public static final int current_version=5779;
        public static final int custom_service=5780;
        public static final int custom_service_notice=5781;
        /**
         * At 5782, custom_time_period ends the first string run. The next string value, 6308,
         * belongs to setting_scene_task.
         */
        public static final int custom_time_period=5782;

        /**
         * setting_scene_task starts the second run at 6308. Values then rise by one per line
         * through zhi_ding_type at 6465, so sign_up, eleven lines down, is 6319.
         */
        public static final int setting_scene_task=6308;
        public static final int setting_talk_mode=6309;
        public static final int setting_tf=6310;
        public static final int setting_tf_record_time=6311;
        public static final int setting_voice_detection=6312;
        public static final int share=6313;
        public static final int sharefriend_edit_username=6314;
        public static final int sharefriend_fail=6315;
        public static final int sharefriend_share=6316;
        public static final int sharefriend_success=6317;
        public static final int sharefriend_success_hint=6318;
        public static final int sign_up=6319;
        public static final int sign_up_success=6320;
        public static final int sim_area_=6321;
        public static final int sim_policy_title=6322;
        public static final int sim_policy_url=6323;
        public static final int smart_camera=6324;
        public static final int smart_camera_4g=6325;
        public static final int smart_doorbell=6326;
        public static final int smd_obj=6327;
        public static final int soft_version=6328;
        public static final int someone_passing_by=6329;
        public static final int sound_description=6330;
        public static final int sound_light_=6331;
        public static final int sound_light_alarm=6332;
        public static final int sound_motion_sen=6333;
        public static final int sound_warn=6334;
        public static final int space_full=6335;
        public static final int speak=6336;
        public static final int speaker_volume_setting=6337;
        /**
         * The 17 srl_ strings take 6338 to 6354. The seven footer names are 6340 to 6346 and the
         * eight header names 6347 to 6354, so footer values all sort below header values.
         */
        public static final int srl_component_falsify=6338;
        public static final int srl_content_empty=6339;
        public static final int srl_footer_failed=6340;
        public static final int srl_footer_finish=6341;
        public static final int srl_footer_loading=6342;
        public static final int srl_footer_nothing=6343;
        public static final int srl_footer_pulling=6344;
        public static final int srl_footer_refreshing=6345;
        public static final int srl_footer_release=6346;
        public static final int srl_header_failed=6347;
        public static final int srl_header_finish=6348;
        public static final int srl_header_loading=6349;
        public static final int srl_header_pulling=6350;
        public static final int srl_header_refreshing=6351;
        public static final int srl_header_release=6352;
        public static final int srl_header_secondary=6353;
        public static final int srl_header_update=6354;
        public static final int state_led_notice=6355;
        public static final int status_bar_notification_info_overflow=6356;
        /**
         * The four string_ names take 6357 to 6360 in listing order.
         */
        public static final int string_about=6357;
        public static final int string_logout=6358;
        public static final int string_search=6359;
        public static final int string_version=6360;
        /**
         * high is 6361, low 6362 and mid 6363, in alphabetical order rather than by level. Code
         * mapping a level to one of these must name each constant and not add an offset to high.
         */
        public static final int subdev_setting_md_value_high=6361;
        public static final int subdev_setting_md_value_low=6362;
        public static final int subdev_setting_md_value_mid=6363;
        /**
         * sun is 6364 and sunday 6365. The other day pairs are adjacent in the same way: thu and
         * thursday at 6390 and 6391, tue and tuesday at 6409 and 6410, wed and wednesday at 6455
         * and 6456.
         */
        public static final int sun=6364;
        public static final int sunday=6365;
        public static final int support_recycler_click_load_more=6366;
        public static final int support_recycler_data_empty=6367;
        public static final int support_recycler_load_error=6368;
        public static final int support_recycler_load_more_message=6369;
        public static final int support_recycler_more_not=6370;
        public static final int sure=6371;
        public static final int sure_add=6372;
        public static final int sure_delete_cloud_device=6373;
        public static final int sure_delete_device=6374;
        public static final int sure_delete_preset=6375;
        public static final int sure_policy_login=6376;
        public static final int sure_policy_signup=6377;
        public static final int sure_to_delete_msg=6378;
        public static final int system_notify=6379;
        public static final int tag_read=6380;
        public static final int tag_success=6381;
        public static final int take_photo=6382;
        public static final int temp_setting_page_title=6383;
        public static final int temperature_detection_push=6384;
        public static final int tf_card_play_title=6385;
        public static final int tf_offline=6386;
        public static final int tf_record=6387;
        public static final int tf_storage=6388;
        public static final int think_about_it=6389;
        public static final int thu=6390;
        public static final int thursday=6391;
        /**
         * time_10 to time_60 hold 6392 to 6395. Text order and numeric order agree here only
         * because every suffix has two digits, and the values themselves are not 10, 15, 30 or 60.
         */
        public static final int time_10=6392;
        public static final int time_15=6393;
        public static final int time_30=6394;
        public static final int time_60=6395;
        public static final int time_out_=6396;
        public static final int time_setting_reset_time_failed=6397;
        public static final int time_setting_reset_time_intro=6398;
        public static final int time_setting_reset_time_success=6399;
        public static final int title_is_empty_notice=6400;
        public static final int today_no_file=6401;
        /**
         * The seven tp_ names take 6402 to 6408 in listing order.
         */
        public static final int tp_add_time_per=6402;
        public static final int tp_arming_time=6403;
        public static final int tp_end_time=6404;
        public static final int tp_less_than=6405;
        public static final int tp_needs_selected=6406;
        public static final int tp_start_time=6407;
        public static final int tp_up_items=6408;
        public static final int tue=6409;
        public static final int tuesday=6410;
        public static final int unbind_success=6411;
        public static final int unknow=6412;
        public static final int unknown_error=6413;
        /**
         * update is 6414, and the fourteen update_ names follow at 6415 to 6428. The base name
         * comes first because it is a prefix of the others.
         */
        public static final int update=6414;
        public static final int update_current_name=6415;
        public static final int update_default_name=6416;
        public static final int update_des=6417;
        public static final int update_device_name=6418;
        public static final int update_device_name_empty=6419;
        public static final int update_device_name_is_too_long=6420;
        public static final int update_download_soft=6421;
        public static final int update_download_success_sure=6422;
        public static final int update_fail=6423;
        public static final int update_now=6424;
        public static final int update_success=6425;
        public static final int update_tip=6426;
        public static final int update_to=6427;
        public static final int updating_no_handle=6428;
        public static final int upgrade_check_error=6429;
        /**
         * upgrade_failed is 6430 and upgrade_failed_ is 6431, another pair that differs only by a
         * trailing underscore.
         */
        public static final int upgrade_failed=6430;
        public static final int upgrade_failed_=6431;
        public static final int upgrade_success=6432;
        public static final int upgrade_time_out=6433;
        public static final int user_mobile_net=6434;
        public static final int user_policy=6435;
        public static final int user_policy_ys=6436;
        public static final int user_privacy_policy=6437;
        public static final int user_privacy_policy_quote=6438;
        public static final int user_privacy_policy_tip=6439;
        public static final int username_empty=6440;
        public static final int value_up=6441;
        public static final int video=6442;
        public static final int video_cloud_=6443;
        public static final int video_cloud_policy=6444;
        public static final int video_quality=6445;
        public static final int video_quality_hd=6446;
        public static final int video_quality_sd=6447;
        public static final int video_record=6448;
        public static final int voice_detection_push=6449;
        public static final int wait_stream_came=6450;
        public static final int wait_use=6451;
        public static final int warn_area=6452;
        public static final int warn_setting=6453;
        public static final int warn_time_setting=6454;
        public static final int wed=6455;
        public static final int wednesday=6456;
        public static final int wide_dynamic=6457;
        public static final int wifi_select=6458;
        public static final int wo_shi=6459;
        public static final int wx_not_installed=6460;
        public static final int ying_er_fang=6461;
        public static final int zgdx=6462;
        public static final int zglt=6463;
        public static final int zgyd=6464;
        /**
         * zhi_ding_type, at 6465, is the highest string value, directly below style's lowest,
         * 6466.
         */
        public static final int zhi_ding_type=6465;
    }

    /**
     * The layout class holds 256 names from 5376 to 5631, rising by one per line with no gaps. So
     * layout_login, 116 lines below the first entry, is 5376 + 116 = 5492. The range starts one
     * above integer's top value and ends one below menu's first.
     */
    public static final class layout {
        /**
         * The 28 abc_ layouts take 5376 to 5403 in listing order.
         */
        public static final int abc_action_bar_title_item=5376;
        public static final int abc_action_bar_up_container=5377;
        public static final int abc_action_menu_item_layout=5378;
        public static final int abc_action_menu_layout=5379;
        public static final int abc_action_mode_bar=5380;
        public static final int abc_action_mode_close_item_material=5381;
        public static final int abc_activity_chooser_view=5382;
        public static final int abc_activity_chooser_view_list_item=5383;
        public static final int abc_alert_dialog_button_bar_material=5384;
        public static final int abc_alert_dialog_material=5385;
        public static final int abc_alert_dialog_title_material=5386;
        public static final int abc_cascading_menu_item_layout=5387;
        public static final int abc_dialog_title_material=5388;
        public static final int abc_expanded_menu_layout=5389;
        public static final int abc_list_menu_item_checkbox=5390;
        public static final int abc_list_menu_item_icon=5391;
        public static final int abc_list_menu_item_layout=5392;
        public static final int abc_list_menu_item_radio=5393;
        public static final int abc_popup_menu_header_item_layout=5394;
        public static final int abc_popup_menu_item_layout=5395;
        public static final int abc_screen_content_include=5396;
        public static final int abc_screen_simple=5397;
        public static final int abc_screen_simple_overlay_action_mode=5398;
        public static final int abc_screen_toolbar=5399;
        public static final int abc_search_dropdown_item_icons_2line=5400;
        public static final int abc_search_view=5401;
        public static final int abc_select_dialog_material=5402;
        public static final int abc_tooltip=5403;
        /**
         * activity_choose_country is 5404 and activity_web_page 5405. They lie between the abc_
         * layouts and album_footer_item at 5406.
         */
        public static final int activity_choose_country=5404;
        public static final int activity_web_page=5405;
        public static final int album_footer_item=5406;
        public static final int album_header_item=5407;
        public static final int album_item=5408;
        public static final int brvah_quick_view_load_more=5409;
        public static final int camera=5410;
        public static final int custom_dialog=5411;
        public static final int dailog_add_preset=5412;
        public static final int dailog_select_preset=5413;
        public static final int data_list_item_tf=5414;
        /**
         * The 15 design_ layouts hold 5415 to 5429. design_layout_snackbar and
         * design_layout_snackbar_include are adjacent at 5417 and 5418.
         */
        public static final int design_bottom_navigation_item=5415;
        public static final int design_bottom_sheet_dialog=5416;
        public static final int design_layout_snackbar=5417;
        public static final int design_layout_snackbar_include=5418;
        public static final int design_layout_tab_icon=5419;
        public static final int design_layout_tab_text=5420;
        public static final int design_menu_item_action_area=5421;
        public static final int design_navigation_item=5422;
        public static final int design_navigation_item_header=5423;
        public static final int design_navigation_item_separator=5424;
        public static final int design_navigation_item_subheader=5425;
        public static final int design_navigation_menu=5426;
        public static final int design_navigation_menu_item=5427;
        public static final int design_text_input_end_icon=5428;
        public static final int design_text_input_start_icon=5429;
        public static final int dialog_loading=5430;
        /**
         * The four fragment_ layouts run 5431 to 5434, in capture, dev, message, own order.
         */
        public static final int fragment_capture=5431;
        public static final int fragment_dev=5432;
        public static final int fragment_message=5433;
        public static final int fragment_own=5434;
        public static final int isb_indicator=5435;
        /**
         * The 22 item_ layouts span 5436 to 5457. item_dev at 5442 comes before item_dev_banner,
         * item_dev_empty and item_dev_header at 5443 to 5445, because a shorter prefix sorts
         * first.
         */
        public static final int item_alarm_type_select=5436;
        public static final int item_all_package_status=5437;
        public static final int item_all_package_status_sim=5438;
        public static final int item_choose_country=5439;
        public static final int item_cloud_pay_select=5440;
        public static final int item_day_time=5441;
        public static final int item_dev=5442;
        public static final int item_dev_banner=5443;
        public static final int item_dev_empty=5444;
        public static final int item_dev_header=5445;
        public static final int item_down_load_dialog=5446;
        public static final int item_message=5447;
        public static final int item_modify_dev_name=5448;
        public static final int item_msg_item=5449;
        public static final int item_package_order=5450;
        public static final int item_package_order_sim=5451;
        public static final int item_pay_4g=5452;
        public static final int item_pay_cloud_service=5453;
        public static final int item_preset=5454;
        public static final int item_preset_footer_view=5455;
        public static final int item_sim_pay_select=5456;
        public static final int item_warn_volume=5457;
        /**
         * The 79 layout_ layouts cover 5458 to 5536 in listing order, the largest prefix group in
         * this class.
         */
        public static final int layout_add_4g_notice=5458;
        public static final int layout_album=5459;
        public static final int layout_albumfile=5460;
        public static final int layout_all_cloud_package_status=5461;
        public static final int layout_all_sim_package_status=5462;
        public static final int layout_app_about=5463;
        public static final int layout_app_language=5464;
        public static final int layout_camera_plan=5465;
        public static final int layout_camera_setting=5466;
        public static final int layout_cloud_pay_order_details=5467;
        public static final int layout_cloud_playback=5468;
        public static final int layout_cloud_service_pay=5469;
        public static final int layout_custom_service=5470;
        public static final int layout_data_select=5471;
        public static final int layout_delete_account=5472;
        public static final int layout_detection_area=5473;
        public static final int layout_dev_info=5474;
        public static final int layout_dev_reset_setting=5475;
        public static final int layout_dev_setting=5476;
        public static final int layout_dev_soft_update=5477;
        public static final int layout_device_cloud_package_status=5478;
        public static final int layout_device_sim_package_status=5479;
        public static final int layout_edit_device_id=5480;
        public static final int layout_file_detail=5481;
        public static final int layout_home_page=5482;
        public static final int layout_intelligent_detection=5483;
        public static final int layout_item=5484;
        public static final int layout_item_for_setting=5485;
        public static final int layout_item_time=5486;
        public static final int layout_item_time_1=5487;
        public static final int layout_item_type_selected=5488;
        public static final int layout_light_time=5489;
        public static final int layout_live=5490;
        public static final int layout_live_play=5491;
        public static final int layout_login=5492;
        public static final int layout_mirror_rotate=5493;
        public static final int layout_modify_user_psw=5494;
        public static final int layout_modiy_dev_name=5495;
        public static final int layout_motion_view=5496;
        public static final int layout_move_motion_setting=5497;
        public static final int layout_msg_detail=5498;
        /**
         * layout_msg_file_play is 5499, layout_msg_file_play1 5500, play_cloud 5501 and play_tf
         * 5502. The digit 1 has a lower character code than underscore, so play1 comes before the
         * underscore forms.
         */
        public static final int layout_msg_file_play=5499;
        public static final int layout_msg_file_play1=5500;
        public static final int layout_msg_file_play_cloud=5501;
        public static final int layout_msg_file_play_tf=5502;
        public static final int layout_msg_interval=5503;
        public static final int layout_msg_plan=5504;
        public static final int layout_msg_setting=5505;
        public static final int layout_night_setting=5506;
        public static final int layout_one_click_drive=5507;
        public static final int layout_one_click_drive_duration=5508;
        public static final int layout_policy_dialog=5509;
        public static final int layout_pop_camera_plan=5510;
        public static final int layout_pop_save_video=5511;
        public static final int layout_save_video=5512;
        public static final int layout_scan_code=5513;
        public static final int layout_search_device=5514;
        public static final int layout_select_dev_type=5515;
        public static final int layout_sensitivity_setting=5516;
        public static final int layout_share_dev=5517;
        public static final int layout_sharefriend_item=5518;
        /**
         * layout_sign_up is 5519, and layout_sign_up_1 and layout_sign_up_2 follow at 5520 and
         * 5521. They are three separate entries, not one entry with an index.
         */
        public static final int layout_sign_up=5519;
        public static final int layout_sign_up_1=5520;
        public static final int layout_sign_up_2=5521;
        public static final int layout_sim_pay=5522;
        public static final int layout_sim_pay_order_details=5523;
        public static final int layout_sound_light=5524;
        public static final int layout_splash=5525;
        public static final int layout_tf_playback=5526;
        public static final int layout_time_scale_normal_item_view=5527;
        public static final int layout_time_setting=5528;
        public static final int layout_userinfo_detail=5529;
        public static final int layout_voice_detection=5530;
        public static final int layout_volume_frequency=5531;
        public static final int layout_volume_level=5532;
        public static final int layout_volume_type=5533;
        public static final int layout_wait_dev_bind_result=5534;
        public static final int layout_warn_time=5535;
        public static final int layout_warn_volume_level=5536;
        /**
         * The four m3_ layouts take 5537 to 5540, and the 14 material_ layouts that follow hold
         * 5541 to 5554.
         */
        public static final int m3_alert_dialog=5537;
        public static final int m3_alert_dialog_actions=5538;
        public static final int m3_alert_dialog_title=5539;
        public static final int m3_auto_complete_simple_item=5540;
        public static final int material_chip_input_combo=5541;
        public static final int material_clock_display=5542;
        public static final int material_clock_display_divider=5543;
        public static final int material_clock_period_toggle=5544;
        public static final int material_clock_period_toggle_land=5545;
        public static final int material_clockface_textview=5546;
        public static final int material_clockface_view=5547;
        public static final int material_radial_view_group=5548;
        public static final int material_textinput_timepicker=5549;
        public static final int material_time_chip=5550;
        public static final int material_time_input=5551;
        public static final int material_timepicker=5552;
        public static final int material_timepicker_dialog=5553;
        public static final int material_timepicker_textinput_display=5554;
        /**
         * The 30 mtrl_ layouts span 5555 to 5584. The calendar names are 5562 to 5571 and the
         * picker names 5575 to 5584.
         */
        public static final int mtrl_alert_dialog=5555;
        public static final int mtrl_alert_dialog_actions=5556;
        public static final int mtrl_alert_dialog_title=5557;
        public static final int mtrl_alert_select_dialog_item=5558;
        public static final int mtrl_alert_select_dialog_multichoice=5559;
        public static final int mtrl_alert_select_dialog_singlechoice=5560;
        public static final int mtrl_auto_complete_simple_item=5561;
        public static final int mtrl_calendar_day=5562;
        public static final int mtrl_calendar_day_of_week=5563;
        public static final int mtrl_calendar_days_of_week=5564;
        public static final int mtrl_calendar_horizontal=5565;
        public static final int mtrl_calendar_month=5566;
        public static final int mtrl_calendar_month_labeled=5567;
        public static final int mtrl_calendar_month_navigation=5568;
        public static final int mtrl_calendar_months=5569;
        public static final int mtrl_calendar_vertical=5570;
        public static final int mtrl_calendar_year=5571;
        public static final int mtrl_layout_snackbar=5572;
        public static final int mtrl_layout_snackbar_include=5573;
        public static final int mtrl_navigation_rail_item=5574;
        public static final int mtrl_picker_actions=5575;
        public static final int mtrl_picker_dialog=5576;
        public static final int mtrl_picker_fullscreen=5577;
        public static final int mtrl_picker_header_dialog=5578;
        public static final int mtrl_picker_header_fullscreen=5579;
        public static final int mtrl_picker_header_selection_text=5580;
        public static final int mtrl_picker_header_title_text=5581;
        public static final int mtrl_picker_header_toggle=5582;
        public static final int mtrl_picker_text_input_date=5583;
        public static final int mtrl_picker_text_input_date_range=5584;
        public static final int my_camera=5585;
        /**
         * The 15 notification_ layouts hold 5586 to 5600 in listing order.
         */
        public static final int notification_action=5586;
        public static final int notification_action_tombstone=5587;
        public static final int notification_media_action=5588;
        public static final int notification_media_cancel_action=5589;
        public static final int notification_template_big_media=5590;
        public static final int notification_template_big_media_custom=5591;
        public static final int notification_template_big_media_narrow=5592;
        public static final int notification_template_big_media_narrow_custom=5593;
        public static final int notification_template_custom_big=5594;
        public static final int notification_template_icon_group=5595;
        public static final int notification_template_lines_media=5596;
        public static final int notification_template_media=5597;
        public static final int notification_template_media_custom=5598;
        public static final int notification_template_part_chronometer=5599;
        public static final int notification_template_part_time=5600;
        public static final int phone_code=5601;
        public static final int select_dialog_item_material=5602;
        public static final int select_dialog_multichoice_material=5603;
        public static final int select_dialog_singlechoice_material=5604;
        public static final int select_hd_sd=5605;
        /**
         * srl_classics_footer is 5606 and srl_classics_header 5607, following the same
         * footer-before-header order as the srl_ strings.
         */
        public static final int srl_classics_footer=5606;
        public static final int srl_classics_header=5607;
        public static final int support_recycler_view_item=5608;
        public static final int support_recycler_view_load_more=5609;
        public static final int support_simple_spinner_dropdown_item=5610;
        /**
         * The eleven test_ layouts take 5611 to 5621, and the five text_view_ layouts after them
         * take 5622 to 5626.
         */
        public static final int test_action_chip=5611;
        public static final int test_chip_zero_corner_radius=5612;
        public static final int test_design_checkbox=5613;
        public static final int test_design_radiobutton=5614;
        public static final int test_exposed_dropdown_menu=5615;
        public static final int test_navigation_bar_item_layout=5616;
        public static final int test_reflow_chipgroup=5617;
        public static final int test_toolbar=5618;
        public static final int test_toolbar_custom_background=5619;
        public static final int test_toolbar_elevation=5620;
        public static final int test_toolbar_surface=5621;
        public static final int text_view_with_line_height_from_appearance=5622;
        public static final int text_view_with_line_height_from_layout=5623;
        public static final int text_view_with_line_height_from_style=5624;
        public static final int text_view_with_theme_line_height=5625;
        public static final int text_view_without_line_height=5626;
        /**
         * toast_dialog_1 and toast_dialog_2 hold 5627 and 5628, one apart.
         */
        public static final int toast_dialog_1=5627;
        public static final int toast_dialog_2=5628;
        public static final int toolbar=5629;
        public static final int view_wheel_date_picker=5630;
        /**
         * At 5631 this is the last and highest layout value, one below menu's bottom_nav_menu at
         * 5632.
         */
        public static final int yanzhenjie_item_default=5631;
    }

    /**
     * The three menu names hold 5632, 5633 and 5634. example_menu and example_menu2 are separate
     * entries one value apart.
     */
    public static final class menu {
        public static final int bottom_nav_menu=5632;
        public static final int example_menu=5633;
        public static final int example_menu2=5634;
    }

    /**
     * The single plurals name takes 5635, the one value between menu's top, 5634, and string's
     * bottom, 5636.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description=5635;
    }

    /**
     * The integer class holds 53 names from 5323 to 5375 in listing order. Its top value is one
     * below layout's 5376, and the digits in the names never equal the values.
     */
    public static final class integer {
        /**
         * abc_config_activityDefaultDur, at 5323, is the lowest integer value. It is 1093 above
         * id's ALT and well above nothing else in the file.
         */
        public static final int abc_config_activityDefaultDur=5323;
        public static final int abc_config_activityShortDur=5324;
        public static final int app_bar_elevation_anim_duration=5325;
        public static final int bottom_sheet_slide_duration=5326;
        public static final int cancel_button_image_alpha=5327;
        public static final int config_tooltipAnimTime=5328;
        public static final int design_snackbar_text_max_lines=5329;
        public static final int design_tab_indicator_anim_duration_ms=5330;
        public static final int hide_password_duration=5331;
        public static final int m3_btn_anim_delay_ms=5332;
        public static final int m3_btn_anim_duration_ms=5333;
        public static final int m3_card_anim_delay_ms=5334;
        public static final int m3_card_anim_duration_ms=5335;
        public static final int m3_chip_anim_duration=5336;
        /**
         * The m3_sys_motion_duration_ names are ordered as text, not by the number in the name.
         * _100 is 5337, _1000 is 5338 and _150 is 5339, ahead of _200.
         */
        public static final int m3_sys_motion_duration_100=5337;
        public static final int m3_sys_motion_duration_1000=5338;
        public static final int m3_sys_motion_duration_150=5339;
        public static final int m3_sys_motion_duration_200=5340;
        public static final int m3_sys_motion_duration_250=5341;
        public static final int m3_sys_motion_duration_300=5342;
        public static final int m3_sys_motion_duration_350=5343;
        public static final int m3_sys_motion_duration_400=5344;
        public static final int m3_sys_motion_duration_450=5345;
        /**
         * m3_sys_motion_duration_50 lands at 5346, after _450 at 5345, because the character 5
         * sorts after 4. Its value is not 50.
         */
        public static final int m3_sys_motion_duration_50=5346;
        public static final int m3_sys_motion_duration_500=5347;
        public static final int m3_sys_motion_duration_550=5348;
        public static final int m3_sys_motion_duration_600=5349;
        public static final int m3_sys_motion_duration_700=5350;
        public static final int m3_sys_motion_duration_800=5351;
        public static final int m3_sys_motion_duration_900=5352;
        public static final int m3_sys_motion_path=5353;
        /**
         * The six material_motion_duration_ names take 5354 to 5359, long before medium before
         * short, and material_motion_path follows at 5360.
         */
        public static final int material_motion_duration_long_1=5354;
        public static final int material_motion_duration_long_2=5355;
        public static final int material_motion_duration_medium_1=5356;
        public static final int material_motion_duration_medium_2=5357;
        public static final int material_motion_duration_short_1=5358;
        public static final int material_motion_duration_short_2=5359;
        public static final int material_motion_path=5360;
        /**
         * The 13 mtrl_ integers run from 5361 to 5373 in listing order.
         */
        public static final int mtrl_badge_max_character_count=5361;
        public static final int mtrl_btn_anim_delay_ms=5362;
        public static final int mtrl_btn_anim_duration_ms=5363;
        public static final int mtrl_calendar_header_orientation=5364;
        public static final int mtrl_calendar_selection_text_lines=5365;
        public static final int mtrl_calendar_year_selector_span=5366;
        public static final int mtrl_card_anim_delay_ms=5367;
        public static final int mtrl_card_anim_duration_ms=5368;
        public static final int mtrl_chip_anim_duration=5369;
        public static final int mtrl_tab_indicator_anim_duration_ms=5370;
        /**
         * mtrl_view_gone is 5371, invisible 5372 and visible 5373: alphabetical order, not any
         * visibility order.
         */
        public static final int mtrl_view_gone=5371;
        public static final int mtrl_view_invisible=5372;
        public static final int mtrl_view_visible=5373;
        /**
         * show_password_duration, at 5374, sits 43 values above hide_password_duration at 5331.
         * Related names end up far apart because values follow name order.
         */
        public static final int show_password_duration=5374;
        /**
         * At 5375, status_bar_notification_info_maxnum is the highest integer value, directly
         * below layout's lowest, 5376.
         */
        public static final int status_bar_notification_info_maxnum=5375;
    }

    /**
     * The id class's one field is the lowest value in the file. Any range test that treats
     * everything below 5323 as not belonging to the other classes must still account for 4230
     * here.
     */
    public static final class id {
        /**
         * ALT holds 4230, the smallest number in the file.
         */
        public static final int ALT=4230;

    }
}
