/*
 * Checks that the main screen opens on its first page with five bottom items and five pager pages,
 * and that each bottom item moves the pager and highlights itself.
 */
package speed.qutaotao.chenglong.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    /**
     * Passes only when the pager shows page and exactly the item at that index is selected; for
     * page 3, bni4 must be selected and the other four not.
     */
    private void assertPage(MainActivity activity, int page) {
        assertEquals(page, activity.viewpager.getCurrentItem());
        BottomNavigationItem[] items = {activity.bni1, activity.bni2, activity.bni3, activity.bni4, activity.bni5};
        for (int i = 0; i < items.length; i++) {
            assertEquals("item " + i, i == page, items[i].isSelected());
        }
    }

    @Test
    public void startsOnHomeAndTheBottomItemsSwitchPageAndHighlight() {
        MainActivity activity = start(MainActivity.class, new Intent(context(), MainActivity.class));
        assertEquals(5, activity.layout.getChildCount());
        assertEquals(5, activity.viewpager.getAdapter().getCount());
        assertPage(activity, 0);

        click(activity.bni2);
        assertPage(activity, 1);
        click(activity.bni4);
        assertPage(activity, 3);
        click(activity.bni5);
        assertPage(activity, 4);
        // The third page is reached through llFind rather than bni3, and it still lands on index
        // 2.
        click(activity.llFind);
        assertPage(activity, 2);
        click(activity.bni1);
        assertPage(activity, 0);
        assertTrue(texts(activity.layout).containsAll(java.util.Arrays.asList("首页", "限时抢购", "即时搜索", "精选", "我的")));
    }
}
