/*
 * Hosts the patient check-in list fragment and drives its batch-tag mode from the title bar's
 * right-hand text. The static isBQXZ holds the mode: init clears it, and each tap flips it,
 * relabels the button and hands the new state to the fragment through setBiaoQian.
 */
package com.example.mylibraryslow.main.baodao;

import android.os.Bundle;
import android.view.View;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TitleView;

/**
 * 患者报到列表 (BaodaoFragment); 标题右侧切换批量设置标签
 */
public class BaodaoActivity extends CommonAppCompatActivity {
    /**
     * 是否处于批量选择标签状态, 列表页设置完标签后复位
     */
    public static boolean isBQXZ = false;
    TitleView titleView;
    /**
     * Kept so the title-bar listener can reach the fragment it added.
     */
    BaodaoFragment mBaodaoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baodao_slow);
        titleView = (TitleView) findViewById(R.id.title_view);
        initCreate();
    }

    @Override
    protected void init() {
        // The flag is static and outlives any one screen, so clearing it here stops a new screen
        // from opening in a batch mode left over from before.
        isBQXZ = false;
        titleView.getTvTitle().setText("患者报到");
        titleView.getRightViewGroup().setVisibility(View.VISIBLE);
        titleView.getRightTv().setVisibility(View.VISIBLE);
        titleView.getRightTv().setText("批量标签");
    }

    @Override
    protected void initView() {
        mBaodaoFragment = BaodaoFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.baodao_container, mBaodaoFragment).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        titleView.getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then relabel from the new value: in batch mode the button reads 取消
                // to leave it, otherwise 批量标签 to enter it.
                isBQXZ = !isBQXZ;
                titleView.getRightTv().setText(isBQXZ ? "取消" : "批量标签");
                // The fragment receives the same value just stored in the static flag.
                mBaodaoFragment.setBiaoQian(isBQXZ);
            }
        });
    }
}
