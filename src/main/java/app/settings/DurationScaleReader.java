/*
 * Reads the system animator duration scale, falling back to 1.0 when the setting is absent.
 */
package app.settings;

import android.content.ContentResolver;
import android.provider.Settings;

public class DurationScaleReader {

    public float getAnimatorDurationScale(ContentResolver resolver) {
        return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }

}
