package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

/** Stand-in for the identifier SDK's empty supplier: not supported, no identifiers. */
public class IdSupplierImpl implements IdSupplier {
    public boolean isSupported() {
        return false;
    }

    public String getOAID() {
        return null;
    }

    public String getVAID() {
        return null;
    }

    public String getAAID() {
        return null;
    }
}
