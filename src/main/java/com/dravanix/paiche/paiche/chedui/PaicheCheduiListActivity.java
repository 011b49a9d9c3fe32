/*
 * Hosts four tab fragments in the fl_container view, driven by a radio group with one button per
 * tab. onCreate builds the fragments and opens tab 1. Each radio change then runs two separate
 * transactions, hideFragment and then setFragment, and sends that tab's broadcast action. Tab
 * number n maps to fragmentList.get(n - 1), so the list order defines the tabs.
 */
package com.dravanix.paiche.paiche.chedui;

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
import com.dravanix.paiche.paiche.chedui.fragment.CheduiFragment1;
import com.dravanix.paiche.paiche.chedui.fragment.CheduiFragment2;
import com.dravanix.paiche.paiche.chedui.fragment.CheduiFragment3;
import com.dravanix.paiche.paiche.chedui.fragment.CheduiFragment4;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队调度：四个标签页（待派车/已派车/行程中/已完成）共用一个容器 fl_container。
 * Switching tabs hides every fragment and then shows the chosen one, so each fragment is added
 * once and kept alive; the "CD1".."CD4" broadcast makes an already added fragment reload.
 */
public class PaicheCheduiListActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView img_back;
    private Intent intent;
    private RadioGroup mRadioGroup;

    private FragmentManager manager;
    /**
     * Index 0..3 holds tabs 1..4, and setFragment relies on this order.
     */
    private List<Fragment> fragmentList;
    private CheduiFragment1 fragment1;
    private CheduiFragment2 fragment2;
    private CheduiFragment3 fragment3;
    private CheduiFragment4 fragment4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiche_chedui_list);
        App.addActivity(this);
        initView();

        // Shows the first tab at startup. initView must run first, because setFragment needs
        // manager and the fragments.
        setFragment(1);
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hiding runs and commits before the new tab is shown, so only the chosen tab ends
                // up visible.
                hideFragment();
                switch (checkedId) {
                case R.id.rb1:
                    setFragment(1);
                    // The broadcast is sent right after the show transaction is committed, for
                    // whichever receiver is registered for that action.
                    send("CD1");
                    break;
                case R.id.rb2:
                    setFragment(2);
                    send("CD2");
                    break;
                case R.id.rb3:
                    setFragment(3);
                    send("CD3");
                    break;
                case R.id.rb4:
                    setFragment(4);
                    send("CD4");
                    break;
                default:
                    break;
                }
            }
        });

        manager = getSupportFragmentManager();
        fragmentList = new ArrayList<Fragment>();
        fragment1 = new CheduiFragment1();
        fragment2 = new CheduiFragment2();
        fragment3 = new CheduiFragment3();
        fragment4 = new CheduiFragment4();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
    }

    // 通知标签页刷新
    private void send(String action) {
        // The intent carries only an action, so any receiver registered with a filter for that
        // action string receives it.
        intent = new Intent();
        intent.setAction(action);
        PaicheCheduiListActivity.this.sendBroadcast(intent);
    }

    // 隐藏Fragment
    public void hideFragment() {
        // Every fragment in the list is hidden, including the one about to be shown again.
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            transaction.hide(fragmentList.get(i));
        }
        // FragmentTransaction.commit schedules the change on the main thread rather than applying
        // it immediately.
        transaction.commit();
    }

    // 设置Fragment
    public void setFragment(int i) {
        FragmentTransaction transaction = manager.beginTransaction();
        // i is 1-based. For example, i = 3 gives index 2, which is CheduiFragment3, and any value
        // outside 1..4 throws IndexOutOfBoundsException.
        Fragment fragment = fragmentList.get(i - 1);
        // A tab is added to fl_container the first time it is shown and only unhidden after that,
        // so its views and loaded list survive tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment).show(fragment);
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
