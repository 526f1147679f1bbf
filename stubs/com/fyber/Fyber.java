// Stand-in for the Fyber SDK start: keeps the app id and user id the offer wall request needs
package com.fyber;

import android.content.Context;

public class Fyber {
    public static String appId, userId;
    private final String id;
    private String user;

    private Fyber(String id) {
        this.id = id;
    }

    public static Fyber with(String appId, Context context) {
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        user = userId;
        return this;
    }

    public Fyber withSecurityToken(String token) {
        return this;
    }

    public void start() {
        appId = id;
        userId = user;
    }
}
