package speed.qutaotao.chenglong.com.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.bean.EventBusInfo;
import speed.qutaotao.chenglong.com.bean.FirstPage;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;

/**
 * The application: sets up the HTTP and image libraries, keeps the home data the screens share,
 * and signs the user in from anywhere.
 */
public class MyApplication extends Application {

    /** Product type of the DetailsActivity being shown. */
    public static String Type;
    /** Category names ("全部" first) and their ids, filled from index/getMainDataApi. */
    public static String[] mt;
    public static String[] mt2;
    public static List<FirstPage.BannerBean> bannerBeans = new ArrayList<>();
    public static List<FirstRecommend2.DataBean> xianshiQgBeans = new ArrayList<>();
    /** Universal Image Loader options for the share poster. */
    public static DisplayImageOptions options;

    private static MyApplication instance;

    /** Activities of this app that are started and not yet stopped. */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * True while one of this app's activities is started, i.e. the app is the one in front.
     */
    public boolean isTopActivity(Context context) {
        return startedActivities > 0;
    }

    /**
     * Signs in through the Alibaba login. On success the user is stored in "t_userinfo" (NICK,
     * AVA, OPENID, OPENSID) and announced with an EventBusInfo carrying the agent code.
     */
    public static void login() {
        final Context context = instance;
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                Toast.makeText(context, "登录成功 ", Toast.LENGTH_SHORT).show();
                Session session = AlibcLogin.getInstance().getSession();
                SharedPreferences.Editor edit = context.getSharedPreferences("t_userinfo", Context.MODE_PRIVATE).edit();
                edit.putString("NICK", session.nick);
                edit.putString("AVA", session.avatarUrl);
                edit.putString("OPENID", session.openId);
                edit.putString("OPENSID", session.openSid);
                edit.commit();

                EventBusInfo info = new EventBusInfo();
                info.setName(session.nick);
                info.setImgurl(session.avatarUrl);
                info.setCode(context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("CODE", ""));
                EventBus.getDefault().post(info);
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(context, "登录失败 ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
