// Stand-in for androidx.compose.material3 progress indicators (the same as ProgressIndicator).
package unnamed;

public final class ProgressIndicators extends ProgressIndicator {
}
