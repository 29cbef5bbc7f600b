package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource SDK's error (not served here). */
public class IronSourceError {
    private final String message;

    /**
     * Takes no error code, unlike the SDK's error.
     */
    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
