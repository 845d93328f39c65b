/*
 * Runs a three-tab screen whose tabs swap fragments into one content container. initViews adds a
 * fresh frame inside the host layout, builds a ViewStack on it, creates the main, learn and my
 * fragments in that order and gives each the stack, then wires three tab views to selectTab.
 * selectTab replaces the shown fragment and repaints the tab icons. onCreate then publishes the
 * activity through a static instance, initialises ProgressData, keeps the screen on and hides the
 * navigation bar. refreshLearnFragment depends on the learn fragment sitting at index 1.
 */
package com.rendarex;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qianshao.topscholar.R;

import java.util.ArrayList;
import java.util.List;

public class AppAActivity extends FragmentActivity {
    /**
     * Set in onCreate after initViews returns and never cleared here, so getInstance returns null
     * before the first onCreate.
     */
    private static AppAActivity instance = null;
    private final String TAG = AppAActivity.class.getName();
    /**
     * Both icon arrays are indexed by tab position and must hold one entry per entry of tabIcons,
     * since selectTab reads index i for every icon.
     */
    private final int[] activeIcons = {R.drawable.a, R.drawable.c, R.drawable.e};
    private final int[] inactiveIcons = {R.drawable.b, R.drawable.d, R.drawable.f};
    private ViewStack switcher = null;
    private FrameLayout contentContainer = null;
    /**
     * Starting at -1 means the first selectTab(0) is never skipped as a repeat of the current tab.
     */
    private int currentTab = -1;
    public List<FragmentBase> fragments = new ArrayList<>();
    private List<ImageView> tabIcons = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();
    /**
     * Starting at 0 makes the first back press always swallowed, because the current time minus 0
     * is far above 1000 ms.
     */
    private long lastBackPressTime = 0;

    public static AppAActivity getInstance() {
        return instance;
    }

    private void initViews() {
        setContentView(R.layout.e);

        // The ViewStack is built on this added frame, not on the host view itself.
        FrameLayout switchContainer = new FrameLayout(this);
        switchContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout host = findViewById(R.id.a0);
        host.addView(switchContainer);
        switcher = new ViewStack(this, switchContainer);
        contentContainer = findViewById(R.id.Z);

        // The add order fixes the tab index of each fragment: 0 main, 1 learn, 2 my.
        fragments.add(new FragmentMain());
        fragments.add(new FragmentLearn());
        fragments.add(new FragmentMy());

        // This must come before any fragment tries to push a panel, because notifyHost does
        // nothing while its host is null.
        for (FragmentBase fragment : fragments) {
            fragment.attachHost(switcher);
        }

        ImageView icon1 = findViewById(R.id.b0);
        ImageView icon2 = findViewById(R.id.c0);
        ImageView icon3 = findViewById(R.id.d0);
        tabIcons.add(icon1);
        tabIcons.add(icon2);
        tabIcons.add(icon3);

        View tab1 = findViewById(R.id.e0);
        View tab2 = findViewById(R.id.f0);
        View tab3 = findViewById(R.id.g0);

        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });

        // Called after all three icons are in tabIcons, so the icon loop in selectTab repaints
        // each of them.
        selectTab(0);
    }

    private void setupExtras() {
    }

    private void selectTab(int idx) {
        // Tapping the tab that is already shown starts no transaction and leaves the icons as they
        // are.
        if (currentTab != idx) {
            currentTab = idx;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            Fragment frag = fragments.get(idx);
            // replace removes whatever fragment the container holds. A fragment that comes back
            // reuses its cached rootView through FragmentBase.onCreateView instead of building a
            // new view.
            tx.replace(contentContainer.getId(), frag).commit();

            for (int i = 0; i < tabIcons.size(); i++) {
                ImageView icon = tabIcons.get(i);
                // For example, idx 1 gives the icons inactiveIcons[0], activeIcons[1] and
                // inactiveIcons[2].
                icon.setImageResource(i == idx ? activeIcons[i] : inactiveIcons[i]);
            }
        }
    }

    private void hideSystemBars() {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // With the sticky flag, bars that a swipe reveals hide again by themselves.
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(flags);
    }

    public void refreshLearnFragment() {
        // Index 1 is the learn fragment, whose refresh re-reads ProgressData into its counters and
        // progress bar.
        fragments.get(1).refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "APPAActivity onCreate");
        initViews();
        AppAActivity.instance = this;
        ProgressData.init(this);
        setupExtras();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemBars();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is swallowed unless it follows another within one second
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A swallowed press restarts the one-second window. With presses at 0, 1500 and
            // 1800 ms, only the third passes.
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 1000) {
                lastBackPressTime = now;
                return true;
            }
        }
        // Other keys, and a back press that comes within one second of a swallowed one, fall
        // through to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
