package member

import json.JsonField
import topic.TopicInfo

/**
 * JSON-mapped member record. The id defaults to -1 and the other fields default to empty, zero or
 * false, so fields missing from the payload stay at these values.
 */
class MemberInfo(
    @JsonField("id")
    var id: Long = -1L,
    @JsonField("mobile")
    var mobile: String? = "",
    @JsonField("gender")
    var gender: Int = 0,
    @JsonField("nickname")
    var nickname: String = "",
    @JsonField("birthday")
    var birthday: String = "",
    @JsonField("avatar")
    var avatar: String = "",
    @JsonField("background")
    var background: String = "",
    @JsonField("played")
    var played: Int = 0,
    @JsonField("booksAmount")
    var booksAmount: String = "",
    @JsonField("signature")
    var signature: String = "",
    @JsonField("interest")
    var interest: String = "",
    @JsonField("title")
    var title: String = "",
    @JsonField("elements")
    var elements: String = "",
    @JsonField("city")
    var cityCode: Int = 0,
    @JsonField("province")
    var provinceCode: Int = 0,
    @JsonField("cityName")
    var cityName: String = "",
    @JsonField("provinceName")
    var provinceName: String = "",
    @JsonField("followCount")
    var followCount: Int = 0,
    @JsonField("fansCount")
    var fansCount: Int = 0,
    @JsonField("getLikeCount")
    var likeCount: Int = 0,
    @JsonField("coin")
    var coin: Int = 0,
    @JsonField("authenticationType")
    var authenticationType: Int = 0,
    @JsonField("authenticationDetail")
    var authenticationDetail: AuthenticationDetail? = null,
    @JsonField("showTopicList")
    var showTopicList: List<TopicInfo> = emptyList(),
    @JsonField("verifyCode")
    var verifyCode: String = "",
    @JsonField("registrationId")
    var registrationId: String = "",
    @JsonField("token")
    var token: String = "",
    @JsonField("tokenExpired")
    var tokenExpired: Boolean = false
) {

    // Unless force is set, mobile, registrationId and token are only taken over when src has them.
    fun copyFrom(src: MemberInfo, force: Boolean = false): MemberInfo {
        id = src.id
        // mobile is nullable, so the check covers null and "". With force set, a null mobile from
        // src is copied over.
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
        // This takes src's object reference, so both instances share the same detail object
        // afterwards.
        authenticationDetail = src.authenticationDetail
        // This shares src's list reference and does not copy the elements.
        showTopicList = src.showTopicList
        verifyCode = src.verifyCode
        if (force || src.registrationId.isNotEmpty()) {
            registrationId = src.registrationId
        }
        // The token and its expiry flag move together, so a kept token keeps its own tokenExpired
        // value.
        if (force || src.token.isNotEmpty()) {
            token = src.token
            tokenExpired = src.tokenExpired
        }
        // Returns this so the call can be chained or used as an expression.
        return this
    }

    // Two MemberInfo objects are equal when their ids match, even if every other field differs.
    // Two unloaded instances are equal because both ids are -1.
    override fun equals(other: Any?): Boolean {
        return if (other is MemberInfo) {
            id == other.id
        } else {
            // For anything that is not a MemberInfo, the check falls back to Any.equals.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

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
