/*
 * Reads string values saved in private SharedPreferences files. Each getter opens a named file and
 * returns the value for one key, or an empty string when the key is absent.
 */
package speed.qutaotao.chenglong.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GetUserInfo {
    public static final String USER_INFO = "userinfo";
    public static final String CODE = "CODE";
    public static final String T_USER_INFO = "t_userinfo";

    /**
     * Reads key "PID" from the "userinfo" file, not the CODE constant; MyReceiver sends this value
     * as the "pid" request parameter.
     */
    public static String getcode(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(USER_INFO,
                Activity.MODE_PRIVATE);

        String code = sp.getString("PID", "");
        return code;
    }

    /**
     * Reads "OPENID" from the separate "t_userinfo" file, not from "userinfo".
     */
    public static String getID(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(T_USER_INFO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String openid = sp.getString("OPENID", "");
        return openid;
    }

    /**
     * Same lookup as getcode, but the caller chooses the key within "userinfo".
     */
    public static String getSpInfo(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(USER_INFO,
                Activity.MODE_PRIVATE);

        String value = sp.getString(key, "");
        return value;
    }

    /**
     * The general form, which lets the caller pick both the file and the key.
     */
    public static String getInfoBySpNameAndKey(Context mContext,String SpName,String key) {
        SharedPreferences sp = mContext.getSharedPreferences(SpName,
                Activity.MODE_PRIVATE);

        String value = sp.getString(key, "");
        return value;
    }

}
