/*
 * Holds one int constant per dimension resource so code can refer to a size by name instead of by
 * number. The constants are IDs, not sizes: the size itself is looked up at run time through the
 * platform Resources API, for example getDimensionPixelSize, so it can vary with screen density
 * and configuration. Every value here has the form 0x7f09xxxx, with the app package byte 0x7f, the
 * type byte 0x09 for this resource type, and an entry index in the low 16 bits. The fields are
 * listed in name order, but their values are not, so no code should compute one ID from another.
 */
package com.dralavia.fakecall;

/**
 * Because every field is a static final int set to a constant, Java copies the value into each
 * class that reads it at compile time, and the fields can also serve as switch case labels.
 */
public final class R$dimen {
	/**
	 * Worked decode: 0x7f09002e splits into package 0x7f, type 0x09 and entry 0x002e, which is 46,
	 * so this is the 47th entry of the type counting from zero.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f09002e;
	/**
	 * Entry 1 sits next to entry 46 above it, which shows that name order says nothing about ID
	 * order.
	 */
	public static final int abc_action_bar_default_height_material = 0x7f090001;
	public static final int abc_action_bar_default_padding_end_material = 0x7f09002f;
	public static final int abc_action_bar_default_padding_start_material = 0x7f090030;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090032;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f090033;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f090034;
	public static final int abc_action_bar_progress_bar_size = 0x7f090002;
	public static final int abc_action_bar_stacked_max_height = 0x7f090035;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f090036;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090037;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090038;
	public static final int abc_action_button_min_height_material = 0x7f090039;
	public static final int abc_action_button_min_width_material = 0x7f09003a;
	public static final int abc_action_button_min_width_overflow_material = 0x7f09003b;
	/**
	 * Entry 0x0000 is the lowest index in the class and belongs to this field, not to the first
	 * field by name.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
	public static final int abc_button_inset_horizontal_material = 0x7f09003c;
	public static final int abc_button_inset_vertical_material = 0x7f09003d;
	public static final int abc_button_padding_horizontal_material = 0x7f09003e;
	public static final int abc_button_padding_vertical_material = 0x7f09003f;
	/**
	 * The config name does not change how the value is read; it is still an ID of type 0x09 and is
	 * resolved like any other entry here.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f090005;
	public static final int abc_control_corner_material = 0x7f090040;
	public static final int abc_control_inset_material = 0x7f090041;
	public static final int abc_control_padding_material = 0x7f090042;
	public static final int abc_dialog_fixed_height_major = 0x7f090006;
	public static final int abc_dialog_fixed_height_minor = 0x7f090007;
	public static final int abc_dialog_fixed_width_major = 0x7f090008;
	public static final int abc_dialog_fixed_width_minor = 0x7f090009;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f090043;
	public static final int abc_dialog_min_width_major = 0x7f09000a;
	public static final int abc_dialog_min_width_minor = 0x7f09000b;
	public static final int abc_dialog_padding_material = 0x7f090044;
	public static final int abc_dialog_padding_top_material = 0x7f090045;
	/**
	 * The two disabled-alpha entries take neighbouring indexes 0x46 and 0x47, which are 70 and 71,
	 * so they sit in the same run as the other abc_ entries.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f090046;
	public static final int abc_disabled_alpha_material_light = 0x7f090047;
	public static final int abc_dropdownitem_icon_width = 0x7f090048;
	public static final int abc_dropdownitem_text_padding_left = 0x7f090049;
	public static final int abc_dropdownitem_text_padding_right = 0x7f09004a;
	public static final int abc_edit_text_inset_bottom_material = 0x7f09004b;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f09004c;
	public static final int abc_edit_text_inset_top_material = 0x7f09004d;
	public static final int abc_floating_window_z = 0x7f09004e;
	public static final int abc_list_item_padding_horizontal_material = 0x7f09004f;
	public static final int abc_panel_menu_list_width = 0x7f090050;
	public static final int abc_search_view_preferred_width = 0x7f090051;
	public static final int abc_search_view_text_min_width = 0x7f09000c;
	public static final int abc_seekbar_track_background_height_material = 0x7f090052;
	public static final int abc_seekbar_track_progress_height_material = 0x7f090053;
	public static final int abc_select_dialog_padding_start_material = 0x7f090054;
	/**
	 * This value is 0x31, while its neighbours by name hold 0x54 and 0x55, so it falls well
	 * outside the ordering of the fields around it.
	 */
	public static final int abc_switch_padding = 0x7f090031;
	public static final int abc_text_size_body_1_material = 0x7f090055;
	public static final int abc_text_size_body_2_material = 0x7f090056;
	public static final int abc_text_size_button_material = 0x7f090057;
	public static final int abc_text_size_caption_material = 0x7f090058;
	public static final int abc_text_size_display_1_material = 0x7f090059;
	public static final int abc_text_size_display_2_material = 0x7f09005a;
	public static final int abc_text_size_display_3_material = 0x7f09005b;
	public static final int abc_text_size_display_4_material = 0x7f09005c;
	public static final int abc_text_size_headline_material = 0x7f09005d;
	public static final int abc_text_size_large_material = 0x7f09005e;
	public static final int abc_text_size_medium_material = 0x7f09005f;
	public static final int abc_text_size_menu_material = 0x7f090060;
	public static final int abc_text_size_small_material = 0x7f090061;
	public static final int abc_text_size_subhead_material = 0x7f090062;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;
	public static final int abc_text_size_title_material = 0x7f090063;
	public static final int abc_text_size_title_material_toolbar = 0x7f090004;
	/**
	 * The two margin entries take indexes 0x0d and 0x0e, which are 13 and 14, inside the low run
	 * that begins at 0x0000.
	 */
	public static final int activity_horizontal_margin = 0x7f09000d;
	public static final int activity_vertical_margin = 0x7f09000e;
	/**
	 * Index 0x64, which is 100, begins a run of entries from 0x64 upward that spreads across the
	 * remaining names.
	 */
	public static final int android_60x_speaker_mar_left = 0x7f090064;
	public static final int android_60x_speaker_width = 0x7f090065;
	public static final int call_height = 0x7f090066;
	public static final int call_mar_left = 0x7f090067;
	public static final int call_sub_title_size = 0x7f090068;
	public static final int call_title_size = 0x7f090069;
	public static final int cardview_compat_inset_shadow = 0x7f09006a;
	public static final int cardview_default_elevation = 0x7f09006b;
	public static final int cardview_default_radius = 0x7f09006c;
	public static final int content_title_size = 0x7f09006d;
	public static final int disabled_alpha_material_dark = 0x7f09006e;
	public static final int disabled_alpha_material_light = 0x7f09006f;
	public static final int divider_height = 0x7f090070;
	public static final int edit_text_height = 0x7f090071;
	public static final int edit_text_padding = 0x7f090072;
	public static final int edit_text_size = 0x7f090073;
	/**
	 * The gs3_ entries fill indexes 0x0f to 0x1a, which are 15 to 26, with no gap between them.
	 */
	public static final int gs3_anim_mar_top = 0x7f09000f;
	public static final int gs3_anim_width_height = 0x7f090010;
	public static final int gs3_big_circle_width_height = 0x7f090011;
	public static final int gs3_btn_2_height = 0x7f090012;
	public static final int gs3_btn_height = 0x7f090013;
	public static final int gs3_btn_text_size = 0x7f090014;
	public static final int gs3_btn_width_height = 0x7f090015;
	public static final int gs3_little_circle_width_height = 0x7f090016;
	public static final int gs3_name_size = 0x7f090017;
	public static final int gs3_number_size = 0x7f090018;
	public static final int gs3_time_mar_top = 0x7f090019;
	public static final int gs3_time_size = 0x7f09001a;
	public static final int highlight_alpha_material_colored = 0x7f090074;
	public static final int highlight_alpha_material_dark = 0x7f090075;
	public static final int highlight_alpha_material_light = 0x7f090076;
	/**
	 * The htc_ entries continue directly from the previous group with indexes 0x1b to 0x21, which
	 * are 27 to 33.
	 */
	public static final int htc_name_text_size = 0x7f09001b;
	public static final int htc_number_text_size = 0x7f09001c;
	public static final int htc_pic = 0x7f09001d;
	public static final int htc_pic_backg = 0x7f09001e;
	public static final int htc_pic_mar_top = 0x7f09001f;
	public static final int htc_sim_text_size = 0x7f090020;
	public static final int htc_time_text_size = 0x7f090021;
	public static final int list_min_height = 0x7f090077;
	/**
	 * The main_ entries take indexes 0x22 to 0x29, which are 34 to 41, and are still part of the
	 * low run.
	 */
	public static final int main_help_width = 0x7f090022;
	public static final int main_icon_mar = 0x7f090023;
	public static final int main_icon_mar_top = 0x7f090024;
	public static final int main_icon_size = 0x7f090025;
	public static final int main_icon_size_sp = 0x7f090026;
	public static final int main_title_size_sp = 0x7f090027;
	public static final int main_top_icon_height = 0x7f090028;
	public static final int main_top_icon_width = 0x7f090029;
	/**
	 * The native_ad_ entries use 0x2a to 0x2c, which are 42 to 44.
	 */
	public static final int native_ad_detail_text_size = 0x7f09002a;
	public static final int native_ad_height = 0x7f09002b;
	public static final int native_ad_title_text_size = 0x7f09002c;
	public static final int notification_large_icon_height = 0x7f090078;
	public static final int notification_large_icon_width = 0x7f090079;
	public static final int notification_subtext_size = 0x7f09007a;
	/**
	 * These two entries take 0x7b and 0x7c, placing them in the high run even though their name
	 * prefix differs from the entries around them.
	 */
	public static final int old_call_height = 0x7f09007b;
	public static final int old_call_mar_top = 0x7f09007c;
	public static final int s5_mar_border = 0x7f09007d;
	public static final int s6_btn_width = 0x7f09007e;
	public static final int samsung_mar_border = 0x7f09007f;
	public static final int samsung_sg3_mar_border = 0x7f090080;
	/**
	 * Index 0x2d, which is 45, is the last index of the low run;
	 * abc_action_bar_content_inset_material holds the next index, 0x2e.
	 */
	public static final int sony_head_width = 0x7f09002d;
	public static final int sub_title_size = 0x7f090081;
	/**
	 * Index 0x82, which is 130, is the highest index in the class.
	 */
	public static final int title_size = 0x7f090082;
}
