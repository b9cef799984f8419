/*
 * Holds the home data answer as three lists with getters only. Nothing here sets them, so they are
 * filled by whatever builds the object from the response, and any list absent from it stays null.
 */
package speed.qutaotao.chenglong.com.bean;

import java.util.List;

/**
 * Answer of index/getMainDataApi: banners, the flash-sale strip and the categories.
 */
public class FirstPage {

    private List<BannerBean> banner;
    /**
     * Flash-sale entries share the product type used by other lists, so they can go wherever a
     * FirstRecommend2.DataBean is accepted.
     */
    private List<FirstRecommend2.DataBean> xianshi_qg;
    private List<ProcateBean> procate;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<FirstRecommend2.DataBean> getXianshi_qg() {
        return xianshi_qg;
    }

    public List<ProcateBean> getProcate() {
        return procate;
    }

    /**
     * One banner; every value, including ids, is kept as a string.
     */
    public static class BannerBean {
        private String bimg;
        private String bcid;
        private String bitemid;
        private String btitle;
        private String blisttype;
        private String burl;

        public String getBimg() {
            return bimg;
        }

        public String getBcid() {
            return bcid;
        }

        public String getBitemid() {
            return bitemid;
        }

        public String getBtitle() {
            return btitle;
        }

        public String getBlisttype() {
            return blisttype;
        }

        public String getBurl() {
            return burl;
        }
    }

    public static class ProcateBean {
        private String name;
        /** The category id ("cid"). */
        private String sort;

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }
}
