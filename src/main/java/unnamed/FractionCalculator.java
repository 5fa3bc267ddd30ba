/*
 * Adapts FractionMath.interpolate to a two-argument function: invoke casts its arguments to a
 * FractionTarget and a boxed Float and passes the stored jump points, with mode 0 passing false
 * for the flag and any other mode passing true.
 */
package unnamed;

public final class FractionCalculator implements SuspendFunction2 {
   public final byte mode;

   public final JumpPoint[] jumps;

   public FractionCalculator(JumpPoint[] jumps, byte mode) {
      this.mode = mode;
      this.jumps = jumps;
   }

   @Override
   public final Object invoke(Object target, Object fraction) {
      switch(this.mode) {
         case 0:
            return FractionMath.interpolate((FractionTarget) target, false, (JumpPoint[]) this.jumps, (float) fraction);
         default:
            return FractionMath.interpolate((FractionTarget) target, true, (JumpPoint[]) this.jumps, (float) fraction);
      }
   }
}
