/*
 * Both tests run one show routine that differs only in the activity class and in the name used for
 * output and file names. The server stays open for the whole walk through the tabs, and
 * try-with-resources closes it even when a step throws. The NATIVE graphics mode lets decor.draw
 * paint real pixels into the bitmaps.
 */
package com.cyvatix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatix.sdk.inner.ui.Activity.MenuLandActivity;
import com.cyvatix.sdk.inner.ui.Activity.MenuPortActivity;
import com.cyvatix.sdk.inner.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example (README): does the host's part under Robolectric. Robolectric starts the
 * application from the manifest; a stand-in SDK server runs on this machine; the session is filled
 * as sign-in and a role report would; then the user centre opens in landscape and in portrait, each
 * tab is printed and drawn to target/example/*.png. Run alone: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    @Config(qualifiers = "w800dp-h480dp-land")
    public void landscape() throws Exception {
        show(MenuLandActivity.class, "land");
    }

    @Test
    @Config(qualifiers = "w400dp-h720dp-port")
    public void portrait() throws Exception {
        show(MenuPortActivity.class, "port");
    }

    private void show(Class<? extends Activity> panel, String name) throws Exception {
        try (StandInServer server = StandInServer.start()) {
            // Each answer is a service name, a state code and message, and a data JSON; code 1 is
            // the success state, which the notice fetch also expects.
            server.answer("sdk.activity.my", 1, "ok", "{\"bonus\":12,\"avatar\":\"\",\"nickName\":\"微信玩家\","
                    + "\"wdRule\":\"\",\"vName\":\"\"}");
            // In the Java source the rule holds four backslashes and an n. The JSON text therefore
            // holds an escaped backslash and n, which parses to a literal backslash followed by n,
            // not a line break.
            server.answer("sdk.activity.userGain", 1, "ok", "{\"config\":{\"rule\":\"1. 每日可领\\\\n2. 三天内到账\","
                    + "\"shareLink\":\"https://game.example/s/abc\",\"code\":\"abc\",\"payBonusStatus\":1},\"new\":0,"
                    + "\"level\":[{\"rewardId\":1,\"gainState\":1,\"levelRoleDay\":7,\"level\":30,\"levelAward\":\"5\",\"levelBackUp\":\"\"}],"
                    + "\"pay\":[{\"rewardId\":2,\"gainState\":0,\"payRoleDay\":3,\"pay\":100,\"payAward\":\"10\",\"payBackUp\":\"\"}]}");
            server.answer("sdk.activity.getGiftList", 1, "ok", "{\"count\":2,\"list\":["
                    + "{\"gId\":1,\"giftName\":\"新手礼包\",\"giftDetail\":\"金币x1000\"},"
                    + "{\"gId\":2,\"giftName\":\"每日礼包\",\"giftDetail\":\"体力x50\"}]}");
            // This is done before the activity is built, so the session is in place when the
            // panel's first requests go out.
            StandInServer.fillSession();

            // setup runs create, start and resume and makes the window visible, so the views are
            // laid out before any tab is clicked.
            Activity activity = Robolectric.buildActivity(panel).setup().get();
            String[] tabs = {"rlt_money", "rlt_my", "rlt_gift"};
            for (String tab : tabs) {
                activity.findViewById(ResourceUtils.getId(activity, tab)).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                View decor = activity.getWindow().getDecorView();
                StringBuilder text = new StringBuilder();
                collect(decor, text);
                System.out.println("[" + name + " " + tab + "]" + text);
                File file = new File("target/example/panel-" + name + "-" + tab + ".png");
                file.getParentFile().mkdirs();
                // createBitmap throws for a zero width or height, so the decor view must already
                // have been laid out.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  written " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Walks depth-first: a view that is not VISIBLE is skipped along with its whole subtree, and
     * each shown TextView with text adds " | " and its text, in layout order.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
