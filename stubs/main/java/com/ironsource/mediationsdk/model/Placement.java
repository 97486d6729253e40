/*
 * Stand-in for the IronSource ad SDK's ad placement (com.ironsource.mediationsdk.model, not served by
 * any registry).
 */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String mName;

    public Placement(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
