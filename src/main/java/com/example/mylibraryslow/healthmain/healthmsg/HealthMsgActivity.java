/*
 * Hosts a message-list fragment in the msgly container and reloads it whenever SlowSingleBean
 * delivers a message through its XGmsgInterfacezi callback. initListener registers that callback
 * and onDestroy swaps it for a no-op, so the singleton holds a live handler only while this
 * activity exists.
 */
package com.example.mylibraryslow.healthmain.healthmsg;

import android.os.Bundle;
import android.os.PersistableBundle;

import butterknife.ButterKnife;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.main.Slowill_MessageFragment;
import com.zhy.autolayout.AutoRelativeLayout;

public class HealthMsgActivity  extends CommonAppCompatActivity {
    private Slowill_MessageFragment slowill_messageFragment;
    AutoRelativeLayout msgly;
    /**
     * The two-argument overload is overridden with an empty body and without calling super, so
     * nothing goes into the persistable outgoing state; the one-argument overload keeps its
     * inherited behavior.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        //重写此方法,不用写其它代码
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_msg);
        ButterKnife.bind(this);
        // The fragment is added only on first creation; after recreation the restored one is reused.
        if (savedInstanceState == null) {
            slowill_messageFragment = Slowill_MessageFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.msgly,slowill_messageFragment).commit();
        } else {
            slowill_messageFragment = (Slowill_MessageFragment) getSupportFragmentManager().findFragmentById(R.id.msgly);
        }
        initCreate();
    }


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Swapping in a no-op callback stops later messages from calling initData on the fragment
        // of a destroyed activity.
        SlowSingleBean.getInstance().setmXGmsgInterfacezi(new SlowSingleBean.XGmsgInterfacezi() {
            @Override
            public void mXGmsgInterfacemain(String sdf) {

            }
        });
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        SlowSingleBean.getInstance().setmXGmsgInterfacezi(new SlowSingleBean.XGmsgInterfacezi() {
            @Override
            public void mXGmsgInterfacemain(String sdf) {
                // Each message the singleton forwards reloads the fragment's data; the String
                // argument is ignored.
                slowill_messageFragment.initData();
            }
        });
    }
}
