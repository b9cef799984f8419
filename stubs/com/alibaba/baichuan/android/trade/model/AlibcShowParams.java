// Stand-in for the Alibaba trade SDK (service, not served): how to show a page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}
