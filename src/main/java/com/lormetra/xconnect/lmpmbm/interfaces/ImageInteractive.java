package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Callback that reports an image by its id and file path.
 */
public interface ImageInteractive {
    void imageId(int imageId, String path);
}
