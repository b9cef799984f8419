/*
 * Declares the network operations (GET, POST, file download and file upload) that a pluggable HTTP
 * engine must provide. Each call takes a context, URL and parameter map, and reports its result
 * through an EngineCallBack.
 */
package speed.qutaotao.chenglong.com.http;

import android.content.Context;

import java.util.Map;

public interface IHttpEngine {
    //Get
    void get(Context context, String url, Map<String,Object> params, EngineCallBack callBack);
    //Post
    void post(Context context, String url,Map<String,Object> params, EngineCallBack callBack);
    //下载
    void downloadFile(Context context, String url,Map<String,Object> params, EngineCallBack callBack);
    //上传文件
    void uploadFile(Context context, String url,Map<String,Object> params, EngineCallBack callBack);
}
