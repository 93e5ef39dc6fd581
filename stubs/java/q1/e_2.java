package q1;

import java.util.function.Consumer;

/** Stand-in for the consumer type; hands on to java.util.function.Consumer. */
public interface e_2<T> extends Consumer<T> {
}
