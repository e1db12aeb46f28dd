// Part of the server stand-in: what it serves for a file path the app names (pictures, sounds,
// pages, the update package) - plain placeholders made on the spot, no stored media.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Placeholders {

    private Placeholders() {
    }

    static String type(String path) {
        String p = path.toLowerCase();
        // Every picture extension, .jpg and .gif included, is answered as image/png, and every
        // sound extension as audio/wav, since the bodies made below are always PNG and WAV; a
        // server holding the real files would send each in its own format.
        if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")) {
            return "image/png";
        }
        if (p.endsWith(".mp3") || p.endsWith(".wav") || p.endsWith(".amr") || p.endsWith(".aac")) {
            return "audio/wav";
        }
        if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "text/html; charset=utf-8";
    }

    /** A solid picture coloured by its path, a short tone, a page naming the path, or null. */
    static byte[] body(String path) throws IOException {
        String type = type(path);
        if (type.startsWith("image/")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        if (type.startsWith("audio/")) {
            return tone(8000, 0.5);
        }
        if (type.startsWith("application/")) {
            return "placeholder package".getBytes(StandardCharsets.UTF_8);
        }
        return ("<html><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] tone(int rate, double seconds) {
        int samples = (int) (rate * seconds);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return wav.array();
    }
}
