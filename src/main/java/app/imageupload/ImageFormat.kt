/*
 * Identifies an image by comparing a stream's first bytes with each subclass's signature, which
 * gives the extension and MIME type to use.
 */
package app.imageupload

import java.io.InputStream

/** An image file type recognised by its leading magic bytes. */
abstract class ImageFormat(
    val extension: String,
    val mimeType: String,
    private val magic: ByteArray
) {
    /** Reads the first bytes of the stream (which it does not close) and compares the magic. */
    fun matches(input: InputStream): Boolean {
        val head = ByteArray(magic.size)
        var read = 0
        // A single read can return fewer bytes than asked, so this loops until the signature
        // length is filled or the stream ends. A shorter stream gives false, and the bytes read
        // stay consumed.
        while (read < head.size) {
            val n = input.read(head, read, head.size - read)
            if (n < 0) break
            read += n
        }
        return read == magic.size && head.contentEquals(magic)
    }
}

class JpegFormat : ImageFormat(".jpg", "image/jpeg", byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte()))

class PngFormat : ImageFormat(".png", "image/png", byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A))

class GifFormat : ImageFormat(".gif", "image/gif", byteArrayOf(0x47, 0x49, 0x46, 0x38)) {
    fun isGif(input: InputStream): Boolean = matches(input)
}
