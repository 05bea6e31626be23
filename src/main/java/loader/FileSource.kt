package loader

import java.io.File

/** Copies what a URI of one of its schemes points at into a file; false when it cannot. */
interface FileSource {
    fun copyTo(uriString: String, file: File): Boolean
    /**
     * The image loader maps each listed scheme to this source.
     */
    fun supportedSchemes(): List<String>
}
