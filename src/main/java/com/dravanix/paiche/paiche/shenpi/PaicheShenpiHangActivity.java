/*
 * Uses the same two-tab layout as the other Shenpi screens, but with the ShenpiUnHangFragment and
 * ShenpiEdHangFragment panes in fl_container. initView recovers or creates both fragments, and
 * onCreate then shows the first. Each RadioGroup change hides both fragments, then shows or adds
 * the chosen one in a separate transaction and broadcasts SP1 or SP2. App.sqAgree is reset to 0 on
 * every creation.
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
import com.dravanix.paiche.paiche.shenpi.fragment.ShenpiEdHangFragment;
import com.dravanix.paiche.paiche.shenpi.fragment.ShenpiUnHangFragment;

import java.util.ArrayList;
import java.util.List;

public class PaicheShenpiHangActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView img_back;
    private RadioGroup mRadioGroup;
    private Intent intent;
    private FragmentManager manager;
    /**
     * Fixed order un, ed. hideFragment hides every entry, so both panes must be in this list.
     */
    private List<Fragment> fragmentList;
    private ShenpiUnHangFragment unFragment;
    private ShenpiEdHangFragment edFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiche_shenpi);
        App.addActivity(this);
        // Clears a 1 that an earlier approval in the detail screen may have left in the shared
        // static flag.
        App.sqAgree = 0;
        initView();

        // After a recreation the recovered unFragment is already added, so this call only shows
        // it.
        setFragment(1);
    }

    private void initView() {
        img_back =  (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        mRadioGroup =  (RadioGroup)this.findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding and showing are committed as two transactions in this order, which leaves
                // only the chosen pane visible.
                hideFragment();
                switch (checkedId) {
                case R.id.rb1:
                  setFragment(1);
                  // The broadcast carries only the action, so receivers can tell the tabs apart
                  // only by SP1 versus SP2.
                  intent = new Intent();
                  intent.setAction("SP1");
                  PaicheShenpiHangActivity.this.sendBroadcast(intent);
                  break;
                case R.id.rb2:
                  setFragment(2);
                  intent = new Intent();
                  intent.setAction("SP2");
                  PaicheShenpiHangActivity.this.sendBroadcast(intent);
                  break;
                default:
                  break;
                }
            }
        });
        manager = getSupportFragmentManager();
        fragmentList = new ArrayList<Fragment>();
        // After a recreation the fragment manager has restored the added tabs; reuse those.
        unFragment = (ShenpiUnHangFragment) manager.findFragmentByTag("un");
        edFragment = (ShenpiEdHangFragment) manager.findFragmentByTag("ed");
        // The lookup tags must stay equal to those given to add() below; a mismatch would create
        // duplicates after a recreation.
        if(unFragment == null) unFragment = new ShenpiUnHangFragment();
        if(edFragment == null) edFragment = new ShenpiEdHangFragment();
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
                // A fragment is added with its tag only on its first selection; later selections
                // just show it.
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
            // Any other value commits an empty transaction.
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
