/*
 * Emits a chip-like layout. An outer node has a remembered LabelMeasurePolicy and a padded
 * min-height modifier, and it holds an animated leading icon, a row node hosting the label, and an
 * animated trailing icon. Each node follows the same order: startReusableNode, create or reuse the
 * node, set the measure policy, locals, key hash and modifier, emit the children, then endNode.
 * When the composer decides not to execute, the whole group is skipped instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IconLabelContent implements SuspendFunction2 {
   public final float minHeight;
   public final ContentPadding contentPadding;
   public final SuspendFunction2 leadingIcon;
   public final long leadingIconColor;
   public final ComposableContent label;
   public final long trailingIconColor;

   public IconLabelContent(float minHeight, ContentPadding contentPadding, SuspendFunction2 leadingIcon, long leadingIconColor, ComposableContent label, long trailingIconColor) {
      this.minHeight = minHeight;
      this.contentPadding = contentPadding;
      this.leadingIcon = leadingIcon;
      this.leadingIconColor = leadingIconColor;
      this.label = label;
      this.trailingIconColor = trailingIconColor;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ViewState composer = (ViewState)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The second argument is true unless bits 0 and 1 of changed together equal 2.
      if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         // The four motion specs are resolved once and shared by the enter and exit transitions of
         // both icons.
         MotionSpec slowEffects = MotionTokens.resolve(MotionKey.SlowEffects, composer);
         MotionSpec fastEffects = MotionTokens.resolve(MotionKey.FastEffects, composer);
         MotionSpec fastSpatial = MotionTokens.resolve(MotionKey.FastSpatial, composer);
         MotionSpec defaultEffects = MotionTokens.resolve(MotionKey.DefaultEffects, composer);
         AlignmentModifierSpec rowModifier = ComposeHelpers.padding(SizeModifiers.defaultMinSize(0.0F, this.minHeight, 1), this.contentPadding);
         // The measure policy is created only when the remembered slot still holds the EMPTY
         // marker, which is on first composition, and is reused afterwards.
         Object remembered = composer.rememberedValue();
         if(remembered == Remembered.EMPTY) {
            remembered = new LabelMeasurePolicy();
            composer.updateRememberedValue(remembered);
         }

         LabelMeasurePolicy measurePolicy = (LabelMeasurePolicy)remembered;
         int keyHash = Scopes.currentKeyHash(composer);
         LocalsMap locals = composer.currentLocalMap();
         AlignmentModifierSpec materialized = ModifierUtils.materialize(composer, rowModifier);
         composer.startReusableNode();
         boolean inserting = composer.inserting;
         NodeFactory constructor = NodeFactories.CONSTRUCTOR;
         // When inserting, a new node is built from the shared constructor; otherwise the node
         // already at this position is reused.
         if(inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = AlignmentSpec.SET_MEASURE_POLICY;
         Updater.set(setMeasurePolicy, composer, measurePolicy);
         NodeSetter setLocalMap = AlignmentSpec.SET_LOCAL_MAP;
         Updater.set(setLocalMap, composer, locals);
         NodeSetter setKeyHash = AlignmentSpec.SET_KEY_HASH;
         // The key hash is written only on insertion or when it differs from the remembered value,
         // so an unchanged hash causes no node update.
         if(composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash);
         }

         NodeSetter setModifier = AlignmentSpec.SET_MODIFIER;
         Updater.set(setModifier, composer, materialized);
         ModifierRoot modifier = ModifierRoot.EMPTY;
         // The children get layout ids leadingIcon, label and trailingIcon, which tell them apart
         // among the outer node's children.
         AlignmentModifierSpec leadingModifier = ModifierUtils.layoutId(modifier, "leadingIcon");
         SuspendFunction2 leadingIcon = this.leadingIcon;
         boolean hasLeadingIcon = leadingIcon != null;
         VerticalAlignment leadingAlignment = AlignmentSpec.TopBias;
         // Visible only when a leading icon was given. It enters by expanding from the top bias
         // while fading in, and leaves by shrinking while fading out.
         VisibilityAnimations.animatedVisibility(hasLeadingIcon, leadingModifier, Transitions.expandHorizontally(fastSpatial, leadingAlignment).plus(Transitions.fadeIn(slowEffects, 2)), Transitions.shrinkHorizontally(defaultEffects, leadingAlignment).plus(Transitions.fadeOut(fastEffects, 2)), null, ComposeHelpers.rememberLambda(687705959, new LeadingIconLambda(leadingIcon, this.leadingIconColor), composer), composer, 196656);
         AlignmentModifierSpec labelModifier = ModifierUtils.layoutId(modifier, "label");
         Spacing spacing = ChipLayout.DEFAULT_SPACING;
         // The label row gets 8 units of horizontal padding and none vertically.
         AlignmentModifierSpec paddedLabel = ComposeHelpers.paddingSymmetric(labelModifier, 8.0F, 0.0F, 2);
         RowMeasure rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, AlignmentSpec.CenterHorizontalBias, composer, 54);
         int labelKeyHash = Scopes.currentKeyHash(composer);
         LocalsMap labelLocals = composer.currentLocalMap();
         AlignmentModifierSpec labelMaterialized = ModifierUtils.materialize(composer, paddedLabel);
         composer.startReusableNode();
         if(composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         // These setters target the inner row node, which stays open until the label is emitted
         // and the following endNode closes it.
         Updater.set(setMeasurePolicy, composer, rowPolicy);
         Updater.set(setLocalMap, composer, labelLocals);
         if(composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), labelKeyHash)) {
            KeyHashUpdater.apply(labelKeyHash, composer, labelKeyHash, setKeyHash);
         }

         Updater.set(setModifier, composer, labelMaterialized);
         Integer zero = 0;
         // The label content is invoked with changed flags of 0.
         this.label.invoke(composer, zero);
         composer.endNode(true);
         AlignmentModifierSpec trailingModifier = ModifierUtils.layoutId(modifier, "trailingIcon");
         VerticalAlignment trailingAlignment = AlignmentSpec.BottomBias;
         // The trailing slot uses the same transitions anchored at the bottom bias, with its
         // visibility argument passed as false.
         VisibilityAnimations.animatedVisibility(false, trailingModifier, Transitions.expandHorizontally(fastSpatial, trailingAlignment).plus(Transitions.fadeIn(slowEffects, 2)), Transitions.shrinkHorizontally(defaultEffects, trailingAlignment).plus(Transitions.fadeOut(fastEffects, 2)), null, ComposeHelpers.rememberLambda(1905252304, new TrailingIconLambda(this.trailingIconColor), composer), composer, 196656);
         // Closes the outer node opened before the leading icon, so the two endNode calls must
         // stay in this order.
         composer.endNode(true);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
