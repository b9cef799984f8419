/*
 * A TextView subclass that adds no behaviour of its own; it only passes the XML constructor
 * arguments on to TextView.
 */
package speed.qutaotao.chenglong.com.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView used for product titles.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
