/*
 * Mutable pair of float coordinates; the empty constructor leaves both at zero.
 */
package app.binding.view;

public class FloatPoint {
   public float x;
   public float y;

   public FloatPoint() {
   }

   public FloatPoint(float x, float y) {
      this.x = x;
      this.y = y;
   }
}
