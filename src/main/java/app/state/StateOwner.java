package app.state;

import androidx.lifecycle.j_2;

/**
 * Implementers must satisfy j_2 and also hand out the registry owner below.
 */
public interface StateOwner extends j_2 {

    androidx.savedstate.a_2 getSavedStateRegistryOwner();
}
