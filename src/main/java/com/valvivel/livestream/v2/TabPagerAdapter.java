/*
 * Supplies the two pages of a ViewPager: position 0 shows the MainScreen fragment and position 1
 * shows the RadiosScreen fragment.
 */
package com.valvivel.livestream.v2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Both fragments are created once with the adapter, and getItem returns these same instances
     * every time it is asked for their position.
     */
    MainScreen mainScreen = new MainScreen();
    RadiosScreen radioScreen = new RadiosScreen();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = mainScreen;
                break;
            case 1:
                fragment = radioScreen;
                break;
            // Not reached through the pager while getCount returns 2, because the pager asks only
            // for positions 0 and 1.
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
