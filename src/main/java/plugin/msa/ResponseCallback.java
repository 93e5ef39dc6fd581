/*
 * Receives the identifier string from MsaHelper; it is empty when the supplier reports no support.
 */
package plugin.msa;

import jq.m_2;

public interface ResponseCallback {
     void onResult(@m_2 String result);
}
