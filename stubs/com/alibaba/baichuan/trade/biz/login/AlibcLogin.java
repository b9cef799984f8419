// Stand-in for the Alibaba login SDK (service, not served): signs one fixed local user in, no Taobao account.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** Signs the local user in; onSuccess(0) follows on the main looper. */
    public void showLogin(final AlibcLoginCallback callback) {
        session = new Session("本地用户", "", "local-openid", "local-opensid");
        report(callback);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public Session getSession() {
        return session;
    }

    /** Signs out; onSuccess(0) follows on the main looper. */
    public void logout(final AlibcLoginCallback callback) {
        session = null;
        report(callback);
    }

    private static void report(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0);
            }
        });
    }
}
