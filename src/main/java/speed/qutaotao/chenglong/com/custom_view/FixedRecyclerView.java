package speed.qutaotao.chenglong.com.custom_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView the product lists are laid out with.
 */
public class FixedRecyclerView extends RecyclerView {

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
