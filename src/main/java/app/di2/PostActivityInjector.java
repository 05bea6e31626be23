/*
 * Declares a single inject method that takes a PostActivity and returns nothing.
 */
package app.di2;

import com.mirorix.appsend.screen.post.PostActivity;

public interface PostActivityInjector {

    void inject(PostActivity activity);

}
