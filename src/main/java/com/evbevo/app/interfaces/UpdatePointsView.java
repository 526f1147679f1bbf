package com.evbevo.app.interfaces;

/**
 * A screen that shows the points balance and can refresh it.
 */
public interface UpdatePointsView {

    void onUpdatePointsView(String source);
}
