package com.evbevo.app.adsnetworks;

/**
 * This interface should be used to listen to certain events on the playing Ad
 */
public interface AdListener {

    void onComplete();

}
