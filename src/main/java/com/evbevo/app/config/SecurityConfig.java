package com.evbevo.app.config;

/**
 * Both flags are boxed Booleans; keep them non-null, because unboxing null throws.
 */
public class SecurityConfig {

    //Change to false to enable VPN connections
    public static Boolean VPN_DETECTION = true;
    //Change to false if you wanna allow multi accounts
    public static Boolean ONE_ACCOUNT_PER_DEVICE = true;

}
