/*
 * Checks and requests runtime permissions for the caller: callers launch it through
 * startActivityForResult with a permission list, onCreate finishes at once when nothing is
 * missing, and otherwise the system request runs and onRequestPermissionsResult checks the list
 * again before returning RESULT_GRANTED or RESULT_REFUSED.
 */
package cn.org.bjca.sdk.core.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * 申请 SDK 所需权限：全部授予时结果为 RESULT_GRANTED，否则为 RESULT_REFUSED
 */
public class PermissionActivity extends Activity {
    public static final int RESULT_GRANTED = 0;
    public static final int RESULT_REFUSED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";

    public static void startActivityForResult(Activity activity, int requestCode, String[] permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null list counts as granted, so a caller that passes nothing goes on.
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            done(RESULT_GRANTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 0);
        } else {
            // Below API 23 permissions cannot be requested at runtime, so anything still missing
            // ends as refused.
            done(RESULT_REFUSED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] wanted = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Checks again using the original intent list rather than grantResults, so a partial
        // grant, for example two of three, still returns RESULT_REFUSED.
        done(new PermissionsChecker(this).lacksPermissions(wanted) ? RESULT_REFUSED : RESULT_GRANTED);
    }

    private void done(int result) {
        setResult(result);
        finish();
    }
}
