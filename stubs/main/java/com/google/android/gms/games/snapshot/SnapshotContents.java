/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games): the bytes of an
 * opened saved game.
 */
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] mContents;

    SnapshotContents(byte[] contents) {
        mContents = contents;
    }

    public byte[] readFully() throws IOException {
        return mContents.clone();
    }

    public boolean writeBytes(byte[] contents) {
        mContents = contents.clone();
        return true;
    }
}
