/*
 * Wraps one drama id as the dramaId body of a request. Equality, hash and text all come from that
 * single id, so equal ids give equal requests.
 */
package app.drama

import com.google.gson.annotations.SerializedName

class DramaMarkRequest(
    @SerializedName("dramaId")
    private var dramaId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DramaMarkRequest) return false
        if (dramaId != other.dramaId) return false
        return true
    }

    override fun hashCode(): Int {
        return dramaId.hashCode()
    }

    override fun toString(): String {
        return "DramaMarkRequest(dramaId=$dramaId)"
    }


}
