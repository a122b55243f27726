package com.misavo;

/**
 * Holder class for integer constants only; it is final and nothing in it needs an instance. Every
 * field is a static final int set from a literal, so each is a compile-time constant. The compiler
 * copies the value into every class that reads it. Changing a number here therefore has no effect
 * on already-compiled users until they are rebuilt too. Being constants also lets these fields
 * appear as annotation arguments and as switch case labels, which non-final fields cannot.
 */
public final class R2 {

	/**
	 * Groups the style identifiers so callers write R2.style.Name. Every value in this class is
	 * distinct. Two fields with the same value used in one switch would fail to compile as
	 * duplicate case labels, so any added or edited entry must keep its number unique here.
	 */
	public static final class style {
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
		public static final int ShapeAppearance_MaterialComponents = 6824;
		public static final int ShapeAppearance_MaterialComponents_LargeComponent = 6825;
		public static final int ShapeAppearance_MaterialComponents_MediumComponent = 6826;
		public static final int ShapeAppearance_MaterialComponents_SmallComponent = 6827;
		public static final int ShapeAppearance_MaterialComponents_Test = 6828;
		public static final int ShapeAppearance_MaterialComponents_Tooltip = 6829;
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
		 * Sits in sequence like the rest: 6851 follows 6850 and precedes 6852. Nothing in this
		 * class treats it differently from the library-prefixed names around it.
		 */
		public static final int SmartRefreshStyle = 6851;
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
		public static final int TextAppearance_Test_NoTextSize = 6982;
		public static final int TextAppearance_Test_UsesDp = 6983;
		public static final int TextAppearance_Test_UsesSP = 6984;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 6985;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 6986;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 6987;
		/**
		 * The numbering jumps here from 6987 to 7090, so the 102 values from 6988 to 7089 are not
		 * assigned by this class. Code must not compute one identifier from another by adding an
		 * offset across this break. For example, 6987 plus 1 does not give ThemeOverlay_AppCompat.
		 * A second consecutive run starts here and lasts through 7157, 68 identifiers in all.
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
		public static final int ThemeOverlay_Design_TextInputEditText = 7099;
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
		public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 7148;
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
		 * This is the last and highest entry, so 7189 is the largest value in the class and 6776
		 * the smallest. A range check over this class must include both ends, and must still
		 * reject the unassigned numbers inside the range.
		 */
		public static final int ThemeOverlayColorAccentRed = 7189;
	}
}
