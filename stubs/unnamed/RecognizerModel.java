// Stands in for the text-recognition model (PP-OCR rec run through ONNX Runtime): it matches the
// glyphs of StandInFont against a line crop and returns per-frame label scores (logits; label 0 is
// the blank, label i is labels.get(i - 1)), with a blank frame between glyphs, for CTC decoding.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecognizerModel {
    public final String version = "stand-in-font@1";
    public final List<String> labels = StandInFont.characters();

    public static final class Output {
        public final float[] scores;
        public final int frameCount;

        Output(float[] scores, int frameCount) {
            this.scores = scores;
            this.frameCount = frameCount;
        }
    }

    public Output run(int[] pixels, int width, int height) {
        int labelCount = labels.size() + 1;
        boolean[] ink = new boolean[width * height];
        for (int i = 0; i < ink.length; i++) {
            int p = pixels[i];
            float luminance = 0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF);
            ink[i] = ((p >>> 24) & 0xFF) >= 128 && luminance < 128f;
        }
        int scale = strokeWidth(ink, width, height);
        List<float[]> frames = new ArrayList<>();
        frames.add(blank(labelCount));
        // A crop with no ink gives one blank frame, and frames follow the glyphs rather than the
        // crop width, while PP-OCR's frame count grows with the input width.
        if (scale > 0) {
            // Glyphs are runs of inked columns; the gap before each tells whether a space came first.
            int x = 0;
            int lastRight = -1;
            while (x < width) {
                if (!columnHasInk(ink, width, height, x)) {
                    x++;
                    continue;
                }
                int left = x;
                while (x < width && columnHasInk(ink, width, height, x)) {
                    x++;
                }
                int right = x - 1;
                if (lastRight >= 0 && (left - lastRight - 1) >= 3 * scale) {
                    float[] space = new float[labelCount];
                    space[labelCount - 1] = 20f;
                    frames.add(space);
                    frames.add(blank(labelCount));
                }
                frames.add(match(ink, width, height, left, right, scale, labelCount));
                frames.add(blank(labelCount));
                lastRight = right;
            }
        }
        float[] scores = new float[frames.size() * labelCount];
        for (int f = 0; f < frames.size(); f++) {
            System.arraycopy(frames.get(f), 0, scores, f * labelCount, labelCount);
        }
        return new Output(scores, frames.size());
    }

    private static float[] blank(int labelCount) {
        float[] frame = new float[labelCount];
        frame[0] = 20f;
        return frame;
    }

    private static boolean columnHasInk(boolean[] ink, int width, int height, int x) {
        for (int y = 0; y < height; y++) {
            if (ink[y * width + x]) {
                return true;
            }
        }
        return false;
    }

    // The thinnest run of ink across rows and columns is one font pixel.
    private static int strokeWidth(boolean[] ink, int width, int height) {
        int best = Integer.MAX_VALUE;
        for (int y = 0; y < height; y++) {
            int run = 0;
            for (int x = 0; x <= width; x++) {
                if (x < width && ink[y * width + x]) {
                    run++;
                } else if (run > 0) {
                    best = Math.min(best, run);
                    run = 0;
                }
            }
        }
        for (int x = 0; x < width; x++) {
            int run = 0;
            for (int y = 0; y <= height; y++) {
                if (y < height && ink[y * width + x]) {
                    run++;
                } else if (run > 0) {
                    best = Math.min(best, run);
                    run = 0;
                }
            }
        }
        return best == Integer.MAX_VALUE ? 0 : best;
    }

    // Scores every label by how many font cells of its glyph agree with the crop's glyph.
    private float[] match(boolean[] ink, int width, int height, int left, int right, int scale, int labelCount) {
        int top = height;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = left; x <= right; x++) {
                if (ink[y * width + x]) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        int cols = Math.max(1, Math.round((right - left + 1) / (float) scale));
        int rows = Math.max(1, Math.round((bottom - top + 1) / (float) scale));
        boolean[][] cells = new boolean[rows][cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int px = Math.min(right, left + c * scale + scale / 2);
                int py = Math.min(bottom, top + r * scale + scale / 2);
                cells[r][c] = ink[py * width + px];
            }
        }
        float[] frame = new float[labelCount];
        int label = 1;
        for (Map.Entry<Character, String[]> entry : StandInFont.GLYPHS.entrySet()) {
            frame[label++] = 40f * similarity(cells, trimRows(entry.getValue()));
        }
        return frame;
    }

    private static String[] trimRows(String[] glyph) {
        int first = 0;
        while (glyph[first].indexOf('#') < 0) {
            first++;
        }
        int last = glyph.length - 1;
        while (glyph[last].indexOf('#') < 0) {
            last--;
        }
        String[] out = new String[last - first + 1];
        System.arraycopy(glyph, first, out, 0, out.length);
        return out;
    }

    private static float similarity(boolean[][] cells, String[] glyph) {
        int rows = Math.max(cells.length, glyph.length);
        int cols = Math.max(cells[0].length, glyph[0].length());
        int agree = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                boolean a = r < cells.length && c < cells[0].length && cells[r][c];
                boolean b = r < glyph.length && c < glyph[0].length() && glyph[r].charAt(c) == '#';
                if (a == b) {
                    agree++;
                }
            }
        }
        return agree / (float) (rows * cols);
    }
}
