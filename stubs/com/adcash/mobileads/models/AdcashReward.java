// Stand-in for the Adcash SDK.
package com.adcash.mobileads.models;

public class AdcashReward {

    public final int amount;
    public String name;

    public AdcashReward(int amount) {
        this.amount = amount;
    }
}
