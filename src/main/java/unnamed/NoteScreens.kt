/*
 * Draws four screens into a ViewState and keeps each in step with its view model through follow,
 * which copies the StateFlow's values into a remembered ValueState. Each screen opens a restart
 * group, reads that state once, emits a column of texts and fields with a row of buttons, closes
 * its nodes in reverse order, and registers an updater that redraws it with the same arguments.
 * Fields and buttons call the view model directly, through bound references or lambdas; only the
 * back, pick and open actions come from the caller.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The small screens the notes list opens: note detail (ThemeViewModel), the categories editor
 * (CategoriesViewModel), import (ImportViewModel) and a document (DocumentViewModel). Every click
 * and edit is bound to the view model's own handler (NoteActionHandler, TaskDispatcher, its members).
 */
object NoteScreens {
    /**
     * The screen's state follows the view model's StateFlow on the main looper while the view model
     * lives; it is remembered under the view model's identity, so a new view model starts afresh.
     */
    private fun follow(viewModel: ViewModel, flow: StateFlow<Any?>, composer: ViewState): ValueState {
        // Each screen calls follow once per pass, so the same key is reached every time and
        // remember hands back the stored ValueState rather than starting a second collector.
        composer.startReplaceGroup(System.identityHashCode(viewModel))
        val state = composer.remember {
            // Seeded with the current value so the first frame has data before the collector runs.
            val s = ValueState(flow.value)
            // The collector lives in viewModelScope, so it stops when the view model is cleared,
            // not when the screen leaves; Main.immediate applies values without a dispatch when
            // already on the main thread.
            viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                flow.collect { s.setValue(it) }
            }
            s
        } as ValueState
        composer.endReplaceGroup(false)
        return state
    }

    /** Note detail: the note text and ink colour, their errors, Save, Delete with its confirmation, Back. */
    @JvmStatic
    fun noteDetail(viewModel: ThemeViewModel, onBack: Scope, composer: ViewState, changed: Int) {
        composer.startRestartGroup(-1208233417)
        val state = follow(viewModel, viewModel.state, composer)
        // Set once the deleted note has sent the screen back (one flag per view model).
        composer.startReplaceGroup(System.identityHashCode(viewModel) + 1)
        // Its key is the view model's identity plus one, a group separate from the one follow
        // uses.
        val leftAfterDelete = composer.remember { ValueState(false) } as ValueState
        composer.endReplaceGroup(false)
        val current = state.getValue() as ThemeState

        composer.emitNode(ViewState.Node.COLUMN)
        // The else branch opens an empty group under its own key, so each branch has a distinct
        // group.
        if (current.loading) {
            composer.startReplaceGroup(-1208233418)
            ProgressIndicator.circular(null, 0L, 0f, 0L, 0, 0f, composer, 0)
            TextComposer.text("Loading note...", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            composer.endReplaceGroup(false)
        } else {
            composer.startReplaceGroup(-1208233419)
            composer.endReplaceGroup(false)
        }
        if (current.error != null) {
            TextComposer.text(current.error, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        // Edits go to onTextChanged through a bound reference; both fields are read-only while a
        // save runs.
        TextComposer.field(current.text, TaskDispatcher(1, viewModel, ThemeViewModel::class.java, "onTextChanged", "onTextChanged(Ljava/lang/String;)V", 0, 9.toByte()), null, !current.saving, "Note text", composer)
        // The colour field hands raw text to onColorChanged; the state's colorError is shown
        // beneath it.
        TextComposer.field(current.inkColorHex, TaskDispatcher(1, viewModel, ThemeViewModel::class.java, "onColorChanged", "onColorChanged(Ljava/lang/String;)V", 0, 8.toByte()), null, !current.saving, "Ink colour", composer)
        if (current.colorError != null) {
            TextComposer.text(current.colorError, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        composer.emitNode(ViewState.Node.ROW)
        // Save and Delete are bound to save and requestDelete; all three buttons stay enabled
        // during a save.
        ButtonComposer.textButton(NoteActionHandler(0, viewModel, ThemeViewModel::class.java, "save", "save()V", 0, 13.toByte()), null, true, null, null, null, ContentLambda.text(-1208233420, "Save"), composer, 805306368, 510)
        ButtonComposer.textButton(NoteActionHandler(0, viewModel, ThemeViewModel::class.java, "requestDelete", "requestDelete()V", 0, 14.toByte()), null, true, null, null, null, ContentLambda.text(-1208233421, "Delete"), composer, 805306368, 510)
        ButtonComposer.textButton(onBack, null, true, null, null, null, ContentLambda.text(-1208233422, "Back"), composer, 805306368, 510)
        composer.endNode()
        // The delete confirmation, shown while the view model holds it open.
        if (current.enabled) {
            composer.startReplaceGroup(-1208233423)
            composer.emitNode(ViewState.Node.ROW)
            TextComposer.text("Delete this note?", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            // Confirm calls delete through a lambda; Cancel goes through a bound reference to
            // cancelDelete.
            ButtonComposer.textButton({ viewModel.delete() }, null, true, null, null, null, ContentLambda.text(-1208233424, "Confirm"), composer, 805306368, 510)
            ButtonComposer.textButton(NoteActionHandler(0, viewModel, ThemeViewModel::class.java, "cancelDelete", "cancelDelete()V", 0, 15.toByte()), null, true, null, null, null, ContentLambda.text(-1208233425, "Cancel"), composer, 805306368, 510)
            composer.endNode()
            composer.endReplaceGroup(false)
        } else {
            composer.startReplaceGroup(-1208233426)
            composer.endReplaceGroup(false)
        }
        composer.endNode()
        // The flag is set before onBack, so later passes over a deleted note don't leave the
        // screen a second time.
        if (current.deleted && leftAfterDelete.getValue() != true) {
            leftAfterDelete.value = true
            onBack.invoke()
        }

        // When a scope comes back, its updater redraws this screen with the same view model and
        // callback and changed or 1.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updater = { c, _ -> noteDetail(viewModel, onBack, c as ViewState, changed or 1) }
        }
    }

    /** Categories: one field per category (one entry a line), the saved/failed message, Save, Back. */
    @JvmStatic
    fun categories(viewModel: CategoriesViewModel, onBack: Scope, composer: ViewState, changed: Int) {
        composer.startRestartGroup(-1208233427)
        val state = follow(viewModel, viewModel.uiState, composer)
        val current = state.getValue() as CategoriesUiState

        composer.emitNode(ViewState.Node.COLUMN)
        // The loading line sits above the fields, which are still drawn, from the empty map, until
        // the stored one arrives.
        if (current.loading) {
            TextComposer.text("Loading...", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        // values() order gives FLEETING, LITERATURE, PERMANENT; a category missing from the map
        // shows an empty field.
        for (category in NoteCategory.values()) {
            // setEntries reads one entry per line, so the entries are shown one a line.
            val text = (current.categories[category] ?: emptyList()).joinToString("\n")
            // Every change goes straight to setEntries, which trims lines and drops blank ones, so
            // the field redraws from the cleaned list: the lines " a", "", "b" come back as "a"
            // and "b".
            TextComposer.field(text, { t: String -> viewModel.setEntries(category, t) }, null, !current.saving, category.name, composer)
        }
        if (current.message != null) {
            TextComposer.text(current.message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        composer.emitNode(ViewState.Node.ROW)
        // save returns early while loading or saving, so taps during either do nothing.
        ButtonComposer.textButton(NoteActionHandler(0, viewModel, CategoriesViewModel::class.java, "save", "save()V", 0, 28.toByte()), null, true, null, null, null, ContentLambda.text(-1208233428, "Save"), composer, 805306368, 510)
        ButtonComposer.textButton(onBack, null, true, null, null, null, ContentLambda.text(-1208233429, "Back"), composer, 805306368, 510)
        composer.endNode()
        composer.endNode()

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updater = { c, _ -> categories(viewModel, onBack, c as ViewState, changed or 1) }
        }
    }

    /**
     * Import: the import's progress, error and count; the source menu (OpenSourceMenuRef:
     * checks the source, then shows whether it can be read); Choose document (the host's picker
     * hands the Uri to startImport); Back.
     */
    @JvmStatic
    fun importScreen(viewModel: ImportViewModel, onPick: Scope, onOpen: Scope, onBack: Scope, composer: ViewState, changed: Int) {
        composer.startRestartGroup(-1208233430)
        val state = follow(viewModel, viewModel.uiState, composer)
        // Remembered without a group keyed by the view model, unlike the state that follow
        // returns.
        val menuVisible = composer.remember { ValueState(false) } as ValueState
        val current = state.getValue() as ImportUiState

        composer.emitNode(ViewState.Node.COLUMN)
        if (current.busy) {
            TextComposer.text("Importing...", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        if (current.error != null) {
            TextComposer.text(current.error, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        // importedCount is null until an import ends, 0 for a blank document and 1 after a saved
        // one; a failure sets it back to null.
        if (current.importedCount != null) {
            TextComposer.text("Imported " + current.importedCount + " notes.", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        // The source status and Open document appear only while the menu flag is true;
        // sourceAvailable starts false until a check sets it.
        if (menuVisible.getValue() == true) {
            TextComposer.text(if (current.sourceAvailable) "Source available" else "Source not available", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            // An available source opens as a document.
            if (current.sourceAvailable) {
                ButtonComposer.textButton(onOpen, null, true, null, null, null, ContentLambda.text(-1208233437, "Open document"), composer, 805306368, 510)
            }
        }
        composer.emitNode(ViewState.Node.ROW)
        ButtonComposer.textButton(OpenSourceMenuRef(viewModel, state, menuVisible, 0.toByte()), null, true, null, null, null, ContentLambda.text(-1208233431, "Sources"), composer, 805306368, 510)
        // Disabled while busy, in step with startImport's own busy check.
        ButtonComposer.textButton(onPick, null, !current.busy, null, null, null, ContentLambda.text(-1208233432, "Choose document"), composer, 805306368, 510)
        ButtonComposer.textButton(onBack, null, true, null, null, null, ContentLambda.text(-1208233433, "Back"), composer, 805306368, 510)
        composer.endNode()
        composer.endNode()

        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The updater redraws with all three caller actions unchanged and changed or 1.
            scope.updater = { c, _ -> importScreen(viewModel, onPick, onOpen, onBack, c as ViewState, changed or 1) }
        }
    }

    /** Document: the loaded text, Loading... while it loads, the mode, Edit (in read mode), Back. */
    @JvmStatic
    fun document(viewModel: DocumentViewModel, onBack: Scope, composer: ViewState, changed: Int) {
        composer.startRestartGroup(-1208233434)
        val state = follow(viewModel, viewModel.uiState, composer)
        val current = state.getValue() as DocumentUiState

        composer.emitNode(ViewState.Node.COLUMN)
        if (current.loading) {
            TextComposer.text("Loading...", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        // The text appears once loaded; with neither loading nor a document, only the mode line
        // and buttons show.
        if (current.document != null) {
            TextComposer.text(current.document.text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        }
        // Prints the enum name, EDIT or READ.
        TextComposer.text("Mode: " + current.mode.name, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        composer.emitNode(ViewState.Node.ROW)
        // Edit is drawn in both modes; edit keeps everything but the mode, which becomes EDIT.
        ButtonComposer.textButton(NoteActionHandler(0, viewModel, DocumentViewModel::class.java, "edit", "edit()V", 0, 12.toByte()), null, true, null, null, null, ContentLambda.text(-1208233435, "Edit"), composer, 805306368, 510)
        ButtonComposer.textButton(onBack, null, true, null, null, null, ContentLambda.text(-1208233436, "Back"), composer, 805306368, 510)
        composer.endNode()
        composer.endNode()

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updater = { c, _ -> document(viewModel, onBack, c as ViewState, changed or 1) }
        }
    }
}
