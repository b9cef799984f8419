/*
 * Draws the image clipped to a circle centred in the view, with a radius of half the shorter side.
 */
package speed.qutaotao.chenglong.com.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is drawn clipped to the largest circle that fits in it.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused so that drawing allocates no new path.
     */
    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        circle.reset();
        // Rebuilt on each draw so size changes apply; a 200×100 view clips to radius 50 at (100,
        // 50).
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
