package app.upgrade.info

import json.JsonField

/**
 * Every field has a default, so a reply missing any key still builds an instance; the default
 * buildseq of 0 never counts as newer.
 */
data class UpgradeInfo(
    @JsonField("version")
    val version: String = "",

    @JsonField("versioncode")
    val versioncode: Int = 1,

    @JsonField("subversion")
    val subversion: String = "",

    @JsonField("buildseq")
    val buildseq: Long = 0L,

    @JsonField("git_branch")
    val git_branch: String = "",

    @JsonField("git_sha")
    val git_sha: String = "",

    @JsonField("description")
    val description: String = "",

    @JsonField("force")
    val force: Boolean = false
)
