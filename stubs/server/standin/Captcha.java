/*
 * Stand-in for the registration backend: its image captcha (sms/sendCaptcha.do). Draws the code
 * as a PNG with java.awt.image.BufferedImage and ImageIO, using a small built-in pixel font so
 * no system font is needed (headless machines often have none).
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Codes of {@link #LENGTH} characters from an alphabet without look-alikes (no 0/O, 1/I/L, 9),
 * and their picture in the form the app splits on "," and Base64-decodes:
 * "data:image/png;base64,...".
 */
public final class Captcha {

    /** RegisterActivity accepts only 4-character captchas. */
    public static final int LENGTH = 4;

    private static final String ALPHABET = "2345678ABCDEFHKMNPRSTUVWXY";
    private static final int WIDTH = 120;
    private static final int HEIGHT = 44;
    private static final int CELL = 4;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 5 x 7 glyphs, rows top to bottom, '#' = ink. */
    private static final Map<Character, String[]> GLYPHS = new HashMap<>();

    static {
        glyph('2', ".###.", "#...#", "....#", "...#.", "..#..", ".#...", "#####");
        glyph('3', "#####", "...#.", "..#..", "...#.", "....#", "#...#", ".###.");
        glyph('4', "...#.", "..##.", ".#.#.", "#..#.", "#####", "...#.", "...#.");
        glyph('5', "#####", "#....", "####.", "....#", "....#", "#...#", ".###.");
        glyph('6', "..##.", ".#...", "#....", "####.", "#...#", "#...#", ".###.");
        glyph('7', "#####", "....#", "...#.", "..#..", ".#...", ".#...", ".#...");
        glyph('8', ".###.", "#...#", "#...#", ".###.", "#...#", "#...#", ".###.");
        glyph('A', ".###.", "#...#", "#...#", "#####", "#...#", "#...#", "#...#");
        glyph('B', "####.", "#...#", "#...#", "####.", "#...#", "#...#", "####.");
        glyph('C', ".###.", "#...#", "#....", "#....", "#....", "#...#", ".###.");
        glyph('D', "###..", "#..#.", "#...#", "#...#", "#...#", "#..#.", "###..");
        glyph('E', "#####", "#....", "#....", "####.", "#....", "#....", "#####");
        glyph('F', "#####", "#....", "#....", "####.", "#....", "#....", "#....");
        glyph('H', "#...#", "#...#", "#...#", "#####", "#...#", "#...#", "#...#");
        glyph('K', "#...#", "#..#.", "#.#..", "##...", "#.#..", "#..#.", "#...#");
        glyph('M', "#...#", "##.##", "#.#.#", "#.#.#", "#...#", "#...#", "#...#");
        glyph('N', "#...#", "#...#", "##..#", "#.#.#", "#..##", "#...#", "#...#");
        glyph('P', "####.", "#...#", "#...#", "####.", "#....", "#....", "#....");
        glyph('R', "####.", "#...#", "#...#", "####.", "#.#..", "#..#.", "#...#");
        glyph('S', ".####", "#....", "#....", ".###.", "....#", "....#", "####.");
        glyph('T', "#####", "..#..", "..#..", "..#..", "..#..", "..#..", "..#..");
        glyph('U', "#...#", "#...#", "#...#", "#...#", "#...#", "#...#", ".###.");
        glyph('V', "#...#", "#...#", "#...#", "#...#", "#...#", ".#.#.", "..#..");
        glyph('W', "#...#", "#...#", "#...#", "#.#.#", "#.#.#", "#.#.#", ".#.#.");
        glyph('X', "#...#", "#...#", ".#.#.", "..#..", ".#.#.", "#...#", "#...#");
        glyph('Y', "#...#", "#...#", ".#.#.", "..#..", "..#..", "..#..", "..#..");
    }

    private static void glyph(char c, String... rows) {
        GLYPHS.put(c, rows);
    }

    private Captcha() {
    }

    /** A new random code. */
    public static String newCode() {
        StringBuilder code = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            code.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return code.toString();
    }

    /** The code drawn with noise, as "data:image/png;base64,...". */
    public static String dataUrl(String code) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setColor(new Color(235 + RANDOM.nextInt(20), 235 + RANDOM.nextInt(20), 235 + RANDOM.nextInt(20)));
            g.fillRect(0, 0, WIDTH, HEIGHT);
            for (int i = 0; i < 6; i++) {
                g.setColor(lightColor());
                g.drawLine(RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT), RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT));
            }
            int x = 8;
            for (int i = 0; i < code.length(); i++) {
                drawGlyph(g, GLYPHS.get(code.charAt(i)), x, 6 + RANDOM.nextInt(6));
                x += 5 * CELL + 8;
            }
            for (int i = 0; i < 120; i++) {
                g.setColor(lightColor());
                g.fillRect(RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT), 1, 1);
            }
            for (int i = 0; i < 2; i++) {
                g.setColor(darkColor());
                g.drawLine(0, RANDOM.nextInt(HEIGHT), WIDTH, RANDOM.nextInt(HEIGHT));
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** One glyph with a random slant: each row shifts by a fraction of a cell. */
    private static void drawGlyph(Graphics2D g, String[] rows, int left, int top) {
        g.setColor(darkColor());
        double slant = (RANDOM.nextDouble() - 0.5) * 1.6;
        for (int row = 0; row < rows.length; row++) {
            int shift = (int) Math.round((rows.length / 2 - row) * slant);
            for (int column = 0; column < rows[row].length(); column++) {
                if (rows[row].charAt(column) == '#') {
                    g.fillRect(left + column * CELL + shift, top + row * CELL, CELL, CELL);
                }
            }
        }
    }

    private static Color darkColor() {
        return new Color(RANDOM.nextInt(110), RANDOM.nextInt(110), RANDOM.nextInt(110));
    }

    private static Color lightColor() {
        return new Color(140 + RANDOM.nextInt(90), 140 + RANDOM.nextInt(90), 140 + RANDOM.nextInt(90));
    }
}
