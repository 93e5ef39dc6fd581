/*
 * Prints how ContextHolder notifies listeners as they are added and removed around setContext and
 * clearContext, following the rules ContextHolderTest checks.
 */
package example;

import android.content.Context;
import android.content.ContextWrapper;

import app.contextholder.ContextHolder;
import app.contextholder.ContextListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shares a Context through ContextHolder with two listeners. */
@RunWith(RobolectricTestRunner.class)
public class ContextHolderExample {
    @Test
    public void run() {
        ContextHolder holder = new ContextHolder();
        Context first = RuntimeEnvironment.getApplication();
        Context second = new ContextWrapper(first);
        ContextListener before = context -> System.out.println("listener added before heard " + context);
        ContextListener after = context -> System.out.println("listener added after heard " + context);
        holder.addListener(before);
        System.out.println("setContext " + first);
        holder.setContext(first);
        // ContextHolderTest expects a listener added while a context is set to hear it at once, so
        // after prints first here.
        holder.addListener(after);
        holder.removeListener(before);
        System.out.println("removed the first listener; setContext " + second);
        // Only after hears second, because before was removed.
        holder.setContext(second);
        System.out.println("getContext answers " + holder.getContext());
        holder.clearContext();
        // ContextHolderTest expects clearContext to tell no listener, so no listener prints after
        // it.
        System.out.println("after clearContext, getContext answers " + holder.getContext());
    }
}
