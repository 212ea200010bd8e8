/*
 * A message fragment whose BaseFragment hooks are all empty, so it adds no views, listeners or
 * data of its own. newInstance creates it with an empty argument Bundle.
 */
package com.example.mylibraryslow.main;

import android.os.Bundle;

import com.example.mylibraryslow.base.BaseFragment;

public class Slowill_MessageFragment extends BaseFragment {

    /**
     * The framework needs a public no-argument constructor to recreate the fragment after process
     * death.
     */
    public Slowill_MessageFragment() {

    }


    /**
     * The empty Bundle means getArguments returns a non-null value even though no arguments are
     * set.
     */
    public static Slowill_MessageFragment newInstance() {
        Slowill_MessageFragment fragment = new Slowill_MessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {

    }

    @Override
    public void initData() {

    }
}
