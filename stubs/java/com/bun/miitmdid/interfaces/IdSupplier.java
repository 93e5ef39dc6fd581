package com.bun.miitmdid.interfaces;

/** Stand-in for the identifier SDK's supplier of identifiers. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
