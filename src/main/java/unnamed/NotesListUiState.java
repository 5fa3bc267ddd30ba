/*
 * Holds an immutable snapshot of a notes list screen: the loaded notes, the selection, search and
 * category filter, and the progress and errors of deletion, move and export work. getVisibleNotes
 * picks the notes to show, and allSelected, isIdle, isQuiescent and hasSelection derive flags from
 * it and the stored fields. copy$default builds an updated state by taking each field either from
 * an existing state or from an argument, chosen by a bit mask. equals, hashCode and toString
 * compare, hash and print all eighteen fields.
 */
package unnamed;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class NotesListUiState {
   /**
    * Base list shown when no search is active, and hashed without a null check.
    */
   public final List<Note> notes;
   public final boolean isLoading;
   public final UiError error;
   /**
    * Read by allSelected and hasSelection, and dereferenced without a null check in both hashCode
    * and hasSelection.
    */
   public final Set<String> selectedIds;
   /**
    * isIdle requires this list to be empty, and it is dereferenced without a null check.
    */
   public final List<String> pendingDeletionIds;
   public final boolean isDeleting;
   public final String deletionError;
   public final Integer deletedCount;
   /**
    * When false, getVisibleNotes ignores categoryFilter entirely.
    */
   public final boolean zettelkastenEnabled;
   public final boolean isMoving;
   public final String moveError;
   /**
    * A blank value means no search in getVisibleNotes. equals calls query.equals directly, so it
    * must not be null.
    */
   public final String query;
   /**
    * A note must have its zettelkastenCategory in this set to be visible, and an empty set means
    * no category filtering.
    */
   public final Set<NoteCategory> categoryFilter;
   /**
    * Shown instead of notes only when query is not blank and this list is not null.
    */
   public final List<Note> searchResults;
   public final List<String> pendingExportIds;
   public final boolean isExporting;
   public final Integer exportedCount;
   public final ExportError exportError;

   public NotesListUiState(List<Note> notes, boolean isLoading, UiError error, Set<String> selectedIds, List<String> pendingDeletionIds, boolean isDeleting, String deletionError, Integer deletedCount, boolean zettelkastenEnabled, boolean isMoving, String moveError, String query, Set<NoteCategory> categoryFilter, List<Note> searchResults, List<String> pendingExportIds, boolean isExporting, Integer exportedCount, ExportError exportError) {
      this.notes = notes;
      this.isLoading = isLoading;
      this.error = error;
      this.selectedIds = selectedIds;
      this.pendingDeletionIds = pendingDeletionIds;
      this.isDeleting = isDeleting;
      this.deletionError = deletionError;
      this.deletedCount = deletedCount;
      this.zettelkastenEnabled = zettelkastenEnabled;
      this.isMoving = isMoving;
      this.moveError = moveError;
      this.query = query;
      this.categoryFilter = categoryFilter;
      this.searchResults = searchResults;
      this.pendingExportIds = pendingExportIds;
      this.isExporting = isExporting;
      this.exportedCount = exportedCount;
      this.exportError = exportError;
   }

   // Each set bit in mask keeps the corresponding value of state instead of the given argument
   public static NotesListUiState copy$default(NotesListUiState state, List notes, boolean isLoading, UiError error, Set selectedIds, List pendingDeletionIds, boolean isDeleting, String deletionError, Integer deletedCount, boolean zettelkastenEnabled, boolean isMoving, String moveError, String query, Set categoryFilter, List searchResults, ArrayList pendingExportIds, boolean isExporting, Integer exportedCount, ExportError exportError, int mask) {
      // Bits follow constructor order, from 1 for notes up to 131072 for exportError. For example,
      // mask 2049 (1 + 2048) keeps notes and query from state and takes the other sixteen values
      // from the arguments.
      List newNotes;
      boolean newIsLoading;
      UiError newError;
      Set newSelectedIds;
      List newPendingDeletionIds;
      boolean newIsDeleting;
      String newDeletionError;
      Integer newDeletedCount;
      boolean newZettelkastenEnabled;
      boolean newIsMoving;
      String newMoveError;
      String newQuery;
      Set newCategoryFilter;
      List newSearchResults;
      List newPendingExportIds;
      boolean newIsExporting;
      Integer newExportedCount;
      ExportError newExportError;
      if ((mask & 1) != 0) {
         newNotes = state.notes;
      } else {
         newNotes = notes;
      }

      if ((mask & 2) != 0) {
         newIsLoading = state.isLoading;
      } else {
         newIsLoading = isLoading;
      }

      if ((mask & 4) != 0) {
         newError = state.error;
      } else {
         newError = error;
      }

      if ((mask & 8) != 0) {
         newSelectedIds = state.selectedIds;
      } else {
         newSelectedIds = selectedIds;
      }

      if ((mask & 16) != 0) {
         newPendingDeletionIds = state.pendingDeletionIds;
      } else {
         newPendingDeletionIds = pendingDeletionIds;
      }

      if ((mask & 32) != 0) {
         newIsDeleting = state.isDeleting;
      } else {
         newIsDeleting = isDeleting;
      }

      if ((mask & 64) != 0) {
         newDeletionError = state.deletionError;
      } else {
         newDeletionError = deletionError;
      }

      if ((mask & 128) != 0) {
         newDeletedCount = state.deletedCount;
      } else {
         newDeletedCount = deletedCount;
      }

      if ((mask & 256) != 0) {
         newZettelkastenEnabled = state.zettelkastenEnabled;
      } else {
         newZettelkastenEnabled = zettelkastenEnabled;
      }

      if ((mask & 512) != 0) {
         newIsMoving = state.isMoving;
      } else {
         newIsMoving = isMoving;
      }

      if ((mask & 1024) != 0) {
         newMoveError = state.moveError;
      } else {
         newMoveError = moveError;
      }

      if ((mask & 2048) != 0) {
         newQuery = state.query;
      } else {
         newQuery = query;
      }

      if ((mask & 4096) != 0) {
         newCategoryFilter = state.categoryFilter;
      } else {
         newCategoryFilter = categoryFilter;
      }

      if ((mask & 8192) != 0) {
         newSearchResults = state.searchResults;
      } else {
         newSearchResults = searchResults;
      }

      if ((mask & 16384) != 0) {
         newPendingExportIds = state.pendingExportIds;
      } else {
         newPendingExportIds = pendingExportIds;
      }

      // The character constant is used as the int mask that selects isExporting.
      if ((mask & '耀') != 0) {
         newIsExporting = state.isExporting;
      } else {
         newIsExporting = isExporting;
      }

      if ((mask & 65536) != 0) {
         newExportedCount = state.exportedCount;
      } else {
         newExportedCount = exportedCount;
      }

      if ((mask & 131072) != 0) {
         newExportError = state.exportError;
      } else {
         newExportError = exportError;
      }

      return new NotesListUiState(newNotes, newIsLoading, newError, newSelectedIds, newPendingDeletionIds, newIsDeleting, newDeletionError, newDeletedCount, newZettelkastenEnabled, newIsMoving, newMoveError, newQuery, newCategoryFilter, newSearchResults, newPendingExportIds, newIsExporting, newExportedCount, newExportError);
   }

   /**
    * Returns false for an empty visible list; otherwise true only if every visible note's id is in
    * selectedIds. For example, visible ids a and b with selection {a} gives false.
    */
   public final boolean allSelected() {
      List visible = this.getVisibleNotes();
      boolean result;
      if (visible.isEmpty()) {
         result = false;
      } else {
         Iterable items = (Iterable)visible;
         Iterator iterator = items.iterator();

         while(true) {
            // result is set to true on each pass, so reaching the end of the notes without a miss
            // returns true.
            result = true;
            if (!iterator.hasNext()) {
               break;
            }

            String id = ((Note)iterator.next()).id;
            if (!this.selectedIds.contains(id)) {
               result = false;
               break;
            }
         }
      }

      return result;
   }

   public final boolean isIdle() {
      boolean result;
      // Adds to isQuiescent the requirement that no deletion is pending.
      if (this.isQuiescent() && this.pendingDeletionIds.isEmpty()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * True only when no load, delete, move or export is running and error is null. deletionError,
    * moveError and exportError do not affect this check.
    */
   public final boolean isQuiescent() {
      boolean result;
      if (!this.isLoading && !this.isDeleting && !this.isMoving && !this.isExporting && this.error == null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final List getVisibleNotes() {
      // For example, query "x" with non-null searchResults shows those results, while a blank
      // query or null results shows notes.
      List base = !StringUtils.isBlank(this.query) && this.searchResults != null ? this.searchResults : this.notes;
      Set filter;
      // Disabling the zettelkasten feature swaps in the empty set, so a leftover categoryFilter
      // has no effect.
      if (this.zettelkastenEnabled) {
         filter = this.categoryFilter;
      } else {
         filter = EmptySet.INSTANCE;
      }

      List result;
      // With no filter, the base list itself is returned rather than a copy. With a filter, a new
      // list keeps the matching notes in base order.
      if (filter.isEmpty()) {
         result = base;
      } else {
         Collection filtered = new ArrayList();

         for(Object item : base) {
            if (filter.contains(((Note)item).zettelkastenCategory)) {
               filtered.add(item);
            }
         }

         result = (List)filtered;
      }

      return result;
   }

   public boolean equals(Object other) {
      boolean result = true;
      // The same instance short-circuits to true; another type or any differing field gives false.
      if (this != other) {
         if (other instanceof NotesListUiState) {
            NotesListUiState state = (NotesListUiState)other;
            if (Intrinsics.areEqual(this.notes, state.notes)) {
               // Nullable fields go through Intrinsics.areEqual, which treats two nulls as equal.
               if (this.isLoading == state.isLoading && Intrinsics.areEqual(this.error, state.error) && Intrinsics.areEqual(this.selectedIds, state.selectedIds) && Intrinsics.areEqual(this.pendingDeletionIds, state.pendingDeletionIds) && this.isDeleting == state.isDeleting && Intrinsics.areEqual(this.deletionError, state.deletionError) && Intrinsics.areEqual(this.deletedCount, state.deletedCount) && this.zettelkastenEnabled == state.zettelkastenEnabled && this.isMoving == state.isMoving && Intrinsics.areEqual(this.moveError, state.moveError) && this.query.equals(state.query) && Intrinsics.areEqual(this.categoryFilter, state.categoryFilter) && Intrinsics.areEqual(this.searchResults, state.searchResults) && Intrinsics.areEqual(this.pendingExportIds, state.pendingExportIds) && this.isExporting == state.isExporting && Intrinsics.areEqual(this.exportedCount, state.exportedCount) && Intrinsics.areEqual(this.exportError, state.exportError)) {
                  return result;
               }
            }

            result = false;
         } else {
            result = false;
         }
      }

      return result;
   }

   public final boolean hasSelection() {
      boolean result;
      // XOR with true negates isEmpty, so any selected id makes this true.
      if (((Collection)this.selectedIds).isEmpty() ^ true) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      // Each field's hash is added and the total multiplied by 31 before the next field, with
      // booleans folded in through hashWithBoolean and null fields adding 0.
      int result = StringFormat.hashWithBoolean(this.notes.hashCode() * 31, 31, this.isLoading);
      int nullHash = 0;
      UiError error = this.error;
      int fieldHash;
      if (error == null) {
         fieldHash = 0;
      } else {
         fieldHash = error.hashCode();
      }

      result = (result + fieldHash) * 31;
      result = (this.selectedIds.hashCode() + result) * 31;
      result = StringFormat.hashWithBoolean((this.pendingDeletionIds.hashCode() + result) * 31, 31, this.isDeleting);
      String deletionError = this.deletionError;
      if (deletionError == null) {
         fieldHash = 0;
      } else {
         fieldHash = deletionError.hashCode();
      }

      result = (result + fieldHash) * 31;
      Integer deletedCount = this.deletedCount;
      if (deletedCount == null) {
         fieldHash = 0;
      } else {
         fieldHash = deletedCount.hashCode();
      }

      result = StringFormat.hashWithBoolean(StringFormat.hashWithBoolean((result + fieldHash) * 31, 31, this.zettelkastenEnabled), 31, this.isMoving);
      String moveError = this.moveError;
      if (moveError == null) {
         fieldHash = 0;
      } else {
         fieldHash = moveError.hashCode();
      }

      result = (result + fieldHash) * 31;
      result = StringFormat.hashWithString(this.query, result, 31);
      result = (this.categoryFilter.hashCode() + result) * 31;
      List searchResults = this.searchResults;
      if (searchResults == null) {
         fieldHash = 0;
      } else {
         fieldHash = searchResults.hashCode();
      }

      result = (result + fieldHash) * 31;
      List pendingExportIds = this.pendingExportIds;
      if (pendingExportIds == null) {
         fieldHash = 0;
      } else {
         fieldHash = pendingExportIds.hashCode();
      }

      result = StringFormat.hashWithBoolean((result + fieldHash) * 31, 31, this.isExporting);
      Integer exportedCount = this.exportedCount;
      if (exportedCount == null) {
         fieldHash = 0;
      } else {
         fieldHash = exportedCount.hashCode();
      }

      result = (result + fieldHash) * 31;
      ExportError exportError = this.exportError;
      fieldHash = nullHash;
      if (exportError != null) {
         fieldHash = exportError.hashCode();
      }

      // exportError, the last field, is added without a further multiply by 31.
      return result + fieldHash;
   }

   public String toString() {
      // Prints each field as name=value in constructor order, inside NotesListUiState( and ).
      StringBuilder builder = new StringBuilder("NotesListUiState(notes=");
      builder.append(this.notes);
      builder.append(", isLoading=");
      builder.append(this.isLoading);
      builder.append(", error=");
      builder.append(this.error);
      builder.append(", selectedIds=");
      builder.append(this.selectedIds);
      builder.append(", pendingDeletionIds=");
      builder.append(this.pendingDeletionIds);
      builder.append(", isDeleting=");
      builder.append(this.isDeleting);
      builder.append(", deletionError=");
      builder.append(this.deletionError);
      builder.append(", deletedCount=");
      builder.append(this.deletedCount);
      builder.append(", zettelkastenEnabled=");
      builder.append(this.zettelkastenEnabled);
      builder.append(", isMoving=");
      builder.append(this.isMoving);
      builder.append(", moveError=");
      builder.append(this.moveError);
      builder.append(", query=");
      builder.append(this.query);
      builder.append(", categoryFilter=");
      builder.append(this.categoryFilter);
      builder.append(", searchResults=");
      builder.append(this.searchResults);
      builder.append(", pendingExportIds=");
      builder.append(this.pendingExportIds);
      builder.append(", isExporting=");
      builder.append(this.isExporting);
      builder.append(", exportedCount=");
      builder.append(this.exportedCount);
      builder.append(", exportError=");
      builder.append(this.exportError);
      builder.append(')');
      return builder.toString();
   }
}
