// Stand-in for the Alibaba trade SDK (service, not served): trade result callback.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeCallback {
    void onTradeSuccess(Object result);

    void onFailure(int code, String msg);
}
