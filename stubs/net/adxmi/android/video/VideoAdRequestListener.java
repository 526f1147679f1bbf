// Stand-in for the Adxmi video request listener
package net.adxmi.android.video;

public interface VideoAdRequestListener {
    void onRequestSucceed();

    void onRequestFail(int errorCode);
}
