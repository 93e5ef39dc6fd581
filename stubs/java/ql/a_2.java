package ql;

import am.Messenger;

/** Stand-in for the Flutter engine's plug-in type: w on attach to the engine, m on detach. */
public interface a_2 {
    void w(b_2 binding);

    void m(b_2 binding);

    /** The plugin binding: b gives the engine's messenger. */
    final class b_2 {
        private final Messenger messenger;

        public b_2(Messenger messenger) {
            this.messenger = messenger;
        }

        public Messenger b() {
            return messenger;
        }
    }
}
