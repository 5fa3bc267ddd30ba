// Stands in for Compose Foundation's TextContextMenuDataProvider, the scope a ValueMapper is given.
package unnamed;

public interface MappingScope {
}
