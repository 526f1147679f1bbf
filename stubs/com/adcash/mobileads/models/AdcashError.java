// Stand-in for the Adcash SDK.
package com.adcash.mobileads.models;

public interface AdcashError {
    String getErrorMessage();
}
