package speed.qutaotao.chenglong.com.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts in the middle of the screen.
 */
public class ToastUtils2 {

    public static void showNOrmalToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
