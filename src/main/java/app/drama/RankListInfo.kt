package app.drama

import l8.c_2

/**
 * One ranking list with its name and the dramas it holds.
 */
data class RankListInfo(
    @field:c_2("id")
    val id: String,
    @field:c_2("name")
    val name: String,
    @field:c_2("dramaList")
    val dramaList: List<DramaInfo>
)
