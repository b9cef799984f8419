package speed.qutaotao.chenglong.com.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import speed.qutaotao.chenglong.com.R;

/**
 * Loads a picture address into an ImageView with Glide.
 */
public class ShowImageUtils {

    /**
     * A null placeholder or error image means R.drawable.default_avatar. A blank address shows
     * the placeholder without loading anything.
     */
    public static void showImageView(Context context, Integer placeholderRes, String url, Integer errorRes,
                                     ImageView imageView) {
        int placeholder = placeholderRes != null ? placeholderRes : R.drawable.default_avatar;
        int error = errorRes != null ? errorRes : R.drawable.default_avatar;
        if (url == null || url.trim().length() == 0) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }
}
