/*
 * Checks the app's SMS and MMS receivers by broadcasting deliver intents while the default SMS
 * package is set or cleared, then reading what the providers registered for sms and mms received.
 * deliverSms turns the hex PDU into bytes, sends it in the pdus extra with the 3gpp format, and
 * idles the looper so receivers finish before any assertion. The player test collects every
 * MediaPlayer the app creates through a create listener and checks each reaches END.
 */
package com.dralavia.fakecall.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.provider.Telephony;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** While the app is the default SMS app, incoming SMS are stored by SmsReceiver; MmsReceiver stores nothing. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiversTest {
    /** An SMS-DELIVER PDU from +31641600986, text "How are you?". */
    private static final String PDU = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";
    private Application app;
    /**
     * Separate instances for the sms and mms authorities, so SMS rows and MMS rows can be checked
     * apart.
     */
    private MessagesTestProvider sms;
    private MessagesTestProvider mms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sms = Robolectric.setupContentProvider(MessagesTestProvider.class, "sms");
        mms = Robolectric.setupContentProvider(MessagesTestProvider.class, "mms");
    }

    private void deliverSms() {
        // Each pair of hex digits is one byte, so the array is half the string's length.
        byte[] pdu = new byte[PDU.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(PDU.substring(2 * i, 2 * i + 2), 16);
        }
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void incomingSmsIsStoredWhileDefault() {
        // Making the app the default SMS package is the condition under which the receiver stores
        // messages.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        deliverSms();
        ContentValues row = sms.topRows().get(0);
        assertEquals("+31641600986", row.getAsString("address"));
        assertEquals("How are you?", row.getAsString("body"));
        assertEquals(1, (int) row.getAsInteger("type"));

        // A WAP push with the MMS mime type but no payload; the mms provider must stay empty.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION).setType("application/vnd.wap.mms-message"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mms.rows.isEmpty());
    }

    /** Each message sound's player is released: one that cannot start at once, one when the next message comes, a short one at the 5 s stop. */
    @Test
    public void notificationPlayersAreReleased() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        deliverSms();
        // No media info is registered yet, so the first player cannot start and must already be
        // released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // Registering a 1000 ms notification sound lets the following players start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        deliverSms();
        // The third delivery must release the player the second one started.
        deliverSms();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        // Advancing the looper by 5 s reaches the stop, which must release the third player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
    }

    @Test
    public void incomingSmsIsLeftAloneWhenNotDefault() {
        // With no default SMS package, the receiver writes nothing.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);
        deliverSms();
        assertTrue(sms.rows.isEmpty());
    }
}
