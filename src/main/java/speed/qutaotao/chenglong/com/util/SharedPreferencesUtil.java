package speed.qutaotao.chenglong.com.util;

import android.content.Context;

/**
 * Holds the context whose shared preferences are used.
 */
public class SharedPreferencesUtil {

    private Context mContext;

    public SharedPreferencesUtil(Context context) {
        this.mContext = context;
    }
}
