/*
 * Robolectric tests of SplashActivity's start: the agreement dialog and its two linked titles,
 * what agreeing and refusing store, and where the route leads once consent exists. Consent is read
 * from and seeded into the userAgreementResult preferences file directly. The route tests wait for
 * the next start through AppStart.awaitStarted. The last test points the private baseUrl field at
 * a local HTTP server that answers an empty object.
 */
package com.rendarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.qianshao.topscholar.R;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private boolean consent() {
        // Mode 0 is Context.MODE_PRIVATE, and the flag reads false until something stores it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userAgreementResult", 0)
            .getBoolean("userAgreementResult", false);
    }

    private static void agreedBefore() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userAgreementResult", 0).edit()
            .putBoolean("userAgreementResult", true).commit();
    }

    @Test
    public void firstStartShowsAgreementWithTwoLinksAndAgreeKeepsConsent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.h0)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each link must cover exactly its title, brackets included.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        AppStart.tap("同意");
        assertFalse(dialog.isShowing());
        assertTrue(consent());
    }

    @Test
    public void disagreeLeavesNoConsent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppStart.tap("不同意");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(consent());
    }

    @Test
    public void routeWithoutServerEntersLearningApp() throws InterruptedException {
        agreedBefore();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent stored before the start, no agreement dialog is shown at all.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // Without a server to answer, the route still starts AppAActivity and finishes the splash.
        Intent next = AppStart.awaitStarted(RuntimeEnvironment.getApplication());
        assertEquals(AppAActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void configWithoutEntriesEntersLearningApp() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back. Every path gets
        // the two-byte body {}.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length 2 passed here must match the bytes written, since sendResponseHeaders
            // fixes the content length.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            agreedBefore();
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
            // baseUrl is set by reflection on the built but not yet created activity, so the value
            // is in place before setup runs onCreate.
            Field baseUrl = SplashActivity.class.getDeclaredField("baseUrl");
            baseUrl.setAccessible(true);
            // The handler is registered on the root path, so the /n suffix reaches the same
            // answer.
            baseUrl.set(controller.get(), "http://127.0.0.1:" + server.getAddress().getPort() + "/n");
            controller.setup();
            Intent next = AppStart.awaitStarted(RuntimeEnvironment.getApplication());
            assertEquals(AppAActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
