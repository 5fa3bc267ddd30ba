// Stands in for the text-detection model (PP-OCR det run through ONNX Runtime): its output is an
// ink-probability map computed straight from the pixels (dark on light reads as text).
package unnamed;

public class DetectorModel {
    public float[] run(int[] pixels, int width, int height) {
        float[] map = new float[width * height];
        for (int i = 0; i < map.length; i++) {
            int p = pixels[i];
            float alpha = ((p >>> 24) & 0xFF) / 255f;
            float luminance = (0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF)) / 255f;
            // Transparent pixels count as paper.
            map[i] = alpha * (1f - luminance);
        }
        return map;
    }
}
