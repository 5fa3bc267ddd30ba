package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.Collection;
import kotlinx.coroutines.CoroutineScope;

/** viewModelScope and collectionSizeOrDefault under short names. */
public final class vy {
    private vy() {
    }

    public static CoroutineScope z(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static int n(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
