/*
 * Gives each id name declared in the app's resources a fixed int, so Java code can pass R.id
 * constants to lookups such as findViewById instead of strings. Every value here has the form
 * 0x7f0dNNNN: the top byte 0x7f marks the app's own package, and the next byte 0x0d is the type
 * that all entries in this class share, which leaves the low 16 bits as the entry index. Each
 * field is a static final int set from a literal, so callers compile the number in directly, and a
 * value edited here alone leaves already compiled code holding the old one.
 */
package com.dralavia.fakecall;

/**
 * Has no methods and no instance state, and code reads the constants as R.id.name. A value is an
 * identifier that an API resolves against the resource table or a view tree. It is not a position
 * or a count, so it does not suit use as an array index.
 */
public final class R$id {
    /**
     * Worked split of one value: 0x7f0d0182 is package byte 0x7f, type byte 0x0d and entry index
     * 0x0182, which is 386 in decimal. The index only orders entries inside this type and says
     * nothing about where a view sits on screen.
     */
    public static final int action0 = 0x7f0d0182;
    /**
     * Fields follow name order, not value order. action0 (0x0182) comes right before
     * action_appwall (0x01b2) even though their values differ by 0x30, so where a line sits in
     * this class gives no hint of its value.
     */
    public static final int action_appwall = 0x7f0d01b2;
    public static final int action_bar = 0x7f0d0049;
    /**
     * Entry index 0 appears here, yet the full int 0x7f0d0000 is still nonzero and positive, so a
     * test of an id against 0 or a negative marker still tells it apart from this real id.
     */
    public static final int action_bar_activity_content = 0x7f0d0000;
    public static final int action_bar_container = 0x7f0d0048;
    public static final int action_bar_root = 0x7f0d0044;
    public static final int action_bar_spinner = 0x7f0d0001;
    public static final int action_bar_subtitle = 0x7f0d002a;
    public static final int action_bar_title = 0x7f0d0029;
    public static final int action_context_bar = 0x7f0d004a;
    public static final int action_divider = 0x7f0d0186;
    public static final int action_layout = 0x7f0d0092;
    public static final int action_menu_divider = 0x7f0d0002;
    public static final int action_menu_presenter = 0x7f0d0003;
    public static final int action_mode_bar = 0x7f0d0046;
    public static final int action_mode_bar_stub = 0x7f0d0045;
    public static final int action_mode_close_button = 0x7f0d002b;
    public static final int action_more = 0x7f0d006b;
    public static final int activity_chooser_view_content = 0x7f0d002c;
    public static final int ad_layout = 0x7f0d005a;
    public static final int adchoice = 0x7f0d0158;
    public static final int add_call = 0x7f0d0098;
    public static final int adjust_height = 0x7f0d001b;
    public static final int adjust_width = 0x7f0d001c;
    public static final int admob_native_layout = 0x7f0d015f;
    public static final int alertTitle = 0x7f0d0038;
    /**
     * always, collapseActionView, ifRoom, never and withText take the contiguous run 0x001d to
     * 0x0021. The class keeps one flat list with no grouping by kind, so having a constant here
     * does not show that any layout holds a view with that id.
     */
    public static final int always = 0x7f0d001d;
    public static final int android23_bar = 0x7f0d007b;
    public static final int android23_blue_tooth = 0x7f0d007d;
    public static final int android23_endcall = 0x7f0d007c;
    public static final int android23_hold = 0x7f0d007a;
    public static final int android23_mute = 0x7f0d007e;
    public static final int android23_speaker = 0x7f0d007f;
    public static final int ansTV = 0x7f0d0075;
    public static final int app_icon = 0x7f0d0060;
    public static final int app_info_layout = 0x7f0d005f;
    public static final int app_layout = 0x7f0d005e;
    public static final int app_name = 0x7f0d0061;
    public static final int attachment = 0x7f0d0130;
    public static final int attachment_layout = 0x7f0d0132;
    public static final int auto = 0x7f0d0025;
    public static final int backg = 0x7f0d0113;
    public static final int beginning = 0x7f0d0018;
    public static final int bgLinearLayout = 0x7f0d006e;
    public static final int blue_arrow = 0x7f0d0102;
    public static final int board = 0x7f0d00a8;
    public static final int body = 0x7f0d015d;
    public static final int bottom_bar = 0x7f0d00a5;
    public static final int btn_action = 0x7f0d015e;
    public static final int btn_cancel = 0x7f0d0120;
    public static final int btn_click = 0x7f0d0155;
    public static final int btn_exit = 0x7f0d0069;
    public static final int btn_promote = 0x7f0d0067;
    public static final int btn_rate = 0x7f0d0121;
    public static final int btn_schedule = 0x7f0d0190;
    public static final int btn_share = 0x7f0d018f;
    public static final int btn_submit = 0x7f0d0129;
    /**
     * Names sort by ASCII code, where uppercase letters and digits come before underscore and
     * underscore comes before lowercase letters. That puts buttonPanel ('P' is 0x50) ahead of
     * button_40_speak ('_' is 0x5f), and both ahead of call_layout.
     */
    public static final int buttonPanel = 0x7f0d0033;
    public static final int button_40_speak = 0x7f0d0088;
    public static final int call_layout = 0x7f0d006c;
    public static final int call_native_layout = 0x7f0d006d;
    public static final int cancel_action = 0x7f0d0183;
    public static final int center_line = 0x7f0d00b7;
    public static final int checkbox = 0x7f0d0041;
    public static final int chronometer = 0x7f0d0188;
    public static final int collapseActionView = 0x7f0d001e;
    public static final int complete_layout = 0x7f0d018e;
    public static final int contentPanel = 0x7f0d0039;
    public static final int cover_image = 0x7f0d015b;
    public static final int current_call = 0x7f0d0082;
    public static final int custom = 0x7f0d003f;
    public static final int customPanel = 0x7f0d003e;
    public static final int dark = 0x7f0d0026;
    public static final int date_layout = 0x7f0d0195;
    public static final int date_picker = 0x7f0d0058;
    public static final int decTV = 0x7f0d0076;
    public static final int decor_content_parent = 0x7f0d0047;
    public static final int default_activity_button = 0x7f0d002f;
    public static final int delete = 0x7f0d0133;
    public static final int description = 0x7f0d0064;
    public static final int devide_line1 = 0x7f0d0065;
    public static final int devide_line2 = 0x7f0d0068;
    public static final int dialog_input = 0x7f0d0181;
    public static final int dialog_layout = 0x7f0d005d;
    public static final int dialog_text = 0x7f0d0180;
    public static final int disableHome = 0x7f0d000c;
    public static final int divider_line = 0x7f0d00ae;
    public static final int down_layout = 0x7f0d0108;
    public static final int download = 0x7f0d0062;
    public static final int edit_call_layout = 0x7f0d005b;
    public static final int edit_message_layout = 0x7f0d005c;
    public static final int edit_query = 0x7f0d004b;
    public static final int end = 0x7f0d0019;
    public static final int end_call = 0x7f0d00aa;
    public static final int end_call_layout = 0x7f0d009e;
    public static final int end_call_linear = 0x7f0d0085;
    public static final int end_padder = 0x7f0d018d;
    /**
     * end_call (0x00aa) and endcall (0x00b1) differ only by an underscore but are separate fields
     * with separate values. Using the wrong one still compiles, but a lookup then searches for a
     * different id and findViewById returns null if the view was declared with the other name.
     */
    public static final int endcall = 0x7f0d00b1;
    public static final int endcall2 = 0x7f0d00b9;
    public static final int endcall_around_color_layout = 0x7f0d00b0;
    public static final int endcall_layout = 0x7f0d00af;
    public static final int expand_activities_button = 0x7f0d002d;
    public static final int expanded_menu = 0x7f0d0040;
    public static final int fan_native_layout = 0x7f0d015a;
    public static final int feedback = 0x7f0d019e;
    /**
     * The five feedback option ids fill 0x7f0d0124 to 0x7f0d0128 with step 1, so in this build
     * feedback_option_1 + 2 equals feedback_option_3. Nothing in this class pins these indexes, so
     * code that needs all five should list the constants rather than add offsets to the first.
     */
    public static final int feedback_option_1 = 0x7f0d0124;
    public static final int feedback_option_2 = 0x7f0d0125;
    public static final int feedback_option_3 = 0x7f0d0126;
    public static final int feedback_option_4 = 0x7f0d0127;
    public static final int feedback_option_5 = 0x7f0d0128;
    public static final int feedback_option_layout = 0x7f0d0123;
    public static final int feedback_tip = 0x7f0d0122;
    public static final int file_name = 0x7f0d0134;
    public static final int folder = 0x7f0d0138;
    public static final int folder_arrow = 0x7f0d0137;
    public static final int folder_icon = 0x7f0d0136;
    public static final int folder_layout = 0x7f0d0135;
    public static final int full_screen_layout = 0x7f0d00a0;
    public static final int gs3_answer = 0x7f0d00e2;
    public static final int gs3_big_blue = 0x7f0d00e0;
    public static final int gs3_big_red = 0x7f0d00e7;
    /**
     * Numbered names do not promise numbered values. The blue ids numbered 0 to 2 run 0x00e4,
     * 0x00e5 and 0x00e6, but the one numbered 3 is 0x00f9. A loop that starts at the id numbered 0
     * and adds 3 would reach 0x00e7, which is another entry's value.
     */
    public static final int gs3_blue_0 = 0x7f0d00e4;
    public static final int gs3_blue_1 = 0x7f0d00e5;
    public static final int gs3_blue_2 = 0x7f0d00e6;
    public static final int gs3_blue_3 = 0x7f0d00f9;
    public static final int gs3_endcall = 0x7f0d00e9;
    public static final int gs3_left_arrow = 0x7f0d00e3;
    public static final int gs3_little_blue = 0x7f0d00e1;
    public static final int gs3_little_blue_1 = 0x7f0d0101;
    public static final int gs3_little_red = 0x7f0d00e8;
    public static final int gs3_little_red_1 = 0x7f0d0105;
    public static final int gs3_no_photo = 0x7f0d00f2;
    /**
     * The red series runs downward: the id numbered 0 is 0x00ed, 1 is 0x00ec and 2 is 0x00eb, and
     * then 3 jumps to 0x00fa. Counting up from the first would hit 0x00ee, which belongs to a
     * different field.
     */
    public static final int gs3_red_0 = 0x7f0d00ed;
    public static final int gs3_red_1 = 0x7f0d00ec;
    public static final int gs3_red_2 = 0x7f0d00eb;
    public static final int gs3_red_3 = 0x7f0d00fa;
    public static final int gs3_right_arrow = 0x7f0d00ea;
    public static final int gs3_speak = 0x7f0d00ee;
    public static final int gs3_tab = 0x7f0d00f4;
    public static final int gs3_three_blue = 0x7f0d00ff;
    public static final int gs3_three_red = 0x7f0d0103;
    public static final int gs3_tiao_tiao = 0x7f0d00ef;
    public static final int gs3_two_blue = 0x7f0d0100;
    public static final int gs3_two_red = 0x7f0d0104;
    public static final int gs3_volume = 0x7f0d00f3;
    public static final int gs4_endcall_layout = 0x7f0d00f5;
    public static final int gs4_sim = 0x7f0d00f7;
    public static final int gs4_speak_layout = 0x7f0d00f6;
    public static final int gs4_tab = 0x7f0d00f8;
    public static final int handle = 0x7f0d0083;
    public static final int have_photo = 0x7f0d00f0;
    public static final int head_photo = 0x7f0d009d;
    public static final int head_photo_layout = 0x7f0d0107;
    public static final int hold = 0x7f0d00bc;
    public static final int hold_layout = 0x7f0d0097;
    public static final int home = 0x7f0d0004;
    public static final int homeAsUp = 0x7f0d000d;
    public static final int htc_mute = 0x7f0d00ac;
    public static final int htc_one_speaker_layout = 0x7f0d00b8;
    public static final int htc_pic_layout = 0x7f0d00a4;
    public static final int htc_speaker = 0x7f0d00ad;
    public static final int icon = 0x7f0d0031;
    public static final int icon_image = 0x7f0d015c;
    public static final int icon_only = 0x7f0d0022;
    public static final int ifRoom = 0x7f0d001f;
    public static final int image = 0x7f0d002e;
    public static final int incall_fullscreen_black = 0x7f0d0080;
    public static final int incall_handle = 0x7f0d0079;
    public static final int incall_receive_linear = 0x7f0d0084;
    public static final int incall_waiting_answer = 0x7f0d008e;
    public static final int incall_waiting_circle = 0x7f0d0090;
    public static final int incall_waiting_end = 0x7f0d008d;
    public static final int incall_waiting_message = 0x7f0d008c;
    public static final int incall_waiting_phone = 0x7f0d008f;
    public static final int incall_waiting_relative = 0x7f0d008a;
    public static final int incall_waiting_wave = 0x7f0d008b;
    public static final int incall_zzzzz = 0x7f0d0070;
    public static final int incomingTV = 0x7f0d006f;
    public static final int incoming_call = 0x7f0d0099;
    public static final int incoming_call_receive = 0x7f0d0081;
    public static final int incoming_call_text = 0x7f0d00a3;
    public static final int info = 0x7f0d018c;
    public static final int iv_campaign_big = 0x7f0d014b;
    public static final int iv_campaign_icon = 0x7f0d014e;
    public static final int iv_close = 0x7f0d014d;
    public static final int keyboard = 0x7f0d0096;
    public static final int light = 0x7f0d0027;
    /**
     * line1 (0x0187), text2 (0x0189), line3 (0x018a) and text (0x018b) share one contiguous run of
     * values with chronometer, info and end_padder, though their names are spread across the
     * alphabet. Close values say nothing about close names, and the reverse holds too.
     */
    public static final int line1 = 0x7f0d0187;
    public static final int line3 = 0x7f0d018a;
    public static final int linear_40_speak = 0x7f0d0086;
    public static final int listMode = 0x7f0d0009;
    public static final int list_item = 0x7f0d0030;
    public static final int listview = 0x7f0d01a2;
    public static final int ll_content = 0x7f0d0149;
    public static final int ll_level = 0x7f0d0150;
    public static final int loading = 0x7f0d00fc;
    public static final int media_actions = 0x7f0d0185;
    public static final int menuInfoTV = 0x7f0d0077;
    /**
     * The menu ids fill the top of the range. action_appwall is 0x01b2, and menu_more_action,
     * menu_message, menu_setting, menu_schedule, menu_share and menu_delete take 0x01b3 through
     * 0x01b8, the largest value in this class. Because the fields are compile-time constants, a
     * switch on MenuItem.getItemId() can use them as case labels.
     */
    public static final int menu_delete = 0x7f0d01b8;
    public static final int menu_message = 0x7f0d01b4;
    public static final int menu_more_action = 0x7f0d01b3;
    public static final int menu_schedule = 0x7f0d01b6;
    public static final int menu_setting = 0x7f0d01b5;
    public static final int menu_share = 0x7f0d01b7;
    public static final int message_contacts = 0x7f0d012b;
    public static final int message_content = 0x7f0d0131;
    public static final int message_layout = 0x7f0d00bb;
    public static final int message_name = 0x7f0d012d;
    public static final int message_number = 0x7f0d012e;
    public static final int mic = 0x7f0d0095;
    public static final int middle = 0x7f0d001a;
    public static final int mobista_wall_ratingbar = 0x7f0d0145;
    public static final int mobvista_btn_wall_retry = 0x7f0d0147;
    public static final int mobvista_handle_imageview = 0x7f0d0142;
    public static final int mobvista_handle_layout = 0x7f0d0141;
    public static final int mobvista_handle_newtip_area = 0x7f0d0143;
    public static final int mobvista_handle_newtip_iv = 0x7f0d0144;
    public static final int mobvista_indicator = 0x7f0d013e;
    public static final int mobvista_retry_desc = 0x7f0d0146;
    public static final int mobvista_rlayout_title = 0x7f0d013d;
    public static final int mobvista_underline_indicator = 0x7f0d013f;
    public static final int mobvista_wall_pager = 0x7f0d0140;
    public static final int more = 0x7f0d00fd;
    public static final int more_setting = 0x7f0d0169;
    public static final int more_setting_arrow = 0x7f0d0168;
    public static final int more_setting_icon = 0x7f0d0167;
    public static final int more_setting_layout = 0x7f0d0166;
    public static final int multiply = 0x7f0d0013;
    public static final int mute_layout = 0x7f0d00ab;
    /**
     * One constant serves every layout that declares this name, since a Java class allows only one
     * field per name. findViewById searches only the hierarchy it is called on, so the shared
     * value finds the intended view as long as each searched hierarchy holds a single view with
     * it.
     */
    public static final int name = 0x7f0d009a;
    public static final int nameTV = 0x7f0d0073;
    public static final int name_layout = 0x7f0d0114;
    public static final int native_layout = 0x7f0d0154;
    public static final int never = 0x7f0d0020;
    public static final int new_call_incoming = 0x7f0d017c;
    public static final int new_call_missed = 0x7f0d017d;
    public static final int new_call_missed_notification = 0x7f0d017f;
    public static final int new_call_outgoing = 0x7f0d017e;
    public static final int no_voice = 0x7f0d01a8;
    public static final int none = 0x7f0d000e;
    public static final int normal = 0x7f0d000a;
    public static final int note2_answer = 0x7f0d010d;
    public static final int note2_endcall = 0x7f0d010f;
    public static final int note2_little_blue = 0x7f0d010c;
    public static final int note2_little_red = 0x7f0d010e;
    public static final int note2_pasue_bar = 0x7f0d010b;
    public static final int note3_sound = 0x7f0d0111;
    public static final int number = 0x7f0d009b;
    public static final int numberTV = 0x7f0d0074;
    public static final int parentPanel = 0x7f0d0035;
    public static final int people = 0x7f0d00a9;
    public static final int photo = 0x7f0d0160;
    public static final int photoIV = 0x7f0d0071;
    public static final int photo_layout = 0x7f0d012a;
    public static final int private_icon = 0x7f0d016b;
    public static final int private_layout = 0x7f0d016a;
    public static final int private_text = 0x7f0d016c;
    public static final int progress_circular = 0x7f0d0005;
    public static final int progress_horizontal = 0x7f0d0006;
    public static final int promote_layout = 0x7f0d0066;
    public static final int radio = 0x7f0d0043;
    public static final int rate_hand = 0x7f0d011f;
    public static final int rate_hand_layout = 0x7f0d011e;
    public static final int rate_layout = 0x7f0d0063;
    public static final int rate_result_tip = 0x7f0d0117;
    /**
     * rate_star_1 to rate_star_5 sit at 0x0119 to 0x011d in step with their digits, and
     * star_layout (0x0118) comes just before them. As with the feedback options, that adjacency
     * belongs to this build and is not a rule to compute with.
     */
    public static final int rate_star_1 = 0x7f0d0119;
    public static final int rate_star_2 = 0x7f0d011a;
    public static final int rate_star_3 = 0x7f0d011b;
    public static final int rate_star_4 = 0x7f0d011c;
    public static final int rate_star_5 = 0x7f0d011d;
    public static final int rate_tip = 0x7f0d0116;
    public static final int rate_tip_layout = 0x7f0d0115;
    public static final int receive = 0x7f0d0109;
    public static final int receive_anim = 0x7f0d009f;
    public static final int receive_center_line = 0x7f0d00b3;
    public static final int receive_layout = 0x7f0d00ba;
    public static final int recevie_layout = 0x7f0d00b2;
    public static final int red_arrow = 0x7f0d0106;
    public static final int reject = 0x7f0d010a;
    public static final int relative_text = 0x7f0d0089;
    public static final int repeat = 0x7f0d0177;
    public static final int repeat_arrow = 0x7f0d0176;
    public static final int repeat_icon = 0x7f0d0175;
    public static final int repeat_layout = 0x7f0d0174;
    public static final int result_native_card = 0x7f0d0191;
    public static final int ring = 0x7f0d0173;
    public static final int ring_arrow = 0x7f0d0172;
    public static final int ring_icon = 0x7f0d0171;
    public static final int ring_layout = 0x7f0d0170;
    public static final int rl_MainRlayout = 0x7f0d0148;
    public static final int rl_mark = 0x7f0d014c;
    public static final int rl_refurbish = 0x7f0d0153;
    public static final int rl_top_big = 0x7f0d014a;
    public static final int samsumg_pause = 0x7f0d00d0;
    public static final int samsung40x_layout = 0x7f0d00df;
    public static final int samsung_240 = 0x7f0d00cc;
    public static final int samsung_add_call_text = 0x7f0d00d3;
    public static final int samsung_backg0 = 0x7f0d00d2;
    public static final int samsung_backg1 = 0x7f0d00d4;
    public static final int samsung_backg2 = 0x7f0d00d6;
    public static final int samsung_dialpad_text = 0x7f0d00d5;
    public static final int samsung_end_call = 0x7f0d00d7;
    public static final int samsung_end_call_text = 0x7f0d00d8;
    public static final int samsung_gone_button = 0x7f0d00cf;
    public static final int samsung_note2 = 0x7f0d0110;
    public static final int samsung_pause_text = 0x7f0d00d1;
    public static final int samsung_receive_call_linear = 0x7f0d00ce;
    /**
     * The three switch ids step by 2 (0x00d9, 0x00db and 0x00dd) because each matching text id
     * takes the value in between (0x00da, 0x00dc and 0x00de). Ids of related views need not be
     * consecutive.
     */
    public static final int samsung_switch0 = 0x7f0d00d9;
    public static final int samsung_switch1 = 0x7f0d00db;
    public static final int samsung_switch2 = 0x7f0d00dd;
    public static final int samsung_swith_0_text = 0x7f0d00da;
    public static final int samsung_swith_1_text = 0x7f0d00dc;
    public static final int samsung_swith_2_text = 0x7f0d00de;
    public static final int save = 0x7f0d013c;
    public static final int save_layout = 0x7f0d013b;
    /**
     * CamelCase names such as scheduleListDateText come before schedule_list_layout because 'L'
     * (0x4c) sorts below '_' (0x5f). Within the group, the time, date and name text ids are
     * 0x0196, 0x0197 and 0x0198, which does not match their name order.
     */
    public static final int scheduleListDateText = 0x7f0d0197;
    public static final int scheduleListImageView = 0x7f0d0194;
    public static final int scheduleListList = 0x7f0d0192;
    public static final int scheduleListNameText = 0x7f0d0198;
    public static final int scheduleListTimeText = 0x7f0d0196;
    public static final int schedule_list_layout = 0x7f0d0193;
    public static final int screen = 0x7f0d0014;
    /**
     * The four screenshot ids are 0x019a to 0x019d, which directly follow screenshot_title at
     * 0x0199.
     */
    public static final int screenshot_1 = 0x7f0d019a;
    public static final int screenshot_2 = 0x7f0d019b;
    public static final int screenshot_3 = 0x7f0d019c;
    public static final int screenshot_4 = 0x7f0d019d;
    public static final int screenshot_title = 0x7f0d0199;
    public static final int scrollIndicatorDown = 0x7f0d003d;
    public static final int scrollIndicatorUp = 0x7f0d003a;
    public static final int scrollView = 0x7f0d003b;
    public static final int search_badge = 0x7f0d004d;
    public static final int search_bar = 0x7f0d004c;
    public static final int search_button = 0x7f0d004e;
    public static final int search_close_btn = 0x7f0d0053;
    public static final int search_edit_frame = 0x7f0d004f;
    public static final int search_go_btn = 0x7f0d0055;
    public static final int search_mag_icon = 0x7f0d0050;
    public static final int search_plate = 0x7f0d0051;
    public static final int search_src_text = 0x7f0d0052;
    public static final int search_voice_btn = 0x7f0d0056;
    public static final int select_call_page_grid = 0x7f0d019f;
    public static final int select_call_pic_adapter = 0x7f0d01a0;
    public static final int select_dialog_listview = 0x7f0d0057;
    public static final int select_time_native_layout = 0x7f0d01a3;
    public static final int selet_call_name_adapter = 0x7f0d01a1;
    public static final int shortcut = 0x7f0d0042;
    public static final int showCustom = 0x7f0d000f;
    public static final int showHome = 0x7f0d0010;
    public static final int showTitle = 0x7f0d0011;
    public static final int sim_name = 0x7f0d00a2;
    public static final int slidingTab = 0x7f0d0078;
    public static final int small_head = 0x7f0d0112;
    public static final int sony_answer = 0x7f0d00be;
    public static final int sony_answer_layout = 0x7f0d00bd;
    public static final int sony_contants_layout = 0x7f0d00c2;
    public static final int sony_decline = 0x7f0d00bf;
    public static final int sony_dialpad_layout = 0x7f0d00c7;
    public static final int sony_endcall = 0x7f0d00c8;
    public static final int sony_endcall_layout = 0x7f0d00c1;
    public static final int sony_handle = 0x7f0d00c0;
    public static final int sony_menu_more = 0x7f0d00cb;
    public static final int sony_mic_layout = 0x7f0d00c5;
    public static final int sony_mic_off = 0x7f0d00c6;
    public static final int sony_no_pic = 0x7f0d00c9;
    public static final int sony_speaker_layout = 0x7f0d00c3;
    public static final int sony_speaker_off = 0x7f0d00c4;
    public static final int sound_up = 0x7f0d00fe;
    public static final int spacer = 0x7f0d0034;
    public static final int speak_40_speak = 0x7f0d0087;
    public static final int speak_layout = 0x7f0d00b6;
    public static final int speaker = 0x7f0d0094;
    public static final int speaker_layout = 0x7f0d0093;
    public static final int split_action_bar = 0x7f0d0007;
    public static final int src_atop = 0x7f0d0015;
    public static final int src_in = 0x7f0d0016;
    public static final int src_over = 0x7f0d0017;
    public static final int standard = 0x7f0d0023;
    public static final int star_layout = 0x7f0d0118;
    public static final int status_bar_latest_event_content = 0x7f0d0184;
    public static final int sub_title = 0x7f0d01a5;
    public static final int subject = 0x7f0d012f;
    public static final int submit_area = 0x7f0d0054;
    public static final int tabMode = 0x7f0d000b;
    public static final int talk_time = 0x7f0d017b;
    public static final int talk_time_arrow = 0x7f0d017a;
    public static final int talk_time_icon = 0x7f0d0179;
    public static final int talk_time_layout = 0x7f0d0178;
    public static final int text = 0x7f0d018b;
    public static final int text2 = 0x7f0d0189;
    public static final int textSpacerNoButtons = 0x7f0d003c;
    public static final int text_layout = 0x7f0d0156;
    public static final int tim_arrow = 0x7f0d013a;
    public static final int time = 0x7f0d0072;
    public static final int time_icon = 0x7f0d0139;
    public static final int time_layout = 0x7f0d00fb;
    public static final int time_picker = 0x7f0d01a6;
    public static final int time_view = 0x7f0d009c;
    public static final int title = 0x7f0d0032;
    public static final int title_layout = 0x7f0d01a4;
    public static final int title_template = 0x7f0d0037;
    public static final int toolbar = 0x7f0d006a;
    public static final int toolbar_layout = 0x7f0d0059;
    public static final int topPanel = 0x7f0d0036;
    public static final int top_bar = 0x7f0d00a1;
    public static final int top_layout = 0x7f0d00ca;
    public static final int top_linear = 0x7f0d00f1;
    public static final int top_pause = 0x7f0d00cd;
    public static final int topbar = 0x7f0d01a7;
    public static final int tv_app_name = 0x7f0d014f;
    public static final int tv_dest = 0x7f0d0151;
    public static final int tv_install = 0x7f0d0152;
    public static final int ui = 0x7f0d0165;
    public static final int ui_arrow = 0x7f0d0164;
    public static final int ui_icon = 0x7f0d0163;
    public static final int ui_layout = 0x7f0d0162;
    public static final int up = 0x7f0d0008;
    public static final int up_layout = 0x7f0d0091;
    public static final int url = 0x7f0d0157;
    public static final int useLogo = 0x7f0d0012;
    public static final int vibrate_icon = 0x7f0d016e;
    public static final int vibrate_layout = 0x7f0d016d;
    public static final int vibrate_text = 0x7f0d016f;
    public static final int view_item = 0x7f0d0159;
    /**
     * Case matters in ordering. voiceListAddNew and voiceListDeleteAll sort before voice_layout,
     * while voicelistBtnLayout and voicelistConfirmBtn, spelled with a lowercase l, sort after
     * voice_right_layout. Java treats voiceList and voicelist as different identifiers, so the two
     * spellings cannot be swapped.
     */
    public static final int voiceListAddNew = 0x7f0d01ac;
    public static final int voiceListDeleteAll = 0x7f0d01a9;
    public static final int voice_layout = 0x7f0d0161;
    public static final int voice_right_layout = 0x7f0d012c;
    public static final int voicelistBtnLayout = 0x7f0d01aa;
    public static final int voicelistConfirmBtn = 0x7f0d01ab;
    public static final int voicemanageListContentText = 0x7f0d01ae;
    public static final int voicemanageListList = 0x7f0d01ad;
    public static final int voicemanage_new_layout = 0x7f0d01af;
    public static final int voicemanage_new_name = 0x7f0d01b0;
    public static final int voicemanage_new_processbar_layout = 0x7f0d01b1;
    public static final int wait_answer = 0x7f0d00a6;
    public static final int wait_end_call_layout = 0x7f0d00b4;
    public static final int wait_endcall = 0x7f0d00a7;
    public static final int wait_receive_call_layout = 0x7f0d00b5;
    public static final int wide = 0x7f0d0024;
    public static final int withText = 0x7f0d0021;
    /**
     * Last field by name, yet its index 0x0028 is among the lowest, showing that name order and
     * value order diverge right to the end of the class.
     */
    public static final int wrap_content = 0x7f0d0028;
}
