package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in: writes a small MP4 file, as a video under ~media/ is, with one
 * H.264 (baseline) track of the given size in macroblocks (16 pixels) and one key frame a second.
 * Its parameter sets are real, so a player reads the file's size, length and frames; the frames
 * themselves carry no picture.
 */
final class Mp4 {

    private Mp4() {
    }

    /** A video of widthMbs × heightMbs macroblocks lasting that many seconds. */
    static byte[] video(int widthMbs, int heightMbs, int seconds) {
        byte[] sps = sps(widthMbs, heightMbs);
        // pps_id 0, sps_id 0, CAVLC, one slice group, one reference each way, QP 26, no flags.
        byte[] pps = {0x68, (byte) 0xce, 0x38, (byte) 0x80};
        byte[] frame = {0, 0, 0, 4, 0x65, (byte) 0x88, (byte) 0x84, 0x21};
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(512),
                "isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII));
        // The chunk offset points past ftyp, moov and mdat's header; moov's size does not depend on it.
        int offset = ftyp.length + moov(sps, pps, widthMbs * 16, heightMbs * 16, seconds, frame.length, 0).length + 8;
        byte[] moov = moov(sps, pps, widthMbs * 16, heightMbs * 16, seconds, frame.length, offset);
        byte[][] frames = new byte[seconds][];
        java.util.Arrays.fill(frames, frame);
        return concat(ftyp, moov, box("mdat", frames));
    }

    private static byte[] moov(byte[] sps, byte[] pps, int width, int height, int seconds, int frameSize, int offset) {
        int duration = seconds * 1000;
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] mvhd = fullBox("mvhd", 0, ints(0, 0, 1000, duration, 0x10000), shorts(0x100, 0), ints(0, 0), matrix,
                ints(0, 0, 0, 0, 0, 0, 2));
        byte[] tkhd = fullBox("tkhd", 7, ints(0, 0, 1, 0, duration, 0, 0), shorts(0, 0, 0, 0), matrix,
                ints(width << 16, height << 16));
        byte[] mdhd = fullBox("mdhd", 0, ints(0, 0, 1000, duration), shorts(0x55c4, 0));
        byte[] hdlr = fullBox("hdlr", 0, ints(0), "vide".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0),
                "VideoHandler\0".getBytes(StandardCharsets.US_ASCII));
        byte[] avcC = box("avcC", new byte[] {1, sps[1], sps[2], sps[3], (byte) 0xff, (byte) 0xe1},
                shorts(sps.length), sps, new byte[] {1}, shorts(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(width, height),
                ints(0x480000, 0x480000, 0), shorts(1), new byte[32], shorts(0x18, 0xffff), avcC);
        byte[] stbl = box("stbl",
                fullBox("stsd", 0, ints(1), avc1),
                fullBox("stts", 0, ints(1, seconds, 1000)),
                fullBox("stsc", 0, ints(1, 1, seconds, 1)),
                fullBox("stsz", 0, ints(frameSize, seconds)),
                fullBox("stco", 0, ints(1, offset)));
        byte[] minf = box("minf", fullBox("vmhd", 1, shorts(0, 0, 0, 0)),
                box("dinf", fullBox("dref", 0, ints(1), fullBox("url ", 1))), stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    /**
     * The sequence parameter set: baseline profile, level 3, picture order type 2, one reference
     * frame, progressive, no cropping and no VUI.
     */
    private static byte[] sps(int widthMbs, int heightMbs) {
        Bits bits = new Bits();
        bits.ue(0).ue(0).ue(2).ue(1).bit(0).ue(widthMbs - 1).ue(heightMbs - 1).bit(1).bit(1).bit(0).bit(0).bit(1);
        return concat(new byte[] {0x67, 66, (byte) 0xc0, 30}, bits.bytes());
    }

    /** Bits written high first, with exp-Golomb codes (ue) as H.264 has them. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current, count;

        Bits bit(int bit) {
            current = current << 1 | bit;
            if (++count == 8) {
                out.write(current);
                current = 0;
                count = 0;
            }
            return this;
        }

        Bits ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            for (int i = 1; i < length; i++) {
                bit(0);
            }
            for (int i = length - 1; i >= 0; i--) {
                bit(code >> i & 1);
            }
            return this;
        }

        byte[] bytes() {
            while (count != 0) {
                bit(0);
            }
            return out.toByteArray();
        }
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] payload = concat(parts);
        return concat(ints(payload.length + 8), type.getBytes(StandardCharsets.US_ASCII), payload);
    }

    private static byte[] fullBox(String type, int flags, byte[]... parts) {
        return box(type, ints(flags), concat(parts));
    }

    private static byte[] ints(int... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            for (int value : values) {
                out.writeInt(value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static byte[] shorts(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) (values[i] >> 8);
            bytes[2 * i + 1] = (byte) values[i];
        }
        return bytes;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
