/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games): the metadata a
 * commit writes.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private final long mPlayedTimeMillis;
    private final long mProgressValue;

    private SnapshotMetadataChange(long playedTimeMillis, long progressValue) {
        mPlayedTimeMillis = playedTimeMillis;
        mProgressValue = progressValue;
    }

    public long getPlayedTimeMillis() {
        return mPlayedTimeMillis;
    }

    public long getProgressValue() {
        return mProgressValue;
    }

    public static class Builder {
        private long mPlayedTimeMillis;
        private long mProgressValue;

        public Builder setPlayedTimeMillis(long playedTimeMillis) {
            mPlayedTimeMillis = playedTimeMillis;
            return this;
        }

        public Builder setProgressValue(long progressValue) {
            mProgressValue = progressValue;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(mPlayedTimeMillis, mProgressValue);
        }
    }
}
