/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games): the metadata a
 * commit writes.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private final String mDescription;
    private final long mPlayedTimeMillis;
    private final long mProgressValue;

    private SnapshotMetadataChange(String description, long playedTimeMillis, long progressValue) {
        mDescription = description;
        mPlayedTimeMillis = playedTimeMillis;
        mProgressValue = progressValue;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getPlayedTimeMillis() {
        return mPlayedTimeMillis;
    }

    public long getProgressValue() {
        return mProgressValue;
    }

    public static class Builder {
        /**
         * Unset fields here read back as an empty description or 0, while the real change returns
         * null for them, meaning the saved value is kept.
         */
        private String mDescription = "";
        private long mPlayedTimeMillis;
        private long mProgressValue;

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setPlayedTimeMillis(long playedTimeMillis) {
            mPlayedTimeMillis = playedTimeMillis;
            return this;
        }

        public Builder setProgressValue(long progressValue) {
            mProgressValue = progressValue;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(mDescription, mPlayedTimeMillis, mProgressValue);
        }
    }
}
