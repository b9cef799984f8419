/*
 * Covers the main screen's search, flash and picks tabs and the My page. It checks list rows,
 * toasts, stored preferences, the clipboard, dialogs and the page last handed to AlibcTrade. Some
 * steps cut the server with serverDown() to check failed loads. Others release a fragment with
 * letGo() while an answer is pending, to check late answers.
 */
package speed.qutaotao.chenglong.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import speed.qutaotao.chenglong.com.fragment.FirstShowFragment;
import speed.qutaotao.chenglong.com.fragment.SearchFragment;
import speed.qutaotao.chenglong.com.homefragment.ChoiceFragment;
import speed.qutaotao.chenglong.com.homefragment.FlashFragment;
import speed.qutaotao.chenglong.com.homefragment.MyFragment;

public class TabsTest extends AppTestBase {

    private MainActivity main() {
        return start(MainActivity.class, new Intent(context(), MainActivity.class));
    }

    @Test
    public void searchFromTheHomeBarFindsByKeywordSortsAndClears() {
        activate();
        MainActivity activity = main();
        // The home bar's search area switches the pager to index 2, where SearchFragment shows 10
        // suggested rows.
        click(activity.findViewById(R.id.first_rlsearch));
        assertEquals(2, activity.viewpager.getCurrentItem());
        View search = fragment(activity, SearchFragment.class).getView();
        waitFor(() -> count(list(search, R.id.recycler_tuijian)) == 10);

        // An empty keyword does not search; it only shows a prompt toast.
        click(search.findViewById(R.id.iv_find));
        assertEquals("请输入搜索标题。", toast());

        EditText keyword = (EditText) search.findViewById(R.id.et_s);
        RecyclerView results = list(search, R.id.recycler);
        keyword.setText("儿童");
        click(search.findViewById(R.id.iv_find));
        waitFor(() -> column(results, 0, R.id.tv_navname).equals(Arrays.asList("儿童睡衣", "儿童防晒帽")));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_data).getVisibility());

        keyword.setText("鞋");
        // The keyboard's search action runs the same search as the iv_find button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> column(results, 0, R.id.tv_navname).equals(Arrays.asList("跑步运动鞋", "小白鞋", "豆豆鞋")));
        // Tapping xiaoliang reorders the same three results rather than fetching others.
        click(search.findViewById(R.id.xiaoliang));
        waitFor(() -> column(results, 0, R.id.tv_navname).equals(Arrays.asList("豆豆鞋", "跑步运动鞋", "小白鞋")));

        // iv_change swaps the results to a grid layout manager.
        click(search.findViewById(R.id.iv_change));
        assertTrue(results.getLayoutManager() instanceof GridLayoutManager);
        // Clearing empties the keyword and hides the clear button itself.
        click(search.findViewById(R.id.iv_editclear));
        assertEquals("", keyword.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.iv_editclear).getVisibility());

        // With no network the spinner stops when the search fails.
        serverDown();
        keyword.setText("雨伞");
        click(search.findViewById(R.id.iv_find));
        waitForAnswers();
        // After the failed search the progress bar is hidden, not left spinning.
        assertEquals(View.GONE, search.findViewById(R.id.progressBar).getVisibility());
        // A search that fails after its page was let go finds no view to update.
        search.findViewById(R.id.iv_find).performClick();
        letGo(fragment(activity, SearchFragment.class));
        waitForAnswers();
    }

    @Test
    public void flashAndPicksTabsFillLoadMoreAndReloadAfterActivation() {
        activate();
        MainActivity activity = main();
        RecyclerView flash = list(fragment(activity, FlashFragment.class).getView(), R.id.recycler);
        RecyclerView picks = list(fragment(activity, ChoiceFragment.class).getView(), R.id.recycler);
        // Both tabs fill their first page of 10 rows before their ends are reached.
        waitFor(() -> count(flash) == 10 && count(picks) == 10);
        assertEquals("碎花连衣裙", column(flash, 0, R.id.tv_navname).get(0));
        assertEquals(Arrays.asList("碎花连衣裙", "银项链", "儿童睡衣"), column(picks, 0, R.id.tv_navname).subList(0, 3));
        scrollToEnd(flash);
        scrollToEnd(picks);
        waitFor(() -> count(flash) == 12 && count(picks) == 12);
        // Kept so the offline reload below can be compared with the same two pages.
        List<String> twoPages = column(flash, 0, R.id.tv_navname);

        // With both flags raised, a pause and resume clears them and reloads each list to its
        // first page of 10 rows.
        FirstShowFragment.isRefreshFlash = true;
        FirstShowFragment.isRefreshChoice = true;
        pauseAndResume(activity);
        assertFalse(FirstShowFragment.isRefreshFlash || FirstShowFragment.isRefreshChoice);
        waitFor(() -> count(flash) == 10 && count(picks) == 10);

        // With no network, load more shows the answer stored for that same page, and no other.
        serverDown();
        // Two end-scrolls offline: the first restores page two exactly as before, and the second
        // adds nothing. The list therefore equals twoPages.
        flash.scrollToPosition(0);
        scrollToEnd(flash);
        waitForAnswers();
        scrollToEnd(flash);
        waitForAnswers();
        assertEquals(twoPages, column(flash, 0, R.id.tv_navname));
    }

    /**
     * Taps the latest dialog's submit button and checks the dialog has closed.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_submit));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myPageSignsInSyncsCodeCopiesSharesOpensCartAndOrdersClearsCacheAndLogsOut() throws Exception {
        activate();
        AlibcTrade.lastPage = null;
        MainActivity activity = main();
        View my = fragment(activity, MyFragment.class).getView();
        // Signed out, the page already shows the agent code and version, and the activation check
        // reports the code as invalid by toast.
        assertEquals("QTT8", text(my, R.id.tv_agent_code));
        assertEquals("1.0.0", text(my, R.id.tv_Version));
        assertEquals("点击头像登陆", text(my, R.id.tv_myusername));
        waitFor(() -> "激活码无效".equals(toast()));

        // The cart tap while signed out signs in instead of opening the cart, so lastPage is still
        // null.
        click(my.findViewById(R.id.ll_mydcar));
        waitFor(() -> "本地用户".equals(text(my, R.id.tv_myusername)));
        assertNull(AlibcTrade.lastPage);
        // Once signed in, cart and orders hand AlibcTrade a cart page and then an orders page.
        click(my.findViewById(R.id.ll_mydcar));
        assertTrue(AlibcTrade.lastPage instanceof AlibcMyCartsPage);
        click(my.findViewById(R.id.ll_mydingdan));
        assertTrue(AlibcTrade.lastPage instanceof AlibcMyOrdersPage);
        // After sign-in, the agent code is stored under CODE in t_userinfo.
        waitFor(() -> "QTT8".equals(context().getSharedPreferences("t_userinfo", Context.MODE_PRIVATE).getString("CODE", "")));

        // Tapping the code copies it to the clipboard and confirms by toast.
        click(my.findViewById(R.id.tv_agent_code));
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QTT8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("激活码复制成功", toast());

        // The share dialog shows the code and the download address.
        click(my.findViewById(R.id.ll_yijian));
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(share, R.id.share_code).contains("QTT8"));
        assertTrue(text(share, R.id.share_address).contains("https://qtt.example/app"));
        click(share.findViewById(R.id.share_close));

        // A 4096-byte cache file is written so that clearing the cache has something to delete;
        // after confirming, it is gone and the size reads 0.0 KB.
        java.io.File cached = new java.io.File(context().getCacheDir(), "old.bin");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        click(my.findViewById(R.id.ll_help));
        confirm();
        assertFalse(cached.exists());
        assertEquals("0.0 KB", text(my, R.id.tv_clear));

        // Logging out, once confirmed, restores the sign-in prompt and empties OPENID.
        click(my.findViewById(R.id.iv_quit));
        confirm();
        waitFor(() -> "点击头像登陆".equals(text(my, R.id.tv_myusername)));
        assertEquals("", context().getSharedPreferences("t_userinfo", Context.MODE_PRIVATE).getString("OPENID", ""));

        // The user leaves as soon as the sign-in is in, before the sync answers: the code is
        // stored all the same.
        my.findViewById(R.id.iv_circle).performClick();
        // The looper is stepped one task at a time only until the user name shows. The fragment
        // can then be let go while the sync is still pending.
        while (!"本地用户".equals(text(my, R.id.tv_myusername))) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        letGo(fragment(activity, MyFragment.class));
        waitFor(() -> "QTT8".equals(context().getSharedPreferences("t_userinfo", Context.MODE_PRIVATE).getString("CODE", "")));
    }
}
