package com.ironsource.adapters.supersonicads;

/** Stand-in for the IronSource SDK (not served here). */
public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    /**
     * The flag is ignored here; the SDK keeps it.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
