/*
 * Checks that ProgressData's changes reach its preferences, by zeroing the static fields and
 * running init again. Also checks that the idiom index wraps from the end of the list back to the
 * first.
 */
package com.rendarex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressDataTest {
    @Test
    public void savedProgressComesBackAfterInitAndNextWordWraps() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ProgressData.init(context);
        ProgressData.setTotal(50);
        ProgressData.setLearned(7);
        ProgressData.prepareSession();
        // Sleeping just over a second makes markLearned add exactly 1 whole second.
        Thread.sleep(1100);
        ProgressData.markLearned();
        ProgressData.nextWord();

        ProgressData.total = 0;
        ProgressData.learned = 0;
        ProgressData.learnSeconds = 0;
        ProgressData.init(context);
        assertEquals(50, ProgressData.total);
        assertEquals(7, ProgressData.learned);
        assertEquals(1, ProgressData.learnSeconds);
        assertEquals("对牛弹琴", ProgressData.getWordData().optString("words"));
        // After nextWord the index is 1, and 1 + 9 = 10. So the index wraps to 0 when the idiom
        // count divides 10, as a count of ten does.
        for (int i = 0; i < 9; i++) {
            ProgressData.nextWord();
        }
        assertEquals("拔苗助长", ProgressData.getWordData().optString("words"));
    }
}
