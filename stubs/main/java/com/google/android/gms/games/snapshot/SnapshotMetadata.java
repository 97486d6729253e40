/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games).
 */
package com.google.android.gms.games.snapshot;

/**
 * A plain class that callers build directly; in Play Games, SnapshotMetadata is an interface.
 */
public class SnapshotMetadata {
    private final String mUniqueName;
    private final String mDescription;
    private final long mPlayedTime;
    private final long mProgressValue;

    public SnapshotMetadata(String uniqueName, String description, long playedTime, long progressValue) {
        mUniqueName = uniqueName;
        mDescription = description;
        mPlayedTime = playedTime;
        mProgressValue = progressValue;
    }

    public String getUniqueName() {
        return mUniqueName;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getPlayedTime() {
        return mPlayedTime;
    }

    public long getProgressValue() {
        return mProgressValue;
    }
}
