/*
 * Gson-mapped ranking entry pairing an id and a name with its list of DramaInfo.
 */
package app.drama

import com.google.gson.annotations.SerializedName

data class RankListInfo(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("dramaList")
    val dramaList: List<DramaInfo>
)
