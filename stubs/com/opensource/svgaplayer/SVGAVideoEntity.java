// Stand-in for SVGAPlayer (not served): a parsed .svga movie. Reads the size, frame rate, frame count and
// the embedded images of both formats (zlib-deflated protobuf, or a zip with movie.binary/movie.spec and
// PNG files); sprite animation itself is not decoded.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAVideoEntity {
    double width, height;
    int fps = 20, frames;
    final TreeMap<String, byte[]> images = new TreeMap<>();
    private Bitmap preview;

    SVGAVideoEntity(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            readZip(data);
        } else {
            readMovie(inflate(data));
        }
    }

    /** Milliseconds one pass of the animation takes (1 s when the frames are unknown). */
    long duration() {
        return frames > 0 && fps > 0 ? frames * 1000L / fps : 1000L;
    }

    /** The first embedded image, shown as the movie's picture. */
    Bitmap preview() {
        if (preview == null && !images.isEmpty()) {
            byte[] png = images.firstEntry().getValue();
            // Only this first image is decoded, and only when first asked for, whereas SVGAPlayer
            // decodes every image into a Bitmap while parsing.
            preview = BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        return preview;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated svga data");
                }
                out.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private void readZip(byte[] data) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                byte[] bytes = readAll(zip);
                if (name.equals("movie.binary")) {
                    readMovie(bytes);
                } else if (name.equals("movie.spec")) {
                    readSpec(new String(bytes, StandardCharsets.UTF_8));
                } else if (name.endsWith(".png")) {
                    // Images are keyed by their file name without .png, not through the spec's
                    // images table that SVGAPlayer reads.
                    images.put(name.substring(name.lastIndexOf('/') + 1, name.length() - 4), bytes);
                }
            }
        }
    }

    private void readSpec(String json) throws IOException {
        try {
            JSONObject movie = new JSONObject(json).optJSONObject("movie");
            if (movie != null) {
                JSONObject box = movie.optJSONObject("viewBox");
                if (box != null) {
                    width = box.optDouble("width", 0);
                    height = box.optDouble("height", 0);
                }
                fps = movie.optInt("fps", fps);
                frames = movie.optInt("frames", 0);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** MovieEntity: 2 = params {1 width, 2 height, 3 fps, 4 frames}, 3 = images map {1 key, 2 bytes}. */
    private void readMovie(byte[] data) throws IOException {
        Proto movie = new Proto(data, 0, data.length);
        while (movie.next()) {
            if (movie.field == 2 && movie.wire == 2) {
                Proto params = movie.message();
                while (params.next()) {
                    if (params.field == 1 && params.wire == 5) width = Float.intBitsToFloat((int) params.number);
                    else if (params.field == 2 && params.wire == 5) height = Float.intBitsToFloat((int) params.number);
                    else if (params.field == 3 && params.wire == 0) fps = (int) params.number;
                    else if (params.field == 4 && params.wire == 0) frames = (int) params.number;
                }
            } else if (movie.field == 3 && movie.wire == 2) {
                Proto entry = movie.message();
                String key = null;
                byte[] value = null;
                while (entry.next()) {
                    if (entry.field == 1 && entry.wire == 2) key = new String(entry.bytes(), StandardCharsets.UTF_8);
                    else if (entry.field == 2 && entry.wire == 2) value = entry.bytes();
                }
                if (key != null && value != null) {
                    images.put(key, value);
                }
            }
        }
    }

    /** A minimal protobuf wire-format reader. */
    private static final class Proto {
        private final byte[] buf;
        private int pos;
        private final int end;
        int field, wire, start, length;
        long number;

        Proto(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        boolean next() throws IOException {
            if (pos >= end) {
                return false;
            }
            long tag = varint();
            field = (int) (tag >>> 3);
            wire = (int) (tag & 7);
            switch (wire) {
                case 0: number = varint(); break;
                case 1: number = fixed(8); break;
                case 5: number = fixed(4); break;
                case 2:
                    length = (int) varint();
                    start = pos;
                    pos += length;
                    if (length < 0 || pos > end) throw new IOException("bad svga length");
                    break;
                default: throw new IOException("bad svga wire type " + wire);
            }
            return true;
        }

        Proto message() {
            return new Proto(buf, start, start + length);
        }

        byte[] bytes() {
            byte[] out = new byte[length];
            System.arraycopy(buf, start, out, 0, length);
            return out;
        }

        private long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) throw new IOException("truncated svga data");
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("bad svga varint");
        }

        private long fixed(int size) throws IOException {
            if (pos + size > end) throw new IOException("truncated svga data");
            long result = 0;
            for (int n = 0; n < size; n++) result |= (long) (buf[pos++] & 0xff) << (8 * n);
            return result;
        }
    }
}
