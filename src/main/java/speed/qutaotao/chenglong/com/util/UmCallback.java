/*
 * Share listener that logs the start and any error, and toasts success, failure or cancel through
 * the application instance, so it works after the sharing activity has gone.
 */
package speed.qutaotao.chenglong.com.util;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import speed.qutaotao.chenglong.com.base.MyApplication;

/**
 * Tells the user how a share ended.
 */
public class UmCallback implements UMShareListener {

    private static final String TAG = "UmCallback";

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d(TAG, "share start: " + platform);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // onResult is the success path, so it carries the success toast.
        Toast.makeText(MyApplication.getInstance(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Log.e(TAG, "share failed: " + platform, t);
        Toast.makeText(MyApplication.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(MyApplication.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
    }
}
