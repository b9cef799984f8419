/*
 * Baichuan trade result handler. Success is only logged with its result. Failure is logged with
 * code and message, and the message is toasted through the application instance, so no activity is
 * needed.
 */
package speed.qutaotao.chenglong.com.util;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;

import speed.qutaotao.chenglong.com.base.MyApplication;

/**
 * Result of a trade page (cart, orders, coupon link): success is logged, failure shown.
 */
public class DemoTradeCallback implements AlibcTradeCallback {

    private static final String TAG = "DemoTradeCallback";

    @Override
    public void onTradeSuccess(Object result) {
        Log.i(TAG, "trade success: " + result);
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e(TAG, "trade failed: code=" + code + ", msg=" + msg);
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
