package speed.qutaotao.chenglong.com.bean;

/**
 * EventBus message asking MainActivity to switch to the instant search page.
 */
public class EventBusSearch {

    private boolean isserch;

    public boolean isIsserch() {
        return isserch;
    }

    public void setIsserch(boolean isserch) {
        this.isserch = isserch;
    }
}
