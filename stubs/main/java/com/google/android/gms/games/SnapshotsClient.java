/*
 * Part of the Play Games services stand-in (see Games): saved games by name, each its contents and
 * metadata. There is one copy on one device, so an open never meets a conflict. An opened save stays
 * open, and cannot be opened again, until it is committed, discarded or deleted.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.io.IOException;

public class SnapshotsClient extends GamesClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;
    public static final int RESOLUTION_POLICY_HIGHEST_PROGRESS = 4;

    private final SharedPreferences opened;

    SnapshotsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "snapshots");
        opened = context.getSharedPreferences("snapshots-open-" + playerId, Context.MODE_PRIVATE);
    }

    /**
     * forceReload is ignored and every call lists the local store, whereas the real client may
     * answer from its cache unless a reload is forced.
     */
    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer();
        for (String name : store.getAll().keySet()) {
            buffer.add(read(name).getMetadata());
        }
        return Tasks.forResult(new AnnotatedData<>(buffer));
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        if (!store.contains(name)) {
            if (!createIfNotFound) {
                return Tasks.forException(new FileNotFoundException("no snapshot " + name));
            }
            write(new SnapshotMetadata(name, "", 0, 0), new byte[0]);
        }
        if (opened.contains(name)) {
            return Tasks.forException(new IllegalStateException("snapshot " + name + " is already open"));
        }
        opened.edit().putBoolean(name, true).apply();
        return Tasks.forResult(new DataOrConflict<>(read(name)));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        // All three fields come from the change, so any never set on its builder are written as an
        // empty description or 0. The real client keeps the saved value for fields the change
        // leaves unset.
        SnapshotMetadata metadata = new SnapshotMetadata(snapshot.getMetadata().getUniqueName(), change.getDescription(), change.getPlayedTimeMillis(), change.getProgressValue());
        try {
            write(metadata, snapshot.getSnapshotContents().readFully());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        discardAndClose(snapshot);
        return Tasks.forResult(metadata);
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        opened.edit().remove(snapshot.getMetadata().getUniqueName()).apply();
        return Tasks.forResult(null);
    }

    public Task<String> delete(SnapshotMetadata metadata) {
        store.edit().remove(metadata.getUniqueName()).apply();
        opened.edit().remove(metadata.getUniqueName()).apply();
        return Tasks.forResult(metadata.getUniqueName());
    }

    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        // Always fails, because open never reports a conflict here; the real client commits the
        // given snapshot as the resolution of a reported conflict.
        return Tasks.forException(new IllegalStateException("no conflict " + conflictId));
    }

    // Kept as "playedTime,progressValue,description in Base64,contents in Base64".
    private Snapshot read(String name) {
        String[] fields = store.getString(name, "0,0,,").split(",", 4);
        String description = new String(Base64.decode(fields[2], Base64.NO_WRAP));
        return new Snapshot(new SnapshotMetadata(name, description, Long.parseLong(fields[0]), Long.parseLong(fields[1])), Base64.decode(fields[3], Base64.NO_WRAP));
    }

    private void write(SnapshotMetadata metadata, byte[] contents) {
        store.edit().putString(metadata.getUniqueName(), metadata.getPlayedTime() + "," + metadata.getProgressValue() + ","
                + Base64.encodeToString(metadata.getDescription().getBytes(), Base64.NO_WRAP) + "," + Base64.encodeToString(contents, Base64.NO_WRAP)).apply();
    }

    public static class DataOrConflict<T> {
        private final T mData;

        DataOrConflict(T data) {
            mData = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return mData;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public interface SnapshotConflict {
        String getConflictId();
        Snapshot getConflictingSnapshot();
    }
}
