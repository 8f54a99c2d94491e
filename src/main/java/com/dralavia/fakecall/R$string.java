/*
 * Gives each string resource of the app an int id, which code passes to Context.getString,
 * Resources.getString or a view's setText to fetch the text at run time. The int is only a key:
 * the text lives in the packaged resources, where locale-specific versions share the same id, so
 * the displayed words can differ by device language while the constant stays fixed. Every value
 * must match the packaged resource table; otherwise a lookup returns another entry's text or
 * throws Resources.NotFoundException.
 */
package com.dralavia.fakecall;

/**
 * The class is final and made only of static final int constants, so javac inlines each value into
 * the classes that read it, and those classes must be recompiled to see a changed value. The
 * fields can also serve as switch case labels.
 */
public final class R$string {
		 
		   /**
		    * This first run counts up by one from 0x7f060000 to 0x7f060026 at
		    * common_signin_button_text_long. Every id in the class starts with 0x7f06, unlike the
		    * 0x7f03 layout ids in R$layout.
		    */
		   public static final int abc_action_bar_home_description = 0x7f060000;
		   public static final int abc_action_bar_home_description_format = 0x7f060001;
		   public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
		   public static final int abc_action_bar_up_description = 0x7f060003;
		   public static final int abc_action_menu_overflow_description = 0x7f060004;
		   public static final int abc_action_mode_done = 0x7f060005;
		   public static final int abc_activity_chooser_view_see_all = 0x7f060006;
		   public static final int abc_activitychooserview_choose_application = 0x7f060007;
		   public static final int abc_capital_off = 0x7f060008;
		   public static final int abc_capital_on = 0x7f060009;
		   public static final int abc_search_hint = 0x7f06000a;
		   public static final int abc_searchview_description_clear = 0x7f06000b;
		   public static final int abc_searchview_description_query = 0x7f06000c;
		   public static final int abc_searchview_description_search = 0x7f06000d;
		   public static final int abc_searchview_description_submit = 0x7f06000e;
		   public static final int abc_searchview_description_voice = 0x7f06000f;
		   public static final int abc_shareactionprovider_share_with = 0x7f060010;
		   public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
		   public static final int abc_toolbar_collapse_description = 0x7f060012;
		   public static final int common_google_play_services_enable_button = 0x7f060013;
		   public static final int common_google_play_services_enable_text = 0x7f060014;
		   public static final int common_google_play_services_enable_title = 0x7f060015;
		   public static final int common_google_play_services_install_button = 0x7f060016;
		   public static final int common_google_play_services_install_text_phone = 0x7f060017;
		   public static final int common_google_play_services_install_text_tablet = 0x7f060018;
		   public static final int common_google_play_services_install_title = 0x7f060019;
		   public static final int common_google_play_services_notification_ticker = 0x7f06001a;
		   public static final int common_google_play_services_unknown_issue = 0x7f06001b;
		   public static final int common_google_play_services_unsupported_text = 0x7f06001c;
		   public static final int common_google_play_services_unsupported_title = 0x7f06001d;
		   public static final int common_google_play_services_update_button = 0x7f06001e;
		   public static final int common_google_play_services_update_text = 0x7f06001f;
		   public static final int common_google_play_services_update_title = 0x7f060020;
		   public static final int common_google_play_services_updating_text = 0x7f060021;
		   public static final int common_google_play_services_updating_title = 0x7f060022;
		   public static final int common_google_play_services_wear_update_text = 0x7f060023;
		   public static final int common_open_on_phone = 0x7f060024;
		   public static final int common_signin_button_text = 0x7f060025;
		   public static final int common_signin_button_text_long = 0x7f060026;
		   /**
		    * Declaration order is not value order. create_calendar_message is 0x7f060135, far
		    * above its neighbours 0x7f060026 and 0x7f060028, and the skipped 0x7f060027 belongs to
		    * status_bar_notification_info_overflow further down, so an id cannot be inferred from
		    * the line it sits on.
		    */
		   public static final int create_calendar_message = 0x7f060135;
		   public static final int create_calendar_title = 0x7f060136;
		   /**
		    * EXIT (0x7f060028) and exit (0x7f06002a) are two separate constants, because Java
		    * names are case-sensitive. Each fetches its own text, so a call site must use the
		    * exact case of the entry it means.
		    */
		   public static final int EXIT = 0x7f060028;
		   public static final int download = 0x7f060029;
		   public static final int exit = 0x7f06002a;
		   public static final int get_app = 0x7f06002b;
		   public static final int lib_cancel = 0x7f06002c;
		   public static final int lib_five_stars_submit = 0x7f06002d;
		   /**
		    * lib_new_five_stars_choose is 0x7f06002e, and its _1 to _5 forms follow at 0x7f06002f
		    * through 0x7f060033. Adding a rating from 1 to 5 to the base id therefore lands on the
		    * matching form; for example, 0x7f06002e + 3 = 0x7f060031 for _3. That arithmetic holds
		    * only while the ids stay consecutive as listed.
		    */
		   public static final int lib_new_five_stars_choose = 0x7f06002e;
		   public static final int lib_new_five_stars_choose_1 = 0x7f06002f;
		   public static final int lib_new_five_stars_choose_2 = 0x7f060030;
		   public static final int lib_new_five_stars_choose_3 = 0x7f060031;
		   public static final int lib_new_five_stars_choose_4 = 0x7f060032;
		   public static final int lib_new_five_stars_choose_5 = 0x7f060033;
		   public static final int lib_new_five_stars_close = 0x7f060034;
		   public static final int lib_new_five_stars_rate = 0x7f060035;
		   public static final int lib_new_five_stars_rate_us = 0x7f060036;
		   public static final int lib_rate = 0x7f060037;
		   public static final int lib_rate_dislike = 0x7f060038;
		   public static final int lib_rate_hate_it = 0x7f060039;
		   public static final int lib_rate_it_is_ok = 0x7f06003a;
		   public static final int lib_rate_like_it = 0x7f06003b;
		   public static final int lib_rate_love_it = 0x7f06003c;
		   public static final int lib_rate_on_google = 0x7f06003d;
		   public static final int status_bar_notification_info_overflow = 0x7f060027;
		   /**
		    * Holds the id of the text, not the text itself, so the value has to be read with
		    * getString at run time like any other entry here.
		    */
		   public static final int ga_trackingId = 0x7f060137;
		   public static final int lib_roboto_medium = 0x7f060138;
		   public static final int lib_roboto_regular = 0x7f060139;
		   public static final int store_picture_message = 0x7f06013a;
		   public static final int store_picture_title = 0x7f06013b;
		   /**
		    * The ids 0x7f06003e to 0x7f060040 belong to accept, add_new_ui_message and
		    * android_44_warn, which are declared in three different places. From answer
		    * (0x7f060041) the ids continue upward, with jumps where entries such as
		    * fakecall_share_text (0x7f06010d) are interleaved.
		    */
		   public static final int add_new_ui_message = 0x7f06003f;
		   public static final int answer = 0x7f060041;
		   public static final int app_name = 0x7f060042;
		   /**
		    * app_verison and other unusual spellings in this class, such as resert_phone and
		    * voicenamage_new_btn, are the real field names. A call site that spells them
		    * differently refers to a field that does not exist and fails to compile.
		    */
		   public static final int app_verison = 0x7f060043;
		   public static final int attach = 0x7f060044;
		   public static final int autosavecall = 0x7f060045;
		   /**
		    * callEnd (0x7f060046), endCall (0x7f060060) and hangUp (0x7f06006e) are three distinct
		    * entries with distinct ids, so swapping one for another shows different text even
		    * though the names read alike.
		    */
		   public static final int callEnd = 0x7f060046;
		   public static final int customSelect = 0x7f060047;
		   public static final int date_format = 0x7f060048;
		   public static final int dearuser_OK = 0x7f060049;
		   public static final int dearuser_content = 0x7f06004a;
		   public static final int dearuser_skip = 0x7f06004b;
		   public static final int dearuser_title = 0x7f06004c;
		   public static final int decline = 0x7f06004d;
		   public static final int decline_with_message = 0x7f06004e;
		   /**
		    * The twelve default_name_* constants take consecutive ids, 0x7f06004f through
		    * 0x7f06005a, in the same order as their lines, from boy_friend to school.
		    */
		   public static final int default_name_boy_friend = 0x7f06004f;
		   public static final int default_name_csi = 0x7f060050;
		   public static final int default_name_daddy = 0x7f060051;
		   public static final int default_name_fbi = 0x7f060052;
		   public static final int default_name_fire = 0x7f060053;
		   public static final int default_name_girl_friend = 0x7f060054;
		   public static final int default_name_irs = 0x7f060055;
		   public static final int default_name_mom = 0x7f060056;
		   public static final int default_name_nasa = 0x7f060057;
		   public static final int default_name_police = 0x7f060058;
		   public static final int default_name_santa = 0x7f060059;
		   public static final int default_name_school = 0x7f06005a;
		   public static final int default_text = 0x7f06005b;
		   public static final int delete_all = 0x7f06005c;
		   public static final int detailNoVoice = 0x7f06005d;
		   public static final int detailSilent = 0x7f06005e;
		   public static final int draft = 0x7f06005f;
		   public static final int endCall = 0x7f060060;
		   public static final int extra_volume = 0x7f060061;
		   public static final int fail_please_retry = 0x7f060062;
		   public static final int failed = 0x7f060063;
		   public static final int fakecall_feedback_text = 0x7f060064;
		   public static final int fakecall_newcall_text = 0x7f060065;
		   public static final int fakecall_quickcall_text = 0x7f060066;
		   public static final int fakecall_schedule_text = 0x7f060067;
		   /**
		    * fakecall_share_text (0x7f06010d) and fakecall_voicemanage_text (0x7f06010e) continue
		    * the run after warn_title (0x7f06010b) and attention (0x7f06010c), not the 0x7f060064
		    * to 0x7f060067 run of the fakecall_* fields just above.
		    */
		   public static final int fakecall_share_text = 0x7f06010d;
		   public static final int fakecall_voicemanage_text = 0x7f06010e;
		   public static final int feedback_content_text = 0x7f060068;
		   public static final int feedback_email_text = 0x7f06010f;
		   public static final int feedback_theme_text = 0x7f060069;
		   public static final int feedback_title_text = 0x7f060110;
		   public static final int five_stars_rate = 0x7f06006a;
		   public static final int five_stars_rate_us = 0x7f06006b;
		   public static final int folder = 0x7f06006c;
		   public static final int gs3_headset = 0x7f06006d;
		   public static final int hangUp = 0x7f06006e;
		   /**
		    * help (0x7f06006f) shares its simple name with R$layout.help (0x7f03001e). Both are
		    * int, so a mixed-up reference still compiles but fetches from the wrong resource type.
		    * help_0 to help_6 follow at 0x7f060070 through 0x7f060076, one per suffix.
		    */
		   public static final int help = 0x7f06006f;
		   public static final int help_0 = 0x7f060070;
		   public static final int help_1 = 0x7f060071;
		   public static final int help_2 = 0x7f060072;
		   public static final int help_3 = 0x7f060073;
		   public static final int help_4 = 0x7f060074;
		   public static final int help_5 = 0x7f060075;
		   public static final int help_6 = 0x7f060076;
		   public static final int icon = 0x7f060077;
		   public static final int inbox = 0x7f060078;
		   public static final int incall_current_call = 0x7f060079;
		   public static final int incall_dialpad = 0x7f06007a;
		   public static final int incall_incoming_call = 0x7f06007b;
		   public static final int incall_incoming_end_call = 0x7f06007c;
		   public static final int incall_incoming_hold = 0x7f06007d;
		   public static final int incall_incoming_merge_calls = 0x7f06007e;
		   public static final int incall_incoming_mute = 0x7f06007f;
		   public static final int incall_incoming_speaker = 0x7f060080;
		   public static final int incall_incoming_swap_calls = 0x7f060081;
		   public static final int incall_left_decline = 0x7f060082;
		   public static final int incall_press_menu = 0x7f060083;
		   public static final int incall_right_answer = 0x7f060084;
		   public static final int incall_via = 0x7f060085;
		   public static final int incoming = 0x7f060086;
		   public static final int keypad = 0x7f060087;
		   public static final int mainMin = 0x7f060112;
		   public static final int mainRepeat = 0x7f060113;
		   public static final int make_a_call = 0x7f060088;
		   public static final int make_a_message = 0x7f060089;
		   public static final int message = 0x7f06008a;
		   public static final int message_have_placed = 0x7f06008b;
		   public static final int message_important_tip = 0x7f06008c;
		   public static final int message_tip = 0x7f06008d;
		   public static final int message_tip_null_phone = 0x7f06008e;
		   public static final int minute = 0x7f06008f;
		   public static final int minute_later_1 = 0x7f060090;
		   public static final int minutes = 0x7f060091;
		   public static final int missed = 0x7f060092;
		   public static final int missed_call_notification = 0x7f060093;
		   public static final int missing_call = 0x7f060094;
		   public static final int missing_call_from = 0x7f060095;
		   public static final int mms_important_tip = 0x7f060096;
		   public static final int mms_size_large_tip = 0x7f060097;
		   public static final int mms_size_title = 0x7f060098;
		   public static final int more_setting = 0x7f060099;
		   public static final int new_call_length_of_call = 0x7f06009a;
		   public static final int new_call_people_camera = 0x7f06009b;
		   public static final int new_call_people_select_photo = 0x7f06009c;
		   public static final int new_call_private_number_content = 0x7f06009d;
		   /**
		    * Ids follow text order, not number order. new_call_repeat_1, _10, _2 and _5 have ids
		    * 0x7f06009e, 0x7f06009f, 0x7f0600a0 and 0x7f0600a1, so _10 lies between _1 and _2. The
		    * new_call_time_* group below does the same, which makes _5 (0x7f0600a6) the highest of
		    * 15, 30, 45 and 5.
		    */
		   public static final int new_call_repeat_1 = 0x7f06009e;
		   public static final int new_call_repeat_10 = 0x7f06009f;
		   public static final int new_call_repeat_2 = 0x7f0600a0;
		   public static final int new_call_repeat_5 = 0x7f0600a1;
		   public static final int new_call_repeat_count = 0x7f0600a2;
		   public static final int new_call_time_15 = 0x7f0600a3;
		   public static final int new_call_time_30 = 0x7f0600a4;
		   public static final int new_call_time_45 = 0x7f0600a5;
		   public static final int new_call_time_5 = 0x7f0600a6;
		   public static final int new_call_times = 0x7f0600a7;
		   public static final int new_message = 0x7f0600a8;
		   public static final int newcall_checknumber_null_text = 0x7f0600a9;
		   /**
		    * newcall_checktime_passed_text jumps to 0x7f060114 while the lines around it stay near
		    * 0x7f0600a9 to 0x7f0600ab. The same happens for newcall_ring_text,
		    * newcall_vibrate_text and newcall_voice_text (0x7f060115 to 0x7f060117), so
		    * neighbouring fields in this file do not form a contiguous id range.
		    */
		   public static final int newcall_checktime_passed_text = 0x7f060114;
		   public static final int newcall_date_text = 0x7f0600aa;
		   public static final int newcall_name_text = 0x7f0600ab;
		   public static final int newcall_number_text = 0x7f0600ac;
		   public static final int newcall_photo_text = 0x7f0600ad;
		   public static final int newcall_repeat_text = 0x7f0600ae;
		   public static final int newcall_repeatdialog_cancel_btn = 0x7f0600af;
		   public static final int newcall_repeatdialog_custom_btn = 0x7f0600b0;
		   public static final int newcall_repeatdialog_set_btn = 0x7f0600b1;
		   public static final int newcall_repeatdialog_title_text = 0x7f0600b2;
		   public static final int newcall_ring_text = 0x7f060115;
		   public static final int newcall_save_btn = 0x7f0600b3;
		   public static final int newcall_time_text = 0x7f0600b4;
		   public static final int newcall_timedialog_custom_btn = 0x7f0600b5;
		   public static final int newcall_timedialog_title_text = 0x7f0600b6;
		   public static final int newcall_vibrate_text = 0x7f060116;
		   public static final int newcall_voice_text = 0x7f060117;
		   public static final int noMore = 0x7f060118;
		   public static final int noSdcard = 0x7f0600b7;
		   public static final int no_found_contacts_app = 0x7f0600b8;
		   public static final int no_thanks = 0x7f0600b9;
		   public static final int not_find_call_page = 0x7f0600ba;
		   public static final int note2_record = 0x7f0600bb;
		   public static final int off = 0x7f0600bc;
		   public static final int on = 0x7f0600bd;
		   public static final int os_version = 0x7f0600be;
		   public static final int outbox = 0x7f0600bf;
		   public static final int outgoing = 0x7f0600c0;
		   public static final int phone_brand = 0x7f0600c1;
		   public static final int phone_model = 0x7f0600c2;
		   public static final int queued = 0x7f0600c3;
		   public static final int quick_call_contacts = 0x7f0600c4;
		   public static final int quick_message = 0x7f0600c5;
		   public static final int quick_msg = 0x7f0600c6;
		   public static final int quick_page = 0x7f060119;
		   public static final int quickcall_checktime_null_text = 0x7f0600c7;
		   public static final int quickcall_customize_btn = 0x7f0600c8;
		   public static final int quickcall_customize_tip_text = 0x7f0600c9;
		   /**
		    * quickcall_m10_btn, _m1_btn and _m5_btn hold 0x7f06011a, 0x7f06011b and 0x7f06011c,
		    * and the _s15_btn and _s30_btn pair holds 0x7f06011d and 0x7f06011e. These are again
		    * ordered by text, so m10 gets a lower id than m1. All of them sit between
		    * quickcall_customize_tip_text (0x7f0600c9) and quickcall_placecall_btn (0x7f0600ca) in
		    * the file.
		    */
		   public static final int quickcall_m10_btn = 0x7f06011a;
		   public static final int quickcall_m1_btn = 0x7f06011b;
		   public static final int quickcall_m5_btn = 0x7f06011c;
		   public static final int quickcall_placecall_btn = 0x7f0600ca;
		   public static final int quickcall_ringsetup_btn = 0x7f0600cb;
		   public static final int quickcall_s15_btn = 0x7f06011d;
		   public static final int quickcall_s30_btn = 0x7f06011e;
		   public static final int rate_feedback_message = 0x7f0600cc;
		   public static final int rate_like = 0x7f0600cd;
		   public static final int rate_main_message = 0x7f0600ce;
		   public static final int rate_not_like = 0x7f0600cf;
		   public static final int reject = 0x7f0600d0;
		   public static final int resert_phone = 0x7f0600d1;
		   public static final int ringsetup_more_btn = 0x7f0600d2;
		   public static final int ringsetup_ring_text = 0x7f0600d3;
		   public static final int ringsetup_save_btn = 0x7f06011f;
		   public static final int ringsetup_vibrate_text = 0x7f0600d4;
		   public static final int ringsetup_voice_text = 0x7f0600d5;
		   public static final int ringsetup_volume_text = 0x7f0600d6;
		   public static final int samsung_add_call = 0x7f0600d7;
		   public static final int samsung_blue_tooth = 0x7f0600d8;
		   public static final int samsung_coming_call = 0x7f0600d9;
		   public static final int samsung_dialpad = 0x7f0600da;
		   public static final int samsung_end_call = 0x7f0600db;
		   public static final int samsung_handle = 0x7f0600dc;
		   public static final int schedule_deletedialog_cancel_btn = 0x7f0600dd;
		   public static final int schedule_deletedialog_confirm_btn = 0x7f0600de;
		   public static final int schedule_deletedialog_message_text = 0x7f0600df;
		   public static final int schedule_deletedialog_title_text = 0x7f0600e0;
		   public static final int schedule_tip_text = 0x7f0600e1;
		   /**
		    * screenshot_1 to screenshot_4 are 0x7f060127 to 0x7f06012a, and the remaining
		    * screenshot_* entries continue to 0x7f06012f. That block lies far above second
		    * (0x7f0600e2) on the following line.
		    */
		   public static final int screenshot_1 = 0x7f060127;
		   public static final int screenshot_2 = 0x7f060128;
		   public static final int screenshot_3 = 0x7f060129;
		   public static final int screenshot_4 = 0x7f06012a;
		   public static final int screenshot_email_tip = 0x7f06012b;
		   public static final int screenshot_end = 0x7f06012c;
		   public static final int screenshot_tip = 0x7f06012d;
		   public static final int screenshot_title_1 = 0x7f06012e;
		   public static final int screenshot_title_2 = 0x7f06012f;
		   public static final int second = 0x7f0600e2;
		   public static final int second_later_10 = 0x7f0600e3;
		   public static final int second_later_30 = 0x7f0600e4;
		   public static final int seconds = 0x7f0600e5;
		   public static final int select_date_format_title = 0x7f0600e6;
		   public static final int select_phone = 0x7f0600e7;
		   public static final int select_suggested_call = 0x7f0600e8;
		   public static final int sent = 0x7f0600e9;
		   public static final int set_fake_default_sms_tip = 0x7f0600ea;
		   public static final int set_language = 0x7f0600eb;
		   public static final int set_time = 0x7f0600ec;
		   public static final int setting_rate_us = 0x7f0600ed;
		   public static final int setting_title = 0x7f0600ee;
		   public static final int share = 0x7f0600ef;
		   public static final int share_gmail_content_text = 0x7f0600f0;
		   public static final int share_gmail_theme_text = 0x7f0600f1;
		   public static final int share_gmail_title_text = 0x7f060120;
		   public static final int share_mail_text = 0x7f060121;
		   public static final int show_receive_time = 0x7f0600f2;
		   public static final int sms_content = 0x7f0600f3;
		   public static final int solve_bug = 0x7f0600f4;
		   public static final int solve_bug_content = 0x7f0600f5;
		   public static final int solve_finish_title = 0x7f0600f6;
		   public static final int subject = 0x7f0600f7;
		   public static final int systemTips = 0x7f0600f8;
		   public static final int tip = 0x7f0600f9;
		   public static final int version = 0x7f0600fa;
		   /**
		    * voicelist_confirm_btn and voicelist_new_btn (0x7f060122, 0x7f060123) sit just above
		    * share_mail_text (0x7f060121) in value. They are declared before the voicemanage_*
		    * run, which counts from 0x7f0600fb to 0x7f060107 and resumes with voicemanage_tip_text
		    * at 0x7f060124.
		    */
		   public static final int voicelist_confirm_btn = 0x7f060122;
		   public static final int voicelist_new_btn = 0x7f060123;
		   public static final int voicemanage_deletedialog_cancel_btn = 0x7f0600fb;
		   public static final int voicemanage_deletedialog_confirm_btn = 0x7f0600fc;
		   public static final int voicemanage_deletedialog_message_text = 0x7f0600fd;
		   public static final int voicemanage_deletedialog_title_text = 0x7f0600fe;
		   public static final int voicemanage_newdialog_cancel_btn = 0x7f0600ff;
		   public static final int voicemanage_newdialog_less_name_length = 0x7f060100;
		   public static final int voicemanage_newdialog_not_file_name = 0x7f060101;
		   public static final int voicemanage_newdialog_null_text = 0x7f060102;
		   public static final int voicemanage_newdialog_start_btn = 0x7f060103;
		   public static final int voicemanage_newdialog_title_text = 0x7f060104;
		   public static final int voicemanage_recorddialog_cancel_btn = 0x7f060105;
		   public static final int voicemanage_recorddialog_end_btn = 0x7f060106;
		   public static final int voicemanage_recorddialog_title_text = 0x7f060107;
		   public static final int voicemanage_tip_text = 0x7f060124;
		   public static final int voicenamage_new_btn = 0x7f060125;
		   /**
		    * warn_content_1 to warn_content_3 and warn_title run from 0x7f060108 to 0x7f06010b,
		    * directly after voicemanage_recorddialog_title_text at 0x7f060107.
		    */
		   public static final int warn_content_1 = 0x7f060108;
		   public static final int warn_content_2 = 0x7f060109;
		   public static final int warn_content_3 = 0x7f06010a;
		   public static final int warn_title = 0x7f06010b;
		   /**
		    * loading (0x7f060126) fills the slot between voicenamage_new_btn (0x7f060125) and
		    * screenshot_1 (0x7f060127), although it is declared far from both.
		    */
		   public static final int loading = 0x7f060126;
		   public static final int send_screenshot_email = 0x7f060130;
		   public static final int android_44_warn = 0x7f060040;
		   /**
		    * Like ga_trackingId, this field and the browser_* fields after it (0x7f060131 to
		    * 0x7f060133) carry only ids. Its value 0x7f060134 is followed by
		    * create_calendar_message at 0x7f060135, near the top of the class.
		    */
		   public static final int com_crashlytics_android_build_id = 0x7f060134;
		   public static final int browser_body = 0x7f060131;
		   public static final int browser_install_now = 0x7f060132;
		   public static final int browser_title = 0x7f060133;
		   /**
		    * accept (0x7f06003e), attention (0x7f06010c) and know (0x7f060111) each fill a single
		    * hole in the sequence. accept sits just below add_new_ui_message (0x7f06003f),
		    * attention between warn_title (0x7f06010b) and fakecall_share_text (0x7f06010d), and
		    * know between feedback_title_text (0x7f060110) and mainMin (0x7f060112).
		    */
		   public static final int accept = 0x7f06003e;
		   public static final int attention = 0x7f06010c;
		   public static final int know = 0x7f060111;
	}
