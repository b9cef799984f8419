/*
 * Builds the account screen: the Taobao user's nickname and avatar, the agent code, the cache size
 * and the app version, all drawn from two SharedPreferences files. Login and logout go through the
 * Alibaba Baichuan SDK. A successful login is parsed from the session text, stored, and then sent
 * to the server. At creation the stored agent code is also looked up on the server, and the
 * reply's settings are saved. JPush aliases reach the SDK through a Handler message. Agent-code
 * updates come back over EventBus, so onCreateView registers before the lookup starts and
 * onDestroyView unregisters after unbinding the views.
 */
package speed.qutaotao.chenglong.com.homefragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.ali.auth.third.core.util.StringUtil;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import speed.qutaotao.chenglong.com.R;
import speed.qutaotao.chenglong.com.bean.EventBusInfo;
import speed.qutaotao.chenglong.com.bean.EventBusTInfo;
import speed.qutaotao.chenglong.com.custom_view.CircleImageView;
import speed.qutaotao.chenglong.com.util.CacheDataManager;
import speed.qutaotao.chenglong.com.util.CommonDialog;
import speed.qutaotao.chenglong.com.util.CustomDialog;
import speed.qutaotao.chenglong.com.util.DemoTradeCallback;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;
import speed.qutaotao.chenglong.com.util.ShareAppDialog;
import speed.qutaotao.chenglong.com.util.SharedPreferencesUtil;
import speed.qutaotao.chenglong.com.util.ShowImageUtils;
import speed.qutaotao.chenglong.com.util.ToastUtils2;

/**
 * 我的
 **/
public class MyFragment extends Fragment {

    private static final String TAG = "MyFragment";
    @BindView(R.id.iv_circle)
    CircleImageView ivCircle;
    @BindView(R.id.tv_myusername)
    TextView tvMyusername;
    @BindView(R.id.ll_mydcar)
    LinearLayout llMydcar;
    @BindView(R.id.ll_mydingdan)
    LinearLayout llMydingdan;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_Version)
    TextView tvVersion;
    @BindView(R.id.tv_agent_code)
    TextView tvAgentCode;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * edit and sp both point at the "t_userinfo" file. It holds NICK, AVA, OPENID and OPENSID from
     * login, plus the CODE written after the server login reply. Logout clears this whole file.
     */
    SharedPreferences.Editor edit;
    private SharedPreferences sp;
    View view;
    /**
     * These four fields are filled by the session parser in login and then read by Loginuser. A
     * key missing from a later session leaves the earlier value in place, and that value is stored
     * again.
     */
    String usericon = "";
    String username = "";
    String useropenId = "";
    String useropenSid = "";
    /**
     * Raw session text from the last successful login and its comma-separated pieces.
     */
    String str = "";
    String[] strarray;
    //配置百川SDK容器的属性的实体类
    private AlibcShowParams alibcShowParams;
    //百川SDK需要传入的参数
    private Map<String, String> exParams;
    CustomDialog customDialog;
    SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * sp2 and edit2 point at the "userinfo" file. CODE is read from it at creation, and
     * getInfoByCode writes download, Adzoneid, PID, AppKey and CODE into it.
     */
    private SharedPreferences sp2;
    SharedPreferences.Editor edit2;
    /**
     * The current agent code. It starts from userinfo CODE and is replaced by either EventBus
     * handler or by a successful server login. It is sent as the "code" parameter of both
     * requests.
     */
    String agentCode;
    ///私有变量
    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext=getActivity();

        view =inflater.inflate(R.layout.fragment_my, container, false);
        // Views must be bound before initData and the agent-code line below write into them.
        unbinder = ButterKnife.bind(this,view);
        // Registered before initData, so the EventBusTInfo posted from getInfoByCode's reply also
        // reaches helloEventBus2 on this fragment.
        EventBus.getDefault().register(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
        sp = mContext.getSharedPreferences("t_userinfo", Context.MODE_PRIVATE);
        edit= sp.edit();
        sp2 = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        edit2= sp2.edit();
        // With no stored code this is "", and the first getInfoByCode request sends an empty code.
        agentCode = sp2.getString("CODE", "");
        tvAgentCode.setText(agentCode);
        // The show parameters and the two fixed exParams entries are shared by the cart and order
        // pages opened in onViewClicked(View).
        alibcShowParams =  new AlibcShowParams(OpenType.Auto, false);
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");

        initData();
         customDialog = new CustomDialog(mContext,R.style.CustomDialog,"请稍后");

        return view;
    }



    /**
     * EventBus 3.0 接收消息使用了注解 @Subscribe
     * 在onCreateView()中注册EventBus.getDefault().register(this);
     * 在onDestroyView()中取消EventBus.getDefault().unregister(this);
     *
     * 有方法订阅了，就会接受到消息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(EventBusInfo eventBUsEntity) {
        // Runs on the main thread, as set in the annotation, so it can touch views directly. It
        // replaces avatar, agent code and name together.
        Log.e(TAG, eventBUsEntity+"bus");
        ShowImageUtils.showImageView(mContext, null, eventBUsEntity.getImgurl(), null,ivCircle);

        agentCode = eventBUsEntity.getCode();
        tvAgentCode.setText(eventBUsEntity.getCode());
        tvMyusername.setText(eventBUsEntity.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus2(EventBusTInfo eventBUsEntity2) {
        Log.e(TAG, eventBUsEntity2+"bus");
        // Changes only the agent code; the name and avatar stay as they were.
        agentCode = eventBUsEntity2.getCode();
        tvAgentCode.setText(eventBUsEntity2.getCode());

    }
    /**
     * The server lookup is asynchronous, so its result arrives after the rest of this method has
     * filled the views from local state.
     */
    private void initData() {
        //根据激活码获取代理信息
        getInfoByCode();

        try {
            // The size call may throw; catching here lets the screen finish building with the
            // layout's own text in tvClear.
            tvClear.setText(CacheDataManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText(""+getVersionName());
        // A stored empty NICK shows the login prompt; any non-empty NICK is shown, so the " "
        // default on the next line is not reached.
        if (!"".equals(sp.getString("NICK", ""))) {
            tvMyusername.setText(sp.getString("NICK", " "));
        } else {
            tvMyusername.setText("点击头像登陆");
        }
        // With no stored AVA, the string " " is passed as the image address.
        ShowImageUtils.showImageView(mContext, null, sp.getString("AVA", " "), null,ivCircle);
    }

    /**
     * 这个是获取当前应用的版本名
     * 
     * @return 返回当前应用的版本名
     */
    private String getVersionName() {
        //获取当前应用的版本名
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        // Looks up this app's own package with flags 0; versionName is the version name declared
        // for the package.
        try {
           packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }
    //登陆
    public void login(View view) {
        //调用阿里百川登录方法
        AlibcLogin alibcLogin = AlibcLogin.getInstance();

        // Result handlers for the Baichuan login dialog; a success parses the session and then
        // syncs with the server.
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                Toast.makeText(mContext, "登录成功 ", Toast.LENGTH_SHORT).show();
                Log.i("淘宝用户信息", "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                str=String.valueOf(AlibcLogin.getInstance().getSession());
                // The session text is split on commas and each piece on its first "=". For
                // example, "nick=Tom, openId=abc" gives key "nick" with value "Tom", and key
                // "openId" with value "abc", after trimming.
                strarray= str.split(",");
                for (String userinfo : strarray) {
                    if (userinfo == null || userinfo.length() <= 0) {
                        continue;

                    }
                    int index = userinfo.indexOf("=");
                    String key = userinfo.substring(0, index).trim();
                    String value = userinfo.substring(index + 1, userinfo.length()).trim();

                    if ("nick".equals(key)) {
                        username = value;
                    }else if ("ava".equals(key)) {
                        usericon = value;
                    }else if ("openId".equals(key)) {
                        useropenId = value;
                        // The alias is queued as soon as the openId is seen, while parsing of the
                        // remaining pieces goes on.
                        setAlias(useropenId);
                    }else if ("openSid".equals(key)) {
                        useropenSid = value;
                    }
                }
                // Committed before Loginuser runs, so OPENID is already stored by the time
                // getIsLogin or onClicked next check it.
                edit.putString("NICK", username);
                edit.putString("AVA", usericon);
                edit.putString("OPENID", useropenId);
                edit.putString("OPENSID", useropenSid);
                edit.commit();
                Loginuser();
                tvMyusername.setText(username);
                ShowImageUtils.showImageView(mContext, null, usericon, null,ivCircle);

            }

            @Override
            public void onFailure(int code, String msg) {

                Toast.makeText(mContext, "登录失败 ", Toast.LENGTH_SHORT).show();
            }
        });

    }
    private static final int MSG_SET_ALIAS = 100001;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * fragment. setAlias therefore runs the JPush call later, as a message on that thread.
     */
    Handler jpushHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    if (StringUtil.isNotBlank((String)msg.obj)) {
                        JPushInterface.setAlias(mContext, 0, "alias_" + msg.obj);
                    }
                    break;

                default:

            }
        }
    };
    /**
     * Both the login openId and the agent code from getInfoByCode pass through here.
     */
    private void setAlias(String alias) {
        jpushHandler.sendMessage(jpushHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }
    //退出
    public  void  logout(View view){
        //调用阿里百川退出方法
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // On success the JPush alias is deleted and t_userinfo is cleared, but the userinfo file,
        // with its agent code, is left as it was.
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                JPushInterface.deleteAlias(mContext,0);
                Toast.makeText(mContext, "退出成功 ",Toast.LENGTH_SHORT).show();
                edit.clear().commit();
                tvMyusername.setText("点击头像登陆");
                ivCircle.setImageResource(R.drawable.default_avatar);
            }
            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(mContext, "退出失败 ",Toast.LENGTH_LONG).show();
            }
        });
    }
    //在登陆的与服务器进行同步
    private void Loginuser() {
        // The cache key includes the openid, so each account's last reply is kept apart.
        // REQUEST_FAILED_READ_CACHE falls back to that stored reply when the request fails.
        OkGo.<String>get(Urls.URL_login)
                .params("user_name", username)
                .params("user_img", usericon)
                .params("openid", useropenId)
                .params("code", agentCode)


                .cacheKey("login?openid=" + useropenId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int       code        = jsonObject.optInt("code");
                            String    msg         = jsonObject.optString("msg");
                            // getJSONObject throws when "result" is absent. The catch below then
                            // swallows it, so no message toast appears for such a reply.
                            JSONObject    result      = jsonObject.getJSONObject("result");

                            if (code == 200) {
                                agentCode = result.optString("agent_code");
                                // The view is gone when the user left before this answer came.
                                if (tvAgentCode != null) {
                                    tvAgentCode.setText(agentCode);
                                }
                                // This CODE goes into t_userinfo through edit, the file that
                                // logout clears.
                                edit.putString("CODE", agentCode);
                                edit.commit();

                            } else {

                                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the library's default error handling runs; the user sees nothing.
                        super.onError(call, response, e);

                    }
                });

    }

    @OnClick(R.id.iv_circle)
    public void onClicked() {
        //先登陆
        String openId = sp.getString("OPENID", "");
        // Login starts only when no OPENID is stored; taps on the avatar while logged in do
        // nothing.
        if (StringUtil.isBlank(openId)) {
            login(view);
        }
    }

    @OnClick(R.id.iv_quit)
    public void onViewClicked() {
        // Logout runs only after the confirmation dialog is accepted.
        logoutDialog("趣淘淘","确定退出当前账号吗？");
    }


    @OnClick({R.id.ll_help, R.id.ll_yijian, R.id.ll_mydcar, R.id.tv_agent_code, R.id.ll_mydingdan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_help:
                // Although bound to ll_help, this branch asks to clear the cache. run() is called
                // directly, so clearing happens on the UI thread before the dialog is dismissed.
                CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, "确定清除缓存吗？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            new clearCache().run();
                        }
                        dialog.dismiss();
                    }
                }).setTitle("提示");
                dialog.show();

                break;
            case R.id.ll_yijian:
                Map<String, String> params = new HashMap<>();
                // Sends the code as shown on screen, which can differ from the agentCode field
                // only if the view was set some other way.
                params.put("code", tvAgentCode.getText().toString());
                params.put("downloadAddress", GetUserInfo.getSpInfo(mContext,"download"));
                ShareAppDialog dialog1 = new ShareAppDialog(mContext,getActivity(),R.style.dialog, params);
                dialog1.show();
                break;
            case R.id.ll_mydcar:
                // Opens the cart only when getIsLogin finds a stored OPENID. Otherwise a login
                // starts and the page is not opened, so the user must tap again afterwards.
                if (getIsLogin()) {
                    //打开购物车界面，后面的参数可以配置是app方式打开或者H5的方式打开
                    AlibcBasePage alibcBasePage2 = new AlibcMyCartsPage();
                    AlibcTrade.show((Activity) mContext, alibcBasePage2, alibcShowParams, null, exParams,
                            new DemoTradeCallback());
                }
                break;
            case R.id.ll_mydingdan:
                if (getIsLogin()) {
                    //打开订单界面，后面的参数可以配置是app方式打开或者H5的方式打开
                    AlibcBasePage  alibcBasePage = new AlibcMyOrdersPage(0, true);
                    AlibcTrade.show((Activity) mContext, alibcBasePage, alibcShowParams, null, exParams,
                            new DemoTradeCallback());
                }
                break;
            case R.id.tv_agent_code:
                // Uses the legacy text-only android.text.ClipboardManager to copy the code
                // currently displayed.
                ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Activity.CLIPBOARD_SERVICE);
                cm.setText(tvAgentCode.getText().toString());
                Toast toast=Toast.makeText(mContext,"激活码复制成功",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                break;

        }
    }
    private  void  logoutDialog(String title, String content) {
        CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, content, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog is dismissed whether or not the user confirmed.
                if (confirm) {
                    logout(view);
                }
                dialog.dismiss();
            }
        }).setTitle(title);
        dialog.show();


    }
    /**
     * "Logged in" means a non-blank OPENID in t_userinfo. When it is missing, this method starts a
     * login as a side effect and returns false.
     */
    private boolean getIsLogin() {
        String openId = sp.getString("OPENID", "");
        if (StringUtil.isNotBlank(openId)) {
            return true;
        } else {
            login(view);
            return false;
        }
    }

    /**
     * Clears all cache, then rechecks the size. The success message is sent only when the size
     * text begins with "0".
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(mContext);
                // For example, a size text of "0.0 KB" sends message 0, while "1.2 MB" sends
                // nothing and no toast appears.
                if (CacheDataManager.getTotalCacheSize(mContext).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Handles only what == 0, the signal from clearCache.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils2.showNOrmalToast(mContext,"缓存清理成功了。");
                    try {
                        // Shows a fixed zero size rather than asking CacheDataManager again.
                        tvClear.setText("0.0 KB");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Overwritten by the "msg" of each getInfoByCode reply.
     */
    String   msg    = "";
    private void getInfoByCode() {
        // The cache key is fixed, so a fallback reply after a failed request is the last one
        // stored, whatever code was sent.
        OkGo.<String>get(Urls.URL_getcode)
                .params("code",agentCode)

                .cacheKey("mnewslist")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int       code        = jsonObject.optInt("code");
                             msg        = jsonObject.optString("msg");

                             if (200==code){
                                 // "result" is read only for code 200; other codes show the server
                                 // msg as a toast.
                                 JSONObject    result      = jsonObject.getJSONObject("result");
                                 String download=result.optString("download");
                                 edit2.putString("download", download);

                                 edit2.putString("Adzoneid", result.optString("adzoneid"));
                                 edit2.putString("PID", result.optString("pid"));
                                 edit2.putString("AppKey", result.optString("taokeAppKey"));
                                 // Stores the code that was sent, not a value from the reply.
                                 edit2.putString("CODE", agentCode);
                                 edit2.commit();
                                 //设置别名
                                 setAlias(agentCode);
                                 //EventBus通知有数据了
                                 EventBusTInfo eventbus_info = new EventBusTInfo();
                                 eventbus_info.setCode(agentCode);
                                 EventBus.getDefault().post(eventbus_info);
                             }else {
                                 Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                             }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }

                });

    }

    /*结构数的移除，放在最后，
    *  1.解绑
    *  2.移除eventBus注册
    * */
    @Override
    public void onDestroyView() {
        // Unbinding first and then unregistering keeps the event handlers from being registered
        // while the views they write to are unbound.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
