package am;

/** Stand-in for the Flutter host's method channel: a name on a messenger. */
public final class l_2 {
    public final Messenger messenger;
    public final String name;

    /** Handles the calls sent on a channel. */
    public interface c_2 {
        void c(k_2 call, d_2 result);
    }

    /** The reply to one call: a is success, c is not implemented. */
    public interface d_2 {
        void a(Object result);

        void c();
    }

    public l_2(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler for this channel's name; null clears it. */
    public void f(c_2 handler) {
        messenger.setHandler(name, handler);
    }
}
