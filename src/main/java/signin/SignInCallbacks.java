/*
 * Extends m0.a_2.f_2 with a disconnect call and a resolveSignIn call that takes B0.f_2.
 */
package signin;

public interface SignInCallbacks extends m0.a_2.f_2 {
   void disconnect();

   void resolveSignIn(B0.f_2 callbacks);
}
