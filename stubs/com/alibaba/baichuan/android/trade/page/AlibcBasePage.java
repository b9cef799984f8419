// Stand-in for the Alibaba trade SDK (service, not served): a trade page.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    /** The URL of a URL page, else null. */
    public String getUrl() {
        return null;
    }
}
