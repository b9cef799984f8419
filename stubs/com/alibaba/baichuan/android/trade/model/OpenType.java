// Stand-in for the Alibaba trade SDK (service, not served): how a page would be opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
