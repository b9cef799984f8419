// Stand-in for the Alibaba trade SDK (service, not served): the user's cart page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
}
