package speed.qutaotao.chenglong.com.http;

import android.content.Context;

/**
 * Holds the context requests are made for.
 */
public class HttpUtils {

    private Context mContext;

    public HttpUtils(Context context) {
        this.mContext = context;
    }
}
