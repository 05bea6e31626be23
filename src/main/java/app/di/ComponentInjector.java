/*
 * Declares a single inject method that takes a ProfileFragment target.
 */
package app.di;

import app.profile.ProfileFragment;

public interface ComponentInjector {
   void inject(ProfileFragment target);
}
