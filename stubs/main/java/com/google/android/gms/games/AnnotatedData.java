/*
 * Part of the Play Games services stand-in (see Games): a loaded value, or null when there is none.
 */
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T mData;

    AnnotatedData(T data) {
        mData = data;
    }

    public T get() {
        return mData;
    }
}
