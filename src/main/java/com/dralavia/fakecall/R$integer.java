/*
 * Int resource IDs for integer values in the app's resources, all under type byte 0x0b; each
 * constant is only a key that Resources.getInteger turns into the stored number.
 */
package com.dralavia.fakecall;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0b0001;
    public static final int abc_config_activityShortDur = 0x7f0b0002;
    public static final int abc_max_action_buttons = 0x7f0b0000;
    public static final int cancel_button_image_alpha = 0x7f0b0003;
    public static final int google_play_services_version = 0x7f0b0004;
    public static final int status_bar_notification_info_maxnum = 0x7f0b0005;
}
