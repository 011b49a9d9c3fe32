/*
 * Uses the same tabbed screen as PaicheShenpiActivity, with ShenpiUnZongFragment and
 * ShenpiEdZongFragment as the two panes inside fl_container. initView finds the fragments by tag
 * or builds them, and onCreate then shows pane 1. A radio change hides both panes, shows or adds
 * the selected one and broadcasts SP1 or SP2 so listeners learn the active tab. The shared
 * App.sqAgree flag is set back to 0 whenever this screen is created.
 */
package com.dravanix.paiche.paiche.shenpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.shenpi.fragment.ShenpiEdZongFragment;
import com.dravanix.paiche.paiche.shenpi.fragment.ShenpiUnZongFragment;

import java.util.ArrayList;
import java.util.List;

public class PaicheShenpiZongActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView img_back;
    private RadioGroup mRadioGroup;
    private Intent intent;
    private FragmentManager manager;
    /**
     * Ordered un, ed and walked by hideFragment, so every pane that can be shown needs an entry
     * here.
     */
    private List<Fragment> fragmentList;
    private ShenpiUnZongFragment unFragment;
    private ShenpiEdZongFragment edFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiche_shenpi);
        App.addActivity(this);
        // Clears the flag that the detail screen sets to 1 after an approval.
        App.sqAgree = 0;
        initView();
        // When the screen is recreated the restored unFragment reports isAdded, so this shows it
        // instead of adding a second copy.
        setFragment(1);
    }

    private void initView() {
        img_back =  (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        mRadioGroup =  (RadioGroup)this.findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The hide-all transaction is committed before the show transaction, so only the
                // newly chosen pane stays visible.
                hideFragment();
                switch (checkedId) {
                case R.id.rb1:
                  setFragment(1);
                  // A fresh Intent is used per change and carries no extras, only the action
                  // string.
                  intent = new Intent();
                  intent.setAction("SP1");
                  PaicheShenpiZongActivity.this.sendBroadcast(intent);
                  break;
                case R.id.rb2:
                  setFragment(2);
                  intent = new Intent();
                  intent.setAction("SP2");
                  PaicheShenpiZongActivity.this.sendBroadcast(intent);
                  break;
                default:
                  break;
                }
            }
        });

        manager = getSupportFragmentManager();
        fragmentList = new ArrayList<Fragment>();
        // After a recreation the fragment manager has restored the added tabs; reuse those.
        unFragment = (ShenpiUnZongFragment) manager.findFragmentByTag("un");
        edFragment = (ShenpiEdZongFragment) manager.findFragmentByTag("ed");
        // The tags "un" and "ed" tie this lookup to the add() calls in setFragment and must stay
        // equal.
        if(unFragment == null) unFragment = new ShenpiUnZongFragment();
        if(edFragment == null) edFragment = new ShenpiEdZongFragment();
        fragmentList.add(unFragment);
        fragmentList.add(edFragment);
    }

    // 隐藏Fragment
    public void hideFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        for(int i = 0; i < fragmentList.size(); i++) {
            transaction.hide(fragmentList.get(i));
        }
        transaction.commit();
    }

    // 设置Fragment
    public void setFragment(int i) {
        FragmentTransaction transaction = manager.beginTransaction();
        switch (i) {
            case 1:
                // isAdded avoids adding an already attached fragment; only the first visit to a
                // tab adds it.
                if(unFragment.isAdded()){
                    transaction.show(unFragment);
                }else{
                    transaction.add(R.id.fl_container, unFragment, "un").show(unFragment);
                }
                break;
            case 2:
                if(edFragment.isAdded()){
                    transaction.show(edFragment);
                }else{
                    transaction.add(R.id.fl_container, edFragment, "ed").show(edFragment);
                }
                break;
            // Unknown values commit an empty transaction and change nothing.
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_back:
            finish();
            break;
        default:
            break;
        }
    }
}
