package com.misavo;

/**
 * Every field in this class is a static final int set from a literal, so each one is a
 * compile-time constant. Java copies its value into any class that reads it, which lets these
 * names serve as switch case labels and annotation arguments. Changing a number here therefore has
 * no effect on a class that read it until that class is recompiled.
 */
public final class R2 {

    /**
     * Each name here is the group name, an underscore, then the attribute. An attribute from the
     * android namespace keeps an android_ part between the two. The same attribute under two
     * groups gets two different numbers. For example, TextAppearance_android_fontFamily is 9364
     * while TextEffects_android_fontFamily is 9378. Always read an attribute with the constant of
     * the group it belongs to.
     */
    public static final class styleable {
        /**
         * Fields are listed by name, not by value, so the next free number cannot be read off the
         * last line of a group. In this group the values do run up by one in listing order, from
         * 9239 to 9260.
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
        public static final int SmartRefreshLayout_srlReboundDuration = 9260;

        /**
         * This group is listed after the SmartRefreshLayout block but before Snackbar_, while its
         * values are higher than Snackbar_'s. Snackbar_ holds 9263 to 9265 and this group 9266 to
         * 9273. SnackbarLayout_android_maxWidth takes the lowest value, 9266, although it is
         * listed second. Android-namespace entries take the lowest numbers of their group
         * throughout this class.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 9267;
        public static final int SnackbarLayout_android_maxWidth = 9266;
        public static final int SnackbarLayout_animationMode = 9268;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9269;
        public static final int SnackbarLayout_backgroundTint = 9270;
        public static final int SnackbarLayout_backgroundTintMode = 9271;
        public static final int SnackbarLayout_elevation = 9272;
        public static final int SnackbarLayout_maxActionInlineWidth = 9273;

        /**
         * These three values sit below every SnackbarLayout_ value even though they are listed
         * after them. Do not infer a group's range from its place in the file.
         */
        public static final int Snackbar_snackbarButtonStyle = 9263;
        public static final int Snackbar_snackbarStyle = 9264;
        public static final int Snackbar_snackbarTextViewStyle = 9265;

        /**
         * The four android_ entries hold 9274 to 9277, in an order that is not alphabetical.
         * Spinner_android_entries is 9274 and dropDownWidth is 9277. The one non-android
         * attribute, popupTheme, follows at 9278. This is not the same number as
         * Toolbar_popupTheme, which is 9475.
         */
        public static final int Spinner_android_dropDownWidth = 9277;
        public static final int Spinner_android_entries = 9274;
        public static final int Spinner_android_popupBackground = 9275;
        public static final int Spinner_android_prompt = 9276;
        public static final int Spinner_popupTheme = 9278;

        /**
         * StateListDrawableItem is listed first but its value, 9287, comes after all of
         * StateListDrawable's, which run from 9281 (dither) to 9286 (exitFadeDuration).
         * StateSet_defaultState follows at 9288.
         */
        public static final int StateListDrawableItem_android_drawable = 9287;
        public static final int StateListDrawable_android_constantSize = 9284;
        public static final int StateListDrawable_android_dither = 9281;
        public static final int StateListDrawable_android_enterFadeDuration = 9285;
        public static final int StateListDrawable_android_exitFadeDuration = 9286;
        public static final int StateListDrawable_android_variablePadding = 9283;
        public static final int StateListDrawable_android_visible = 9282;
        public static final int StateSet_defaultState = 9288;

        /**
         * State_ values, 9279 and 9280, are lower than the StateListDrawable ones listed above
         * them. State_android_id is a different number from Transition_android_id (9508),
         * ViewStubCompat_android_id (9533) and ViewTransition_android_id (9536).
         */
        public static final int State_android_id = 9279;
        public static final int State_constraints = 9280;

        public static final int SwipeMenuLayout_contentViewId = 9289;
        public static final int SwipeMenuLayout_leftViewId = 9290;
        public static final int SwipeMenuLayout_rightViewId = 9291;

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
         * The value order differs from the name order here. textOn is 9310, textOff 9311 and thumb
         * 9312, so the android_ attributes again take the lowest values before showText at 9313.
         */
        public static final int SwitchCompat_android_textOff = 9311;
        public static final int SwitchCompat_android_textOn = 9310;
        public static final int SwitchCompat_android_thumb = 9312;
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

        public static final int SwitchMaterial_useMaterialThemeColors = 9324;

        public static final int TabItem_android_icon = 9325;
        public static final int TabItem_android_layout = 9326;
        public static final int TabItem_android_text = 9327;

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
         * The android_ entries span 9354 to 9365, but not in name order. textSize is the lowest,
         * 9354, though it is listed tenth, followed by typeface 9355 and textStyle 9356. The
         * app-namespace entries start after them at fontFamily, 9366. That is a different constant
         * from TextAppearance_android_fontFamily, 9364.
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
        public static final int TextAppearance_fontFamily = 9366;
        public static final int TextAppearance_fontVariationSettings = 9367;
        public static final int TextAppearance_textAllCaps = 9368;
        public static final int TextAppearance_textLocale = 9369;

        /**
         * This group repeats several TextAppearance attribute names with a separate range. The
         * android_ entries run from textSize at 9370 to fontFamily at 9378, and the rest run from
         * borderRound at 9379 to 9383.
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

        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9384;

        /**
         * The seven android_ entries hold 9385 to 9391 ahead of boxBackgroundColor at 9392.
         * TextInputLayout_android_maxWidth (9387) is not SnackbarLayout_android_maxWidth (9266),
         * and TextInputLayout_android_textColorHint (9386) is not
         * TextAppearance_android_textColorHint (9358).
         */
        public static final int TextInputLayout_android_enabled = 9385;
        public static final int TextInputLayout_android_hint = 9389;
        public static final int TextInputLayout_android_maxEms = 9390;
        public static final int TextInputLayout_android_maxWidth = 9387;
        public static final int TextInputLayout_android_minEms = 9391;
        public static final int TextInputLayout_android_minWidth = 9388;
        public static final int TextInputLayout_android_textColorHint = 9386;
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

        public static final int ThemeEnforcement_android_textAppearance = 9452;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9453;
        public static final int ThemeEnforcement_enforceTextAppearance = 9454;

        public static final int TimeScaleRecyclerView_center_line_color = 9455;
        public static final int TimeScaleRecyclerView_center_line_height = 9456;
        public static final int TimeScaleRecyclerView_center_line_width = 9457;

        /**
         * The two android_ attributes come first in value as well as in name here, at 9458 and
         * 9459.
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
        public static final int Toolbar_titleMargin = 9480;
        public static final int Toolbar_titleMarginBottom = 9481;
        public static final int Toolbar_titleMarginEnd = 9482;
        public static final int Toolbar_titleMarginStart = 9483;
        public static final int Toolbar_titleMarginTop = 9484;
        public static final int Toolbar_titleMargins = 9485;
        public static final int Toolbar_titleTextAppearance = 9486;
        public static final int Toolbar_titleTextColor = 9487;

        /**
         * The android_ entries are numbered 9488 to 9494 in an order unrelated to their names.
         * textAppearance is 9488 and text is 9494. backgroundTint at 9495 is not the same as
         * SnackbarLayout_backgroundTint (9270) or ViewBackgroundHelper_backgroundTint (9530).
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
         * transformPivotX and transformPivotY hold the lowest values, 9496 and 9497, and
         * android_elevation the highest android value, 9506. transformPivotTarget, outside the
         * android namespace, comes last at 9507.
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
         * Transition_duration (9512), Transition_motionInterpolator (9514) and
         * Transition_pathMotionArc (9515) are separate constants from their ViewTransition
         * counterparts (9540, 9543, 9546).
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

        public static final int Variant_constraints = 9519;
        public static final int Variant_region_heightLessThan = 9520;
        public static final int Variant_region_heightMoreThan = 9521;
        public static final int Variant_region_widthLessThan = 9522;
        public static final int Variant_region_widthMoreThan = 9523;

        public static final int ViewBackgroundHelper_android_background = 9529;
        public static final int ViewBackgroundHelper_backgroundTint = 9530;
        public static final int ViewBackgroundHelper_backgroundTintMode = 9531;

        public static final int ViewPager2_android_orientation = 9532;

        /**
         * The listing puts inflatedId before layout, but the values are id 9533, layout 9534 and
         * inflatedId 9535.
         */
        public static final int ViewStubCompat_android_id = 9533;
        public static final int ViewStubCompat_android_inflatedId = 9535;
        public static final int ViewStubCompat_android_layout = 9534;

        /**
         * ViewTransition_android_id is listed third yet holds the group's lowest value, 9536.
         * SharedValue follows at 9537.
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
         * These values, 9524 to 9528, are below ViewBackgroundHelper's 9529 and every
         * ViewTransition value, even though View_ is listed after those groups. View_android_theme
         * (9524) and View_theme (9528) are two distinct attributes.
         */
        public static final int View_android_focusable = 9525;
        public static final int View_android_theme = 9524;
        public static final int View_paddingEnd = 9526;
        public static final int View_paddingStart = 9527;
        public static final int View_theme = 9528;

        public static final int ViewfinderView_inner_corner_color = 9551;
        public static final int ViewfinderView_inner_corner_length = 9552;
        public static final int ViewfinderView_inner_corner_width = 9553;
        public static final int ViewfinderView_inner_height = 9554;
        public static final int ViewfinderView_inner_margintop = 9555;
        public static final int ViewfinderView_inner_scan_bitmap = 9556;
        public static final int ViewfinderView_inner_scan_iscircle = 9557;
        public static final int ViewfinderView_inner_scan_speed = 9558;
        public static final int ViewfinderView_inner_width = 9559;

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

        public static final int WheelView_bg_color = 9579;
        public static final int WheelView_dot_normal_drawable = 9580;
        public static final int WheelView_dot_press_drawable = 9581;

        /**
         * This is the highest value in this class, 9582. It is listed last because its lowercase
         * name sorts after every capitalised group.
         */
        public static final int include_constraintSet = 9582;
    }

    /**
     * Values in this class run from 6466 to 6491 with no gap, rising by one in listing order
     * across all 26 fields. They do not overlap the styleable numbers, which start at 9239.
     */
    public static final class style {
        public static final int AlertDialog_AppCompat = 6466;
        public static final int AlertDialog_AppCompat_Light = 6467;
        public static final int AndroidThemeColorAccentYellow = 6468;
        public static final int Animation_AppCompat_Dialog = 6469;
        public static final int Animation_AppCompat_DropDownUp = 6470;
        public static final int Animation_AppCompat_Tooltip = 6471;
        public static final int Animation_Design_BottomSheetDialog = 6472;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 6473;
        public static final int AppBaseTheme = 6474;
        public static final int AppTheme = 6475;
        public static final int AppTheme_Toolbar = 6476;
        public static final int AppTheme_Toolbar_Light = 6477;
        public static final int AppTheme_TranslucentStatus = 6478;
        /**
         * AppThemeBase (6479) is listed and numbered after the AppTheme_ entries (6475 to 6478).
         * It is not part of that group.
         */
        public static final int AppThemeBase = 6479;

        /**
         * Each Base_ entry here has the same suffix as a field above. For example,
         * Base_AlertDialog_AppCompat (6480) pairs with AlertDialog_AppCompat (6466). The two hold
         * different numbers, so one cannot stand in for the other.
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
        public static final int Base_TextAppearance_AppCompat = 6491;
    }
}
