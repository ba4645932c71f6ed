/*
 * Adapts a ByteBuffer GIF decoder to InputStream sources. handles accepts a stream only when the
 * disable-animation option is off and the header parsers report GIF. decode then reads the whole
 * stream into a byte array and passes a ByteBuffer over it to the delegate. A read error is logged
 * at warn level and turns into a null result instead of an exception.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import engine.Resource;
import load.Options;
import load.ResourceDecoder;
import pool.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A GIF decoder that decodes GIFs from {@link InputStream GIF input streams}.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    /**
     * Used only while detecting the header type in handles.
     */
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(
            List<ImageHeaderParser> parsers,
            ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder,
            ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * 16 KiB serves as both the initial output capacity and the read chunk size.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    /**
     * Reads to the end of the stream without closing it. For example, a 40,000-byte stream takes
     * at least three reads of up to 16,384 bytes before read returns -1. Any IOException discards
     * what was read and returns null.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(BUFFER_SIZE);
        try {
            int nRead;
            byte[] data = new byte[BUFFER_SIZE];
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height,
                                              Options options) throws IOException {
        byte[] data = readStream(source);
        // A null array means the read failed, so no resource is returned.
        if (data == null) {
            return null;
        }
        // wrap shares the array rather than copying it.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // Short-circuits: when animation is disabled, the stream's header is not read at all.
        return !options.get(GifOptions.DISABLE_ANIMATION) && ImageHeaderParserUtils.getType(parsers,
                source, byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
