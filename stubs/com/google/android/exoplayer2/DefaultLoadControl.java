/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): the default buffering policy; nothing is buffered, as nothing is decoded. */
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
