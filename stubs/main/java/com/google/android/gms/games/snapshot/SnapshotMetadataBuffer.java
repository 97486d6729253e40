/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games): the listed saved
 * games.
 */
package com.google.android.gms.games.snapshot;

import java.util.ArrayList;

public class SnapshotMetadataBuffer extends ArrayList<SnapshotMetadata> {

    public void release() {
        clear();
    }
}
