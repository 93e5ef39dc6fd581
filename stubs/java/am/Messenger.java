package am;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Flutter host's messenger: hands a call sent under a channel's name to its handler. */
public final class Messenger {
    private final Map<String, l_2.c_2> handlers = new ConcurrentHashMap<>();

    public void setHandler(String name, l_2.c_2 handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /** A name with no handler is answered as not implemented. */
    public void send(String name, k_2 call, l_2.d_2 reply) {
        l_2.c_2 handler = handlers.get(name);
        if (handler == null) {
            reply.c();
        } else {
            handler.c(call, reply);
        }
    }
}
