package m;

/** Stand-in for the nullable annotation. */
public @interface q0_2 {
}
