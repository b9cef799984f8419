package speed.qutaotao.chenglong.com.http;

/**
 * Callback handed to an IHttpEngine request.
 */
public interface EngineCallBack {
}
