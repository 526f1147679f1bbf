// Stand-in for the Fyber request error
package com.fyber.requesters;

public interface RequestError {
    String getDescription();
}
