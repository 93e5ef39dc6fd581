package rl;

/** Stand-in for the Flutter host's activity-aware plug-in type. */
public interface a_2 {
    /** Attached to an activity. */
    void e(c_2 binding);

    /** Detached for a config change. */
    void h();

    /** Reattached after a config change. */
    void n(c_2 binding);

    /** Detached from the activity. */
    void k();
}
