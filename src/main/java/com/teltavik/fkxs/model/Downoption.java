package com.teltavik.fkxs.model;

/**
 * A download choice: the chapters from start to end (display order).
 */
public class Downoption {
    public String label;
    public int start;
    public int end;
}
