/*
 * Holds a capture width, height, image format code and Android context as public mutable fields,
 * all set together by the constructor.
 */
package com.amazon.helix.scanner.camera.properties;

import android.content.Context;

public class CameraProperties {
    public int width;
    public int height;
    public int imageFormat;
    public Context context;

    public CameraProperties(int width, int height, int imageFormat, Context context) {
        this.width = width;
        this.height = height;
        this.imageFormat = imageFormat;
        this.context = context;
    }

}
