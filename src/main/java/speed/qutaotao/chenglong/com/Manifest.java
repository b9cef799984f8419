package speed.qutaotao.chenglong.com;

/**
 * Holds the app's custom JPUSH_MESSAGE permission string as a constant.
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="speed.qutaotao.chenglong.com.permission.JPUSH_MESSAGE";
  }
}
