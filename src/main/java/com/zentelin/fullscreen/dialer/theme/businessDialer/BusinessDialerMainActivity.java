package com.zentelin.fullscreen.dialer.theme.businessDialer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zentelin.fullscreen.dialer.theme.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Group browser: page 0 lists all groups, page 1 the favorite groups.
 */
public class BusinessDialerMainActivity extends AppCompatActivity {

    /**
     * Left null here: GroupPageChangeListener finds the pages by their pager tag, which also holds
     * for the fragments the pager restores after a re-creation.
     */
    AllGroupFragment allGroupFragment;
    FavoriteGroupFragment favoriteGroupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_dialer_main);

        List fragments = new ArrayList();
        fragments.add(new AllGroupFragment());
        fragments.add(new FavoriteGroupFragment());

        ViewPager pager = (ViewPager) findViewById(R.id.group_pager);
        pager.setAdapter(new GroupPagerAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new GroupPageChangeListener(this));
    }
}
