/*
 * Robolectric UI tests for the main activity and the screens it opens. They cover the tabs and the
 * back rule, the story card, the learn tab's goal panel and progress bar, the learn screen, and
 * the my tab's switch, links and feedback form. A new AppAActivity is built before each test.
 * click drains the main looper after each click, so posted work has run before an assertion. open
 * checks the intent that the last click queued and builds that activity from it.
 */
package com.rendarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qianshao.topscholar.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppAActivityTest {
    private AppAActivity app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppAActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so handlers and fragment transactions posted by the click have
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the next start request not yet read from the activity's queue, and fails unless it
        // targets type. The new activity is built from that same intent, so it sees its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private int icon(int id) {
        // Icons are compared by the drawable resource they were created from, which the
        // Robolectric shadow records.
        return shadowOf(((ImageView) app.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void pressBack() {
        // Back is sent as a down event followed by an up event, the pair a real key press
        // delivers.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwapFragmentAndIconsAndBackNeedsTwoPresses() {
        int[] tabs = {R.id.e0, R.id.f0, R.id.g0};
        Class<?>[] fragments = {FragmentMain.class, FragmentLearn.class, FragmentMy.class};
        // Walking from the last tab to the first makes every tab, the starting one included, get
        // clicked after another tab was selected. Each of b0, c0 and d0 shows its distinct
        // drawable only while its own tab is selected.
        for (int i = 2; i >= 0; i--) {
            click(app, tabs[i]);
            assertEquals(fragments[i], app.getSupportFragmentManager().findFragmentById(R.id.Z).getClass());
            assertEquals(i == 0 ? R.drawable.a : R.drawable.b, icon(R.id.b0));
            assertEquals(i == 1 ? R.drawable.c : R.drawable.d, icon(R.id.c0));
            assertEquals(i == 2 ? R.drawable.e : R.drawable.f, icon(R.id.d0));
        }
        // The loop ends on the first tab, so both back presses are made from there.
        pressBack();
        assertFalse(app.isFinishing());
        pressBack();
        assertTrue(app.isFinishing());
    }

    @Test
    public void storyCardOpensItsStoryWithPictureAndRandomAndBack() throws Exception {
        click(app, R.id.i);
        // Reading this request consumes it from the queue, so the following open sees the request
        // started by D. Only its idx extra of 0 is checked.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("idx", -1));
        click(app, R.id.D);
        KnowledgeActivity story = open(app, KnowledgeActivity.class);
        assertEquals("刻舟求剑", text(story, R.id.A));
        GridView grid = story.findViewById(R.id.u);
        Bitmap shown = ((BitmapDrawable) ((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable()).getBitmap();
        // The asset is decoded at its own size while the shown copy is rescaled, so only the
        // centre pixels are compared.
        Bitmap expected = BitmapFactory.decodeStream(story.getAssets().open("knowledge/story03.png"));
        // The expected longer side is 656 times the system density, truncated by the int cast. At
        // a density of 1.5, for example, that gives 984.
        assertEquals((int) (656 * BitmapLoader.density), Math.max(shown.getWidth(), shown.getHeight()));
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
            shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        click(story, R.id.b);
        // The random pick may land on any of the seven titles, the current one included, so only
        // membership is checked.
        assertTrue(Arrays.asList("拔苗助长", "对牛弹琴", "刻舟求剑", "水滴石穿", "凿壁借光", "专心致志", "画蛇添足")
            .contains(text(story, R.id.A)));
        click(story, R.id.e);
        assertTrue(story.isFinishing());
    }

    @Test
    public void learnTabShowsProgressAndGoalPanelChangesGoal() {
        click(app, R.id.f0);
        // The four texts match ProgressData's default goal of 10 with nothing learned.
        assertEquals(Arrays.asList("10", "0", "10", "0"), Arrays.asList(text(app, R.id.V), text(app, R.id.N),
            text(app, R.id.X), text(app, R.id.Y)));
        // The choice made with n shows y and hides x. Clicking g then applies the goal 20 and
        // removes the panel, so n is no longer found.
        click(app, R.id.c);
        click(app, R.id.n);
        assertEquals(View.VISIBLE, app.findViewById(R.id.y).getVisibility());
        assertEquals(View.INVISIBLE, app.findViewById(R.id.x).getVisibility());
        click(app, R.id.g);
        assertEquals("20", text(app, R.id.V));
        assertEquals(null, app.findViewById(R.id.n));
        // A second choice, o, is discarded by a: the goal stays 20 and the panel is removed too.
        click(app, R.id.c);
        click(app, R.id.o);
        click(app, R.id.a);
        assertEquals("20", text(app, R.id.V));
        assertEquals(null, app.findViewById(R.id.o));

        View bar = app.findViewById(R.id.J);
        // With 25 learned against a goal of 20, N is clamped to 20 and X to 0 rather than -5, and
        // the bar takes its parent's full width.
        ProgressData.setLearned(25);
        app.refreshLearnFragment();
        assertEquals(Arrays.asList("20", "0"), Arrays.asList(text(app, R.id.N), text(app, R.id.X)));
        int full = bar.getLayoutParams().width;
        assertEquals(((View) bar.getParent()).getLayoutParams().width, full);
        ProgressData.setLearned(5);
        app.refreshLearnFragment();
        // Five of twenty learned leaves 15 and gives a quarter of the full width. The expected
        // width uses integer division, full / 4.
        assertEquals(Arrays.asList("5", "15"), Arrays.asList(text(app, R.id.N), text(app, R.id.X)));
        assertEquals(full / 4, bar.getLayoutParams().width);
    }

    @Test
    public void learnedCountsAndShowsNextIdiomAndBackRefreshesLearnTab() {
        click(app, R.id.f0);
        // The learn screen starts on the first idiom. j counts it as learned and moves on to the
        // second.
        click(app, R.id.p);
        LearnActivity learn = open(app, LearnActivity.class);
        int[] chars = {R.id.P, R.id.Q, R.id.R, R.id.S};
        assertEquals("拔", text(learn, chars[0]));
        click(learn, R.id.j);
        StringBuilder shown = new StringBuilder();
        for (int id : chars) {
            shown.append(text(learn, id));
        }
        assertEquals("对牛弹琴", shown.toString());
        assertEquals("duì niú tán qín", text(learn, R.id.W));
        assertTrue(text(learn, R.id.O).startsWith("对着牛弹琴"));
        // Both texts follow from 1 learned against the default goal of 10.
        assertEquals("1/10", text(learn, R.id.T));
        assertEquals("还需要学习9个成语", text(learn, R.id.U));
        click(learn, R.id.f);
        assertTrue(learn.isFinishing());
        // Finishing the learn screen refreshes the learn tab of the main activity, which now shows
        // 1 learned.
        assertEquals("1", text(app, R.id.N));
    }

    @Test
    public void myTabFlipsSwitchOpensPagesAndFeedbackChecksContent() {
        click(app, R.id.g0);
        View on = app.findViewById(R.id.w);
        View off = app.findViewById(R.id.v);
        // At the start only v is visible, and each click on k swaps which of w and v shows.
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE), Arrays.asList(on.getVisibility(), off.getVisibility()));
        click(app, R.id.k);
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), Arrays.asList(on.getVisibility(), off.getVisibility()));
        click(app, R.id.q);
        // The about and l rows hand a fixed page to an ACTION_VIEW intent instead of starting an
        // activity of the app.
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(Uri.parse("https://www.vendor.example/home/news/184.html"), about.getData());
        click(app, R.id.l);
        assertEquals(Uri.parse("https://www.vendor.example/home/news/185.html"), shadowOf(app).getNextStartedActivity().getData());

        click(app, R.id.h);
        FeedbackActivity feedback = open(app, FeedbackActivity.class);
        click(feedback, R.id.L);
        TextView chosen = feedback.findViewById(R.id.L);
        TextView other = feedback.findViewById(R.id.K);
        // Selecting L gives it the drawable g and white text, while K keeps black text and has no
        // background.
        assertEquals(R.drawable.g, shadowOf(chosen.getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList(Color.WHITE, Color.BLACK, null),
            Arrays.asList(chosen.getCurrentTextColor(), other.getCurrentTextColor(), other.getBackground()));
        EditText content = feedback.findViewById(R.id.s);
        EditText contact = feedback.findViewById(R.id.t);
        // Content made only of spaces is rejected as empty, and a rejected submit leaves the
        // contact field untouched.
        content.setText("  ");
        contact.setText("qq 123");
        click(feedback, R.id.r);
        assertEquals("内容输入为空", ShadowToast.getTextOfLatestToast());
        assertEquals("qq 123", contact.getText().toString());
        content.setText("很好用");
        click(feedback, R.id.r);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit clears both fields, so their joined text is empty.
        assertEquals("", content.getText().toString() + contact.getText());
        click(feedback, R.id.d);
        assertTrue(feedback.isFinishing());
    }
}
