/*
 * Stand-in for OkGo 3's Progress, written for this project: the download progress fields the app reads.
 */
package com.lzy.okgo.model;

public class Progress {
    /** currentSize / totalSize, from 0 to 1. */
    public float fraction;
    public long currentSize;
    /** Content length, -1 when the server sends none. */
    public long totalSize;
}
