/* Stand-in for ExoPlayer r2.1 (com.google.android.exoplayer2): the default extractors. The stand-in knows the
 * WAV (RIFF) container only: the duration is the "data" chunk size over the byte rate of the "fmt " chunk. */
package com.google.android.exoplayer2.extractor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    @Override
    public long readDurationMs(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        byte[] id = new byte[4];
        in.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) {
            throw new IOException("Unsupported media container");
        }
        readLittleEndianInt(in);
        in.readFully(id);
        long byteRate = 0;
        while (true) {
            in.readFully(id);
            String chunk = new String(id, "US-ASCII");
            long size = readLittleEndianInt(in) & 0xFFFFFFFFL;
            if ("fmt ".equals(chunk)) {
                in.skipBytes(8);
                byteRate = readLittleEndianInt(in) & 0xFFFFFFFFL;
                in.skipBytes((int) size - 12);
            } else if ("data".equals(chunk)) {
                if (byteRate == 0) {
                    throw new IOException("Missing format chunk");
                }
                return size * 1000 / byteRate;
            } else {
                in.skipBytes((int) (size + (size & 1)));
            }
        }
    }

    private static int readLittleEndianInt(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }
}
