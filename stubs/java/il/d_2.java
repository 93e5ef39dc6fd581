package il;

import android.util.Log;

/** Stand-in for the host's log: l warns, f informs, c reports an error; hands on to android.util.Log. */
public final class d_2 {
    public static void l(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message) {
        Log.i(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
