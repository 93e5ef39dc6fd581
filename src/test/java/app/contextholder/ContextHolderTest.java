/*
 * Checks ContextHolder's sharing and listener rules. A holder used as a ContextProvider gives back
 * what was set, and a listener added after a set hears the context at once. Clearing tells no one,
 * and a removed listener hears nothing more.
 */
package app.contextholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh holder and an
     * empty heard list.
     */
    final Context first = RuntimeEnvironment.getApplication();
    final Context second = new ContextWrapper(first);
    final List<Context> heard = new ArrayList<>();
    final ContextListener listener = heard::add;
    final ContextHolder holder = new ContextHolder();

    @Test
    public void sharesContextThroughProvider() {
        ContextProvider provider = holder;
        provider.addListener(listener);
        holder.setContext(first);
        assertSame(first, provider.getContext());
        assertEquals(List.of(first), heard);
    }

    @Test
    public void listenerRules() {
        holder.setContext(first);
        holder.addListener(listener);
        assertEquals("told at once on add", List.of(first), heard);
        holder.clearContext();
        assertNull(holder.getContext());
        assertEquals("clear tells no listener", List.of(first), heard);
        holder.setContext(second);
        holder.removeListener(listener);
        holder.setContext(first);
        // second was heard before the removal, and the final setContext(first) adds nothing.
        assertEquals("a removed listener hears nothing more", List.of(first, second), heard);
    }
}
