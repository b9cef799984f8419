package speed.qutaotao.chenglong.com.bean;

/**
 * EventBus message sent after a login: user name, avatar address and agent code.
 */
public class EventBusInfo {

    private String name;
    private String imgurl;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
