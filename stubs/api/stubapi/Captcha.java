/*
 * Stands in for the backend's captcha image renderer: draws a 4-digit code into a small PNG
 * (own 5x7 digit font and PNG encoder, so no AWT or fonts are needed).
 */
package stubapi;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Captcha {

    private Captcha() {
    }

    private static final String[] FONT = {
            "01110100011001110101110011000101110", // 0
            "00100011000010000100001000010001110", // 1
            "01110100010000100010001000100011111", // 2
            "11111000100010000010000011000101110", // 3
            "00010001100101010010111110001000010", // 4
            "11111100001111000001000011000101110", // 5
            "00110010001000011110100011000101110", // 6
            "11111000010001000100010000100001000", // 7
            "01110100011000101110100011000101110", // 8
            "01110100011000101111000010001001100", // 9
    };

    static byte[] png(String code) {
        int scale = 3;
        int w = 6 + code.length() * 6 * scale + 6;
        int h = 7 * scale + 12;
        int[] rgb = new int[w * h];
        Random noise = new Random(code.hashCode());
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = noise.nextInt(10) == 0 ? 0xC8C8C8 : 0xF4F4F4;
        }
        for (int n = 0; n < code.length(); n++) {
            int d = code.charAt(n) - '0';
            if (d < 0 || d > 9) {
                continue;
            }
            int color = new int[]{0x1F4E9A, 0x9A1F3A, 0x2A7A2A, 0x6A2A9A}[n % 4];
            int x0 = 6 + n * 6 * scale;
            int y0 = 6 + (n % 2 == 0 ? -2 : 2);
            for (int y = 0; y < 7; y++) {
                for (int x = 0; x < 5; x++) {
                    if (FONT[d].charAt(y * 5 + x) == '1') {
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                int px = x0 + x * scale + dx;
                                int py = y0 + y * scale + dy;
                                if (px >= 0 && px < w && py >= 0 && py < h) {
                                    rgb[py * w + px] = color;
                                }
                            }
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb[y * w + x];
                    z.write((c >> 16) & 0xFF);
                    z.write((c >> 8) & 0xFF);
                    z.write(c & 0xFF);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.writeByte(8);
            d.writeByte(2);
            d.writeByte(0);
            d.writeByte(0);
            d.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
