/*
 * Holds one video as Gson parses it; only the title is read back by the app.
 */
package com.telvomex.bhojpuribirha.model;

public class Video {

    private String videoid;
    private String ytcode;
    private String title;
    private int categoryid;

    public String getTitle() {
        return title;
    }
}
