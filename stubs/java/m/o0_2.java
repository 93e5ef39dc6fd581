package m;

/** Stand-in for the not-null annotation. */
public @interface o0_2 {
}
