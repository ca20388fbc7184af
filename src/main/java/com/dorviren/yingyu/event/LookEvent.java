package com.dorviren.yingyu.event;

/**
 * Posted when a reward video was watched; pos names the list that asked for it.
 */
public class LookEvent {
    private final int pos;

    public LookEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
