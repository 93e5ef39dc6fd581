package jq;

/** Stand-in for the not-null annotation: marks fields, parameters and methods that are never null. */
public @interface l_2 {
}
