/*
 * Robolectric tests that drive the home screen against the local mall server. They cover the
 * activation dialog, one tab per category, the home list's banner, strip and grid with load more
 * and refresh, offline answers, category sorting, the filter popup and poster sharing. The private
 * helpers find the home list, the tab views, banner pages and grid cells, and compare a price
 * column with its sorted copy so that no test needs to know the prices.
 */
package speed.qutaotao.chenglong.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import speed.qutaotao.chenglong.com.activity.BannerWebActivity;
import speed.qutaotao.chenglong.com.activity.DetailsActivity;
import speed.qutaotao.chenglong.com.activity.ProductDetailsActivity;
import speed.qutaotao.chenglong.com.activity.ProductListActivity;
import speed.qutaotao.chenglong.com.adapter.MultipleItemQuickAdapter;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.fragment.FirstShowFragment;
import speed.qutaotao.chenglong.com.fragment.ShowCommodityFragment;
import speed.qutaotao.chenglong.com.fragment.ShowCommodityFragment2;
import speed.qutaotao.chenglong.com.homefragment.FirstFragment;

public class HomeTest extends AppTestBase {

    /**
     * Waits until FirstFragment has its tab layout with tabs in it, meaning the categories have
     * arrived. It then waits for more than two list rows, so at least one product shows below the
     * banner and strip. Callers activate() first.
     */
    private MainActivity home() {
        MainActivity activity = start(MainActivity.class, new Intent(context(), MainActivity.class));
        waitFor(() -> FirstFragment.getTab() != null && tabs().getChildCount() > 0);
        waitFor(() -> count(homeList(activity)) > 2);
        return activity;
    }

    /**
     * The tab layout's first child holds one view per tab, so index i is tab i.
     */
    private static ViewGroup tabs() {
        return (ViewGroup) FirstFragment.getTab().getChildAt(0);
    }

    /**
     * fragment() returns the FirstShowFragment whose view is up, so this is the list on screen.
     */
    private static RecyclerView homeList(MainActivity activity) {
        return list(fragment(activity, FirstShowFragment.class).getView(), R.id.recycler);
    }

    /**
     * Without activate() the stored code is empty and MainActivity shows the activation dialog.
     */
    @Test
    public void activationRefusesEmptyAndUnknownCodesAndStaysOpen() {
        MainActivity activity = start(MainActivity.class, new Intent(context(), MainActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // My page asks with the empty stored code too; its refusal comes first.
        waitFor(() -> "激活码不能为空".equals(toast()));
        // Cleared so that the next assertion sees the toast from the button press, not the earlier
        // one.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.btn_sure));
        assertEquals("激活码不能为空", toast());

        ((EditText) dialog.findViewById(R.id.content)).setText("QTT-2026");
        // The server refuses this code: a toast appears, the dialog stays and getcode still gives
        // the empty string.
        click(dialog.findViewById(R.id.btn_sure));
        waitFor(() -> "激活码无效".equals(toast()));
        assertTrue(dialog.isShowing());
        assertEquals("", speed.qutaotao.chenglong.com.util.GetUserInfo.getcode(activity));
    }

    @Test
    public void homeBuildsOneTabPerCategory() {
        // Stores a code so the screen passes the activation check and no dialog blocks it.
        activate();
        home();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs().getChildCount(); i++) {
            labels.add(((android.widget.TextView) tabs().getChildAt(i)).getText().toString());
        }
        // Thirteen tabs in the order they are expected from the server, with 全部 first.
        assertEquals(Arrays.asList("全部", "女装", "男装", "美妆", "配饰", "鞋品", "箱包", "儿童", "母婴", "居家",
                "美食", "数码", "家电"), labels);
    }

    @Test
    public void homeListShowsBannerStripAndGridThenLoadsMoreAndRefreshes() {
        activate();
        MainActivity activity = home();
        RecyclerView list = homeList(activity);
        // Two fixed rows, banner at 0 and strip at 1, then ten products from row 2.
        assertEquals(12, count(list));
        // The banner's first child is its ViewPager; the test waits until its adapter reports 4
        // pages.
        waitFor(() -> ((ViewPager) ((Banner) row(list, 0).findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount() == 4);
        waitFor(() -> count(list(row(list, 1), R.id.h_recycler)) == 12);
        // Scrolled to its end and back, the strip binds recycled cards: each shows its own product.
        RecyclerView strip = scrolledStrip(list);
        assertCardsShowTheirProducts(strip);
        strip.scrollBy(-100000, 0);
        idle();
        assertCardsShowTheirProducts(strip);
        // Rows 2 and 4 carry different price labels, so both label texts are checked.
        assertEquals("碎花连衣裙", text(row(list, 2), R.id.tv_navname));
        assertEquals("天猫价 ¥ 19.90", text(row(list, 2), R.id.tv_original_price));
        assertEquals("淘宝价 ¥ 427.90", text(row(list, 4), R.id.tv_original_price));

        // Load more adds the next page: 12 rows become 22, and row 12 is the first product of that
        // page.
        scrollToEnd(list);
        waitFor(() -> count(list) == 22);
        assertEquals("蓝牙耳机", text(row(list, 12), R.id.tv_navname));

        list.scrollToPosition(0);
        idle();
        // Pull to refresh replaces the list with the first page again, so 22 rows drop back to 12.
        pullDown(fragment(activity, FirstShowFragment.class).getView().findViewById(R.id.smartresh));
        waitFor(() -> count(list) == 12);

        // With no network, load more shows the answer stored for that same page, and no other.
        serverDown();
        // Page two was answered before, so the list returns to 22 with 蓝牙耳机 at row 12, showing the
        // stored second page rather than a repeated first page.
        scrollToEnd(list);
        waitForAnswers();
        assertEquals(22, count(list));
        assertEquals("蓝牙耳机", text(row(list, 12), R.id.tv_navname));
        // A page never loaded fails after the user has left the list: nothing is left to stop.
        list.scrollBy(0, 100000);
        // The request for the never-loaded third page is still in flight when the fragment's view
        // goes. waitForAnswers must then end without an exception.
        letGo(fragment(activity, FirstShowFragment.class));
        waitForAnswers();
    }

    /**
     * Maps each visible card to its product through its adapter position in
     * MyApplication.xianshiQgBeans. The price must read ¥ plus the item's end price, and the play
     * icon shows only for a non-empty video url.
     */
    private static void assertCardsShowTheirProducts(RecyclerView strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View card = strip.getChildAt(i);
            FirstRecommend2.DataBean product = MyApplication.xianshiQgBeans.get(strip.getChildAdapterPosition(card));
            assertEquals("¥ " + product.getItemendprice(), text(card, R.id.tv_xianshiprice));
            assertEquals(product.getVideourl().isEmpty() ? View.GONE : View.VISIBLE,
                    card.findViewById(R.id.iv_play).getVisibility());
        }
    }

    /**
     * ViewPager children are not kept in page order, so the page in view is the child whose left
     * edge equals the scroll offset.
     */
    private static View bannerPage(Banner banner, int page) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(page, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void bannerTapSignsInThenOpensProductListOrWebPage() {
        activate();
        MainActivity activity = home();
        Banner banner = (Banner) homeList(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner);

        click(bannerPage(banner, 0));
        // A non-empty stored ID shows that sign-in has finished.
        waitFor(() -> !"".equals(speed.qutaotao.chenglong.com.util.GetUserInfo.getID(activity)));
        assertEquals(null, nextStarted());

        click(bannerPage(banner, 0));
        Intent details = waitForStarted();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1005", ((FirstRecommend2.DataBean) details.getSerializableExtra("data")).getItemid());

        click(bannerPage(banner, 1));
        Intent list = nextStarted();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("summer", list.getStringExtra("blisttype"));

        click(bannerPage(banner, 2));
        Intent web = nextStarted();
        assertEquals(BannerWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("burl").endsWith("/page/about"));

        // With no network, the product banner opens its product from the answer stored for it.
        scrollToEnd(homeList(activity));
        waitFor(() -> count(homeList(activity)) == 22);
        homeList(activity).scrollToPosition(0);
        idle();
        serverDown();
        // The holder is looked up again because the list was scrolled away and back.
        click(bannerPage((Banner) homeList(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner), 0));
        waitForAnswers();
        assertEquals("1005", ((FirstRecommend2.DataBean) nextStarted().getSerializableExtra("data")).getItemid());
    }

    /**
     * Reads from row 0, since a category list has no banner or strip rows ahead of its products.
     */
    private static List<Double> prices(RecyclerView list, int id) {
        List<Double> out = new ArrayList<>();
        for (String price : column(list, 0, id)) {
            out.add(Double.parseDouble(price));
        }
        return out;
    }

    /**
     * A sorted copy, reversed for descending, so comparing a column with it checks the order.
     */
    private static List<Double> sorted(List<Double> values, boolean down) {
        List<Double> copy = new ArrayList<>(values);
        Collections.sort(copy);
        if (down) {
            Collections.reverse(copy);
        }
        return copy;
    }

    @Test
    public void categoryTabSortsBySalesAndTogglesPriceAndSwitchesToList() {
        activate();
        MainActivity activity = home();
        // Tab 1 is 女装. The pager keeps several ShowCommodityFragment pages, so the right one is
        // told apart by its ex_class argument 1.
        click(tabs().getChildAt(1));
        ShowCommodityFragment tab = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowCommodityFragment && "1".equals(f.getArguments().getString("ex_class"))) {
                tab = (ShowCommodityFragment) f;
            }
        }
        View root = tab.getView();
        RecyclerView list = list(root, R.id.recycler);
        waitFor(() -> count(list) == 3);
        assertEquals(Arrays.asList("碎花连衣裙", "阔腿牛仔裤", "针织开衫"), column(list, 0, R.id.tv_navname));

        // Each step waits for an order that differs from the one before, so each answer has come.
        click(root.findViewById(R.id.jiage));
        // The first tap on 价格 sorts prices high to low, the second low to high.
        waitFor(() -> prices(list, R.id.tv_price).equals(sorted(prices(list, R.id.tv_price), true)));
        click(root.findViewById(R.id.jiage));
        waitFor(() -> prices(list, R.id.tv_price).equals(sorted(prices(list, R.id.tv_price), false)));

        click(root.findViewById(R.id.xiaoliang));
        // Sales order puts 碎花连衣裙 last.
        waitFor(() -> column(list, 0, R.id.tv_navname).equals(Arrays.asList("阔腿牛仔裤", "针织开衫", "碎花连衣裙")));

        // The switch replaces the grid with a linear layout whose rows also show tv_navdetails.
        click(root.findViewById(R.id.iv_change));
        assertFalse(list.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals("阔腿牛仔裤，女装好物，领券更优惠。", text(row(list, 0), R.id.tv_navdetails));

        // Two tabs away the pager lets the page go; back on it, the page is as it was.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        selectTab(tabs(), pager, 4);
        selectTab(tabs(), pager, 1);
        // assertSame shows that the fragment kept its view object instead of building a new one.
        // The count shows its rows survived.
        assertSame(root, tab.getView());
        assertEquals(3, count(list));
    }

    @Test
    public void filterPicksCategoryTypeAndSortAndOpensDetailsInThatSort() {
        activate();
        // Before the categories have come, the filter does not open.
        serverDown();
        // With the server down, the categories never arrive, so the tap on iv_classify opens no
        // popup.
        MainActivity early = start(MainActivity.class, new Intent(context(), MainActivity.class));
        click(early.findViewById(R.id.iv_classify));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        waitForAnswers();
        // The failed requests are waited out first so they end before the server comes back.
        serverUp();

        MainActivity activity = home();
        click(activity.findViewById(R.id.iv_classify));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // One pick in each of the three grids gives CurrentTab 0, type 5 and sort 价格从低到高 in the
        // intent.
        pick(content, R.id.gv_pro, 0);
        pick(content, R.id.gv_pro2, 1);
        pick(content, R.id.gv_pro3, 3);
        click(content.findViewById(R.id.btn_sureintent));
        Intent intent = nextStarted();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("CurrentTab"));
        assertEquals("5", intent.getStringExtra("type"));
        assertEquals("价格从低到高", intent.getStringExtra("sort"));

        DetailsActivity details = start(DetailsActivity.class, intent);
        ViewPager pager = (ViewPager) details.findViewById(R.id.vp);
        assertEquals(0, pager.getCurrentItem());
        View sorts = fragment(details, ShowCommodityFragment2.class).getView();
        // 价格 is highlighted and 综合 grey, so the sort chosen in the filter carried into the details
        // page.
        assertEquals(Color.parseColor("#EA6BA2"), ((TextView) sorts.findViewById(R.id.jiage)).getCurrentTextColor());
        assertEquals(Color.parseColor("#878787"), ((TextView) sorts.findViewById(R.id.zonghe)).getCurrentTextColor());
        RecyclerView list = list(sorts, R.id.recycler);
        // All seven products come in ascending price. Asking for more then gives the 没有更多数据了
        // toast.
        waitFor(() -> count(list) == 7);
        assertEquals(sorted(prices(list, R.id.tv_price), false), prices(list, R.id.tv_price));
        scrollToEnd(list);
        waitFor(() -> "没有更多数据了".equals(toast()));

        pick(content, R.id.gv_pro, 2);
        // btn_chomhzhi clears the picks, so the next confirm sends empty type, typeName and sort.
        click(content.findViewById(R.id.btn_chomhzhi));
        click(content.findViewById(R.id.btn_sureintent));
        Intent reset = nextStarted();
        assertEquals("", reset.getStringExtra("type"));
        assertEquals("", reset.getStringExtra("typeName"));
        assertEquals("", reset.getStringExtra("sort"));

        // tv_close hides the popup.
        click(content.findViewById(R.id.tv_close));
        assertFalse(popup.isShowing());
    }

    /**
     * Builds the cell through the grid's adapter and fires an item click on it, so the grid need
     * not be laid out.
     */
    private static void pick(View content, int grid, int position) {
        GridView view = (GridView) content.findViewById(grid);
        View cell = view.getAdapter().getView(position, null, view);
        view.performItemClick(cell, position, position);
        idle();
    }

    @Test
    public void shareFromTheGridShowsTheDialogAndHandsThePosterToTheShareService() throws Exception {
        activate();
        MainActivity activity = home();
        // tv_share on product row 2 opens the share dialog.
        click(row(homeList(activity), 2).findViewById(R.id.tv_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The poster is drawn once its product picture has loaded.
        Field poster = MultipleItemQuickAdapter.class.getDeclaredField("mShareBitmap");
        poster.setAccessible(true);
        // The home adapter's private poster bitmap is read by reflection until it is drawn.
        waitFor(() -> poster.get(homeList(activity).getAdapter()) != null);
        // img_03 shares to WEIXIN: the dialog closes, the poster bitmap is handed over and the
        // success toast shows.
        click(dialog.findViewById(R.id.img_03));
        assertFalse(dialog.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        assertNotNull(ShareAction.lastMedia.getBitmap());
        assertEquals("分享成功", toast());

        // Another product's poster cannot be drawn without network: nothing is shared for it.
        ShareAction.lastPlatform = null;
        serverDown();
        click(row(homeList(activity), 3).findViewById(R.id.tv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_03));
        // lastPlatform was cleared before this share, so null means nothing was handed over for
        // row 3's product.
        assertNull(ShareAction.lastPlatform);
        assertEquals("分享海报生成失败，请稍后重试", toast());
    }
}
