package com.misavo;

/**
 * Every field below is a static final int set from a literal, so Java treats each one as a
 * constant variable. The compiler copies the number into every class that uses it. If a value
 * changes, every referencing class must be recompiled, or it keeps the old number. Because they
 * are constants, these fields can also be used as switch case labels and annotation arguments,
 * which a non-final field could not.
 */
public final class R2 {
  /**
   * Style ids in this nested class run from 7351 to 7547. String ids run from 5636 to 5782. The
   * two ranges do not overlap, so an int from one class never equals an int from the other. Any
   * new value must keep that true if callers mix them.
   */
  public static final class style {
     /**
      * Numbers here do not always follow listing order. DayTextView is 7355, but the three Day_
      * entries listed after it hold 7351 to 7353. Never work out an id from its neighbour; read
      * the constant itself.
      */
     public static final int Widget_Material3_MaterialCalendar_DayTextView=7355;
     public static final int Widget_Material3_MaterialCalendar_Day_Invalid=7351;
     public static final int Widget_Material3_MaterialCalendar_Day_Selected=7352;
     public static final int Widget_Material3_MaterialCalendar_Day_Today=7353;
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
      * YearNavigationButton is 7370 yet sits above Year_Selected (7368) and Year_Today (7369).
      * This is another place where position and value disagree, so a new entry here cannot take
      * the next number from the line above.
      */
     public static final int Widget_Material3_MaterialCalendar_YearNavigationButton=7370;
     public static final int Widget_Material3_MaterialCalendar_Year_Selected=7368;
     public static final int Widget_Material3_MaterialCalendar_Year_Today=7369;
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
      * The MaterialComponents widgets follow straight on from the last Material3 entry: Tooltip is
      * 7411, so the first one is 7412. Both widget families share one run of numbers.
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
     public static final int Widget_MaterialComponents_Chip_Action=7447;
     public static final int Widget_MaterialComponents_Chip_Choice=7448;
     public static final int Widget_MaterialComponents_Chip_Entry=7449;
     public static final int Widget_MaterialComponents_Chip_Filter=7450;

     /**
      * The blank line above does not break the sequence. ChipGroup (7451) directly follows
      * Chip_Filter (7450).
      */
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
     /**
      * From here on, the MaterialComponents calendar ids rise with listing order. Day_Invalid,
      * Day_Selected and Day_Today (7468 to 7470) come before DayOfWeekLabel (7471) and DayTextView
      * (7472). This differs from the Material3 block above.
      */
     public static final int Widget_MaterialComponents_MaterialCalendar=7466;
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
      * TimePicker_ImageButton_ShapeAppearance (7531) has no Material3 twin in this class. Its
      * number sits between ImageButton (7530) and Toolbar (7532), so nothing is free on either
      * side.
      */
     public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=7531;
     public static final int Widget_MaterialComponents_Toolbar=7532;
     public static final int Widget_MaterialComponents_Toolbar_Primary=7533;
     public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=7534;
     public static final int Widget_MaterialComponents_Toolbar_Surface=7535;
     public static final int Widget_MaterialComponents_Tooltip=7536;
     /**
      * Widget_Support_CoordinatorLayout (7537) is the last Widget_ entry. It closes the Widget_
      * run before the lowercase names.
      */
     public static final int Widget_Support_CoordinatorLayout=7537;
     /**
      * The lowercase names start right after the last Widget_ entry. The count carries on from
      * 7537 to 7538 without restarting, so these share one sequence with the Widget_ styles.
      */
     public static final int anim_menu_bottombar=7538;
     public static final int app_theme_launcher_screen=7539;
     public static final int app_theme_noactionbar_full_screen=7540;
     public static final int dev_setting_main=7541;
     /**
      * dev_setting_main_ (7542) and dev_setting_main (7541) are two separate constants. The only
      * difference is the trailing underscore. Code that picks one by name gets a different number
      * than the other, so neither can be dropped in favour of its twin.
      */
     public static final int dev_setting_main_=7542;
     public static final int main_ver_line_style=7543;
     public static final int my_actionbar_style=7544;
     /**
      * The two text styles differ only in the size part of their names. Their ids, 7545 and 7546,
      * are consecutive, in listing order.
      */
     public static final int style_common_text_28px_7pt=7545;
     public static final int style_common_text_36px_9pt=7546;
     public static final int style_item_divider=7547;
  }
  /**
   * String ids run without a gap in listing order, from Day at 5636 up to custom_time_period at
   * 5782. That is 147 entries for 147 numbers. Adding a name in the middle means either
   * renumbering everything after it, which forces callers to recompile, or breaking this
   * one-to-one run.
   */
  public static final class string {
     /**
      * Capitalised names (Day, Month, NoPhoto, NoVideo, ThirdAccess, Year) come before every
      * lowercase name and take the lowest string ids, 5636 to 5641.
      */
     public static final int Day=5636;
     public static final int Month=5637;
     public static final int NoPhoto=5638;
     public static final int NoVideo=5639;
     public static final int ThirdAccess=5640;
     public static final int Year=5641;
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
     public static final int alarm_type=5684;
     /**
      * alarm_type_ (5685) is separate from alarm_type (5684). Each has its own value and its own
      * callers.
      */
     public static final int alarm_type_=5685;
     public static final int alarm_type_pir_video_motion=5686;
     public static final int alarm_type_video_motion=5687;
     public static final int alarm_type_voice_motion=5688;
     public static final int all_area=5689;
     public static final int all_delete=5690;
     public static final int all_read=5691;
     public static final int all_type=5692;
     /**
      * androidx_startup is an ordinary string id like the others (5693). It carries no special
      * value or type in this class.
      */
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
     public static final int brvah_app_name=5709;
     public static final int brvah_load_end=5710;
     public static final int brvah_load_failed=5711;
     public static final int brvah_loading=5712;
     public static final int buy_again=5713;
     /**
      * buy_agin (5714) is its own constant, next to buy_again (5713). Both are listed and
      * numbered, so each one is kept.
      */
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
     public static final int cloudShare_delete_Account=5742;
     /**
      * cloud_alarm_ (5743) and cloud_alarm_1 (5744) are two separate ids, even though one name is
      * a prefix of the other.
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
     /**
      * cloud_storage_ (5764), cloud_storage (5763) and cloud_storage_1 (5765) are three distinct
      * ids. Removing or merging any of them changes what referencing code resolves to.
      */
     public static final int cloud_storage_=5764;
     public static final int cloud_storage_1=5765;
     /**
      * Names are ordered character by character, not by numeric value, so 15, 30 and 7 appear in
      * that order. Their ids still rise with position: 5766, 5768, 5770. Each _des entry takes the
      * number right after its base entry.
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
     public static final int custom_time_period=5782;
  }
}
