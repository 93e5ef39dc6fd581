/*
 * Selects which identifier MsaHelper asks MdidSdkHelper for and reads back in onSupport.
 */
package plugin.msa;

public enum MsaType {
    OAID,
    VAID,
    AAID

}
