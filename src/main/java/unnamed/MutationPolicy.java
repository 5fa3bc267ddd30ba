/*
 * A byte tag chosen at construction makes one final class serve as an equality policy, a centring
 * arrangement, a display-metrics resolver and a set-clearing cleaner, and it also hosts static and
 * composable helpers. isEqual and toString switch on kind, while the other interface methods
 * ignore it. resolveFieldColors builds a TextTokens from a ColorPalette and caches it on the
 * palette. readPreferences and writePreferences convert between a PreferenceStore and a
 * PreferencesMessage. The composable methods share one ViewState protocol: open a restart group,
 * fold argument changes into dirty bit flags, either emit content or skipToGroupEnd, then close
 * the group and attach a restart updater that captures the arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public final class MutationPolicy implements EqualityPolicy, StateCleaner, ResultStatus, MetricsCalculator, ChangeComparator, CaptureListener, HorizontalArrangement, VerticalArrangement {
    /**
     * Shared instances that differ only in kind. tagTwo (kind 2) makes isEqual return false and
     * toString report NeverEqualPolicy. tagNine (kind 9) compares by identity.
     * structuralEqualityTag (kind 15) falls to the default branch of isEqual and names itself
     * StructuralEqualityPolicy.
     */
    public static final MutationPolicy tagZero = new MutationPolicy((byte) 0);

    public static final MutationPolicy tagOne = new MutationPolicy((byte) 1);

    public static final MutationPolicy tagTwo = new MutationPolicy((byte) 2);

    public static final MutationPolicy tagThree = new MutationPolicy((byte) 3);

    public static final MutationPolicy tagFour = new MutationPolicy((byte) 4);

    public static final MutationPolicy tagFive = new MutationPolicy((byte) 5);

    public static final MutationPolicy tagSix = new MutationPolicy((byte) 6);

    public static final MutationPolicy tagSeven = new MutationPolicy((byte) 7);

    public static final MutationPolicy tagNine = new MutationPolicy((byte) 9);

    public static final MutationPolicy tagTen = new MutationPolicy((byte) 10);

    public static final MutationPolicy neverEqualTag = new MutationPolicy((byte) 11);

    public static final MutationPolicy referentialTag = new MutationPolicy((byte) 12);

    public static final MutationPolicy structuralTag = new MutationPolicy((byte) 13);

    /**
     * Spec instances are created once from a byte tag and shared through these static fields.
     */
    public static final Spec fastSpecNever = new Spec((byte) 2);

    public static final Spec fastSpecAlwaysRef = new Spec((byte) 3);

    public static final Spec fastSpecStructural = new Spec((byte) 4);

    public static final Spec fastSpecOther = new Spec((byte) 5);

    public static final MutationPolicy structuralEqualityTag = new MutationPolicy((byte) 15);

    public static final MutationPolicy tagSixteen = new MutationPolicy((byte) 16);

    public static final MutationPolicy tagSeventeen = new MutationPolicy((byte) 17);

    public static final Spec specSeven = new Spec((byte) 7);

    public static final Spec specEight = new Spec((byte) 8);

    public static final MutationPolicy tagNineteen = new MutationPolicy((byte) 19);

    public static final MutationPolicy tagTwenty = new MutationPolicy((byte) 20);

    public static final Spec specTwelve = new Spec((byte) 12);

    public static final MutationPolicy tagTwentyTwo = new MutationPolicy((byte) 22);

    /**
     * Read only by isEqual and toString. It is fixed at construction, so one instance keeps a
     * single behaviour for its whole life.
     */
    public final byte kind;

    public static final MetricsDefaults spec = new MetricsDefaults();

    public MutationPolicy(final byte kind) {
        this.kind = kind;
    }

    /**
     * The result is memoised on colors.cachedFieldColors. A cached tokens object is returned as is
     * when its selection colours match. When only the selection differs, a copy carrying the new
     * selection replaces the cache instead of every role being looked up again. Otherwise each
     * role is resolved through ColorLookup.colorFor, and the disabled variants are faded with
     * ColorValue.withAlpha.
     */
    public static TextTokens resolveFieldColors(final ColorPalette colors, final SelectionPalette selection) {
        TextTokens cached = colors.cachedFieldColors;
        if (cached != null) {
            // Equality goes through RuntimeChecks.areEqual, so a different but equal
            // SelectionPalette still hits the cache.
            if (RuntimeChecks.areEqual(cached.selectionColors, selection)) {
                return cached;
            }
            return colors.cachedFieldColors = TextTokens.withSelection(cached, selection);
        }
        long focusedText = ColorLookup.colorFor(colors, FieldColorTokens.FOCUS_INPUT);
        long unfocusedText = ColorLookup.colorFor(colors, FieldColorTokens.INPUT);
        ColorRole disabledInput = FieldColorTokens.DISABLED_INPUT;
        long disabledInputColor = ColorLookup.colorFor(colors, disabledInput);
        // This one opacity fades the disabled text, placeholder, prefix and suffix. Only the
        // indicator, icons, label and supporting text have opacities of their own.
        float disabledOpacity = FieldColorTokens.DISABLED_INPUT_OPACITY;
        long disabledText = ColorValue.withAlpha(disabledOpacity, disabledInputColor);
        long errorText = ColorLookup.colorFor(colors, FieldColorTokens.ERROR_INPUT);
        ColorRole container = FieldColorTokens.CONTAINER;
        // All four container states read the same CONTAINER role, so focused, unfocused, disabled
        // and error containers come out as the same colour.
        long focusedContainer = ColorLookup.colorFor(colors, container);
        long unfocusedContainer = ColorLookup.colorFor(colors, container);
        long disabledContainer = ColorLookup.colorFor(colors, container);
        long errorContainer = ColorLookup.colorFor(colors, container);
        long cursor = ColorLookup.colorFor(colors, FieldColorTokens.CARET);
        long errorCursor = ColorLookup.colorFor(colors, FieldColorTokens.ERROR_CARET);
        long focusedIndicator = ColorLookup.colorFor(colors, FieldColorTokens.FOCUS_INDICATOR);
        long unfocusedIndicator = ColorLookup.colorFor(colors, FieldColorTokens.INDICATOR);
        long disabledIndicatorColor = ColorLookup.colorFor(colors, FieldColorTokens.DISABLED_INDICATOR);
        long disabledIndicator = ColorValue.withAlpha(FieldColorTokens.DISABLED_INDICATOR_OPACITY, disabledIndicatorColor);
        long errorIndicator = ColorLookup.colorFor(colors, FieldColorTokens.ERROR_INDICATOR);
        long focusedLeadingIcon = ColorLookup.colorFor(colors, FieldColorTokens.FOCUS_LEADING_ICON);
        long unfocusedLeadingIcon = ColorLookup.colorFor(colors, FieldColorTokens.LEADING_ICON);
        long disabledLeadingIconColor = ColorLookup.colorFor(colors, FieldColorTokens.DISABLED_LEADING_ICON);
        long disabledLeadingIcon = ColorValue.withAlpha(FieldColorTokens.DISABLED_LEADING_ICON_OPACITY, disabledLeadingIconColor);
        long errorLeadingIcon = ColorLookup.colorFor(colors, FieldColorTokens.ERROR_LEADING_ICON);
        long focusedTrailingIcon = ColorLookup.colorFor(colors, FieldColorTokens.FOCUS_TRAILING_ICON);
        long unfocusedTrailingIcon = ColorLookup.colorFor(colors, FieldColorTokens.TRAILING_ICON);
        long disabledTrailingIconColor = ColorLookup.colorFor(colors, FieldColorTokens.DISABLED_TRAILING_ICON);
        long disabledTrailingIcon = ColorValue.withAlpha(FieldColorTokens.DISABLED_TRAILING_ICON_OPACITY, disabledTrailingIconColor);
        long errorTrailingIcon = ColorLookup.colorFor(colors, FieldColorTokens.ERROR_TRAILING_ICON);
        long focusedLabel = ColorLookup.colorFor(colors, FieldColorTokens.FOCUS_LABEL);
        long unfocusedLabel = ColorLookup.colorFor(colors, FieldColorTokens.LABEL);
        long disabledLabelColor = ColorLookup.colorFor(colors, FieldColorTokens.DISABLED_LABEL);
        long disabledLabel = ColorValue.withAlpha(FieldColorTokens.DISABLED_LABEL_OPACITY, disabledLabelColor);
        long errorLabel = ColorLookup.colorFor(colors, FieldColorTokens.ERROR_LABEL);
        ColorRole placeholder = FieldColorTokens.PLACEHOLDER;
        long focusedPlaceholder = ColorLookup.colorFor(colors, placeholder);
        long unfocusedPlaceholder = ColorLookup.colorFor(colors, placeholder);
        // The disabled placeholder is derived from the DISABLED_INPUT role rather than the
        // PLACEHOLDER role, so it matches disabledText exactly.
        long disabledPlaceholder = ColorValue.withAlpha(disabledOpacity, ColorLookup.colorFor(colors, disabledInput));
        long errorPlaceholder = ColorLookup.colorFor(colors, placeholder);
        long focusedSupporting = ColorLookup.colorFor(colors, FieldColorTokens.FOCUS_SUPPORTING);
        long unfocusedSupporting = ColorLookup.colorFor(colors, FieldColorTokens.SUPPORTING);
        long disabledSupportingColor = ColorLookup.colorFor(colors, FieldColorTokens.DISABLED_SUPPORTING);
        long disabledSupporting = ColorValue.withAlpha(FieldColorTokens.DISABLED_SUPPORTING_OPACITY, disabledSupportingColor);
        long errorSupporting = ColorLookup.colorFor(colors, FieldColorTokens.ERROR_SUPPORTING);
        ColorRole prefix = FieldColorTokens.PREFIX;
        long focusedPrefix = ColorLookup.colorFor(colors, prefix);
        long unfocusedPrefix = ColorLookup.colorFor(colors, prefix);
        // Unlike the placeholder, disabled prefix and suffix fade their own role's colour, using
        // the input opacity.
        long disabledPrefix = ColorValue.withAlpha(disabledOpacity, ColorLookup.colorFor(colors, prefix));
        long errorPrefix = ColorLookup.colorFor(colors, prefix);
        ColorRole suffix = FieldColorTokens.SUFFIX;
        long focusedSuffix = ColorLookup.colorFor(colors, suffix);
        long unfocusedSuffix = ColorLookup.colorFor(colors, suffix);
        long disabledSuffix = ColorValue.withAlpha(disabledOpacity, ColorLookup.colorFor(colors, suffix));
        long errorSuffix = ColorLookup.colorFor(colors, suffix);
        // The argument order must match the TextTokens constructor, with selection passed through
        // untouched as the eleventh value. Storing the result makes the next call with an equal
        // selection return at the first check.
        return colors.cachedFieldColors = new TextTokens(focusedText, unfocusedText, disabledText, errorText,
                focusedContainer, unfocusedContainer, disabledContainer, errorContainer, cursor, errorCursor, selection,
                focusedIndicator, unfocusedIndicator, disabledIndicator, errorIndicator, focusedLeadingIcon,
                unfocusedLeadingIcon, disabledLeadingIcon, errorLeadingIcon, focusedTrailingIcon, unfocusedTrailingIcon,
                disabledTrailingIcon, errorTrailingIcon, focusedLabel, unfocusedLabel, disabledLabel, errorLabel,
                focusedPlaceholder, unfocusedPlaceholder, disabledPlaceholder, errorPlaceholder, focusedSupporting,
                unfocusedSupporting, disabledSupporting, errorSupporting, focusedPrefix, unfocusedPrefix, disabledPrefix,
                errorPrefix, focusedSuffix, unfocusedSuffix, disabledSuffix, errorSuffix);
    }

    /**
     * With kind 2, no two values are ever equal, not even the same object. With kind 9, only
     * identical references are equal. Every other kind, including 15, uses RuntimeChecks.areEqual.
     */
    public final boolean isEqual(final Object a, final Object b) {
        switch (this.kind) {
            case 2: 
                return false;
            case 9: 
                return a == b;
            default: 
                return RuntimeChecks.areEqual(a, b);
        }
    }

    @Override
    public final boolean equivalent(final Object a, final Object b) {
        // Returns false for every pair, whatever the kind.
        return false;
    }

    @Override
    public final String toString() {
        // Only kinds 15, 2, 29 and 9 have a fixed label. Every other kind prints the default
        // Object form of class name and hash.
        switch (this.kind) {
            case 15: 
                return "StructuralEqualityPolicy";
            case 2: 
                return "NeverEqualPolicy";
            case 29: 
                return "Arrangement#Center";
            case 9: 
                return "ReferentialEqualityPolicy";
            default: 
                return super.toString();
        }
    }

    /**
     * The stream is parsed into a PreferencesMessage, and a parse failure becomes
     * DataCorruptedException. Each proto entry is then copied into a working store under a
     * PreferenceKey of the same name, with the Java type chosen by the value case. The entries end
     * up in a second store built from a LinkedHashMap copy. Any Throwable on this path, checked or
     * not, is rethrown through sneakyThrow without being wrapped.
     */
    public static PreferenceStore readPreferences(final FileInputStream input) {
        try {
            PreferencesMessage preferencesProto;
            try {
                // parseFrom() may throw this checked exception without declaring it
                if (false) {
                    throw (ProtoParseException) null;
                }
                preferencesProto = PreferencesMessage.parseFrom(input);
            } catch (final ProtoParseException exception) {
                throw new DataCorruptedException("Unable to parse preferences proto.", exception);
            }
            PreferencePair[] pairArr = new PreferencePair[0];
            // This working store, built with false, receives the puts in the loop. The returned
            // store is a different object built with true.
            PreferenceStore mutablePreferences = new PreferenceStore(false);
            PreferencePair[] pairs = Arrays.copyOf(pairArr, 0);
            mutablePreferences.ensureMutable();
            if (pairs.length > 0) {
                PreferencePair pair = pairs[0];
                throw null;
            }
            Map prefMap = preferencesProto.getPreferencesMap();
            for (final Map.Entry i : (Set<Map.Entry>) prefMap.entrySet()) {
                final String name = (String) i.getKey();
                final PreferenceValue value = (PreferenceValue) i.getValue();
                final int valueCase = value.getValueCase();
                // translate the proto value case into the branch below
                switch (valueCase == 0 ? -1 : ValueCases.MAPPING[EnumOrdinals.ordinal(valueCase)]) {
                    // A raw value case of 0 never reaches the MAPPING lookup. It becomes -1 and
                    // fails with "Value case is null.", so an entry without a value aborts the
                    // whole read.
                    case -1:
                        throw new DataCorruptedException("Value case is null.", null);
                    case 1:
                        mutablePreferences.put(new PreferenceKey(name), value.getBoolean());
                        break;
                    case 2:
                        mutablePreferences.put(new PreferenceKey(name), value.getFloat());
                        break;
                    case 3:
                        mutablePreferences.put(new PreferenceKey(name), value.getDouble());
                        break;
                    case 4:
                        mutablePreferences.put(new PreferenceKey(name), value.getInteger());
                        break;
                    case 5:
                        mutablePreferences.put(new PreferenceKey(name), value.getLong());
                        break;
                    case 6:
                        mutablePreferences.put(new PreferenceKey(name), value.getString());
                        break;
                    // String sets arrive as a list and are turned into a Set, so duplicate strings
                    // in the proto collapse to one element.
                    case 7: {
                        PreferenceKey key2 = new PreferenceKey(name);
                        StringList strings = value.getStringSet().getStringsList();
                        mutablePreferences.put(key2, SetUtils.toSet(strings));
                        break;
                    }
                    case 8: {
                        PreferenceKey key2 = new PreferenceKey(name);
                        ByteBlock byteString = value.getBytes();
                        int size = byteString.size();
                        byte[] first;
                        // An empty byte string maps to the shared ByteArrays.EMPTY. Any other size
                        // gets a fresh array of exactly size bytes, so the store never shares the
                        // proto's storage.
                        if (size == 0) {
                            first = ByteArrays.EMPTY;
                        } else {
                            first = new byte[size];
                            byteString.copyTo(first, size);
                        }
                        mutablePreferences.put(key2, first);
                        break;
                    }
                    // The mapped case 9 is also fatal, so a value with no payload rejects the file
                    // rather than being skipped.
                    case 9:
                        throw new DataCorruptedException("Value not set.", null);
                    default:
                        // If noMatchingBranch returns normally, the method returns null and no
                        // store is built.
                        Failures.noMatchingBranch();
                        return null;
                }
            }
            // The final store gets a new LinkedHashMap holding the working store's entries in
            // their iteration order.
            Map prefMap2 = mutablePreferences.asMap();
            return new PreferenceStore(new LinkedHashMap(prefMap2), true);
        } catch (final Throwable throwable) {
            // sneakyThrow throws before returning, so the throw here exists only to satisfy the
            // compiler's flow check.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each store entry becomes a PreferenceValue whose field is picked by the value's runtime
     * type, checked in order: Boolean, Float, Double, Integer, Long, String, Set, byte[]. Those
     * messages go into a map keyed by the key's name, and the built message is written through a
     * CodedOutput over the sink. Output starts only after the loop, so an unsupported type ends
     * the method before any byte is written. A null value reaches the final else, where
     * value.getClass() throws NullPointerException.
     */
    public static void writePreferences(final Object t, final OutputSink output) {
        PreferenceStore rawType = (PreferenceStore) t;
        Map prefsMap = rawType.asMap();
        MessageBuilder preferencesProtoBuilder = PreferencesMessage.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) prefsMap.entrySet()) {
            PreferenceKey key = (PreferenceKey) entry.getKey();
            Object value = entry.getValue();
            String name = key.name;
            PreferenceValue build;
            if (value instanceof Boolean) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                // Each direct change to builder.instance here comes right after copyOnWrite on the
                // same builder, and new setters should keep that order.
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setBoolean(((Boolean) value).booleanValue());
                build = (PreferenceValue) valueProtoBuilder.build();
            } else if (value instanceof Float) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setFloat(((Number) value).floatValue());
                build = (PreferenceValue) valueProtoBuilder.build();
            } else if (value instanceof Double) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setDouble(((Number) value).doubleValue());
                build = (PreferenceValue) valueProtoBuilder.build();
            } else if (value instanceof Integer) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setInteger(((Number) value).intValue());
                build = (PreferenceValue) valueProtoBuilder.build();
            } else if (value instanceof Long) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setLong(((Number) value).longValue());
                build = (PreferenceValue) valueProtoBuilder.build();
            } else if (value instanceof String) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setString((String) value);
                build = (PreferenceValue) valueProtoBuilder.build();
            } else if (value instanceof Set) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                MessageBuilder stringSetBuilder = StringSetMessage.newBuilder();
                Iterable strings = (Set) value;
                stringSetBuilder.copyOnWrite();
                ((StringSetMessage) stringSetBuilder.instance).addAllStrings(strings);
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setStringSet((StringSetMessage) stringSetBuilder.build());
                build = (PreferenceValue) valueProtoBuilder.build();
            } else if (value instanceof byte[]) {
                MessageBuilder valueProtoBuilder = PreferenceValue.newBuilder();
                byte[] bytes = (byte[]) value;
                // The whole array is copied from offset 0 to bytes.length. An empty array gives an
                // empty ByteBlock, which readPreferences maps back to ByteArrays.EMPTY.
                ByteBlock byteString = ByteBlock.copyFrom(bytes, 0, bytes.length);
                valueProtoBuilder.copyOnWrite();
                ((PreferenceValue) valueProtoBuilder.instance).setBytes(byteString);
                build = (PreferenceValue) valueProtoBuilder.build();
            } else {
                Failures.illegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                return;
            }
            // The proto map is keyed by the plain name string. If two PreferenceKeys share a name,
            // the one seen later in iteration order wins.
            preferencesProtoBuilder.copyOnWrite();
            ((PreferencesMessage) preferencesProtoBuilder.instance).getMutablePreferencesMap().put(name, build);
        }
        PreferencesMessage preferencesProto = (PreferencesMessage) preferencesProtoBuilder.build();
        Logger logger = CodedOutput.LOGGER;
        // The size is computed before the stream is created so the buffer can be sized to the
        // message.
        int size = preferencesProto.serializedSize(null);
        // the output buffer is capped at 4096 bytes
        int bufferSize = size > 4096 ? 4096 : size;
        // A 300-byte message gets a 300-byte buffer, and a 10000-byte message gets 4096. An empty
        // message gets a zero-size buffer.
        CodedOutput codedOutput = new CodedOutput(output, bufferSize);
        preferencesProto.writeTo(codedOutput);
        // flush is called only when position is positive, so a write that leaves position at 0
        // makes no flush call.
        if (codedOutput.position > 0) {
            codedOutput.flush();
        }
    }

    @Override
    public final float getDefaultFloat() {
        return 0.0f;
    }

    @Override
    public final String getErrorMessage() {
        return "expected an Int value";
    }

    /**
     * The container background colour is animated from focus and the tooltip flag, and the result
     * is laid out as a box with ContainerElement attached. Each argument's change state goes into
     * its own slot of dirty as one of two values: for example, tooltip adds 4 when changed and 2
     * when unchanged. A literal false occupies the second slot, so the slot layout stays fixed.
     */
    public final void ToggleIcon(final boolean tooltip, final InteractionTracker state, final TextTokens tokens, final ClipShape shape, final ViewState composer, final int n) {
        composer.startRestartGroup(-818661242);
        // bit flags recording which arguments changed since the last composition
        int dirty = n | (composer.changedBoolean(tooltip) ? 4 : 2) | (composer.changedBoolean(false) ? 32 : 16)
                | (composer.changed(state) ? 256 : 128) | (composer.changed(tokens) ? 16384 : 8192)
                | (composer.changed(shape) ? 131072 : 65536);
        // shouldExecute receives the low bit of dirty and whether the masked flags differ from a
        // fixed pattern. When it refuses, only skipToGroupEnd runs and the previous output is
        // kept.
        if (composer.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            composer.startDefaults();
            // When bit 1 of n is set and defaults are still valid, the defaults group is skipped.
            // This method computes no defaults, so both paths go straight to endDefaults.
            if ((n & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // dirty >> 6 & 0xE moves state's slot down to the low slot the callee expects. For
            // example, 256 becomes 4 and 128 becomes 2.
            final boolean focused = (Boolean) InteractionStates.collectFocusState(state, composer, dirty >> 6 & 0xE).getValue();

            // When tooltip is false, the disabled colour is used and focus is ignored. Otherwise
            // the focus flag picks the focused or unfocused container colour.
            final StateValue containerColor = ColorAnimations.animate(!tooltip ? tokens.disabledContainerColor : (focused ? tokens.focusedContainerColor : tokens.unfocusedContainerColor), MotionSchemes.spec(MotionToken.FastEffects, composer), composer);

            // The background receives a property over the animated state rather than a long read
            // now, so the colour it draws follows the animation.
            final StateProperty colorProperty = new StateProperty(containerColor, StateValue.class, "value", "getValue()Ljava/lang/Object;", 0, ((byte) 3));
            final ColorSource colorSource = new ColorSource(colorProperty);
            final ShapeBackground background = new ShapeBackground(shape, colorSource, ((byte) 4));
            final ModifierChain token = Modifiers.withNode(ModifierRoot.EMPTY, background).then(new ContainerElement(tooltip, state, tokens, shape));
            LayoutBox.box(token, composer, 0);
        }

        else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup can return null. Only when it returns a scope is the updater attached,
        // and that updater captures the arguments and the caller's original n.
        RestartScope s = composer.endRestartGroup();
        if (s != null) {
            s.updater = new ContainerRestart(this, tooltip, state, tokens, shape, n);
        }
    }

    @Override
    public DisplayMetricsResult resolveDisplayMetrics(final Context context, final DensityReader densityReader) {
        Context current = context;
        // unwrap the context until an Activity or InputMethodService is reached
        while (true) {
            if (!(current instanceof ContextWrapper)) {
                // When the chain ends in a non-wrapper, the search falls back to the original
                // context. For example, an Application passed in unwraps to its non-wrapper base
                // and then resets to the Application, which the later check accepts.
                current = context;
                break;
            }
            if (current instanceof Activity || current instanceof InputMethodService) {
                break;
            }
            ContextWrapper wrapper = (ContextWrapper) current;
            // A wrapper with a null base stops the loop at that wrapper instead of stepping onto
            // null.
            if (wrapper.getBaseContext() == null) {
                break;
            }
            current = wrapper.getBaseContext();
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            int sdk = Build.VERSION.SDK_INT;
            // The calculator is picked by SDK level: 30 or higher, exactly 29, exactly 28, or
            // anything older. A device on SDK 29, for example, uses BoundsCalculator.API_29.
            Rect rect = (sdk >= 30 ? Api30Bounds.INSTANCE : sdk >= 29 ? BoundsCalculator.API_29 : sdk >= 28 ? BoundsCalculator.API_28 : BoundsCalculator.BASE).currentBounds(activity);
            BoundsRect bounds = new BoundsRect(rect);
            float density = densityReader.density(activity);
            return new DisplayMetricsResult(bounds, density);
        }
        if (!(current instanceof InputMethodService) && !(current instanceof Application)) {
            Failures.illegalArgument("Must provide a UiContext or Application Context");
            return null;
        }
        // From here on, the original context is used rather than the unwrapped one, both for the
        // window service and for density. The rectangle starts at the origin and spans the
        // display's real size as getRealSize reports it.
        Object systemService = context.getSystemService("window");
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        float density = densityReader.density(context);
        return new DisplayMetricsResult(rect, density);
    }

    @Override
    public final void reset(final ClearableSet self) {
        // Clears the given set in place. Nothing is read from this instance.
        self.clear();
    }

    /**
     * The border and background of an indicator container are drawn. Border width and colour
     * animate only while enabled. Bits of $default mark parameters that take defaults: 8 for the
     * modifier, 0x40 for initialColor and 0x80 for initialSize. A defaulted modifier becomes
     * ModifierRoot.EMPTY, initialColor becomes 2.0 and initialSize becomes 1.0.
     */
    public final void animateFill(final boolean enabled, final boolean selected, final InteractionTracker state, final ModifierChain modifier, final TextTokens tokens, final ClipShape shape, float initialColor, float initialSize, final ViewState composer, final int changed, final int $default) {
        composer.startRestartGroup(1035477640);
        // bit flags recording which arguments changed since the last composition
        int n = (composer.changedBoolean(enabled) ? 4 : 2) | changed | (composer.changedBoolean(selected) ? 32 : 16)
                | (composer.changed(state) ? 256 : 128);
        final int modifierDefault = $default & 8;
        ModifierChain actualModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both bits of its slot set without asking the composer. A
            // modifier whose slot the caller already filled in changed is not compared again.
            n |= 0xC00;
            actualModifier = modifier;
        }
        else if ((changed & 0xC00) == 0x0) {
            actualModifier = modifier;
            n |= composer.changed(modifier) ? 2048 : 1024;
        }
        else {
            actualModifier = modifier;
        }
        n = n | (composer.changed(tokens) ? 16384 : 8192) | (composer.changed(shape) ? 131072 : 65536);
        if ((changed & 0x180000) == 0x0) {
            int colorFlag;
            // Checking $default first means a defaulted float is never passed to changedFloat, so
            // it always gets the unchanged value 524288.
            if (($default & 0x40) == 0x0 && composer.changedFloat(initialColor)) {
                colorFlag = 1048576;
            }
            else {
                colorFlag = 524288;
            }
            n = (n | colorFlag);
        }
        if ((changed & 0xC00000) == 0x0) {
            int sizeFlag;
            if (($default & 0x80) == 0x0 && composer.changedFloat(initialSize)) {
                sizeFlag = 8388608;
            }
            else {
                sizeFlag = 4194304;
            }
            n = (n | sizeFlag);
        }
        if (composer.shouldExecute(n & 1, (0x2492493 & n) != 38347922)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if (($default & 0x40) != 0) {
                    // ~0x380000 clears bits 19–21, the initialColor slot, and 0xFE3FFFFF clears
                    // bits 22–24, the initialSize slot. The defaulted parameters therefore carry
                    // no change flags into later uses of n.
                    n &= ~0x380000;
                }
                if (($default & 0x80) != 0) {
                    n &= 0xFE3FFFFF;
                }
            }
            else {
                if (modifierDefault != 0) {
                    actualModifier = ModifierRoot.EMPTY;
                }
                if (($default & 0x40) != 0) {
                    n &= ~0x380000;
                    // If $default is 0xC0 and the defaults are recomputed, an enabled field
                    // animates the width to 2.0 when focused and 1.0 when not.
                    initialColor = 2.0F;
                }
                if (($default & 0x80) != 0) {
                    n &= 0xFE3FFFFF;
                    initialSize = 1.0F;
                }
            }
            composer.endDefaults();
            final boolean focused = (Boolean) InteractionStates.collectFocusState(state, composer, n >> 6 & 0xE).getValue();
            final long c = tokens.indicatorColor(enabled, selected, focused);
            final MotionToken fastEffects = MotionToken.FastEffects;
            final MotionSpec forCombination = MotionSchemes.spec(fastEffects, composer);
            StateValue animateColorAsState;
            // Enabled indicators animate to the new colour. Disabled ones hold it through
            // rememberUpdated, so the colour jumps. Each branch sits in its own replace group with
            // a different key, and both branches open and close their group.
            if (enabled) {
                composer.startReplaceGroup(-1674507999);
                animateColorAsState = ColorAnimations.animate(c, forCombination, composer);
                composer.endReplaceGroup(false);
            }
            else {
                composer.startReplaceGroup(-1674427244);
                animateColorAsState = StateMemory.rememberUpdated(new ColorValue(c), composer);
                composer.endReplaceGroup(false);
            }
            final MotionSpec forCombination2 = MotionSchemes.spec(MotionToken.FastSpatial, composer);
            StateValue animateSizeAsState;
            if (enabled) {
                composer.startReplaceGroup(-1674245832);
                // When focused, the target width is initialColor, otherwise initialSize. A
                // disabled indicator always holds initialSize, whatever its focus.
                animateSizeAsState = DpAnimations.animate(focused ? initialColor : initialSize, forCombination2, composer);
                composer.endReplaceGroup(false);
            }
            else {
                composer.startReplaceGroup(-1674063769);
                animateSizeAsState = StateMemory.rememberUpdated(new DpValue(initialSize), composer);
                composer.endReplaceGroup(false);
            }
            final float width = ((DpValue) animateSizeAsState.getValue()).value;
            final long color = ((ColorValue) animateColorAsState.getValue()).value;
            // Width and colour are combined into one remembered StrokeSpec and then read back, so
            // the border below uses the values from this pass.
            final StateValue state2 = StateMemory.rememberUpdated(new StrokeSpec(width, new SolidBrush(color)), composer);
            // Priority order is disabled, then selected (the error container colour), then
            // focused, then unfocused. A disabled selected indicator therefore shows the disabled
            // colour.
            final StateValue animateColorAsState2 = ColorAnimations.animate(!enabled ? tokens.disabledContainerColor : selected ? tokens.errorContainerColor : focused ? tokens.focusedContainerColor : tokens.unfocusedContainerColor, MotionSchemes.spec(fastEffects, composer), composer);
            final StrokeSpec border = (StrokeSpec) state2.getValue();
            final float borderWidth = border.width;
            final SolidBrush brush = border.brush;
            // The border goes onto the resolved modifier first, and the shape background is
            // chained after it.
            final ModifierChain drawWithContent = actualModifier.then(new BorderElement(borderWidth, brush, shape));
            final StateProperty state3 = new StateProperty(animateColorAsState2, StateValue.class, "value", "getValue()Ljava/lang/Object;", 0, ((byte) 2));
            final ColorSource colorSource = new ColorSource(state3);
            LayoutBox.box(Modifiers.withNode(drawWithContent, new ShapeBackground(shape, colorSource, ((byte) 4))), composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        final RestartScope r = composer.endRestartGroup();
        if (r != null) {
            // The updater stores the resolved modifier and floats together with the caller's
            // original changed and $default, so a restart re-runs the same default handling.
            r.updater = new IndicatorRestart(this, enabled, selected, state, actualModifier, tokens, shape, initialColor, initialSize, changed, $default);
        }
    }

    /**
     * A filled field is set up and all drawing is handed to DecorationBox.layout with
     * FieldType.Filled. A slot of changed is compared through the composer only when the caller
     * left that slot at zero. For example, nonzero bits under 0x6 mean value is not checked again.
     * When defaults are recomputed, placeholder becomes 16-unit insets on all four sides and
     * singleLine is replaced by a lambda built around FilledContainer. The parameter names do not
     * match how the values are used, so follow the call sites.
     */
    public final void FilledTextField(final String value, final SuspendFunction2 label, final boolean widthImpl, final boolean enabled, final Spec content, final InteractionTracker interactionState, final SuspendFunction2 textStyle, final ClipShape readOnly, final TextTokens decoration, final InsetValues placeholder, final SuspendFunction2 singleLine, final ViewState maxLines, final int changed) {
        maxLines.startRestartGroup(1806980801);
        // bit flags recording which arguments changed since the last composition
        int dirty;
        if ((changed & 0x6) == 0x0) {
            dirty = (maxLines.changed(value) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0x0) {
            dirty |= maxLines.changedInstance(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0x0) {
            dirty |= maxLines.changedBoolean(widthImpl) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0x0) {
            dirty |= maxLines.changedBoolean(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0x0) {
            dirty |= maxLines.changed(content) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0x0) {
            dirty |= maxLines.changed(interactionState) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0x0) {
            dirty |= maxLines.changedBoolean(false) ? 1048576 : 524288;
        }
        if ((changed & 0xC00000) == 0x0) {
            dirty |= maxLines.changedInstance(null) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0x0) {
            dirty |= maxLines.changedInstance(textStyle) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0x0) {
            dirty |= maxLines.changedInstance(null) ? 536870912 : 268435456;
        }
        // The second flag word starts with fixed bits, including the 0x6000000 and 0xC80000 slots,
        // and only readOnly and decoration are compared through the composer. Their order of use
        // differs: the decoration check is negated, but it yields the same pair of values.
        final int dirty1 = 0x6000000 | (maxLines.changedInstance(null) ? 4 : 2) | (maxLines.changedInstance(null) ? 32 : 16)
                | (maxLines.changedInstance(null) ? 256 : 128) | (maxLines.changedInstance(null) ? 2048 : 1024)
                | (maxLines.changed(readOnly) ? 16384 : 8192) | (!maxLines.changed(decoration) ? 65536 : 131072) | 0xC80000;
        InsetValues placeHolder;
        SuspendFunction2 objectSupplier;
        // Work is done when either flag word reports a change in its masked bits. Otherwise the
        // previous output is kept.
        if (maxLines.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x2492493 & dirty1) != 38347922)) {
            maxLines.startDefaults();
            int defaultsDirty;
            if ((changed & 0x1) != 0x0 && !maxLines.getDefaultsInvalid()) {
                maxLines.skipToGroupEnd();
                objectSupplier = singleLine;
                defaultsDirty = dirty1 & ~0x380000;
                placeHolder = placeholder;
            }
            else {
                placeHolder = new FixedInsets(16.0f, 16.0f, 16.0f, 16.0f);
                defaultsDirty = dirty1 & ~0x380000;
                // On this path, the singleLine argument is ignored and the lambda built from
                // widthImpl, interactionState, decoration and readOnly is used instead.
                objectSupplier = ComposableLambdas.lambda(417908150, new FilledContainer(widthImpl, interactionState, decoration, readOnly), maxLines);
            }
            maxLines.endDefaults();
            // The remembered text is rebuilt when value's slot equals 4 (changed) or content's
            // slot equals 16384 (changed). It is also built when the slot holds Slots.EMPTY, which
            // happens on the first composition.
            final int invalid = ((dirty & 0xE) == 4 ? 1 : 0) | ((dirty & 0xE000) != 16384 ? 0 : 1);
            Object remembered = maxLines.rememberedValue();
            if (invalid != 0 || remembered == Slots.EMPTY) {
                final AnnotatedText md = new AnnotatedText(value);
                remembered = new FilteredText(md, OffsetMappings.IDENTITY);
                maxLines.updateRememberedValue(remembered);
            }
            // Only the plain text of the remembered FilteredText is passed on. Its identity offset
            // mapping is not used further here.
            final String q = ((FilteredText) remembered).text.text;
            final FieldDecorations decorations = new FieldDecorations();
            maxLines.startReplaceGroup(-1353131191);
            maxLines.endReplaceGroup(false);
            final int shifted = dirty >> 9;
            final int shiftedDefaults = defaultsDirty << 21;
            // The two flag words are repacked into the callee's parameter slots. For example,
            // dirty << 3 & 0x380 moves label's slot from 0x70 to 0x380, and dirty >> 9 moves the
            // textStyle slot from 0xE000000 to 0x70000. Reordering the layout parameters means
            // re-deriving every shift and mask.
            DecorationBox.layout(FieldType.Filled, q, label, decorations, null, textStyle, null, null, enabled, widthImpl, false, interactionState, placeHolder, decoration, objectSupplier, maxLines,
                    dirty << 3 & 0x380 | 6 | shifted & 0x70000 | shifted & 0x380000 | shiftedDefaults & 0x1C00000 | shiftedDefaults & 0xE000000
                    | shiftedDefaults & 0x70000000,
                    dirty & 0x380 | (defaultsDirty >> 9 & 0xE | dirty >> 6 & 0x70) | shifted & 0x1C00 | dirty >> 3 & 0xE000 | defaultsDirty << 3 & 0x380000
                    | 0xC00000);
        }
        else {
            maxLines.skipToGroupEnd();
            placeHolder = placeholder;
            objectSupplier = singleLine;
        }
        final RestartScope s = maxLines.endRestartGroup();
        if (s != null) {
            // The updater captures the resolved placeHolder and objectSupplier rather than the raw
            // arguments.
            s.updater = new FilledFieldRestart(this, value, label, widthImpl, enabled, content, interactionState, textStyle, readOnly, decoration, placeHolder, objectSupplier, changed);
        }
    }

    /**
     * An outlined field is set up the same way as the filled variant, but it passes isError
     * through and wraps textStyle in a LabelContent lambda when it is non-null. Only the padding
     * has a default: 16-unit insets when defaults are recomputed. maxLines is forwarded unchanged.
     */
    public final void OutlinedTextField(
            final String value, final SuspendFunction2 label, final boolean widthImpl, final boolean enabled, final Spec content,
            final InteractionTracker interactionState, final boolean isError, final SuspendFunction2 textStyle,
            final SuspendFunction2 readOnly, final SuspendFunction2 decoration, final TextTokens placeholder, final InsetValues singleLine,
            final RestartableLambda maxLines, final ViewState composer, final int changed) {
        composer.startRestartGroup(-1732281618);
        // bit flags recording which arguments changed since the last composition
        int dirty;
        if ((changed & 0x6) == 0x0) {
            dirty = (composer.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0x0) {
            dirty |= composer.changedInstance(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0x0) {
            dirty |= composer.changedBoolean(widthImpl) ? 256 : 128;
        }
        if ((changed & 0xC00) == 0x0) {
            dirty |= composer.changedBoolean(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0x0) {
            dirty |= composer.changed(content) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0x0) {
            dirty |= composer.changed(interactionState) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0x0) {
            dirty |= composer.changedBoolean(isError) ? 1048576 : 524288;
        }
        if ((changed & 0xC00000) == 0x0) {
            dirty |= composer.changedInstance(textStyle) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0x0) {
            dirty |= composer.changedInstance(null) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0x0) {
            dirty |= composer.changedInstance(readOnly) ? 536870912 : 268435456;
        }
        // Only decoration and placeholder are compared through the composer. The remaining slots
        // are either fixed bits or come from changedInstance(null).
        final int dirty1 = 0xD80000 | (composer.changedInstance(null) ? 4 : 2) | (composer.changedInstance(null) ? 32 : 16)
                | (composer.changedInstance(null) ? 256 : 128) | (composer.changedInstance(decoration) ? 2048 : 1024)
                | (composer.changed(placeholder) ? 16384 : 8192) | 0x10000;
        InsetValues paddingValues;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x492493 & dirty1) != 4793490)) {
            composer.startDefaults();
            int defaultsDirty;
            if ((changed & 0x1) != 0x0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultsDirty = dirty1 & ~0x70000;
                paddingValues = singleLine;
            }
            else {
                paddingValues = new FixedInsets(16.0f, 16.0f, 16.0f, 16.0f);
                defaultsDirty = dirty1 & ~0x70000;
            }
            composer.endDefaults();
            // The same rule as the filled variant applies: a changed value or content slot
            // rebuilds the remembered FilteredText.
            final int invalid = ((dirty & 0xE000) == 16384 ? 1 : 0) | ((dirty & 0xE) == 4 ? 1 : 0);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == Slots.EMPTY) {
                final AnnotatedText md = new AnnotatedText(value);
                remembered = new FilteredText(md, OffsetMappings.IDENTITY);
                composer.updateRememberedValue(remembered);
            }
            final String q = ((FilteredText) remembered).text.text;
            final FieldDecorations decorations = new FieldDecorations();
            RestartableLambda labelContent;
            // A null textStyle gives no label lambda. Each outcome has its own replace-group key,
            // and both close their group.
            if (textStyle == null) {
                composer.startReplaceGroup(1927058812);
                composer.endReplaceGroup(false);
                labelContent = null;
            }
            else {
                composer.startReplaceGroup(1927058813);
                labelContent = ComposableLambdas.lambda(-1459717586, new LabelContent(textStyle, (byte) 1), composer);
                composer.endReplaceGroup(false);
            }
            final int shifted = dirty >> 9;
            final int shiftedDefaults = defaultsDirty << 21;
            final int flags = dirty << 3 & 0x380 | 6 | shifted & 0x70000 | shifted & 0x380000 | shiftedDefaults & 0x1C00000
                    | shiftedDefaults & 0xE000000 | shiftedDefaults & 0x70000000;
            // The default slots are moved with defaultsDirty << 6, where the filled variant uses
            // << 3, because the two methods arrange dirty1 differently.
            final int flags1 = dirty & 0x380 | (defaultsDirty >> 9 & 0xE | dirty >> 6 & 0x70) | shifted & 0x1C00 | dirty >> 3 & 0xE000
                    | defaultsDirty << 6 & 0x380000 | 0xC00000;
            DecorationBox.layout(FieldType.Outlined, q, label, decorations, labelContent, null, readOnly, decoration, enabled, widthImpl, isError, interactionState, paddingValues, placeholder, maxLines, composer, flags, flags1);
        }
        else {
            composer.skipToGroupEnd();
            paddingValues = singleLine;
        }
        final RestartScope s = composer.endRestartGroup();
        if (s != null) {
            s.updater = new OutlinedFieldRestart(this, value, label, widthImpl, enabled, content, interactionState, isError, textStyle, readOnly, decoration, placeholder, paddingValues, maxLines, changed);
        }
    }

    /**
     * A Drawable is drawn inside a box of the default icon size. The renderer object is remembered
     * across compositions and is replaced only when a different Drawable instance arrives or on
     * the first composition.
     */
    public final void DrawableIcon(final Drawable token, final ViewState id, final int changed) {
        id.startRestartGroup(257732500);
        final int n = (id.changedInstance(token) ? 4 : 2) | changed;
        // Execution is skipped only when the flags show token unchanged (2) and the low bit is
        // clear.
        if (id.shouldExecute(n & 0x1, (n & 0x3) != 0x2)) {
            final ModifierChain modifier = SizeModifiers.sized(ModifierRoot.EMPTY, IconSizes.DEFAULT);
            final boolean invalid = id.changedInstance(token);
            Object backward = id.rememberedValue();
            if (invalid || backward == Slots.EMPTY) {
                backward = new DrawableRenderer(token, (byte) 1);
                id.updateRememberedValue(backward);
            }
            LayoutBox.box(Modifiers.drawWith(modifier, (CoroutineHolder) backward), id, 0);
        }
        else {
            id.skipToGroupEnd();
        }
        final RestartScope s = id.endRestartGroup();
        if (s != null) {
            // The updater stores the caller's changed value and the token so a restart redraws the
            // same Drawable.
            s.updater = new IconRestart((byte) 3, changed, this, token);
        }
    }

    @Override
    public final void placeHorizontally(final MeasureDensity arrangement, final int totalSize, final int[] size, final Direction layoutDirection, final int[] outPosition) {
        if (layoutDirection == Direction.Ltr) {
            DispatcherUtils.placeCentered(totalSize, size, outPosition, false);
        }
        else {
            DispatcherUtils.placeCentered(totalSize, size, outPosition, true);
        }
    }

    @Override
    public final void placeVertically(final int totalSize, final MeasureDensity arrangement, final int[] size, final int[] outPosition) {
        DispatcherUtils.placeCentered(totalSize, size, outPosition, false);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // declared RuntimeException is never returned; it only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }

}
