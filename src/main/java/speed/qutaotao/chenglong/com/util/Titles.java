/*
 * Holds three fixed label lists, for categories, promotion tabs and sort options, and maps tab and
 * sort labels to request codes. The getters return the instance's own arrays, so a change made by
 * a caller alters this object's lists.
 */
package speed.qutaotao.chenglong.com.util;

public class Titles {
    private final String[] mTitles = {
            "全部",  "女装", "男装","美妆",
            "配饰", "鞋品", "箱包",
            "儿童",
            "母婴", "居家", "美食", "数码",
            "家电"};
    private final String[] mTitles2 = {
            "9.9包邮",  "抢购", "划算","品牌"};

    private final String[] mTitles3 = {
            "默认排序",  "销量从多到少", "价格从高到低","价格从低到高"};

    public String[] getmTitles() {
        return mTitles;
    }

    public String[] getmTitles2() {
        return mTitles2;
    }

    public String[] getmTitles3() {
        return mTitles3;
    }

    /**
     * Maps a promotion label to its code, for example "抢购" to "5". Any other input, such as a
     * category label, is returned unchanged.
     */
    public String getType(String type){
        if("9.9包邮".equals(type)){
            type="2"; }
        if("抢购".equals(type)){
            type="5"; }
        if("划算".equals(type)){
            type="4"; }
        if("品牌".equals(type)){
            type="8"; }
        return type;
    }

    /**
     * Maps a sort label to its code, for example "价格从低到高" to "2". "默认排序" matches no test and comes
     * back as itself, and only an empty string becomes "0".
     */
    public String getSort(String type){
        if("销量从多到少".equals(type)){
            type="1"; }
        if("价格从低到高".equals(type)){
            type="2"; }
        if("价格从高到低".equals(type)){
            type="3"; }
        if("".equals(type)){
            type="0"; }
        return type;
    }
}
