// Stands in for the maker's analytics hook (com.quavidex.AnalyseUtil), which reports screen
// resume/pause to an analytics service. That service is not rebuilt here: the calls do nothing.
package com.quavidex;

import android.content.Context;

public class AnalyseUtil {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
