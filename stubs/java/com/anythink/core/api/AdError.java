// Stand-in for the AnyThink ad SDK (not served here): only what the app calls; every load fills at once with a blank ad.
package com.anythink.core.api;

public class AdError {
    public String getFullErrorInfo() {
        return "";
    }
}
