/*
 * Implementations take no arguments and return nothing, so render works only by emitting nodes
 * into the current composition.
 */
package com.fpink.capture.ui.settings;

/**
 * An optional section the settings screen shows below its own settings, after a divider. It is
 * rendered inside the settings composition (the current composer is ViewState.current).
 */
public interface SettingsExtension {
    void render();
}
