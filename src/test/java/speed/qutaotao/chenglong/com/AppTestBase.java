package speed.qutaotao.chenglong.com;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.fragment.FirstShowFragment;

/**
 * Starts the mall server replacement once, points Urls.SERVER at it, and gives the tests a way to
 * start screens and to wait for the answers that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        if (System.getProperty("mall.server") == null) {
            System.setProperty("mall.server", MallServer.start(0).baseUrl());
        }
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetStatics() {
        // The app keeps its home data in statics, which outlive one test in the same sandbox.
        MyApplication.mt = null;
        MyApplication.mt2 = null;
        MyApplication.Type = null;
        MyApplication.bannerBeans.clear();
        MyApplication.xianshiQgBeans.clear();
        FirstShowFragment.isRefreshFlash = false;
        FirstShowFragment.isRefreshChoice = false;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what an activated user has, so that jobs behind the activation check can start. */
    protected static void activate() {
        context().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("PID", "mm_10_20_30").putString("CODE", "QTT8").commit();
    }

    protected static void signIn() {
        context().getSharedPreferences("t_userinfo", Context.MODE_PRIVATE).edit()
                .putString("OPENID", "local-openid").putString("NICK", "本地用户").commit();
    }

    protected <T extends Activity> T start(Class<T> type, android.content.Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, as answers come in from the server. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View view) {
        view.performClick();
        // ButterKnife's debouncing listener enables clicks again through a post.
        idle();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
