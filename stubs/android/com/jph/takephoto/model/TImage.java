// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    private TImage(String originalPath) { this.originalPath = originalPath; }
    public static TImage of(String originalPath) { return new TImage(originalPath); }
    public String getOriginalPath() { return originalPath; }
}
