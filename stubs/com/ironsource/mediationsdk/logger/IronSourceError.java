// Stand-in for the IronSource SDK.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
