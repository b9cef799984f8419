// Stand-in for the Alibaba trade SDK (service, not served): records the page handed over, opens nothing.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {
    public static AlibcBasePage lastPage;

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, Object taokeParams,
                           Map<String, String> exParams, AlibcTradeCallback callback) {
        lastPage = page;
        return 0;
    }
}
