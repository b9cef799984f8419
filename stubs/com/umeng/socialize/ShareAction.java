// Stand-in for the Umeng share SDK (not served): records the share, opens no other app, reports success.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    /** What the last share() handed over. */
    public static SHARE_MEDIA lastPlatform;
    public static UMImage lastMedia;

    private final Activity activity;
    private UMImage media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        lastPlatform = platform;
        lastMedia = media;
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
