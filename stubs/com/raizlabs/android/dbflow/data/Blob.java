// Stand-in for DBFlow 4.0.0-beta's Blob (com.raizlabs.android.dbflow.data): bytes stored in a BLOB column.
package com.raizlabs.android.dbflow.data;

public class Blob {

    private byte[] blob;

    public Blob(byte[] blob) {
        this.blob = blob;
    }

    public byte[] getBlob() {
        return blob;
    }
}
