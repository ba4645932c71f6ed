/*
 * Holds the upgrade data that Gson parses from JSON, with each property mapped to the key of the
 * same name. The defaults give an empty record whose build sequence of zero never counts as newer.
 */
package app.upgrade.info

import com.google.gson.annotations.SerializedName

data class UpgradeInfo(
    @SerializedName("version")
    val version: String = "",

    @SerializedName("versioncode")
    val versioncode: Int = 1,

    @SerializedName("subversion")
    val subversion: String = "",

    @SerializedName("buildseq")
    val buildseq: Long = 0L,

    @SerializedName("git_branch")
    val git_branch: String = "",

    @SerializedName("git_sha")
    val git_sha: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("force")
    val force: Boolean = false
)
