/*
 * Drives the file viewer screen with the intent a ".pdf" link produces: a signed-in doctor,
 * storage permissions granted, and a download URL on the test server. The test waits for the file
 * to appear in external storage, then checks that its bytes form a PDF with the expected text and
 * that the screen shows its title.
 */
package com.evlalor.xkdoctor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.evlalor.xkdoctor.AppDriver;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.TestApp;
import com.evlalor.xkdoctor.WorkDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** A PDF an H5 page links to: downloaded to the phone's storage and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FileDisplayLibActivityTest {

    @After
    public void tearDown() {
        // Stops the server TestApp started so it does not outlive this test.
        TestApp.stopServer();
    }

    @Test
    public void opensAPdfFromALink() throws Exception {
        WorkDriver.signIn();
        // Grants both storage permissions on the application before the screen opens, so the
        // download can write to external storage.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the intent the H5 page's link (".pdf") makes
        Intent link = new Intent().putExtra("Key_downloadUrl", AppDriver.server().url() + "workb/files/follow-guide.pdf");
        FileDisplayLibActivity screen = WorkDriver.open(FileDisplayLibActivity.class, link);
        AppDriver.allowPermissions();

        // The expected name is the last segment of the download URL, saved at the root of external
        // storage.
        final File saved = new File(Environment.getExternalStorageDirectory(), "follow-guide.pdf");
        AppDriver.waitUntil(saved::exists);
        // opening the saved file checks the storage permission again
        AppDriver.allowPermissions();
        // ISO-8859-1 maps each byte to one char, so binary PDF bytes decode without loss and can
        // be searched as text.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").contains("Follow-up guide"));
        assertEquals("文件详情", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
    }
}
