package domain

/**
 * A post as the server stores it: its text and its images' stored files.
 */
class Post(val id: Int, val text: String, val images: List<Image>) {

    /**
     * Service fills width and height from the picked image, not from the server.
     */
    class Image(val id: Long, val url: String, val width: Int, val height: Int)
}

/** A file the server stored (POST files). */
class StoredFile(val id: Long, val url: String)
