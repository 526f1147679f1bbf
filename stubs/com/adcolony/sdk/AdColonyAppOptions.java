// Stand-in for the AdColony SDK.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    /**
     * Setters here ignore their argument.
     */
    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        return this;
    }
}
