/*
 * Immutable data for one slider page: a drawable resource id plus a title and description that are
 * already resolved strings. Adapter reads it through the getters when it builds each page.
 */
package com.evbevo.app.slider;

/**
 * One slider page: an image, a title and a description.
 */
public class Model {

    private final int image;
    private final String title;
    private final String description;

    public Model(int image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
