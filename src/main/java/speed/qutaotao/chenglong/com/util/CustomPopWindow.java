/*
 * Builder-made wrapper around a PopupWindow. The builder writes content view, size and focus
 * straight into a fresh CustomPopWindow, and create() builds the real window once from those
 * fields. showAsDropDown and dissmiss use mPopupWindow, which stays null until create() has run,
 * so create() must come first. Builder calls made after create() change the fields but not the
 * window already built.
 */
package speed.qutaotao.chenglong.com.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow put together with a builder: content view, size and focus.
 */
public class CustomPopWindow {

    private View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean mFocusable;
    private PopupWindow mPopupWindow;

    /**
     * Reads the fields as they stand at this moment, so unset size fields are 0 and unset focus is
     * false.
     */
    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        // A background lets a tap outside the focused window dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        return this;
    }

    /**
     * Returns this so the popup can be kept from the same chained expression that shows it.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Holds the one CustomPopWindow it fills; each setter returns the builder for chaining.
     */
    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow();
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
