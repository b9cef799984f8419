/*
 * Drives the product-facing screens: the picks card, product details, the home shortcut's listing,
 * the banner list and web page, flash sale, and opened push notifications. Each test starts an
 * activity through the base helpers and waits for lists to reach an expected row count before
 * reading them. Each test then checks the shown text, the intent started next, or the page last
 * handed to AlibcTrade. Tests that load data call activate() first. The banner web page test does
 * not.
 */
package speed.qutaotao.chenglong.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.youth.banner.Banner;

import java.util.Arrays;

import org.junit.Test;

import speed.qutaotao.chenglong.com.activity.BannerWebActivity;
import speed.qutaotao.chenglong.com.activity.DetailsActivity;
import speed.qutaotao.chenglong.com.activity.FlashSaleActivity;
import speed.qutaotao.chenglong.com.activity.ProductDetailsActivity;
import speed.qutaotao.chenglong.com.activity.ProductListActivity;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.fragment.FirstShowFragment;
import speed.qutaotao.chenglong.com.fragment.FlashSaleFragment;
import speed.qutaotao.chenglong.com.fragment.ShowCommodityFragment2;
import speed.qutaotao.chenglong.com.homefragment.ChoiceFragment;
import speed.qutaotao.chenglong.com.util.GetUserInfo;

public class ScreensTest extends AppTestBase {

    /**
     * Returns the picks list only after it holds 10 rows, so callers can tap a row without racing
     * the first load.
     */
    private RecyclerView picks(MainActivity activity) {
        RecyclerView list = list(fragment(activity, ChoiceFragment.class).getView(), R.id.recycler);
        waitFor(() -> count(list) == 10);
        return list;
    }

    @Test
    public void cardTapSignsInFirstThenOpensTheProduct() {
        activate();
        MainActivity activity = start(MainActivity.class, new Intent(context(), MainActivity.class));
        RecyclerView picks = picks(activity);
        // The first tap while signed out only signs in: once GetUserInfo.getID turns non-empty, no
        // activity has been started.
        click(row(picks, 1).findViewById(R.id.card_navigationview));
        waitFor(() -> !"".equals(GetUserInfo.getID(activity)));
        assertNull(nextStarted());

        // Signed in, the same card now opens ProductDetailsActivity, carrying the row's bean with
        // item id 1004.
        click(row(picks, 1).findViewById(R.id.card_navigationview));
        Intent intent = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1004", ((FirstRecommend2.DataBean) intent.getSerializableExtra("data")).getItemid());

        RecyclerView home = list(fragment(activity, FirstShowFragment.class).getView(), R.id.recycler);
        // Row 1 of the home list holds a horizontal strip; it must reach 12 cards before it is
        // scrolled.
        waitFor(() -> count(list(row(home, 1), R.id.h_recycler)) == 12);
        // Scrolled to its end, the strip's recycled cards each open their own product.
        RecyclerView strip = scrolledStrip(home);
        for (int i = 0; i < strip.getChildCount(); i++) {
            click(strip.getChildAt(i).findViewById(R.id.ll_layout));
            // The expected id comes from the child's adapter position, not from i, because after
            // scrolling the first visible child is no longer item 0.
            assertEquals(MyApplication.xianshiQgBeans.get(strip.getChildAdapterPosition(strip.getChildAt(i))).getItemid(),
                    ((FirstRecommend2.DataBean) nextStarted().getSerializableExtra("data")).getItemid());
        }
    }

    @Test
    public void productDetailsShowFieldsPicturesRecommendationsDetailsAndCoupon() {
        activate();
        signIn();
        // Cleared so the later check sees only the page this test hands over.
        AlibcTrade.lastPage = null;
        MainActivity home = start(MainActivity.class, new Intent(context(), MainActivity.class));
        click(row(picks(home), 1).findViewById(R.id.card_navigationview));
        // The intent from the card tap is used as is to start the details screen.
        ProductDetailsActivity activity = start(ProductDetailsActivity.class, nextStarted());
        View screen = activity.getWindow().getDecorView();

        assertEquals("925银简约锁骨链项链女", text(screen, R.id.tv_firstitemtitle));
        assertEquals("淘宝价 ¥ 199.90", text(screen, R.id.tv_price));
        assertEquals("¥ 10.00", text(screen, R.id.tv_youhui));
        // The final price is the Taobao price less the coupon: 199.90 − 10.00 = 189.90.
        assertEquals("189.90", text(screen, R.id.tv_final_price));
        assertEquals("8799人已买", text(screen, R.id.tv_volume));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_youhui).getVisibility());
        assertEquals("券", text(screen, R.id.quan));
        // White text on a solid deep pink, not on the default light button.
        assertEquals(0xFFD81B60, ((android.graphics.drawable.GradientDrawable) screen.findViewById(R.id.intentali)
                .getBackground()).getColor().getDefaultColor());
        // The Banner's first child is its ViewPager; the pictures are loaded once its adapter
        // holds 3 pages.
        ViewPager pictures = (ViewPager) ((Banner) screen.findViewById(R.id.banner_img)).getChildAt(0);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 3);
        RecyclerView recommend = list(screen, R.id.rv_recommend);
        waitFor(() -> count(recommend) == 2);
        assertEquals(Arrays.asList("太阳镜", "真皮腰带"), column(recommend, 0, R.id.tv_navname));

        WebView details = (WebView) screen.findViewById(R.id.wv_product_details);
        // rl_click_open toggles the details. The first tap shows the WebView, loads the picture
        // list for item 1004 and changes the label. The second tap hides it again.
        click(screen.findViewById(R.id.rl_click_open));
        assertEquals(View.VISIBLE, details.getVisibility());
        assertTrue(shadowOf(details).getLastLoadedUrl().endsWith("product/piclist?item_id=1004"));
        assertEquals("点击收起详情", text(screen, R.id.tv_open_changed_str));
        click(screen.findViewById(R.id.rl_click_open));
        assertEquals(View.GONE, details.getVisibility());
        assertEquals("点击查看详情", text(screen, R.id.tv_open_changed_str));

        // The buy button opens nothing itself; it hands AlibcTrade a page whose URL carries the
        // item id and the pid.
        click(screen.findViewById(R.id.intentali));
        waitFor(() -> AlibcTrade.lastPage != null);
        assertTrue(AlibcTrade.lastPage.getUrl().contains("item_id=1004&pid=mm_10_20_30"));

        android.widget.ScrollView scroll = (android.widget.ScrollView) screen.findViewById(R.id.scrollView);
        // The scroll is checked to have moved, so the return to 0 after iv_to_top proves the
        // button acted.
        scroll.scrollTo(0, 300);
        assertTrue(scroll.getScrollY() > 0);
        click(screen.findViewById(R.id.iv_to_top));
        assertEquals(0, scroll.getScrollY());
        click(screen.findViewById(R.id.iv_share));
        // Sharing opens a dialog whose img_01 is on screen.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.img_01).isShown());

        click(screen.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShortcutOpensDetailsListingThatType() {
        activate();
        MainActivity home = start(MainActivity.class, new Intent(context(), MainActivity.class));
        RecyclerView list = list(fragment(home, FirstShowFragment.class).getView(), R.id.recycler);
        waitFor(() -> count(list) > 2);
        // The shortcut starts an intent with type "2", and the listing screen titles itself from
        // that type.
        click(row(list, 1).findViewById(R.id.firstll_jiu));
        Intent intent = nextStarted();
        assertEquals("2", intent.getStringExtra("type"));

        DetailsActivity details = start(DetailsActivity.class, intent);
        assertEquals("9.9包邮", text(details.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView tab = list(fragment(details, ShowCommodityFragment2.class).getView(), R.id.recycler);
        waitFor(() -> count(tab) == 8);
        // Tabs of this screen go through the same pager: a page left and come back to keeps its list.
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) details.findViewById(R.id.tab)).getChildAt(0);
        ViewPager pager = (ViewPager) details.findViewById(R.id.vp);
        selectTab(tabBar, pager, 3);
        selectTab(tabBar, pager, 0);
        assertSame(tab, list(fragment(details, ShowCommodityFragment2.class).getView(), R.id.recycler));
        assertEquals(8, count(tab));
        assertEquals(Arrays.asList("碎花连衣裙", "登机拉杆箱", "蓝牙耳机", "太阳镜", "纯棉浴巾", "修身衬衫", "儿童防晒帽", "空气炸锅"),
                column(tab, 0, R.id.tv_navname));
    }

    @Test
    public void bannerListShowsItsTypeAndLoadsMore() {
        activate();
        // btitle sets the screen title, and blisttype picks which list is fetched.
        Intent intent = new Intent(context(), ProductListActivity.class)
                .putExtra("btitle", "夏日清凉专场").putExtra("blisttype", "summer");
        ProductListActivity activity = start(ProductListActivity.class, intent);
        assertEquals("夏日清凉专场", text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = list(activity.getWindow().getDecorView(), R.id.recycler);
        waitFor(() -> count(list) == 10);
        assertEquals("纯棉短袖T恤", column(list, 0, R.id.tv_navname).get(0));
        // Reaching the end loads the next page: 10 rows become 12, and rows 10 and 11 are the new
        // items.
        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
        assertEquals(Arrays.asList("防胀气奶瓶", "机械键盘"), column(list, 10, R.id.tv_navname));
    }

    @Test
    public void bannerWebPageShowsTitleLoadsUrlAndGoesBack() {
        // No activate() here: the page shows btitle, loads burl unchanged, and ll_back finishes
        // it.
        Intent intent = new Intent(context(), BannerWebActivity.class)
                .putExtra("btitle", "关于趣淘淘").putExtra("burl", "http://127.0.0.1:1/page/about");
        BannerWebActivity activity = start(BannerWebActivity.class, intent);
        assertEquals("关于趣淘淘", text(activity.getWindow().getDecorView(), R.id.tv_title));
        WebView web = (WebView) activity.findViewById(R.id.wv_banner_web);
        assertEquals("http://127.0.0.1:1/page/about", shadowOf(web).getLastLoadedUrl());
        click(activity.findViewById(R.id.ll_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashSaleShowsTheFirstTimeSlotAndItsProducts() {
        activate();
        FlashSaleActivity activity = start(FlashSaleActivity.class, new Intent(context(), FlashSaleActivity.class));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_Layout);
        // A single time slot is served; its tab text puts the status and the time on two lines.
        waitFor(() -> tabs.getTabCount() == 1);
        assertEquals("抢购中\n08:00", tabs.getTabAt(0).getText().toString());
        RecyclerView list = list(fragment(activity, FlashSaleFragment.class).getView(), R.id.recycler);
        waitFor(() -> count(list) == 10);
        assertEquals("碎花连衣裙", column(list, 0, R.id.tv_navname).get(0));
        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
        assertEquals("充电宝", column(list, 11, R.id.tv_navname).get(0));
    }

    /**
     * Builds the broadcast that the notification-open receiver gets. It carries the JPush action,
     * the app's package as both target and category, and the JSON payload under
     * cn.jpush.android.EXTRA.
     */
    private static Intent opened(String extra) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(context().getPackageName())
                .addCategory(context().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void openedNotificationOpensTheProductOrTheWebPage() {
        activate();
        // Malformed JSON is dropped: after the looper idles, nothing has been started.
        context().sendBroadcast(opened("{bad json"));
        idle();
        assertNull(nextStarted());

        // Type "1" opens product details, with the payload's id used as the item id.
        context().sendBroadcast(opened("{\"type\":\"1\",\"id\":\"1010\"}"));
        Intent product = waitForStarted();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1010", ((FirstRecommend2.DataBean) product.getSerializableExtra("data")).getItemid());

        // Type "2" opens BannerWebActivity with the title as btitle. The URL is only checked to
        // arrive non-empty, not to equal the one sent.
        context().sendBroadcast(opened("{\"type\":\"2\",\"title\":\"活动\",\"url\":\"http://127.0.0.1:1/page/about\"}"));
        idle();
        Intent web = nextStarted();
        assertEquals(BannerWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("活动", web.getStringExtra("btitle"));
        assertFalse(web.getStringExtra("burl").isEmpty());
    }
}
