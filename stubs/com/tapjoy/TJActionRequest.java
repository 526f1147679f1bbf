// Stand-in for the Tapjoy action request type
package com.tapjoy;

public interface TJActionRequest {
}
