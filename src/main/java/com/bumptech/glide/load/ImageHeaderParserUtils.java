/*
 * Finds an image's type or orientation by giving the same data to each parser in list order and
 * keeping the first definite answer. Each public getType and getOrientation overload wraps its
 * source in a one-method callback, g_2 for type or f_2 for orientation, and g or c walks the
 * parser list calling it. Each callback must let the next parser read from the start of the data.
 * Marked streams are reset after every attempt, and descriptor sources open a fresh stream for
 * each parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import k3.b_2;
import q3.w_2;

public final class ImageHeaderParserUtils {
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
    // A null buffer gives UNKNOWN without calling any parser; otherwise every parser is handed the
    // same ByteBuffer through parser.a.
    if (byteBuffer == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    return g(parsers, new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            return parser.a(byteBuffer);
          }
        });
  }
  
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream stream, final b_2 arrayPool) throws IOException {
    if (stream == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    InputStream inputStream = stream;
    // Only a stream whose markSupported is false is wrapped in w_2 with arrayPool; mark and reset
    // below are then called on the wrapper instead of the caller's stream.
    if (!stream.markSupported())
      inputStream = new w_2(stream, arrayPool); 
    // The read limit is 5242880 bytes, which is 5 * 1024 * 1024. By the InputStream contract,
    // reset may fail once a parser has read more than that many bytes past the mark.
    inputStream.mark(5242880);
    final InputStream markedStream = inputStream;
    return g(parsers, new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.c(markedStream);
            } finally {
              // Resetting in finally returns the stream to the mark even when the parser throws,
              // so the next parser in g starts at the same byte. An IOException from reset here
              // replaces any exception the parser threw.
              markedStream.reset();
            } 
          }
        });
  }
  
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 arrayPool) throws IOException {
    return g(parsers, new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            InputStream inputStream = null;
            try {
              // Each parser gets its own new stream over the descriptor from rewinder.c(), wrapped
              // in w_2 with arrayPool, so no mark or reset is used on this path.
              inputStream = new w_2(new FileInputStream(rewinder.c().getFileDescriptor()), arrayPool);
              return parser.c(inputStream);
            } finally {
              // Close errors are ignored so they cannot hide the parser's result or exception.
              // rewinder.c() is then called once more before the next parser runs.
              if (inputStream != null)
                try {
                  inputStream.close();
                } catch (IOException ignored) {} 
              rewinder.c();
            } 
          }
        });
  }
  
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream stream, final b_2 arrayPool) throws IOException {
    // -1 for a null stream is the same value c uses when no parser finds an orientation.
    if (stream == null)
      return -1; 
    InputStream inputStream = stream;
    if (!stream.markSupported())
      inputStream = new w_2(stream, arrayPool); 
    inputStream.mark(5242880);
    final InputStream markedStream = inputStream;
    return c(parsers, new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.b(markedStream, arrayPool);
            } finally {
              markedStream.reset();
            } 
          }
        });
  }
  
  public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 arrayPool) throws IOException {
    return c(parsers, new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            InputStream inputStream = null;
            try {
              inputStream = new w_2(new FileInputStream(rewinder.c().getFileDescriptor()), arrayPool);
              return parser.b(inputStream, arrayPool);
            } finally {
              if (inputStream != null)
                try {
                  inputStream.close();
                } catch (IOException ignored) {} 
              rewinder.c();
            } 
          }
        });
  }
  
  /**
   * Returns the first non-UNKNOWN type in list order, so earlier parsers take precedence. An empty
   * list, or every parser answering UNKNOWN, gives UNKNOWN, and an IOException from any parser
   * ends the walk and propagates.
   */
  public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 typeReader) throws IOException {
    int i = parsers.size();
    for (int index = 0; index < i; index++) {
      ImageHeaderParser.ImageType imageType = typeReader.a(parsers.get(index));
      if (imageType != ImageHeaderParser.ImageType.UNKNOWN)
        return imageType; 
    } 
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
  
  /**
   * Uses the same first-answer rule as g, with -1 meaning no answer. For example, if the parsers
   * answer -1, then 6, then 3, the result is 6 and the third parser is never called.
   */
  public static int c(List<ImageHeaderParser> parsers, f_2 orientationReader) throws IOException {
    int i = parsers.size();
    for (int index = 0; index < i; index++) {
      int j = orientationReader.a(parsers.get(index));
      if (j != -1)
        return j; 
    } 
    return -1;
  }
  
  public interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }
  
  public interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
