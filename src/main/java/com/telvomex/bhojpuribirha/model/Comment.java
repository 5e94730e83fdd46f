/*
 * Holds one user's comment on a video, as Gson fills it from JSON.
 */
package com.telvomex.bhojpuribirha.model;

public class Comment {

    private String userid;
    private String comment;
}
