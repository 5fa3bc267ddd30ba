/*
 * Composes the notes list screen from a view model's state flow and a few remembered values: a
 * ValueState that mirrors uiState, two flags for the selection row and the export entry, and a
 * ListCallbacks that bundles the navigation callbacks. Each pass reads the state once and builds,
 * inside one column, the top bar, the search field, the optional selection row, the optional
 * deletion prompt, the list body and the capture button. Each optional part opens a keyed replace
 * group, which stays empty while the part is hidden. applyChange separately runs a dialog's
 * confirm callback in the popup's coroutine scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The notes list screen (its restart lambda is RenderLambda): a top bar with the title, the select
 * action (SettingsScreenLambda kind 3) and the import and settings buttons; the notes list body
 * (SettingsScreenLambda kind 1); the capture entry; and the delete confirmation while deletion
 * ids are pending. Arguments: onOpenNote(id), onCapture, onExport(selected ids), onOpenSettings,
 * title, onOpenCategories, the list's view model, onImport.
 */
object Dispatcher {
    // The Scaffold's content padding: the body is laid out below the top bar with no inset.
    private val NO_PADDING = object : LayoutScope {
        override fun start() = 0f
        override fun top() = 0f
        override fun end() = 0f
        override fun bottom() = 0f
    }

    @JvmStatic
    fun render(
        onOpenNote: CoroutineHolder, onCapture: Scope, onExport: CoroutineHolder, onOpenSettings: Scope,
        title: String, onOpenCategories: Scope, viewModel: SearchViewModel, onImport: Flags,
        composer: ViewState, changed: Int,
    ) {
        // Opens the group that endRestartGroup closes at the end; every emitNode in between must
        // be matched by an endNode before then.
        composer.startRestartGroup(-1108233417)
        // The list state follows the view model's StateFlow on the main looper for as long as the
        // view model lives.
        val state = composer.remember {
            // Seeded with the flow's current value, so the state already holds a NotesListUiState
            // before the collector emits.
            val s = ValueState(viewModel.uiState.value)
            // Main.immediate starts the collector without a re-dispatch when already on the main
            // thread; a StateFlow emits its current value first, so the first setValue repeats the
            // seed.
            viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                viewModel.uiState.collect { s.setValue(it) }
            }
            s
        } as ValueState
        // Whether the selection actions are shown, and whether the export entry was asked for.
        val actionsShown = composer.remember { ValueState(false) } as ValueState
        val exportAsked = composer.remember { ValueState(false) } as ValueState
        val callbacks = composer.remember { ListCallbacks(onOpenNote, onCapture, onExport, onOpenSettings, onOpenCategories, onImport) } as ListCallbacks

        // The outer column holds, in order, the top bar row, the search field, the optional
        // selection row and deletion prompt, the list body and the capture button; the final
        // endNode closes it.
        composer.emitNode(ViewState.Node.COLUMN)
        composer.emitNode(ViewState.Node.ROW)
        TextComposer.text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        // The select action receives the actionsShown and exportAsked flags, and through them it
        // opens the selection row that is tested further down.
        SettingsScreenLambda(viewModel, actionsShown, callbacks, exportAsked, title, state).invoke(ActionScope.INSTANCE, composer, 0)
        ButtonComposer.textButton(onImport, null, true, null, null, null, ContentLambda.text(-1108233418, "Import"), composer, 805306368, 510)
        ButtonComposer.textButton(onOpenSettings, null, true, null, null, null, ContentLambda.text(-1108233419, "Settings"), composer, 805306368, 510)
        composer.endNode()
        // The search field: each change sets the query and ranks the notes (TaskDispatcher 10).
        val onQuery = composer.remember { TaskDispatcher(1, viewModel, SearchViewModel::class.java, "showError", "showError(Ljava/lang/String;)V", 0, 10.toByte()) } as TaskDispatcher
        TextComposer.field((state.getValue() as NotesListUiState).query, onQuery, null, true, "Search notes", composer)

        // Read once, so both conditions below and the Export lambda work on the same snapshot.
        val current = state.getValue() as NotesListUiState
        // The selection actions, shown while the select action holds them open and the list is idle.
        if (actionsShown.getValue() != true || current.selectedIds.isEmpty() || !current.isIdle()) {
            // Each branch opens a group under its own key, so switching between hidden and shown
            // swaps whole groups instead of reusing the other branch's slots.
            composer.startReplaceGroup(-1108233425)
            composer.endReplaceGroup(false)
        } else {
            composer.startReplaceGroup(-1108233426)
            composer.emitNode(ViewState.Node.ROW)
            ButtonComposer.textButton(NoteActionHandler(0, viewModel, SearchViewModel::class.java, "requestDeletion", "requestDeletion()V", 0, 17.toByte()), null, true, null, null, null, ContentLambda.text(-1108233427, "Delete"), composer, 805306368, 510)
            // The lambda captures current and copies its ids with toList, so a tap exports the
            // selection as it stood in this composition.
            ButtonComposer.textButton({ callbacks.export(current.selectedIds.toList()) }, null, true, null, null, null, ContentLambda.text(-1108233428, "Export"), composer, 805306368, 510)
            // One Move button per category in declaration order, for every category, whatever
            // category the selected notes are in now.
            for (category in NoteCategory.values()) {
                ButtonComposer.textButton({ viewModel.moveSelected(category) }, null, true, null, null, null, ContentLambda.text(-1108233429, "Move to " + category.name), composer, 805306368, 510)
            }
            composer.endNode()
            composer.endReplaceGroup(false)
        }
        // The prompt depends only on pending ids, not on actionsShown; Delete calls the view
        // model's confirmDeletion and Cancel calls its clearError. For example, three pending ids
        // show Delete 3 selected notes?.
        if (current.pendingDeletionIds.isEmpty()) {
            composer.startReplaceGroup(-1108233420)
            composer.endReplaceGroup(false)
        } else {
            composer.startReplaceGroup(-1108233421)
            TextComposer.text("Delete " + current.pendingDeletionIds.size + " selected notes?", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            ButtonComposer.textButton(NoteActionHandler(0, viewModel, SearchViewModel::class.java, "confirmDeletion", "confirmDeletion()V", 0, 25.toByte()), null, true, null, null, null, ContentLambda.text(-1108233422, "Delete"), composer, 805306368, 510)
            ButtonComposer.textButton(NoteActionHandler(0, viewModel, SearchViewModel::class.java, "clearError", "clearError()V", 0, 24.toByte()), null, true, null, null, null, ContentLambda.text(-1108233423, "Cancel"), composer, 805306368, 510)
            composer.endReplaceGroup(false)
        }

        SettingsScreenLambda(viewModel, state, onImport, actionsShown, exportAsked, onOpenNote).invoke(NO_PADDING, composer, 0)
        ButtonComposer.textButton(onCapture, null, true, null, null, null, ContentLambda.text(-1108233424, "Capture"), composer, 805306368, 510)
        composer.endNode()

        // Only a returned scope gets an updater, a RenderLambda that holds every argument
        // including changed, so a restart renders with the same inputs.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updater = RenderLambda(onOpenNote, onCapture, onExport, onOpenSettings, title, onOpenCategories, viewModel, onImport, changed)
        }
    }

    /**
     * A dialog's result handed on in the popup's scope: on confirm the callback runs there; a
     * dismiss only closes the dialog, which the caller has done.
     */
    @JvmStatic
    fun applyChange(scope: PopupScope, onConfirm: Flags, confirmed: Boolean) {
        // A dismiss returns without launching anything. Main.immediate runs onConfirm at once when
        // already on the main thread and posts it there otherwise; either way the job belongs to
        // the popup's scope.
        if (confirmed) {
            scope.launch(Dispatchers.Main.immediate) { onConfirm.invoke() }
        }
    }
}

/** The screen's callbacks as the top bar's select action gets them. */
class ListCallbacks(
    @JvmField val onOpenNote: CoroutineHolder,
    @JvmField val onCapture: Scope,
    @JvmField val onExport: CoroutineHolder,
    @JvmField val onOpenSettings: Scope,
    @JvmField val onOpenCategories: Scope,
    @JvmField val onImport: Flags,
) : Callbacks {
    /**
     * Each Callbacks method forwards its argument unchanged to the matching function given to the
     * constructor.
     */
    override fun openNote(id: String) {
        onOpenNote.invoke(id)
    }

    override fun capture() {
        onCapture.invoke()
    }

    override fun openSettings() {
        onOpenSettings.invoke()
    }

    override fun openCategories() {
        onOpenCategories.invoke()
    }

    override fun export(ids: List<String>) {
        onExport.invoke(ids)
    }
}
