/*
 * Options value for SignIn.API holding nine sign-in settings, which as constructed are fixed at
 * false or null. Every instance therefore behaves like DEFAULT_CONFIG in equality and hashing.
 */
package signin;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements m0.a_2.d_2 {
   public static final SignInOptions DEFAULT_CONFIG = new SignInOptions(false, false, (String)null, false, (String)null, (String)null, false, (Long)null, (Long)null, (DefaultConstructorMarker)null);
   private final boolean forceCodeForRefreshToken;
   private final String accountName;
   private final String hostedDomain;
   private final Long lastSignInTime;
   private final Long expirationTime;
   private final boolean idTokenRequested;
   private final boolean serverAuthRequested;
   private final String serverClientId;
   private final boolean offlineAccess;

   /**
    * Package-private, so instances come only from code in the signin package. DEFAULT_CONFIG
    * passes null for the Kotlin DefaultConstructorMarker parameter.
    */
   SignInOptions(boolean idTokenRequested, boolean serverAuthRequested, String serverClientId, boolean forceCodeForRefreshToken, String accountName, String hostedDomain, boolean offlineAccess, Long expirationTime, Long lastSignInTime, DefaultConstructorMarker marker) {
      // The arguments are ignored; every instance holds the default values.
      this.idTokenRequested = false;
      this.serverAuthRequested = false;
      this.serverClientId = null;
      this.forceCodeForRefreshToken = false;
      this.offlineAccess = false;
      this.accountName = null;
      this.hostedDomain = null;
      this.expirationTime = null;
      this.lastSignInTime = null;
   }

   @Override
   public final boolean equals(Object o) {
      // The identity check comes first. Anything that is not a SignInOptions, null included,
      // returns false through instanceof.
      if (o == this) {
         return true;
      } else if (!(o instanceof SignInOptions)) {
         return false;
      } else {
         // All instances share the same default values, so they always compare equal.
         return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
      }
   }

   @Override
   public final int hashCode() {
      // Nine entries mirror the fields in constructor assignment order: FALSE for the four flags,
      // and null for the three strings and the two Longs. Every instance therefore hashes alike,
      // which is consistent with equals.
      Object[] values = new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null};
      return Objects.hashCode(values);
   }
}
