/*
 * Counts increment calls starting from 1 and carries a separate value that increment leaves alone;
 * increment returns this, so new Counter().increment().increment().getCounter() is 3.
 */
package com.cyvatix.sdk.inner.model;

public final class Counter {
    private int counter = 1;
    private int value;

    public int getCounter() {
        return counter;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Counter increment() {
        counter++;
        return this;
    }
}
