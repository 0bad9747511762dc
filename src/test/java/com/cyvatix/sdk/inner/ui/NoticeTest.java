/*
 * Drives the notice dialog from ControlUI.showNotice against a StandInServer that answers
 * "sdk.notice.list" with one HTML entry. The tests check that the entry reaches a WebView, that
 * the checkbox image flips, what confirming stores in the "notice" preferences, and that the
 * stored value decides whether a later call fetches and shows again. FailDialog is checked on its
 * own, with and without a message. Each test gets a fresh server and activity, and reads the
 * dialog a call showed through ShadowDialog.getLatestDialog.
 */
package com.cyvatix.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.sdk.StandInServer;
import com.cyvatix.sdk.inner.platform.ControlUI;
import com.cyvatix.sdk.inner.ui.dialog.FailDialog;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * The HTML is spliced into the answer JSON unescaped, so it must contain no double quotes or
     * backslashes.
     */
    private static final String CONTENT = "<p>服务器维护公告</p>";
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Every list request is answered with code 1, message "ok" and a list of one entry whose
        // content is CONTENT.
        server = StandInServer.start()
                .answer("sdk.notice.list", 1, "ok", "{\"list\":[{\"content\":\"" + CONTENT + "\"}]}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Dialog showNotice() {
        ControlUI.getInstance().showNotice(activity);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the subtree
     * has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object image(ImageView view) {
        // Assumes a BitmapDrawable and returns its Bitmap, so assertSame can compare against the
        // exact shared instance from UiAssets.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void showNoticeShowsTheServersNotice() {
        Dialog dialog = showNotice();
        assertTrue(dialog.isShowing());
        WebView webView = findWebView(dialog.getWindow().getDecorView());
        // The content reaches loadDataWithBaseURL unchanged, and only one list request was made.
        assertEquals(CONTENT, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals(1, server.count("sdk.notice.list"));
    }

    @Test
    public void checkboxTogglesItsImage() {
        // The tests use id 2 as the checkbox and id 1 as the confirm button. The box starts
        // checked.
        ImageView checkBox = showNotice().findViewById(2);
        assertSame(UiAssets.getImages().get("qiqu_cb_checked"), image(checkBox));
        checkBox.performClick();
        assertSame(UiAssets.getImages().get("qiqu_cb_unchecked"), image(checkBox));
        checkBox.performClick();
        assertSame(UiAssets.getImages().get("qiqu_cb_checked"), image(checkBox));
    }

    @Test
    public void confirmKeepsTheChoiceAndLaterNoticesRespectIt() {
        Dialog first = showNotice();
        // Unchecking and then confirming dismisses the dialog and stores "1" under key "1".
        first.findViewById(2).performClick();
        first.findViewById(1).performClick();
        assertFalse(first.isShowing());
        assertEquals("1", activity.getSharedPreferences("notice", 0).getString("1", null));

        // With "1" stored, the next call fetches and shows a separate dialog. Confirming with the
        // box left checked then stores "0".
        Dialog second = showNotice();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        second.findViewById(1).performClick();
        assertFalse(second.isShowing());
        assertEquals("0", activity.getSharedPreferences("notice", 0).getString("1", null));

        // With "0" stored, the third call neither fetches nor shows anything: the latest dialog is
        // still second, and the request count stays at 2.
        assertSame(second, showNotice());
        assertEquals(2, server.count("sdk.notice.list"));
    }

    @Test
    public void failDialogShowsItsMessageOrTheLayoutTextAndCloses() {
        new FailDialog(activity, "网络异常").showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(ResourceUtils.getId(activity, "tv_fail"));
        assertEquals("网络异常", text.getText().toString());
        dialog.findViewById(ResourceUtils.getId(activity, "iv_close")).performClick();
        assertFalse(dialog.isShowing());

        // A null message leaves the text the layout already holds.
        new FailDialog(activity, null).showDialog();
        dialog = ShadowDialog.getLatestDialog();
        text = dialog.findViewById(ResourceUtils.getId(activity, "tv_fail"));
        assertEquals("操作失败，请稍后再试", text.getText().toString());
    }
}
