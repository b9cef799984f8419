/*
 * Holds one list of products. ProductDetailsActivity builds it with Gson from a response body, and
 * getData returns null when the body has no data array, which callers check before use.
 */
package speed.qutaotao.chenglong.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of products as the mall server answers it.
 */
public class FirstRecommend2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One product. Serializable because it travels in Intents.
     */
    public static class DataBean implements Serializable {
        private String itemid;
        private String itemtitle;
        private String itemshorttitle;
        private String itemdesc;
        private String itemprice;
        private String itemendprice;
        private String itemsale;
        /**
         * Also serves as the fallback banner picture when a product has no other pictures.
         */
        private String itempic;
        private String couponmoney;
        /** "1" Tmall, "0" Taobao. */
        private String shoptype;
        /**
         * Compared with "1" on the details screen to choose the discount-price display over the
         * coupon row.
         */
        private String quanwang;
        private String videourl;
        private String erweima;

        public String getItemid() {
            return itemid;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItemshorttitle() {
            return itemshorttitle;
        }

        public String getItemdesc() {
            return itemdesc;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getItemsale() {
            return itemsale;
        }

        public String getItempic() {
            return itempic;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getShoptype() {
            return shoptype;
        }

        public String getQuanwang() {
            return quanwang;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getErweima() {
            return erweima;
        }
    }
}
