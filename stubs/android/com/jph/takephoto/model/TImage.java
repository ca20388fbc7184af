// Stand-in for the TakePhoto library (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath, compressPath;

    private TImage(String originalPath, String compressPath) { this.originalPath = originalPath; this.compressPath = compressPath; }
    public static TImage of(String originalPath, String compressPath) { return new TImage(originalPath, compressPath); }
    public String getOriginalPath() { return originalPath; }
    public String getCompressPath() { return compressPath; }
}
