package jq;

/** Stand-in for the nullable annotation: marks fields, parameters and methods that may be null. */
public @interface m_2 {
}
