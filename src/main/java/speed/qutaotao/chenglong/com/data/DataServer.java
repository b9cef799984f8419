package speed.qutaotao.chenglong.com.data;

import java.util.ArrayList;
import java.util.List;

import speed.qutaotao.chenglong.com.enyity.MultipleItem2;

/**
 * The fixed rows the home list starts with.
 */
public class DataServer {

    /**
     * A new list holding the banner row (type 2) and then the flash-sale strip row (type 1), each
     * across the full four-column width.
     */
    public static List<MultipleItem2> getMultipleItemData2() {
        List<MultipleItem2> list = new ArrayList<>();
        list.add(new MultipleItem2(2, 4, null));
        list.add(new MultipleItem2(1, 4, null));
        return list;
    }
}
