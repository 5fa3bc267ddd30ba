// Stands in for ONNX Runtime's ai.onnxruntime.TensorInfo (only the toString dimension-name mapping).
package ai.onnxruntime;

public final class TensorInfo {
    private TensorInfo() {
    }

    // An empty dimension name is shown as a pair of quotes.
    public static String a(String name) {
        return name.isEmpty() ? "\"\"" : name;
    }
}
