/*
 * Declares one method, inject, which takes an UploadActivity and returns nothing.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadActivity;

public interface UploadActivityInjector {

   void inject(UploadActivity activity);
}
