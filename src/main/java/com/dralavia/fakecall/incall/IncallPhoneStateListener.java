/*
 * Watches the device's real call state: when a real call rings, it records the ring volume and
 * mutes the ring stream; when the line goes idle, it restores that volume and sets in-call audio
 * mode. The ringerMuted flag links the two cases, so a restore happens only after a mute.
 */
package com.dralavia.fakecall.incall;

import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class IncallPhoneStateListener extends PhoneStateListener {
    final IncallBaseActivity activity;

    IncallPhoneStateListener(IncallBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Mute the ring stream while a real call rings; restore it once idle.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                activity.ringerMuted = true;
                activity.savedVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_RING);
                activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_SHOW_UI);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // An IDLE with no earlier RINGING skips the restore entirely.
                if (activity.ringerMuted) {
                    activity.ringerMuted = false;
                    // savedVolume holds the volume captured at the last RINGING event, and
                    // FLAG_SHOW_UI shows the system volume panel on each change.
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, activity.savedVolume, AudioManager.FLAG_SHOW_UI);
                    activity.setVolumeControlStream(AudioManager.STREAM_RING);
                    activity.audioManager.setMode(AudioManager.MODE_IN_CALL);
                }

                break;
        }
    }
}
