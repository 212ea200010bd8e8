/*
 * Launches the app through AppDriver, follows the welcome screen to the activity it started, if
 * any, and prints that screen's class name and every visible non-empty text. The recursive texts
 * walk fills one StringBuilder, which the test prints.
 */
package com.evlalor.xkdoctor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * The README's start command: the backend stand-in and the launcher activity under Robolectric;
 * prints the texts of the first screen a user meets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartApp {

    @Test
    public void start() {
        WelcomeActivity welcome = AppDriver.launch();
        android.app.Activity shown = welcome;
        // peekNextStartedActivity reads the started intent without consuming it; null means the
        // welcome screen is itself the first screen.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(welcome).peekNextStartedActivity();
        if (next != null) {
            // Robolectric does not start the next activity on its own, so it is built from the
            // intent's component class and taken through its lifecycle with setup.
            shown = org.robolectric.Robolectric.buildActivity(loadClass(next), next).setup().get();
        }
        StringBuilder out = new StringBuilder("First screen: " + shown.getClass().getSimpleName() + "\n");
        texts(shown.getWindow().getDecorView(), out);
        System.out.println(out);
        // The builder always holds the heading line, so this only checks that the run got this
        // far.
        assertTrue(out.length() > 0);
    }

    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> loadClass(android.content.Intent intent) {
        try {
            return (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View v, StringBuilder out) {
        // A hidden view is skipped with its whole subtree, so texts inside a gone container are
        // not printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
