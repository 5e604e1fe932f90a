// Stand-in for the app's backend: the PNGs its image hosts serve (login captcha, invite QR code, plain
// placeholders for bank logos, banners and project pictures). Drawn without fonts, so no font is needed.
package stub.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

final class Images {

    /** Digits 0-9 in a 3x5 pixel font, rows top to bottom, 3 bits a row. */
    private static final int[] DIGITS = {
            0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
            0b111100111001111, 0b111100111101111, 0b111001001001001, 0b111101111101111, 0b111101111001111};

    private Images() {
    }

    /** The captcha image of a code of digits, with some noise lines. */
    static byte[] captcha(String code) {
        Random r = new Random();
        BufferedImage img = new BufferedImage(24 * code.length() + 14, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(0xFFFFFF)).brighter());
            g.drawLine(r.nextInt(img.getWidth()), r.nextInt(44), r.nextInt(img.getWidth()), r.nextInt(44));
        }
        for (int i = 0; i < code.length(); i++) {
            int bits = DIGITS[code.charAt(i) - '0'], x0 = 8 + i * 24, y0 = 6 + r.nextInt(8);
            g.setColor(new Color(r.nextInt(120), r.nextInt(120), r.nextInt(120)));
            for (int p = 0; p < 15; p++) {
                if ((bits >> (14 - p) & 1) != 0) {
                    g.fillRect(x0 + p % 3 * 5, y0 + p / 3 * 5, 5, 5);
                }
            }
        }
        g.dispose();
        return png(img);
    }

    /** A QR code of the content. */
    static byte[] qr(String content) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A plain image whose colour depends on its name. */
    static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(name.hashCode() & 0x7F7F7F | 0x404040);
        g.setColor(c);
        g.fillRect(0, 0, 320, 160);
        g.setColor(c.brighter());
        g.fillRect(20, 20, 280, 120);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
