/*
 * Read access to a shared context, plus registration of listeners that ContextHolder notifies when
 * it is set.
 */
package app.contextholder;

import android.content.Context;

import jq.l_2;
import jq.m_2;

public interface ContextProvider {
    // 获取 Context 的方法
    @m_2
    Context getContext();

    void addListener(@l_2 ContextListener listener);

    void removeListener(@l_2 ContextListener listener) ;
}
