package speed.qutaotao.chenglong.com.util;

public class Urls {
    /**
     * Every endpoint below is built from this base, so changing it moves all of them. The system
     * property "mall.server" sets it at start; without it the given address stands.
     */
    public static final String SERVER = System.getProperty("mall.server", "http://mall-server.example/api/");
    public static final String URL_login = SERVER+"users/LoginUsersLog";
    public static final String URL_getcode = SERVER+"users/GetAgentForCode";
    public static final String URL_firstpage = SERVER+"index/getMainDataApi";
    public static final String GET_FIRST_TU = SERVER+"index/getFirstTu";
    public static final String URL_tqg= SERVER+"product/getTqgListApi";
    public static final String URL_recommend= SERVER+"product/getProductListApi";
    public static final String URL_GET_PRO_INFO= SERVER+"product/getProInfoApi";
    public static final String GET_ITEM_PICS= SERVER+"product/getItemPicsApi";
    public static final String GET_RECOMMEND= SERVER+"product/getLikesForYouByitemid";
    public static final String URL_Tkrecommend = SERVER+"product/TkProductGetRequest";
    /**
     * Ends in "item_id=", so the caller appends the id directly.
     */
    public static final String URL_GET_PRO_DETAILS = SERVER+"product/piclist?item_id=";
    public static final String GET_GAOYONG_URL = SERVER+"product/getGaoyongUrl";

}
