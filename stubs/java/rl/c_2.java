package rl;

import android.app.Activity;

/** Stand-in for the Flutter host's activity binding: j gives the Activity. */
public final class c_2 {
    private final Activity activity;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public Activity j() {
        return activity;
    }
}
