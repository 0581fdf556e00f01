package com.lormetra.xconnect.lmpmbm.interfaces;

/**
 * Callback that reports an image by its position in the list and its Base64 data.
 */
public interface ImageInteractive {
    void imageId(int position, String image);
}
