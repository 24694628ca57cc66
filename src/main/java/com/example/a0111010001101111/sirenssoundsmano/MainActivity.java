/*
 * Inflates the layout, gives the pager an adapter that maps positions 0 and 1 to Tab1Fragment and
 * Tab2Fragment and every other position to Tab3Fragment, then schedules a repeating RTC_WAKEUP
 * broadcast to Notification_recoever. The first alarm fires one day after start, then about once a
 * day.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Main screen: the three sound tabs in a pager. The FragmentPagerAdapter tells each tab through
 * setUserVisibleHint when it is left, so its sound stops. Also sets the daily reminder.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Its length fixes the page count and its entries give the tab labels, so its order must match
     * the positions getItem maps.
     */
    private static final int[] TAB_TITLES = {R.string.tab1, R.string.tab2, R.string.tab3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment yet for
        // that position, so each tab's fragment is kept and reused.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new Tab1Fragment();
                    case 1: return new Tab2Fragment();
                    // Position 2 lands here, and so would any extra position added to TAB_TITLES.
                    default: return new Tab3Fragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The pager only asks for positions below getCount, so the index stays inside
                // TAB_TITLES.
                return getString(TAB_TITLES[position]);
            }
        });

        // FLAG_UPDATE_CURRENT: a new start replaces the alarm instead of adding another.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
                new Intent(this, Notification_recoever.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
    }
}
