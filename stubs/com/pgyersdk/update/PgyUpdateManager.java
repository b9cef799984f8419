// Stand-in for the Pgyer update SDK (update service, not served): there is no update service, so nothing is checked.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    public static void register(Activity activity) {
    }
}
