/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games).
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String mUniqueName;
    private final long mPlayedTime;
    private final long mProgressValue;

    public SnapshotMetadata(String uniqueName, long playedTime, long progressValue) {
        mUniqueName = uniqueName;
        mPlayedTime = playedTime;
        mProgressValue = progressValue;
    }

    public String getUniqueName() {
        return mUniqueName;
    }

    public long getPlayedTime() {
        return mPlayedTime;
    }

    public long getProgressValue() {
        return mProgressValue;
    }
}
