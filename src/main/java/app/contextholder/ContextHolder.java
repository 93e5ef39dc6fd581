/*
 * Keeps one shared Context in a volatile field and pushes it to registered listeners, either at
 * registration when it is already set or on each setContext. clearContext nulls the field without
 * notifying anyone.
 */
package app.contextholder;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jq.l_2;
import jq.m_2;

public final class ContextHolder implements ContextProvider {
    @m_2
    public volatile Context context;

    /**
     * The copy-on-write set ignores duplicate listeners, and setContext iterates a snapshot, so
     * listeners may be added or removed while notifications run.
     */
    @l_2
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<ContextListener>();

    public  final void addListener( @l_2 ContextListener listener) {
        // Reads the volatile field once so that the null check and the callback see the same
        // value.
        Context current = context;
        if (current != null) {
            // 如果上下文已设置，立即通知
            listener.onContextAvailable(current);
        }
        
        listeners.add(listener);
    }

    public  final void setContext( @l_2  Context context) {
        this.context = context;
        // 遍历所有监听器并通知
        for (ContextListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    public final void clearContext() {
        context = null;
    }

    @m_2
    public final Context getContext() {
        return context;
    }

    public  final void removeListener( @l_2  ContextListener listener) {
        listeners.remove(listener);
    }
}
