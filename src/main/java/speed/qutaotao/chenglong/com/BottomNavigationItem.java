package speed.qutaotao.chenglong.com;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One item of the bottom navigation bar: a label (with its icon as a compound drawable) that is
 * pink and selected when its page is shown, grey otherwise.
 */
public class BottomNavigationItem extends TextView {

    private static final int COLOR_SELECTED = Color.parseColor("#EA6BA2");
    private static final int COLOR_NORMAL = Color.parseColor("#878787");

    public BottomNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClick(boolean b) {
        setSelected(b);
        setTextColor(b ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
