// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.images.add(image);
        return result;
    }
    public ArrayList<TImage> getImages() { return images; }
}
