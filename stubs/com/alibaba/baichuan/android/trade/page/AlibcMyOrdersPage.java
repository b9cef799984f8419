// Stand-in for the Alibaba trade SDK (service, not served): the user's orders page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    public AlibcMyOrdersPage(int status, boolean allOrder) {
    }
}
