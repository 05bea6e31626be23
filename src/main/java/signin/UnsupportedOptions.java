/*
 * Options type for SignIn.INTERNAL_API whose equals and hashCode both throw NullPointerException.
 */
package signin;

public final class UnsupportedOptions implements m0.a_2.d_2 {
   @Override
   public final boolean equals(Object other) {
      throw null;
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}
