// Small working replacement for SmartRefreshLayout (not served): only the footer text setting the callers touch.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ClassicsFooter extends View {
    /** Text shown when loading has finished (no footer is drawn by this replacement). */
    public static String REFRESH_FOOTER_FINISH = "加载完成";

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
