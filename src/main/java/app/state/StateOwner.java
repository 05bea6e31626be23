package app.state;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Implementers must be a LifecycleOwner and also hand out the registry owner below.
 */
public interface StateOwner extends LifecycleOwner {

    SavedStateRegistryOwner getSavedStateRegistryOwner();
}
