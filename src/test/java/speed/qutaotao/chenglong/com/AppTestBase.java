package speed.qutaotao.chenglong.com;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.lzy.okgo.OkGo;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.fragment.FirstShowFragment;

/**
 * Starts the mall server replacement once, points Urls.SERVER at it, and gives the tests a way to
 * start screens and to wait for the answers that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static MallServer server;

    static {
        if (System.getProperty("mall.server") == null) {
            server = MallServer.start(0);
            System.setProperty("mall.server", server.baseUrl());
        }
    }

    private static boolean down;

    /**
     * Lets the answers already on their way come in, then stops the server, so that every request
     * after it fails as with no network.
     */
    protected static void serverDown() {
        waitForAnswers();
        server.stop();
        down = true;
    }

    /** Idles the main looper until no request is left in flight and their answers are handled. */
    protected static void waitForAnswers() {
        waitFor(() -> {
            if (OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
                return false;
            }
            idle();
            return OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0;
        });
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
        serverUp();
    }

    /** Starts the server again where it was, after serverDown. */
    protected static void serverUp() {
        if (down) {
            server = MallServer.start(java.net.URI.create(server.baseUrl()).getPort());
            down = false;
        }
    }

    /** Lets the page's view go, as a pager does with a page the user has left. */
    protected static void letGo(Fragment page) {
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what an activated user has, so that the screens behind the activation check can start. */
    protected static void activate() {
        context().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("PID", "mm_10_20_30").putString("CODE", "QTT8")
                .putString("download", "https://qtt.example/app").commit();
    }

    protected static void signIn() {
        context().getSharedPreferences("t_userinfo", Context.MODE_PRIVATE).edit()
                .putString("OPENID", "local-openid").putString("NICK", "本地用户").commit();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** Takes the activity through pause and resume, as when the user comes back to it. */
    protected void pauseAndResume(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps tab {@code position} of the tab bar, then ends the pager's scroll to that page, as the
     * frames Robolectric does not draw would.
     */
    protected static void selectTab(ViewGroup tabBar, ViewPager pager, int position) {
        click(tabBar.getChildAt(position));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        idle();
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

    /** The fragment of that type whose view is up, searched through the activity's fragments. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** Binds row {@code position} of the list through its adapter and gives the row's view. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text with the given id in each row, from {@code from} to the end. */
    protected static List<String> column(RecyclerView list, int from, int id) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    /** The home list's flash strip, as shown, scrolled to its end. */
    protected static RecyclerView scrolledStrip(RecyclerView home) {
        RecyclerView strip = list(home.findViewHolderForAdapterPosition(1).itemView, R.id.h_recycler);
        strip.scrollBy(100000, 0);
        idle();
        return strip;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, where the refresh layout asks for more. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        idle();
    }

    /** A finger pulling the view down from its top, as for pull to refresh. */
    protected static void pullDown(View view) {
        float x = view.getWidth() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 50; y <= 800; y += 150) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity started, after an answer from the server. */
    protected static Intent waitForStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
