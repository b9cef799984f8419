package speed.qutaotao.chenglong.com.enyity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import speed.qutaotao.chenglong.com.bean.FirstRecommend2;

/**
 * One row of the home list: its type (1 flash-sale strip, 2 banner, 3 product), the number of
 * grid columns it spans, and the product for type 3.
 */
public class MultipleItem2 implements MultiItemEntity, Serializable {

    private int itemType;
    private int spanSize;
    private FirstRecommend2.DataBean item;

    public MultipleItem2(int itemType, int spanSize, FirstRecommend2.DataBean item) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public FirstRecommend2.DataBean getItem() {
        return item;
    }
}
