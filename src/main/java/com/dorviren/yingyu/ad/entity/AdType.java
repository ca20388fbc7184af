package com.dorviren.yingyu.ad.entity;

/**
 * Marks an ad row in a composition list.
 */
public class AdType {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
