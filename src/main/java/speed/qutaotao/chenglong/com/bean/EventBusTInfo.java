package speed.qutaotao.chenglong.com.bean;

/**
 * EventBus message carrying a newly activated agent code.
 */
public class EventBusTInfo {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
