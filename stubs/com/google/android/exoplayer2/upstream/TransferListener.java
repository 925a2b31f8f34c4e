/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): listener of data transfers (the app passes null). */
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
