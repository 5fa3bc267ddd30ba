/*
 * Hosts the whole app in one Activity. onCreate builds the stores and three long-lived view
 * models, starts collectors that copy camera results and the stored theme into state, and sets the
 * content to screen. Navigation is a route string in a ValueState together with one routeViewModel
 * that go creates for the routes that need it; screen composes the current route's screen inside a
 * group keyed by the route. Results of the document, image and permission requests come back
 * through the deprecated activity callbacks, which pass them to the current route's view model or
 * to the camera view model.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's start: builds the notes repository, the settings store, the image store and the view
 * models, runs the edge-to-edge window setup through ViewSetupTask's window branch, and composes
 * the screen of the current route. The screens' callbacks switch the route; back returns to the
 * notes list.
 */
class HostActivity : Activity(), LifecycleOwner, Callbacks, SettingsActions {
    /**
     * Assigned in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notes: SettingsSource
    lateinit var settings: SettingsRepository
    lateinit var images: ImageStore
    lateinit var listViewModel: SearchViewModel
    lateinit var cameraViewModel: CameraViewModel
    lateinit var settingsViewModel: SettingsViewModel

    /** The current route: list, note, capture, review, settings, categories, import, document. */
    @JvmField
    val route = ValueState("list")
    /**
     * Set by go together with the route; screen casts it to the type its route expects, so the two
     * must always change together.
     */
    private var routeViewModel: ViewModel? = null

    /** Set while the capture screen asks for the camera permission. */
    private val cameraPending = ValueState(false)

    /** Set once a photo or a picked image is to be shown for review (the capture screen's confirm flag). */
    private val cameraConfirm = ValueState(false)

    /** The lifecycle the camera's display observer follows. */
    override val lifecycle = LifecycleRegistry(this)

    /** The stored theme mode as the settings screen shows it. */
    private val theme = ValueState(ThemeMode.SYSTEM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both stores live under filesDir, and the view models below get these same instances, so
        // the list, camera and settings screens work on one set of stores.
        notes = SettingsSource(filesDir)
        settings = SettingsRepository(filesDir)
        images = ImageStore(this)
        listViewModel = SearchViewModel(notes, settings)
        cameraViewModel = CameraViewModel(notes, images)
        settingsViewModel = SettingsViewModel(settings)
        // Dark bars on light content: both bar specs resolve to "not dark".
        val bars = SizeSpec(0, 0) { _: Any? -> false }
        // Runs synchronously during onCreate, before setContent; the same class with byte 0 does
        // the camera setup in capture.
        ViewSetupTask(WindowStyler(), bars, bars, this, window.decorView, 1.toByte()).run()
        // Recognition hands its notes to the review screen.
        cameraViewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
            cameraViewModel.uiState.collect {
                val ids = (it as CameraUiState).result
                // A result is taken only while the capture screen is shown, and consumeUiEvent
                // runs before the route moves to review.
                if (ids != null && route.getValue() == "capture") {
                    cameraViewModel.consumeUiEvent()
                    review(ids)
                }
            }
        }
        settingsViewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
            // A caught IllegalArgumentException ends the collection; theme then keeps the last
            // value it received.
            try {
                settings.themeMode.collect { theme.setValue(it) }
            } catch (e: IllegalArgumentException) {
                // An unsupported stored appearance is refused; the screen keeps showing SYSTEM.
            }
        }
        // The lambda ignores its second argument and composes screen every time it runs.
        ViewState.setContent(this) { composer, _ ->
            screen(composer)
            kotlin.Unit
        }
    }

    private fun screen(composer: ViewState) {
        // Each route composes in a group of its own, so its remembered values stay its own.
        composer.startReplaceGroup(route.getValue().hashCode())
        // Any route without its own branch, list included, falls to else and renders the notes
        // list.
        when (route.getValue()) {
            "note" -> NoteScreens.noteDetail(routeViewModel as ThemeViewModel, scope { back() }, composer, 0)
            "capture" -> {
                val cameraState = collected(composer, cameraViewModel, cameraViewModel.uiState)
                // These flags are activity fields rather than remembered values, so
                // onActivityResult and onRequestPermissionsResult can set them outside
                // composition.
                val confirm = cameraConfirm
                val pending = cameraPending
                ButtonComposer.textButton(scope { back() }, null, true, null, null, null, ContentLambda.text(-1, "Back"), composer, 805306368, 510)
                ButtonComposer.textButton(scope { pickImage() }, null, true, null, null, null, ContentLambda.text(-3, "Choose image"), composer, 805306368, 510)
                SettingsScreenLambda(cameraState, confirm, cameraViewModel, pending, this, this).invoke(ContentPadding.ZERO, composer, 0)
            }
            "review" -> {
                val viewModel = routeViewModel as NotesViewModel
                val state = collected(composer, viewModel, viewModel.state)
                // done makes the return happen once: after completed turns true, later passes see
                // done and no longer call back.
                val done = composer.remember { ValueState(false) } as ValueState
                if ((state.getValue() as NotesScreenState).completed && done.getValue() == false) {
                    done.setValue(true)
                    back()
                }
                ButtonComposer.textButton(scope { back() }, null, true, null, null, null, ContentLambda.text(-2, "Back"), composer, 805306368, 510)
                // Both NotesScreenContent calls share the view model and the collected state; they
                // differ only in the scope given to invoke and in their kind byte.
                NotesScreenContent(viewModel, state, 1.toByte()).invoke(ActionScope.INSTANCE, composer, 0)
                NotesScreenContent(viewModel, state, 0.toByte()).invoke(ContentPadding.ZERO, composer, 0)
            }
            "settings" -> {
                val state = collected(composer, settingsViewModel, settingsViewModel.uiState)
                val onThemeMode = object : CoroutineHolder {
                    override fun invoke(p1: Any?): Any? {
                        // Launched with no dispatcher, so the save uses the settings view model
                        // scope's own.
                        settingsViewModel.viewModelScope.launch { settings.saveThemeMode(p1 as ThemeMode) }
                        return kotlin.Unit
                    }
                }
                SettingsScreenLambda(this, onThemeMode, scope { openCategories() }, null, state, settingsViewModel).invoke(ContentPadding.ZERO, composer, 0)
            }
            "categories" -> NoteScreens.categories(routeViewModel as CategoriesViewModel, scope { back() }, composer, 0)
            "import" -> {
                val viewModel = routeViewModel as ImportViewModel
                // The document route needs source, which onActivityResult sets after a pick; while
                // source is still null, the !! throws NullPointerException.
                NoteScreens.importScreen(viewModel, scope { pickDocument() }, scope { go("document", DocumentViewModel(viewModel.source!!)) }, scope { back() }, composer, 0)
            }
            "document" -> NoteScreens.document(routeViewModel as DocumentViewModel, scope { back() }, composer, 0)
            else -> Dispatcher.render(
                object : CoroutineHolder {
                    override fun invoke(p1: Any?): Any? {
                        openNote(p1 as String)
                        return kotlin.Unit
                    }
                },
                scope { capture() },
                object : CoroutineHolder {
                    override fun invoke(p1: Any?): Any? {
                        @Suppress("UNCHECKED_CAST")
                        export(p1 as List<String>)
                        return kotlin.Unit
                    }
                },
                scope { openSettings() },
                "Notes",
                scope { openCategories() },
                listViewModel,
                object : Flags {
                    override fun invoke(): Any? {
                        // Every Import press creates a new ImportViewModel, which has no source
                        // yet.
                        go("import", ImportViewModel(notes, contentResolver, null))
                        return kotlin.Unit
                    }
                },
                composer,
                0,
            )
        }
        composer.endReplaceGroup(false)
    }

    private fun go(to: String, viewModel: ViewModel?) {
        // The view model is set before the route, so any composition that sees the new route also
        // finds its view model.
        routeViewModel = viewModel
        route.setValue(to)
    }

    /**
     * Every opened note gets a new ThemeViewModel built on the shared notes store.
     */
    override fun openNote(id: String) = go("note", ThemeViewModel(id, notes))

    /** The capture screen; the camera starts with it, and when it cannot the screen says so and keeps the image choice. */
    override fun capture() {
        // The route switches first; the camera setup then runs synchronously with a fresh rotation
        // observer whose callback does nothing.
        go("capture", null)
        val rotation = DisplayRotationObserver(window.decorView, lifecycle, DisplayCallback { })
        ViewSetupTask(CameraState(), FirstValue(), CameraDevice.provider(), rotation, cameraViewModel, 0.toByte()).run()
    }

    override fun openSettings() = go("settings", null)

    override fun openCategories() = go("categories", CategoriesViewModel(settings))

    override fun review(noteIds: List<String>) = go("review", NotesViewModel(notes, noteIds))

    override fun back() {
        go("list", null)
        // refresh reloads the list each time a screen returns, including review after it
        // completes.
        listViewModel.refresh()
    }

    /**
     * Reads the theme state, so it gives the last value the theme collector copied in, or SYSTEM
     * before any.
     */
    override fun themeMode(): ThemeMode = theme.getValue() as ThemeMode

    /** The selected notes (ids) go to a document the person creates; the list exports its selection there. */
    override fun export(ids: List<String>) {
        // The system picker lets the person choose where a zip titled notes.zip is created; the
        // chosen location comes back to onActivityResult under REQUEST_EXPORT.
        startActivityForResult(
            Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/zip")
                .putExtra(Intent.EXTRA_TITLE, "notes.zip"),
            REQUEST_EXPORT,
        )
    }

    /** An image from a gallery or file provider, for the capture screen. */
    private fun pickImage() {
        // The picked image comes back under REQUEST_IMAGE.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), REQUEST_IMAGE)
    }

    private fun pickDocument() {
        // Any type can be picked; the uri comes back under REQUEST_IMPORT.
        startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), REQUEST_IMPORT)
    }

    @Deprecated("Activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled picks and results with no uri stop here, so no view model sees them.
        if (resultCode != RESULT_OK || uri == null) return
        when (requestCode) {
            REQUEST_EXPORT -> listViewModel.exportSelected(ExportTarget(contentResolver, uri))
            // Acts only while an ImportViewModel is current; otherwise as? gives null and the uri
            // is dropped.
            REQUEST_IMPORT -> (routeViewModel as? ImportViewModel)?.let {
                // The picked document is the import's source from now on.
                it.source = DocumentSource(contentResolver, uri)
                it.startImport(uri)
            }
            REQUEST_IMAGE -> {
                // The confirm flag is raised before the view model receives the image.
                cameraConfirm.setValue(true)
                cameraViewModel.pickImage(uri)
            }
        }
    }

    @Deprecated("Permission result")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The pending flag is cleared whatever the result; an empty grantResults, which Android
        // gives when the request is interrupted, counts as refused.
        cameraPending.setValue(false)
        cameraViewModel.onPermissionResult(grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED)
        // The capture screen's permission effect: a refusal closes the camera and says why.
        Launcher.launch(cameraViewModel.viewModelScope, null, NotesCoroutineTask(cameraViewModel, cameraPending, null, 0.toByte()), 3)
    }

    companion object {
        /**
         * These codes tell the three pickers' results apart in onActivityResult.
         */
        const val REQUEST_EXPORT = 1
        const val REQUEST_IMPORT = 2
        const val REQUEST_IMAGE = 3

        /** A view model's state flow followed into a state on the main looper. */
        fun collected(composer: ViewState, viewModel: ViewModel, flow: kotlinx.coroutines.flow.StateFlow<*>): ValueState =
            composer.remember {
                // Seeded with the flow's current value; the collector copies each value into the
                // state on Main.immediate within the view model's scope.
                val s = ValueState(flow.value)
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) { flow.collect { s.setValue(it) } }
                s
            } as ValueState

        /**
         * Wraps a Kotlin lambda as a Scope and returns Unit, because the interface's invoke must
         * return a value.
         */
        private fun scope(block: () -> Unit): Scope = object : Scope {
            override fun invoke(): Any? {
                block()
                return kotlin.Unit
            }
        }
    }
}
