package app.sender;

import com.google.gson.annotations.SerializedName;

/**
 * The chat's other side as its status gives it: a name, and whether it is available now.
 */
public final class Sender {
    /**
     * Gson fills these fields; a missing key leaves name null and available false.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("available")
    private boolean available;

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return available;
    }
}
