/*
 * Maps each layout resource name of the app to the int id Android assigns it, so code can pass a
 * name such as fakecall_layout to calls like Activity.setContentView or LayoutInflater.inflate
 * instead of a raw number. The class holds only constants and no behaviour. The platform resolves
 * each id against the packaged resource table at run time, so every value must match that table;
 * otherwise the call gets the wrong layout or a Resources.NotFoundException.
 */
package com.dralavia.fakecall;

/**
 * Every field is a static final int with a constant initializer, so javac copies the value into
 * each class that reads it, and a changed value here reaches other classes only once they are
 * recompiled too. Because the fields are constants, they also work as case labels in a switch over
 * a layout id. The class is final and has no instance members, so it is only read through its
 * static fields.
 */
public final class R$layout {
		 
		   /**
		    * Values count up by one in line order, from 0x7f030000 here to 0x7f030068 on the last
		    * field, giving 105 layouts with no gaps. Every one shares the 0x7f03 upper half, which
		    * keeps layout ids apart from the string ids (0x7f06...), raw ids (0x7f05...) and menu
		    * ids (0x7f0e...) in the sibling classes. All of them are plain int, so the compiler
		    * cannot stop a string id from being passed where a layout id is wanted.
		    */
		   public static final int abc_action_bar_title_item = 0x7f030000;
		   public static final int abc_action_bar_up_container = 0x7f030001;
		   public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
		   public static final int abc_action_menu_item_layout = 0x7f030003;
		   public static final int abc_action_menu_layout = 0x7f030004;
		   public static final int abc_action_mode_bar = 0x7f030005;
		   public static final int abc_action_mode_close_item_material = 0x7f030006;
		   public static final int abc_activity_chooser_view = 0x7f030007;
		   public static final int abc_activity_chooser_view_list_item = 0x7f030008;
		   public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
		   public static final int abc_alert_dialog_material = 0x7f03000a;
		   public static final int abc_dialog_title_material = 0x7f03000b;
		   public static final int abc_expanded_menu_layout = 0x7f03000c;
		   public static final int abc_list_menu_item_checkbox = 0x7f03000d;
		   public static final int abc_list_menu_item_icon = 0x7f03000e;
		   public static final int abc_list_menu_item_layout = 0x7f03000f;
		   public static final int abc_list_menu_item_radio = 0x7f030010;
		   public static final int abc_popup_menu_item_layout = 0x7f030011;
		   public static final int abc_screen_content_include = 0x7f030012;
		   public static final int abc_screen_simple = 0x7f030013;
		   public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
		   public static final int abc_screen_toolbar = 0x7f030015;
		   public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
		   public static final int abc_search_view = 0x7f030017;
		   public static final int abc_select_dialog_material = 0x7f030018;
		   public static final int date_layout = 0x7f030019;
		   public static final int edit = 0x7f03001a;
		   public static final int exit_black = 0x7f03001b;
		   public static final int exit_white = 0x7f03001c;
		   public static final int fakecall_layout = 0x7f03001d;
		   /**
		    * Same simple name as R$string.help but a different value (0x7f03001e here, 0x7f06006f
		    * there). When both classes are in scope, the reference must be qualified by class to
		    * pick the layout rather than the text.
		    */
		   public static final int help = 0x7f03001e;
		   /**
		    * The 24 incalllayout constants, 0x7f03001f through 0x7f030036, are separate layouts
		    * with separate ids. Nothing in this class picks one, so whichever code shows the call
		    * screen must pass the id of the variant it wants.
		    */
		   public static final int incalllayout = 0x7f03001f;
		   public static final int incalllayout15 = 0x7f030020;
		   public static final int incalllayout40 = 0x7f030021;
		   public static final int incalllayout41 = 0x7f030022;
		   public static final int incalllayout44 = 0x7f030023;
		   public static final int incalllayout60 = 0x7f030024;
		   public static final int incalllayout_htc = 0x7f030025;
		   public static final int incalllayout_htc_one_x = 0x7f030026;
		   public static final int incalllayout_htcone = 0x7f030027;
		   public static final int incalllayout_lg_g2 = 0x7f030028;
		   public static final int incalllayout_motog = 0x7f030029;
		   public static final int incalllayout_sony = 0x7f03002a;
		   public static final int incalllayout_sony_l36h = 0x7f03002b;
		   public static final int incalllayout_sumsung = 0x7f03002c;
		   public static final int incalllayout_sumsung_5360 = 0x7f03002d;
		   public static final int incalllayout_sumsung_gs3 = 0x7f03002e;
		   public static final int incalllayout_sumsung_gs3_800_480 = 0x7f03002f;
		   public static final int incalllayout_sumsung_gs4 = 0x7f030030;
		   public static final int incalllayout_sumsung_gs5 = 0x7f030031;
		   public static final int incalllayout_sumsung_gs6 = 0x7f030032;
		   public static final int incalllayout_sumsung_note2 = 0x7f030033;
		   public static final int incalllayout_sumsung_note3 = 0x7f030034;
		   public static final int incalllayout_sumsung_note4 = 0x7f030035;
		   public static final int incalllayout_xiaomi = 0x7f030036;
		   public static final int lib_dialog_rate = 0x7f030037;
		   public static final int lib_dialog_rate_feedback = 0x7f030038;
		   public static final int lib_dialog_rate_to_google_play = 0x7f030039;
		   public static final int message_layout = 0x7f03003a;
		   public static final int mobvista_wall = 0x7f03003b;
		   public static final int mobvista_wall_click_loading = 0x7f03003c;
		   public static final int mobvista_wall_fragment_tablist = 0x7f03003d;
		   public static final int mobvista_wall_layout_handler_entry = 0x7f03003e;
		   public static final int mobvista_wall_loading = 0x7f03003f;
		   public static final int mobvista_wall_ratingbar_wall = 0x7f030040;
		   public static final int mobvista_wall_retry = 0x7f030041;
		   public static final int mobvista_wall_shuffle_fm_main = 0x7f030042;
		   public static final int native_ad = 0x7f030043;
		   public static final int native_call_card_ad_layout = 0x7f030044;
		   public static final int native_card_cache_layout = 0x7f030045;
		   public static final int native_result_card_ad_layout = 0x7f030046;
		   public static final int newcall_layout = 0x7f030047;
		   public static final int newcall_more_setting_layout = 0x7f030048;
		   public static final int newcall_repeatdialog_layout = 0x7f030049;
		   /**
		    * The notification_template_* and notification_media_* ids are layout ids like the
		    * rest. A layout id is also the argument RemoteViews takes when a notification is built
		    * from a layout.
		    */
		   public static final int notification_media_action = 0x7f03004a;
		   public static final int notification_media_cancel_action = 0x7f03004b;
		   public static final int notification_template_big_media = 0x7f03004c;
		   public static final int notification_template_big_media_narrow = 0x7f03004d;
		   public static final int notification_template_lines = 0x7f03004e;
		   public static final int notification_template_media = 0x7f03004f;
		   public static final int notification_template_part_chronometer = 0x7f030050;
		   public static final int notification_template_part_time = 0x7f030051;
		   public static final int result = 0x7f030052;
		   public static final int schedule_layout = 0x7f030053;
		   public static final int schedule_list_layout = 0x7f030054;
		   public static final int screenshot = 0x7f030055;
		   public static final int select_call_item = 0x7f030056;
		   public static final int select_call_page = 0x7f030057;
		   public static final int select_call_page_adapter = 0x7f030058;
		   public static final int select_dialog_item_material = 0x7f030059;
		   public static final int select_dialog_multichoice_material = 0x7f03005a;
		   public static final int select_dialog_singlechoice_material = 0x7f03005b;
		   public static final int select_time = 0x7f03005c;
		   public static final int select_time_ad_layout = 0x7f03005d;
		   public static final int select_time_item = 0x7f03005e;
		   public static final int selfad_layout = 0x7f03005f;
		   public static final int setting_item = 0x7f030060;
		   public static final int settings = 0x7f030061;
		   public static final int support_simple_spinner_dropdown_item = 0x7f030062;
		   public static final int time_layout = 0x7f030063;
		   public static final int toolbar_layout = 0x7f030064;
		   public static final int voicelist_layout = 0x7f030065;
		   public static final int voicemanage_list_layout = 0x7f030066;
		   public static final int voicemanage_new_layout = 0x7f030067;
		   public static final int voicemanage_new_processbar_layout = 0x7f030068;
	}
