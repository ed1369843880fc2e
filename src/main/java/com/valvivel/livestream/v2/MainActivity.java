package com.valvivel.livestream.v2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * The activity Android starts: two swipeable pages, the main screen and the radio list.
 */
public class MainActivity extends FragmentActivity {
    private static DataManager dataManager;
    /** Names of the user's own stations, filled by DataManager.createRadioListForRadioScreen. */
    private ArrayList<String> userRadios = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = new DataManager(this, "radioStations");
        setContentView(R.layout.activity_main);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);
    }

    public static DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Rebuilds the station table on the radio screen and the own station names on the main screen.
     */
    void showRadioList() {
        dataManager.createRadioListForRadioScreen(findViewById(R.id.radio_table), userRadios,
                findViewById(R.id.radio_name), findViewById(R.id.radio_location));
        ((Spinner) findViewById(R.id.user_radios)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, userRadios));
    }
}
