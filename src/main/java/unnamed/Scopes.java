package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Scopes and small collection helpers of the libraries the code calls. */
public final class Scopes {
    public static final Object SYNC_LOCK = new Object();

    private Scopes() {
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static Object runInScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }

    /**
     * Writes list into the record when its version is still the one read; structural changes
     * also move structuralVersion. False means another write came first.
     */
    public static boolean trySet(SnapshotStateRecord record, int version, PersistentList list, boolean structural) {
        synchronized (SYNC_LOCK) {
            if (record.version != version) {
                return false;
            }
            record.value = list;
            if (structural) {
                record.structuralVersion++;
            }
            record.version++;
            return true;
        }
    }

    public static SnapshotStateRecord readableRecord(SnapshotStateList list) {
        return (SnapshotStateRecord) Snapshot.readable(list.state);
    }

    /**
     * Runs block on a builder of the current list and writes the built list, retrying like
     * SnapshotStateList.add; returns what block returned.
     */
    public static boolean updateList(SnapshotStateList list, kotlin.jvm.functions.Function1 block) {
        do {
            int version;
            PersistentList current;
            synchronized (SYNC_LOCK) {
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(list.state);
                version = readable.version;
                current = readable.value;
            }
            PersistentListBuilder builder = current.builder();
            boolean result = (Boolean) block.invoke(builder);
            PersistentList built = builder.build();
            if (built.equals(current)) {
                return result;
            }
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                ok = trySet((SnapshotStateRecord) Snapshot.writable(list.state, list, handle), version, built, true);
            }
            Snapshot.finish(handle, list);
            if (ok) {
                return result;
            }
        } while (true);
    }

    public static Object[] toArray(Collection collection) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection);
    }

    public static Object[] toArray(Collection collection, Object[] array) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection, array);
    }

    // The Compose stand-in's members: currentCompositeKeyHash, verticalScroll, rememberScrollState.
    public static int currentKeyHash(ViewState composer) {
        return Long.hashCode(composer.compoundKeyHash);
    }

    public static ModifierChain verticalScroll(AlignmentModifierSpec modifier, Object scrollState, boolean enabled) {
        return modifier.then(new ModifierChain.Scroll(true));
    }

    public static Object rememberScrollState(ViewState composer) {
        Object state = composer.rememberedValue();
        if (state == Remembered.EMPTY) {
            state = new ValueState(0);
            composer.updateRememberedValue(state);
        }
        return state;
    }

    /** Futures.propagate: completes completer with the outcome of future. */
    public static void linkCompleter(final ListenableFuture future, final CallbackToFutureAdapter.Completer completer) {
        future.addListener(() -> {
            if (future.isCancelled()) {
                completer.setCancelled();
                return;
            }
            try {
                completer.set(future.get());
            } catch (java.util.concurrent.ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Throwable e) {
                completer.setException(e);
            }
        }, CameraXExecutors.directExecutor());
    }
}
