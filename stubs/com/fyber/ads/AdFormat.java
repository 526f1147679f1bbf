// Stand-in for the Fyber ad format type
package com.fyber.ads;

public enum AdFormat {
}
