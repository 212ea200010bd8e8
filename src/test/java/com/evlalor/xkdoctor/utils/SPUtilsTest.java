/*
 * Checks SPUtils' typed put, get, remove and clear on the connect-URL preferences file, and that
 * the server switch screen shows the saved host; it then checks AppSPUtils' session id from empty,
 * through new, back to cleared. It runs under the manifest's application.
 */
package com.evlalor.xkdoctor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.evlalor.xkdoctor.CustomSetIpTestActivity;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.constant.SConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void savedHostIsWhatTheServerSwitchScreenShowsAndRemoveAndClearDropValues() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, SConstant.File_Connect_Url, SConstant.Key_Connect_Url, "http://127.0.0.1:8089/");
        SPUtils.put(context, SConstant.File_Connect_Url, "count", 3);
        SPUtils.put(context, SConstant.File_Connect_Url, "flag", false);

        CustomSetIpTestActivity activity = Robolectric.buildActivity(CustomSetIpTestActivity.class).setup().get();
        // Idling the main looper runs work the screen posted during start-up before its field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:8089/", ((EditText) activity.findViewById(R.id.edit_ip_interface)).getText().toString());
        // The stored types come back, an int 3 and a boolean false, not the defaults passed in.
        assertEquals(3, SPUtils.get(context, SConstant.File_Connect_Url, "count", 0));
        assertEquals(false, SPUtils.get(context, SConstant.File_Connect_Url, "flag", true));

        SPUtils.remove(context, SConstant.File_Connect_Url, "count");
        // After remove the key is gone, so the default 7 is returned.
        assertEquals(7, SPUtils.get(context, SConstant.File_Connect_Url, "count", 7));
        SPUtils.clear(context, SConstant.File_Connect_Url);
        // clear empties the whole file, including the host key written at the start.
        assertEquals("none", SPUtils.get(context, SConstant.File_Connect_Url, SConstant.Key_Connect_Url, "none"));
    }

    @Test
    public void loginSessionIsStoredUntilCleared() {
        // Before the first getNewUUID no session is stored, so the current id is empty.
        assertEquals("", AppSPUtils.getCurrentUID());
        String session = AppSPUtils.getNewUUID();
        assertEquals(session, AppSPUtils.getCurrentUID());
        // Each getNewUUID call yields a different id.
        assertNotEquals(session, AppSPUtils.getNewUUID());
        // Clearing returns the current id to empty.
        AppSPUtils.ToClearSessionId(RuntimeEnvironment.getApplication());
        assertEquals("", AppSPUtils.getCurrentUID());
    }
}
