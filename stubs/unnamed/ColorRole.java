// Stand-in for androidx.compose.material3.tokens.ColorSchemeKeyTokens: the colour roles of the
// Material3 scheme.
package unnamed;

public enum ColorRole {
    Background, Error, ErrorContainer, InverseOnSurface, InversePrimary, InverseSurface, OnBackground,
    OnError, OnErrorContainer, OnPrimary, OnPrimaryContainer, OnSecondary, OnSecondaryContainer,
    OnSurface, OnSurfaceVariant, OnTertiary, OnTertiaryContainer, Outline, OutlineVariant, Primary,
    PrimaryContainer, Scrim, Secondary, SecondaryContainer, Surface, SurfaceContainer,
    SurfaceContainerHigh, SurfaceContainerHighest, SurfaceContainerLow, SurfaceContainerLowest,
    SurfaceDim, SurfaceTint, SurfaceVariant, Tertiary, TertiaryContainer
}
