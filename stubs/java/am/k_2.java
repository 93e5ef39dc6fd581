package am;

/** Stand-in for the Flutter host's method call: a is the method's name, b its arguments. */
public final class k_2 {
    public final String a;
    public final Object b;

    public k_2(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
