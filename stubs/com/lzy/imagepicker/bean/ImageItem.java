/* Stand-in for the imagepicker library (com.lzy.imagepicker), written for this project: one picked picture. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
