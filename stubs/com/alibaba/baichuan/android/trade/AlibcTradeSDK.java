// Stand-in for the Alibaba trade SDK (service, not served): nothing to start or release.
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {
    public static void destory() {
    }
}
