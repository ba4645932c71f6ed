/*
 * Describes one role of a drama, with its image, name and desc filled by key. All three properties
 * are lateinit, so equals, hashCode and toString each throw UninitializedPropertyAccessException
 * if any of them was never set.
 */
package app.drama

import com.google.gson.annotations.SerializedName

class DramaRole {

    @SerializedName("image")
    lateinit var image: String

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("desc")
    private lateinit var desc: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DramaRole) return false
        if (image != other.image) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + desc.hashCode()
        return result
    }

    override fun toString(): String {
        return "DramaRole(image=$image, name=$name, desc=$desc)"
    }

}
