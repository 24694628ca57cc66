/*
 * Starts MainActivity twice and checks that only one alarm is scheduled, repeating daily and first
 * due a day ahead, and that it targets Notification_recoever. It then fires the alarm's
 * PendingIntent, lets the main looper deliver the broadcast, and checks the posted notification's
 * title, text and tap target.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Starting the main screen sets a daily alarm whose broadcast posts the reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void dailyAlarmPostsTheReminderThatOpensTheSplash() throws Exception {
        // The first start is thrown away, and it is there only so the second start can show that
        // FLAG_UPDATE_CURRENT replaces the alarm.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // A second start replaces the alarm rather than adding one.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The trigger was taken as start time plus a day, so this allows up to one minute between
        // scheduling and this check.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - 60000);
        assertEquals(Notification_recoever.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // send delivers the broadcast only once the looper is idled on the next line.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver must post under id 100, or this returns null and the next line throws
        // NullPointerException.
        Notification reminder = shadowOf(manager).getNotification(100);
        assertEquals("Hey", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("It's time to play!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the reminder reopens the splash rather than going straight to MainActivity.
        assertEquals(loadAct.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
