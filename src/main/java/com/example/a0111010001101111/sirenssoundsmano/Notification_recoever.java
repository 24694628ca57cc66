/*
 * Runs whenever this receiver gets a broadcast and posts one notification titled "Hey" that opens
 * loadAct when tapped. Because the notification id is always 100, a later broadcast replaces the
 * shown notification instead of adding another, and setAutoCancel removes it once tapped.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

public class Notification_recoever extends BroadcastReceiver
{
    //Kai cia patenka, nusiunciamas notifikacija
    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        //ka sito daryt kai uzpaspaudzia...
        //nuxuoja ant loadAct
        Intent openLoadAct = new Intent(context, loadAct.class);
        openLoadAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
        // broadcast and refreshes its extras. CLEAR_TOP on the intent above closes activities
        // sitting over an existing loadAct instead of stacking a second copy.
        PendingIntent giveIntent = PendingIntent.getActivity(context, 100, openLoadAct, PendingIntent.FLAG_UPDATE_CURRENT);

        //notification builderis
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(giveIntent)
                .setSmallIcon(R.mipmap.ic_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon))
                .setContentTitle("Hey")
                .setContentText("It's time to play!")
                .setAutoCancel(true);

        //noticication notifies
        manager.notify(100,builder.build());

    }
}
