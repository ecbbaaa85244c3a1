package com.example.millennium_rider.base;

import android.app.Application;

/**
 * Holds the rider's last position, which the location service stores and the map popups read as
 * the start of a route.
 */
public class MyApplication extends Application {
    /**
     * Both start as "" until the location service stores a first position, so readers must handle
     * empty text.
     */
    private String lat = "";
    private String lng = "";

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
