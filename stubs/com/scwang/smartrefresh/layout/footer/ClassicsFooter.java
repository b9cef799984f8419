// Small working replacement for SmartRefreshLayout (not served): only the footer text setting the callers touch.
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    /** Text shown when loading has finished (no footer is drawn by this replacement). */
    public static String REFRESH_FOOTER_FINISH = "加载完成";
}
