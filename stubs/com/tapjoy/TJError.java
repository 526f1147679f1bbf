// Stand-in for the Tapjoy error
package com.tapjoy;

public class TJError {
    public String message;
}
