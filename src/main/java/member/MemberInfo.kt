/*
 * Holds a member profile that Gson reads and writes under the JSON keys given by its annotations.
 * It covers identity, profile text, counters, location codes and names, authentication details,
 * shown topics and login credentials. copyFrom overwrites an existing instance in place from
 * another one, so anyone holding the reference sees the new values. Equality and hashing use only
 * id, so two instances with the same id but different profiles compare equal. backgroundCache is
 * left out of JSON, copyFrom and toString.
 */
package member

import com.google.gson.annotations.SerializedName
import app.topic.TopicInfo

/**
 * Every constructor parameter has a default, so a bare MemberInfo() is possible; it has id -1L,
 * empty strings, zero counts, a null authenticationDetail and an empty topic list.
 */
class MemberInfo(
    @SerializedName("id")
    var id: Long = -1L,
    @SerializedName("mobile")
    var mobile: String? = "",
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("birthday")
    var birthday: String = "",
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("background")
    var background: String = "",
    @SerializedName("played")
    var played: Int = 0,
    @SerializedName("booksAmount")
    var booksAmount: String = "",
    @SerializedName("signature")
    var signature: String = "",
    @SerializedName("interest")
    var interest: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("elements")
    var elements: String = "",
    @SerializedName("city")
    var cityCode: Int = 0,
    @SerializedName("province")
    var provinceCode: Int = 0,
    @SerializedName("cityName")
    var cityName: String = "",
    @SerializedName("provinceName")
    var provinceName: String = "",
    @SerializedName("followCount")
    var followCount: Int = 0,
    @SerializedName("fansCount")
    var fansCount: Int = 0,
    @SerializedName("getLikeCount")
    var likeCount: Int = 0,
    @SerializedName("coin")
    var coin: Int = 0,
    @SerializedName("authenticationType")
    var authenticationType: Int = 0,
    @SerializedName("authenticationDetail")
    var authenticationDetail: AuthenticationInfo? = null,
    @SerializedName("showTopicList")
    var showTopicList: List<TopicInfo> = emptyList(),
    @SerializedName("verifyCode")
    var verifyCode: String = "",
    @SerializedName("registrationId")
    var registrationId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("tokenExpired")
    var tokenExpired: Boolean = false
) {
    /**
     * A local copy of the background, never sent or read as JSON (transient); MeFragment clears
     * it when the background URL changes.
     */
    @Transient
    var backgroundCache: String? = null

    // Unless force is set, mobile, registrationId and token are only taken over when src has them.
    fun copyFrom(src: MemberInfo, force: Boolean = false): MemberInfo {
        // Every serialized field is copied from src except three guarded groups. Example: with
        // force false and src.token "", this instance keeps its current token and tokenExpired
        // while all profile fields are replaced.
        id = src.id
        // mobile is nullable, and isNullOrEmpty treats null and "" alike, so neither one
        // overwrites it unless force is set; with force, mobile can become null.
        if (force || !src.mobile.isNullOrEmpty()) {
            mobile = src.mobile
        }
        gender = src.gender
        nickname = src.nickname
        birthday = src.birthday
        avatar = src.avatar
        background = src.background
        played = src.played
        booksAmount = src.booksAmount
        signature = src.signature
        interest = src.interest
        title = src.title
        elements = src.elements
        cityCode = src.cityCode
        provinceCode = src.provinceCode
        cityName = src.cityName
        provinceName = src.provinceName
        followCount = src.followCount
        fansCount = src.fansCount
        likeCount = src.likeCount
        coin = src.coin
        authenticationType = src.authenticationType
        authenticationDetail = src.authenticationDetail
        showTopicList = src.showTopicList
        verifyCode = src.verifyCode
        // An empty registrationId in src leaves the current one in place unless force is set.
        if (force || src.registrationId.isNotEmpty()) {
            registrationId = src.registrationId
        }
        // tokenExpired is only updated together with token, so the flag always belongs to
        // whichever token is kept.
        if (force || src.token.isNotEmpty()) {
            token = src.token
            tokenExpired = src.tokenExpired
        }
        // Returning this lets a caller use the updated instance in the same expression.
        return this
    }

    // Only id is compared. Two unfilled instances both carry id -1 and are therefore equal, and id
    // 5 equals id 5 whatever the nicknames.
    override fun equals(other: Any?): Boolean {
        return if (other is MemberInfo) {
            id == other.id
        } else {
            super.equals(other)
        }
    }

    // Hashing on id matches equals, but copyFrom can change id; an instance already stored in a
    // hash-based set or map would then sit under its old hash.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // The likeCount value is printed under its JSON name getLikeCount, while backgroundCache is
    // not printed.
    override fun toString(): String {
        return "MemberInfo(id=$id, mobile=$mobile, gender=$gender, nickname=$nickname," +
                " birthday=$birthday, avatar=$avatar, background=$background, played=$played," +
                " booksAmount=$booksAmount, signature=$signature, interest=$interest, title=$title," +
                " elements=$elements, cityCode=$cityCode, provinceCode=$provinceCode, cityName=$cityName," +
                " provinceName=$provinceName, followCount=$followCount, fansCount=$fansCount, getLikeCount=$likeCount," +
                " coin=$coin, authenticationType=$authenticationType, authenticationDetail=$authenticationDetail," +
                " showTopicList=$showTopicList, verifyCode=$verifyCode, registrationId=$registrationId," +
                " token=$token, tokenExpired=$tokenExpired)"
    }

}
