/*
 * Composable pieces of the notes list that hold no state of their own: each takes its data and
 * callbacks as arguments and wraps its nodes in one restart group. categoryChips and selectAllBar
 * turn taps into the caller's toggle callbacks, and emptyState and noMatches show fixed texts with
 * one button each. notesList hands all its data to a SectionedListFilter, and a lazy column builds
 * the rows from it. The caller's NotesListUiState decides which piece is shown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The notes list screen's pieces below its banners: the category filter chips, the select-all
 * bar, the empty and no-matches states, and the list itself (flat, or one section per category).
 */
public final class FilterBar {
    private FilterBar() {
    }

    /** The category's name as the chips and headers show it: Fleeting, Literature, Permanent. */
    public static String categoryLabel(final NoteCategory category) {
        final String name = category.name();
        // PERMANENT keeps its first letter and lowercases the rest, which gives Permanent; Java
        // enum names are never empty, so charAt(0) always has a character.
        return name.charAt(0) + name.substring(1).toLowerCase(java.util.Locale.ROOT);
    }

    /** One filter chip per category, selected while the category is in the filter. */
    public static void categoryChips(final NotesListUiState state, final boolean enabled, final CoroutineHolder onToggle, final ViewState composer, final int changed) {
        composer.startRestartGroup(-1563028870);
        composer.emitNode(ViewState.Node.ROW);
        // Chips follow the categories' declaration order.
        final CategoryIterator iterator = new CategoryIterator(NoteCategory.entries, (byte)0);
        while (iterator.hasNext()) {
            final NoteCategory category = (NoteCategory)iterator.next();
            // Each chip's group is keyed by its category's ordinal, so a chip's slots stay tied to
            // that category.
            composer.startGroup(category.ordinal());
            // Each iteration has its own final category, so every chip toggles only its own
            // category.
            final NoArgFunction onClick = () -> onToggle.invoke(category);
            final String label = categoryLabel(category);
            final ComposableBody content = (c, ch) -> {
                TextComposer.text(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, (ViewState)c, 0, 0, 262142);
                return UnitResult.INSTANCE;
            };
            // Selected while the filter set holds the category; enabled is passed straight
            // through, so all chips are enabled or disabled together.
            SelectableItems.item(state.categoryFilter.contains(category), null, onClick, enabled, content, null, null, null, null, null, null, 32.0f, new ContentPadding(8.0f, 0.0f, 8.0f, 0.0f), composer, 0, 0);
            composer.endGroup(false);
        }
        composer.endNode();
        composer.endRestartGroup();
    }

    /** While notes are selected: select every visible note, or none when all are. */
    public static void selectAllBar(final boolean allSelected, final boolean enabled, final Scope onToggleAll, final ViewState composer, final int changed) {
        composer.startRestartGroup(-1414718541);
        composer.emitNode(ViewState.Node.ROW);
        // The checkbox and the button both call onToggleAll; the checkbox's new value is not
        // passed on, so the caller chooses between all and none from its own state.
        final CoroutineHolder onCheckedChange = checked -> onToggleAll.invoke();
        SwitchComposer.checkbox(allSelected, onCheckedChange, null, enabled, composer, 0);
        ButtonComposer.textButton(onToggleAll, null, enabled, null, null, null, ContentLambda.text(-1414718542, allSelected ? "Select none" : "Select all"), composer, 805306368, 506);
        composer.endNode();
        composer.endRestartGroup();
    }

    /** No notes at all: a short text and the screen's action. */
    public static void emptyState(final Scope onAction, final ViewState composer, final int changed) {
        composer.startRestartGroup(1100447229);
        composer.emitNode(ViewState.Node.COLUMN);
        TextComposer.text("No notes yet.", null, 0L, 0L, 0L, new ClickSpec(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        // The second line takes secondaryStyle from the typography that the composer supplies
        // through LocalTypography.
        TextComposer.text("Capture a handwritten note, or import notes, to get started.", null, 0L, 0L, 0L, new ClickSpec(3), 0L, 0, false, 0, 0, ((TextStyles)composer.consume(LocalTypography.current)).secondaryStyle, composer, 0, 0, 131070);
        ButtonComposer.textButton(onAction, null, true, null, null, null, ContentLambda.text(1100447230, "Import notes"), composer, 805306368, 510);
        composer.endNode();
        composer.endRestartGroup();
    }

    /** Notes exist but the search or the filter shows none: a text and a button clearing the filters. */
    public static void noMatches(final boolean enabled, final Scope onClearFilters, final ViewState composer, final int changed) {
        composer.startRestartGroup(-218530245);
        composer.emitNode(ViewState.Node.COLUMN);
        TextComposer.text("No notes match the search or the filters.", null, 0L, 0L, 0L, new ClickSpec(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        // This button follows enabled, while the empty state's import button is always enabled.
        ButtonComposer.textButton(onClearFilters, null, enabled, null, null, null, ContentLambda.text(-218530246, "Clear filters"), composer, 805306368, 506);
        composer.endNode();
        composer.endRestartGroup();
    }

    /**
     * The notes: one section per category group (with its header) when categories are enabled,
     * else the flat filtered list. A tap goes to onItemClick, the checkbox to onSelect, both with
     * the note id; they are enabled while the list is idle.
     */
    public static void notesList(final List filteredNotes, final Set selectedIds, final boolean enabled, final boolean categoriesEnabled, final ArrayList groups, final CoroutineHolder onItemClick, final CoroutineHolder onSelect, final ViewState composer, final int changed) {
        composer.startRestartGroup(-1861295123);
        // The column fills the available size; SectionedListFilter gets every argument and chooses
        // between sections and the flat list, so this method itself never branches.
        ListScope.lazyColumn(FillModifiers.fillMaxSize, new SectionedListFilter(categoriesEnabled, groups, filteredNotes, selectedIds, enabled, onItemClick, onSelect), composer);
        composer.endRestartGroup();
    }
}
