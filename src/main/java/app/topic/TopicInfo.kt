/*
 * Gson-mapped topic record whose fields are mutable, so code holding one can change a topic in
 * place.
 */
package app.topic

import com.google.gson.annotations.SerializedName
import member.MemberInfo

/**
 * One topic. isShown ("shown") tells whether the viewer shows it on their profile; heat, rank,
 * progress/maxProgress and rankIcon (an index) feed the rank rows; playedAvatars are the members
 * shown beside a rank row. Every key has a default, so TopicInfo() is an empty topic. Topics are
 * equal by id.
 */
class TopicInfo(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("images") var images: MutableList<String>? = null,
    @SerializedName("shown") var isShown: Boolean = false,
    @SerializedName("heat") var heat: Int = 0,
    @SerializedName("rank") var rank: Int = 0,
    @SerializedName("progress") var progress: Int = 0,
    @SerializedName("maxProgress") var maxProgress: Int = 0,
    @SerializedName("rankIcon") var rankIcon: Int = 0,
    @SerializedName("playedAvatars") var playedAvatars: List<MemberInfo>? = null
) {
    /**
     * Equality looks only at id, so a refreshed copy with new heat or rank equals the old one.
     * hashCode uses id too, which keeps sets and map keys consistent with equals.
     */
    override fun equals(other: Any?) = other is TopicInfo && other.id == id

    override fun hashCode() = id.hashCode()
}
