package com.evlalor.xkdoctor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeStampUtilsTest {

    @Test
    public void relativeTimeCountsMinutesAndHours() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", TimeStampUtils.convertTimeToFormat(now - 10));
        assertEquals("5分钟前", TimeStampUtils.convertTimeToFormat(now - 5 * 60 - 5));
        assertEquals("2小时前", TimeStampUtils.convertTimeToFormat(now - 2 * 3600 - 5));
    }
}
