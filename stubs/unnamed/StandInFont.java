// Stands in for the text the OCR models were trained on: one fixed 7-row bitmap font (proportional,
// one empty column between glyphs, a space four columns wide). The recognizer stand-in reads this
// font only; tests and the camera stand-in draw their text with it.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInFont {
    public static final int ROWS = 7;
    public static final int SPACE_COLUMNS = 4;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int BLACK = 0xFF000000;

    // Each glyph as rows of '#' (ink) and '.' (paper), trimmed to its inked columns.
    public static final Map<Character, String[]> GLYPHS = new LinkedHashMap<>();

    static {
        glyph('A', ".###./#...#/#...#/#####/#...#/#...#/#...#");
        glyph('B', "####./#...#/#...#/####./#...#/#...#/####.");
        glyph('C', ".###./#...#/#..../#..../#..../#...#/.###.");
        glyph('D', "####./#...#/#...#/#...#/#...#/#...#/####.");
        glyph('E', "#####/#..../#..../####./#..../#..../#####");
        glyph('F', "#####/#..../#..../####./#..../#..../#....");
        glyph('G', ".###./#...#/#..../#.###/#...#/#...#/.####");
        glyph('H', "#...#/#...#/#...#/#####/#...#/#...#/#...#");
        glyph('I', "###/.#./.#./.#./.#./.#./###");
        glyph('J', "..###/...#./...#./...#./...#./#..#./.##..");
        glyph('K', "#...#/#..#./#.#../##.../#.#../#..#./#...#");
        glyph('L', "#..../#..../#..../#..../#..../#..../#####");
        glyph('M', "#...#/##.##/#.#.#/#.#.#/#...#/#...#/#...#");
        glyph('N', "#...#/#...#/##..#/#.#.#/#..##/#...#/#...#");
        glyph('O', ".###./#...#/#...#/#...#/#...#/#...#/.###.");
        glyph('P', "####./#...#/#...#/####./#..../#..../#....");
        glyph('Q', ".###./#...#/#...#/#...#/#.#.#/#..#./.##.#");
        glyph('R', "####./#...#/#...#/####./#.#../#..#./#...#");
        glyph('S', ".####/#..../#..../.###./....#/....#/####.");
        glyph('T', "#####/..#../..#../..#../..#../..#../..#..");
        glyph('U', "#...#/#...#/#...#/#...#/#...#/#...#/.###.");
        glyph('V', "#...#/#...#/#...#/#...#/#...#/.#.#./..#..");
        glyph('W', "#...#/#...#/#...#/#.#.#/#.#.#/#.#.#/.#.#.");
        glyph('X', "#...#/#...#/.#.#./..#../.#.#./#...#/#...#");
        glyph('Y', "#...#/#...#/.#.#./..#../..#../..#../..#..");
        glyph('Z', "#####/....#/...#./..#../.#.../#..../#####");
        glyph('0', ".###./#...#/#..##/#.#.#/##..#/#...#/.###.");
        glyph('1', ".#./##./.#./.#./.#./.#./###");
        glyph('2', ".###./#...#/....#/...#./..#../.#.../#####");
        glyph('3', "#####/...#./..#../...#./....#/#...#/.###.");
        glyph('4', "...#./..##./.#.#./#..#./#####/...#./...#.");
        glyph('5', "#####/#..../####./....#/....#/#...#/.###.");
        glyph('6', "..##./.#.../#..../####./#...#/#...#/.###.");
        glyph('7', "#####/....#/...#./..#../.#.../.#.../.#...");
        glyph('8', ".###./#...#/#...#/.###./#...#/#...#/.###.");
        glyph('9', ".###./#...#/#...#/.####/....#/...#./.##..");
        glyph('a', "...../...../.###./....#/.####/#...#/.####");
        glyph('b', "#..../#..../#.##./##..#/#...#/#...#/####.");
        glyph('c', "...../...../.###./#..../#..../#...#/.###.");
        glyph('d', "....#/....#/.##.#/#..##/#...#/#...#/.####");
        glyph('e', "...../...../.###./#...#/#####/#..../.###.");
        glyph('f', "..##./.#..#/.#.../###../.#.../.#.../.#...");
        glyph('g', "...../.####/#...#/#...#/.####/....#/.###.");
        glyph('h', "#..../#..../#.##./##..#/#...#/#...#/#...#");
        glyph('i', ".#./.../##./.#./.#./.#./###");
        glyph('j', "...#/..../..##/...#/...#/#..#/.##.");
        glyph('k', "#.../#.../#..#/#.#./##../#.#./#..#");
        glyph('l', "##./.#./.#./.#./.#./.#./###");
        glyph('m', "...../...../##.#./#.#.#/#.#.#/#...#/#...#");
        glyph('n', "...../...../#.##./##..#/#...#/#...#/#...#");
        glyph('o', "...../...../.###./#...#/#...#/#...#/.###.");
        glyph('p', "...../...../####./#...#/####./#..../#....");
        glyph('q', "...../...../.##.#/#..##/.####/....#/....#");
        glyph('r', "...../...../#.##./##..#/#..../#..../#....");
        glyph('s', "...../...../.###./#..../.###./....#/####.");
        glyph('t', ".#.../.#.../###../.#.../.#.../.#..#/..##.");
        glyph('u', "...../...../#...#/#...#/#...#/#..##/.##.#");
        glyph('v', "...../...../#...#/#...#/#...#/.#.#./..#..");
        glyph('w', "...../...../#...#/#...#/#.#.#/#.#.#/.#.#.");
        glyph('x', "...../...../#...#/.#.#./..#../.#.#./#...#");
        glyph('y', "...../...../#...#/#...#/.####/....#/.###.");
        glyph('z', "...../...../#####/...#./..#../.#.../#####");
        glyph('.', "././././././#");
        glyph(',', "./././././#/#");
        glyph('-', ".../.../.../###/.../.../...");
        glyph('!', "#/#/#/#/#/./#");
        glyph('?', ".###./#...#/....#/...#./..#../...../..#..");
        glyph(':', "././#/././#/.");
    }

    private StandInFont() {
    }

    private static void glyph(char c, String rows) {
        GLYPHS.put(c, rows.split("/"));
    }

    /** The characters the font holds, in label order (the recognizer's dictionary, space last). */
    public static List<String> characters() {
        List<String> out = new ArrayList<>();
        for (Character c : GLYPHS.keySet()) {
            out.add(String.valueOf(c));
        }
        out.add(" ");
        return out;
    }

    /** Width in font columns of one line of text; characters the font lacks are drawn as spaces. */
    public static int columns(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            String[] g = GLYPHS.get(text.charAt(i));
            width += (g == null ? SPACE_COLUMNS : g[0].length()) + (i + 1 < text.length() ? 1 : 0);
        }
        return width;
    }

    /**
     * Draws the lines in black on white, each font cell scale x scale pixels, with margin pixels
     * around the text and three empty rows between lines. Returns ARGB pixels, row by row.
     */
    public static int[] render(List<String> lines, int scale, int margin, int[] sizeOut) {
        int cols = 1;
        for (String line : lines) {
            cols = Math.max(cols, columns(line));
        }
        int width = cols * scale + 2 * margin;
        int height = (lines.size() * (ROWS + 3) - 3) * scale + 2 * margin;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, WHITE);
        for (int l = 0; l < lines.size(); l++) {
            String line = lines.get(l);
            int x = margin;
            int y = margin + l * (ROWS + 3) * scale;
            for (int i = 0; i < line.length(); i++) {
                String[] g = GLYPHS.get(line.charAt(i));
                if (g == null) {
                    x += (SPACE_COLUMNS + 1) * scale;
                    continue;
                }
                for (int r = 0; r < ROWS; r++) {
                    for (int c = 0; c < g[r].length(); c++) {
                        if (g[r].charAt(c) == '#') {
                            for (int dy = 0; dy < scale; dy++) {
                                for (int dx = 0; dx < scale; dx++) {
                                    pixels[(y + r * scale + dy) * width + x + c * scale + dx] = BLACK;
                                }
                            }
                        }
                    }
                }
                x += (g[0].length() + 1) * scale;
            }
        }
        sizeOut[0] = width;
        sizeOut[1] = height;
        return pixels;
    }

    /** Draws the lines into a PNG file (scale 4, margin 16), as a photo of them. */
    public static void writePng(List<String> lines, java.io.File file) throws java.io.IOException {
        int[] size = new int[2];
        int[] pixels = render(lines, 4, 16, size);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(pixels, size[0], size[1], android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
