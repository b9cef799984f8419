/*
 * Handles JPush broadcasts by dispatching on the intent action. Registration, rich-push and
 * connection events are only logged. Custom messages and received notifications have their EXTRA
 * JSON checked. A tapped notification opens a screen: the EXTRA JSON either names a product, which
 * is fetched with OkGo and opened in ProductDetailsActivity, or carries a title and URL for
 * BannerWebActivity. The gson field is shared with the fetch callback, which parses the response
 * into FirstRecommend2.
 */
package speed.qutaotao.chenglong.com.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import speed.qutaotao.chenglong.com.activity.BannerWebActivity;
import speed.qutaotao.chenglong.com.activity.ProductDetailsActivity;
import speed.qutaotao.chenglong.com.base.MyApplication;
import speed.qutaotao.chenglong.com.bean.FirstRecommend2;
import speed.qutaotao.chenglong.com.util.GetUserInfo;
import speed.qutaotao.chenglong.com.util.Urls;

public class MyReceiver extends BroadcastReceiver {
        /**
         * Used by the getProInfoById callback to turn the response body into a FirstRecommend2.
         */
        Gson gson = new Gson();

        private static final String TAG = "JPush";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch below reads from this one extras bundle, and printBundle logs all of it
            // before dispatch.
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // A custom message is checked only when MyApplication reports the app's activity
                // on top; otherwise it is just logged.
                if(MyApplication.getInstance().isTopActivity(context)){
                    processCustomMessage(context, bundle);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Nothing is shown here, since openNotification only parses EXTRA; screens open
                // only on NOTIFICATION_OPENED.
                openNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extra=bundle.getString("cn.jpush.android.EXTRA");
                // A bad or missing EXTRA payload, or any exception thrown by the helpers, is
                // printed and nothing opens.
                try {
                    JSONObject j=new JSONObject(extra);

                    // type "1" opens a product, anything else opens a web page
                    if("1".equals(j.optString("type"))){
                        // For example, {"type":"1","id":"42"} fetches product 42; a missing id
                        // gives an empty string from optString.
                        getProInfoById(j.optString("id"),context);
                    }else{
                        // For example, {"type":"2","title":"T","url":"U"} opens the web screen
                        // with title T and address U.
                        toWebActivity(j,context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Falls back to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }

        // 打印所有的intent extra数据
        private static String printBundle(Bundle bundle) {
            // Builds one "\nkey:..., value:..." line per bundle key. The notification id is read
            // as an int and the connection flag as a boolean, and every other key except EXTRA is
            // read as a string.
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else if (key.equals("cn.jpush.android.EXTRA")) {
                    // An empty EXTRA adds no lines, but the remaining keys are still printed.
                    if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                        Log.i(TAG, "This message has no Extra data");
                        continue;
                    }

                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it =  json.keys();

                        while (it.hasNext()) {
                            String myKey = it.next().toString();
                            // EXTRA is expanded into one line per JSON field, so
                            // {"type":"1","id":"42"} yields two lines, both tagged with the EXTRA
                            // key.
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " +json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        // A malformed EXTRA logs an error and adds nothing, and the loop moves on
                        // to the next key.
                        Log.e(TAG, "Get message extra JSON error!");
                    }

                } else {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
            return sb.toString();
        }

        // only checks that the extras are valid JSON
        private void processCustomMessage(Context context, Bundle bundle) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            try {
                new JSONObject(extras);

            } catch (Exception e) {
                Log.w(TAG, "Unexpected: extras is not a valid json", e);
            }
        }

        // only checks that the extras are valid JSON
        private void openNotification(Context context, Bundle bundle){
            String extras = bundle.getString("cn.jpush.android.EXTRA");

            try {
                new JSONObject(extras);

            } catch (Exception e) {
                Log.w(TAG, "Unexpected: extras is not a valid json", e);
            }
        }
        /**
         * Sends the product id with the PID stored by GetUserInfo.getcode. convertSuccess parses
         * the body first, then onSuccess receives the parsed bean and starts the detail screen.
         */
        private void getProInfoById(String id,final Context mContext) {
            // On a failed request, OkGo falls back to the response cached for this product id.
            OkGo.get(Urls.URL_GET_PRO_INFO).params("id",id).params("pid", GetUserInfo.getcode(mContext)).cacheKey("proinfo?id=" + id).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(new AbsCallback<FirstRecommend2>() {

                @Override
                public FirstRecommend2 convertSuccess(Response response) throws Exception {
                    // An OkHttp response body can be read only once, so it is read into a string
                    // and then parsed.
                    String json = response.body().string();
                    FirstRecommend2 bean = gson.fromJson(json, FirstRecommend2.class);
                    return bean;
                }

                @Override
                public void onSuccess(final FirstRecommend2 resultsBean, Call call, Response response) {
                    // Only the first item is opened, and an empty list opens nothing.
                    if(resultsBean.getData().size()>0){
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class).putExtra("data", resultsBean.getData().get(0));
                        // The context here comes from a broadcast receiver, not an Activity, and
                        // Android requires this flag to start an activity from such a context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Errors are only handed to the base callback, so no screen opens.
                    super.onError(call, response, e);
                }
            });
        }

        /**
         * Passes the payload's title and url under "btitle" and "burl"; a missing field becomes an
         * empty string.
         */
        private void toWebActivity(JSONObject j,Context mContext){
            Intent intent = new Intent(mContext, BannerWebActivity.class);
            intent.putExtra("btitle",j.optString("title"));
            intent.putExtra("burl",j.optString("url"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
}
