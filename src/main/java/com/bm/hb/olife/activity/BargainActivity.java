/*
 * Two-tab bargain screen: the checked RadioGroup button picks which fragment appears in
 * frame_bargain. Each fragment is tagged with its button id as a string and is found again by that
 * tag, so it is created once and then only hidden or shown. A "kanjianagengduo" EventBus message
 * switches back to the first tab. The FragmentManager is kept in a static field set in onCreate.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.fragment.BargainFragment;
import com.bm.hb.olife.fragment.MeBargainFragment;
import com.bm.hb.olife.utils.HttpUtils;

import org.greenrobot.eventbus.Subscribe;

public class BargainActivity extends CheckPermissionsActivity {
    /**
     * Static and assigned in onCreate; changeFragment returns early while it is still null.
     */
    public static FragmentManager fragmentManager;
    /**
     * Index 0 is the bargain tab and index 1 the user's own bargains; each id, turned into a
     * string, is also the fragment tag.
     */
    private static final int[] FRAGMENTS_RESID = {
            R.id.bt_bargain,
            R.id.bt_me_bargain
    };

    private RadioGroup tabRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bargain);
        fragmentManager = getSupportFragmentManager();
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_bargain);
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                changeFragment(radioButtonId);
            }
        });

        // Shows the first tab's fragment directly.
        changeFragment(FRAGMENTS_RESID[0]);
    }

    /**
     * change fragment
     *
     * @param showRes The ID of the item to show
     */
    public void changeFragment(int showRes) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        int i = 0;
        // Queues a hide for every other tab fragment that exists and is visible.
        while (i < FRAGMENTS_RESID.length) {
            if (FRAGMENTS_RESID[i] != showRes) {
                Fragment f = fragmentManager
                        .findFragmentByTag(String.valueOf(FRAGMENTS_RESID[i]));
                if (f != null && f.isVisible()) {
                    ft.hide(f);
                }
            }
            i++;
        }

        Fragment switchFragment = fragmentManager.findFragmentByTag(String
                .valueOf(showRes));
        // With no fragment under this tag yet, one is taken from the matching getInstance and
        // added under that tag; otherwise a hidden one is shown. A commit happens only in these
        // two cases.
        if (switchFragment == null) {
            if (FRAGMENTS_RESID[0] == showRes) {
                switchFragment = BargainFragment.getInstance();
            } else if (FRAGMENTS_RESID[1] == showRes) {
                switchFragment = MeBargainFragment.getInstance();
            }
            // isAdded stops a getInstance result that is already attached from being added a
            // second time.
            if (switchFragment != null && !switchFragment.isAdded()) {
                ft.add(R.id.frame_bargain, switchFragment, String.valueOf(showRes));
                ft.commit();
            }
        } else {
            if (!switchFragment.isVisible()) {
                ft.show(switchFragment);
                ft.commit();
            }
        }
    }

    /**
     * listen to EventMsg
     *
     * @param event the EventMsg to be transmitted
     */
    @Subscribe
    public void onEventMainThread(final EventMsg event) {
        // The tab change is done inside HttpUtils.runOnUIThread because it changes views.
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes the following check fire onCheckedChanged even when
                // bt_bargain was already checked. Only this event selects the bargain tab.
                if (event.getAction().equals("kanjianagengduo")) {
                    tabRadioGroup.clearCheck();
                    RadioButton rbtn = (RadioButton) findViewById(R.id.bt_bargain);
                    rbtn.setChecked(true);
                }
            }
        });
    }
}
