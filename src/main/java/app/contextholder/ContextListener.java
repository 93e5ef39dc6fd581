/*
 * ContextHolder calls this with the context at registration and on each setContext.
 */
package app.contextholder;

import android.content.Context;

import jq.l_2;

public interface ContextListener {
    void onContextAvailable(@l_2 Context context);
}
