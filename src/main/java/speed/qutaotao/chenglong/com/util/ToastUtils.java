package speed.qutaotao.chenglong.com.util;

/**
 * Holds the debug flag set at start.
 */
public class ToastUtils {

    private static boolean isDebug;

    public static void init(boolean debug) {
        isDebug = debug;
    }
}
