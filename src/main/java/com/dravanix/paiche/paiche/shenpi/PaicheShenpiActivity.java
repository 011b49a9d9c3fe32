/*
 * Shows one of two fragments, ShenpiUnFragment and ShenpiEdFragment, in the fl_container view, and
 * switches between them with a RadioGroup. initView builds both fragments or recovers them by tag,
 * and then onCreate shows the first one. On each tab change, both fragments are hidden in one
 * transaction. The chosen one is then shown or added in a second transaction, and the action SP1
 * or SP2 is broadcast. The static App.sqAgree flag is reset to 0 each time this screen is created.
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
import com.dravanix.paiche.paiche.shenpi.fragment.ShenpiEdFragment;
import com.dravanix.paiche.paiche.shenpi.fragment.ShenpiUnFragment;

import java.util.ArrayList;
import java.util.List;

public class PaicheShenpiActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView img_back;
    private Intent intent;
    private RadioGroup mRadioGroup;

    private FragmentManager manager;
    /**
     * Holds the two fragments in the order un, ed. hideFragment walks this list, so a fragment
     * left out of it would stay visible under the chosen one.
     */
    private List<Fragment> fragmentList;
    private ShenpiUnFragment unFragment;
    private ShenpiEdFragment edFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiche_shenpi);
        App.addActivity(this);
        // Clears any 1 left over from an earlier approval; PaicheShenpiDetailActivity sets the
        // flag to 1 when a record is approved.
        App.sqAgree = 0;
        initView();

        // Tab 1 is shown at start. After a recreation unFragment is already added, so this call
        // only shows it and does not add a second copy.
        setFragment(1);
    }

    private void initView() {
        img_back =  (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        mRadioGroup =  (RadioGroup) findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideFragment();
                switch (checkedId) {
                case R.id.rb1:
                  setFragment(1);
                  // Each broadcast uses a new Intent that carries only the action, so any receiver
                  // registered for SP1 or SP2 learns which tab was picked.
                  intent = new Intent();
                  intent.setAction("SP1");
                  PaicheShenpiActivity.this.sendBroadcast(intent);
                  break;
                case R.id.rb2:
                  setFragment(2);
                  intent = new Intent();
                  intent.setAction("SP2");
                  PaicheShenpiActivity.this.sendBroadcast(intent);
                  break;
                default:
                  break;
                }
            }
        });

        manager = getSupportFragmentManager();
        fragmentList = new ArrayList<Fragment>();
        // After a recreation the fragment manager has restored the added tabs; reuse those.
        unFragment = (ShenpiUnFragment) manager.findFragmentByTag("un");
        edFragment = (ShenpiEdFragment) manager.findFragmentByTag("ed");
        // The tags "un" and "ed" must match the ones passed to add() in setFragment. Otherwise a
        // recreation would build new fragments while the restored ones stayed in the container.
        if(unFragment == null) unFragment = new ShenpiUnFragment();
        if(edFragment == null) edFragment = new ShenpiEdFragment();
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
                // isAdded chooses between show and add, so each fragment is added under its tag
                // only the first time its tab is chosen.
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
