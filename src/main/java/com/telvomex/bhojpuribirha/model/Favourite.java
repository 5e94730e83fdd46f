/*
 * Holds the backend's answer to marking a favourite: a flag plus a list of videos.
 */
package com.telvomex.bhojpuribirha.model;

import java.util.ArrayList;

public class Favourite {

    private boolean isfavourite;
    private ArrayList<Video> videos;
}
