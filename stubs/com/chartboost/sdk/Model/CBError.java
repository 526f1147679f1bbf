// Stand-in for the Chartboost SDK.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { }
}
