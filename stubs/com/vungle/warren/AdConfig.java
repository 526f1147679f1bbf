// Stand-in for the Vungle SDK.
package com.vungle.warren;

public class AdConfig {

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }
}
