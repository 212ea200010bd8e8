// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.ShadowActivity): an invisible activity
// that asks the system for the permissions and hands the answers back to RxPermissions.
// Manifest: <activity android:name="com.tbruyelle.rxpermissions.ShadowActivity"
//   android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.os.Bundle;

public class ShadowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra("permissions"), 42);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.getInstance(this).onRequestPermissionsResult(permissions, grantResults);
        finish();
    }
}
