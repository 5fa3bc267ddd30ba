// Stand-in for CompositionLocalProvider and Modifier.clip.
package unnamed;

public final class ComposeFunctions {
    /** Runs content with the given locals provided. */
    public static void provideLocals(LocalValue[] values, Object content, ViewState composer, int changed) {
        CompositionKey[] keys = new CompositionKey[values.length];
        Object[] provided = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            keys[i] = values[i].key;
            provided[i] = values[i].value;
        }
        composer.startProviders(keys, provided);
        ContentLambda.run(content, null, composer);
        composer.endGroup(false);
    }

    /** Modifier.clip: the stand-in views are not clipped. */
    public static AlignmentModifierSpec clip(AlignmentModifierSpec modifier, Object shape) {
        return modifier;
    }
}
