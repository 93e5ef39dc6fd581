package kn;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Stand-in for the set helpers; hands on to kotlin-stdlib. */
public final class w_2 {
    @SafeVarargs
    public static <T> Set<T> O(T... elements) {
        return SetsKt.setOf(elements);
    }
}
