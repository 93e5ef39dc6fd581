package m;

/** Stand-in for the guarded-by annotation: names the lock that guards a field. */
public @interface b0_2 {
    String value();
}
