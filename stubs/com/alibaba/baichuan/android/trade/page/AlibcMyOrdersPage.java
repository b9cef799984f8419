// Stand-in for the Alibaba trade SDK (service, not served): the user's orders page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    public final int status;
    public final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String toString() {
        return "AlibcMyOrdersPage(status=" + status + ", allOrder=" + allOrder + ")";
    }
}
