package com.misavo;

/**
 * Holds only int constants, grouped by kind into nested classes. Every field is public static
 * final with a literal value, so each one is a compile-time constant. Java copies the number into
 * any class that reads it and does not look it up here at run time. After changing a value,
 * recompile everything that uses it, or those classes keep the old number. Because the fields are
 * constant expressions, they are also valid in annotation elements and switch case labels.
 */
public final class R2 {


    /**
     * Values here run from 5376 to 5631 with no holes: 5631 - 5376 + 1 = 256 constants. Names are
     * in ASCII character order and numbers rise by one per name. Inserting a name in the middle
     * therefore shifts every later constant in this class up by one.
     */
    public static final class layout {
        /**
         * The numbering starts at 5376, one past the last integer constant (5375). Within the
         * block shown, no two constants in integer, layout, menu and plurals share a value.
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
        public static final int fragment_capture=5431;
        public static final int fragment_dev=5432;
        public static final int fragment_message=5433;
        public static final int fragment_own=5434;
        public static final int isb_indicator=5435;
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
         * This is ASCII order, not word order. The digit '1' (0x31) sorts before '_' (0x5F), so
         * layout_msg_file_play1 (5500) comes before layout_msg_file_play_cloud (5501).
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
        /**
         * '_' (0x5F) sorts before lowercase letters. So layout_share_dev (5517) comes before
         * layout_sharefriend_item (5518), even though "share" is a prefix of both.
         */
        public static final int layout_share_dev=5517;
        public static final int layout_sharefriend_item=5518;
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
        public static final int srl_classics_footer=5606;
        public static final int srl_classics_header=5607;
        public static final int support_recycler_view_item=5608;
        public static final int support_recycler_view_load_more=5609;
        public static final int support_simple_spinner_dropdown_item=5610;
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
        public static final int toast_dialog_1=5627;
        public static final int toast_dialog_2=5628;
        public static final int toolbar=5629;
        public static final int view_wheel_date_picker=5630;
        /**
         * This is the last layout value. Adding one more layout constant at the next number would
         * give 5632, which is already bottom_nav_menu. Every value in menu and plurals would have
         * to move up to keep all values distinct.
         */
        public static final int yanzhenjie_item_default=5631;
    }
    /**
     * Three consecutive values, 5632 to 5634, directly after the last layout value. The same ASCII
     * ordering holds: example_menu (5633) comes before example_menu2 (5634) because it is a
     * prefix.
     */
    public static final class menu {
        public static final int bottom_nav_menu=5632;
        public static final int example_menu=5633;
        public static final int example_menu2=5634;
    }
    /**
     * A single value, 5635, following the menu block.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description=5635;
    }
    /**
     * Values run from 6308 to 6465 in steps of one: 6465 - 6308 + 1 = 158 constants, in ASCII name
     * order. A name is placed before any longer name that starts with it. For example, sun (6364)
     * precedes sunday (6365), and upgrade_failed (6430) precedes upgrade_failed_ (6431).
     */
    public static final class string {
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
        /**
         * sound_light_ and sound_light_alarm are separate constants with different values (6331
         * and 6332). The trailing underscore is part of the identifier, so code must spell it
         * exactly to get the intended number.
         */
        public static final int sound_light_=6331;
        public static final int sound_light_alarm=6332;
        public static final int sound_motion_sen=6333;
        public static final int sound_warn=6334;
        public static final int space_full=6335;
        public static final int speak=6336;
        public static final int speaker_volume_setting=6337;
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
        public static final int string_about=6357;
        public static final int string_logout=6358;
        public static final int string_search=6359;
        public static final int string_version=6360;
        public static final int subdev_setting_md_value_high=6361;
        public static final int subdev_setting_md_value_low=6362;
        public static final int subdev_setting_md_value_mid=6363;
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
        public static final int zhi_ding_type=6465;
    }
    /**
     * Values run from 5323 to 5375: 5375 - 5323 + 1 = 53 constants. These are the lowest numbers
     * in the consecutive block that continues through layout, menu and plurals. Adding an entry
     * here shifts its successors and reaches 5376, the first layout value.
     */
    public static final class integer {
        /**
         * Uppercase letters sort before lowercase ones. That is why activityDefaultDur (5323)
         * comes before activityShortDur (5324).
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
         * The order is by characters, not by numeric suffix. m3_sys_motion_duration_1000 (5338)
         * therefore sits between _100 (5337) and _150 (5339). Likewise _50 (5346) comes after _450
         * (5345) and before _500 (5347). Do not infer a duration from the position or spacing of
         * these numbers. The value is only a key and says nothing about length.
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
        public static final int m3_sys_motion_duration_50=5346;
        public static final int m3_sys_motion_duration_500=5347;
        public static final int m3_sys_motion_duration_550=5348;
        public static final int m3_sys_motion_duration_600=5349;
        public static final int m3_sys_motion_duration_700=5350;
        public static final int m3_sys_motion_duration_800=5351;
        public static final int m3_sys_motion_duration_900=5352;
        /**
         * The _path entry follows all the _duration_ entries because 'p' sorts after 'd'. Its
         * value, 5353, is one past _duration_900.
         */
        public static final int m3_sys_motion_path=5353;
        public static final int material_motion_duration_long_1=5354;
        public static final int material_motion_duration_long_2=5355;
        public static final int material_motion_duration_medium_1=5356;
        public static final int material_motion_duration_medium_2=5357;
        public static final int material_motion_duration_short_1=5358;
        public static final int material_motion_duration_short_2=5359;
        /**
         * As with the m3_ block, material_motion_path (5360) follows the duration entries only
         * because of character order.
         */
        public static final int material_motion_path=5360;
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
        public static final int mtrl_view_gone=5371;
        public static final int mtrl_view_invisible=5372;
        public static final int mtrl_view_visible=5373;
        public static final int show_password_duration=5374;
        public static final int status_bar_notification_info_maxnum=5375;
    }

    /**
     * Holds a single constant. Its value, 4230, lies below the range used by integer (5323 and
     * up), so it does not collide with any other value in this file.
     */
    public static final class id {
        public static final int ALT=4230;

    }
}
