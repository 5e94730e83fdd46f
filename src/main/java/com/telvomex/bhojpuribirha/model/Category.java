/*
 * Holds one category as Gson reads it from the backend's JSON.
 */
package com.telvomex.bhojpuribirha.model;

public class Category {

    private int categoryid;
    private String name;
}
