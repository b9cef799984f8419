package speed.qutaotao.chenglong.com.util;

/**
 * Called at start with the debug flag; nothing reads the flag.
 */
public class ToastUtils {

    public static void init(boolean debug) {
    }
}
