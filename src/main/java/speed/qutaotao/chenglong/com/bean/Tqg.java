/*
 * Holds the flash-sale time slots as a list. Each slot keeps its state, name, start and end as
 * strings, exposed through getters only.
 */
package speed.qutaotao.chenglong.com.bean;

import java.util.List;

/**
 * Answer of product/getTqgListApi: the flash-sale time slots.
 */
public class Tqg {

    private List<TimesBean> times;

    public List<TimesBean> getTimes() {
        return times;
    }

    public static class TimesBean {
        private String state;
        private String name;
        private String starttime;
        private String endtime;

        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
