/*
 * Holds the decoded data of one drama as Gson reads it from the SerializedName keys, and gives it
 * value semantics: equals, hashCode and toString each walk all thirty-six properties, private ones
 * included, in one shared order. Most properties are read-only, but want, played, hasWant,
 * hasPlayed, detail and dramaRoleList are var, so an instance can be updated in place after it has
 * been decoded.
 */
package app.drama

import app.house.DorbeLioInfo
import media.ImageItem
import com.google.gson.annotations.SerializedName

/**
 * Plain JSON model of one drama, filled by SerializedName names; every field has a default, so any key
 * absent from the payload keeps its empty string, zero, false or empty list instead of failing.
 * Only dramaRoleList defaults to null, which lets "no roles sent" differ from an empty list.
 */
class DramaInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("productTags")
    val productTags: String = "",
    @SerializedName("detailTags")
    val detailTags: List<String> = emptyList(),
    @SerializedName("introduce")
    val introduce: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("shopQuantity")
    val shopQuantity: Int = 0,

    @SerializedName("tags")
    val tags: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("age")
    private val age: String = "",
    @SerializedName("difficulty")
    private val difficulty: String = "",
    @SerializedName("country")
    private val country: String = "",
    @SerializedName("womanMember")
    private val womanMember: Int = 0,
    @SerializedName("manMember")
    private val manMember: Int = 0,
    @SerializedName("maxMember")
    private val maxMember: Int = 0,
    @SerializedName("category")
    val category: String = "",
    @SerializedName("maxDuration")
    private val maxDuration: Float = 0f,
    @SerializedName("salePrice")
    private val salePrice: String = "",

    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @SerializedName("shopList")
    private val shopList: List<DorbeLioInfo> = emptyList(),
    @SerializedName("mediaList")
    private val mediaList: List<ImageItem> = emptyList(),
    @SerializedName("playedMemberAvatar")
    val playedMemberAvatar: List<String> = emptyList(),

    @SerializedName("studioName")
    private val studioName: String = "",
    @SerializedName("author")
    private val author: String = "",
    @SerializedName("producer")
    private val producer: String = "",

    @SerializedName("allTotal")
    val allTotal: Int = 0,
    @SerializedName("newTotal")
    private val newTotal: Int = 0,
    @SerializedName("goodTotal")
    val goodTotal: Int = 0,
    @SerializedName("badTotal")
    val badTotal: Int = 0,
    
    @SerializedName("want")
    var want: Int = 0,
    @SerializedName("played")
    var played: Int = 0,
    @SerializedName("hasWant")
    var hasWant: Boolean = false,
    @SerializedName("hasPlayed")
    var hasPlayed: Boolean = false,
    @SerializedName("detail")
    var detail: String = "",
    @SerializedName("dramaRoleList")
    var dramaRoleList: List<DramaRole>? = null
) {
    // Two objects are equal only when all thirty-six properties match. The identity test comes
    // first, and the first mismatch returns false. Private fields such as age, shopList and
    // newTotal count too, so two objects that agree on every public property can still be unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DramaInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (productTags != other.productTags) return false
        if (detailTags != other.detailTags) return false
        if (introduce != other.introduce) return false
        if (description != other.description) return false
        if (score != other.score) return false
        if (shopQuantity != other.shopQuantity) return false
        if (tags != other.tags) return false
        if (type != other.type) return false
        if (age != other.age) return false
        if (difficulty != other.difficulty) return false
        if (country != other.country) return false
        if (womanMember != other.womanMember) return false
        if (manMember != other.manMember) return false
        if (maxMember != other.maxMember) return false
        if (category != other.category) return false
        // Boxed comparison, as Float.equals
        if ((maxDuration as Any) != other.maxDuration) return false
        if (salePrice != other.salePrice) return false
        if (coverUrl != other.coverUrl) return false
        // List equality is element-wise and order-sensitive, so the same shops or media in another
        // order make the objects unequal. Each element is compared with the equals of DorbeLioInfo
        // or ImageItem.
        if (shopList != other.shopList) return false
        if (mediaList != other.mediaList) return false
        if (playedMemberAvatar != other.playedMemberAvatar) return false
        if (studioName != other.studioName) return false
        if (author != other.author) return false
        if (producer != other.producer) return false
        if (allTotal != other.allTotal) return false
        if (newTotal != other.newTotal) return false
        if (goodTotal != other.goodTotal) return false
        if (badTotal != other.badTotal) return false
        // The var properties from here down feed equals and hashCode. Changing one of them after
        // the object was used as a HashMap key or HashSet element leaves it stored under its old
        // hash, where lookups no longer find it.
        if (want != other.want) return false
        if (played != other.played) return false
        if (hasWant != other.hasWant) return false
        if (hasPlayed != other.hasPlayed) return false
        if (detail != other.detail) return false
        // A null dramaRoleList equals only another null, never an empty list, because == on
        // nullable values is null-safe.
        return dramaRoleList == other.dramaRoleList
    }

    // Folds each property into an Int as result = 31 * result + h, in the same order equals checks
    // them, so equal objects always give equal hashes. Overflow wraps silently, which is harmless
    // for a hash. For example, if id hashed to 1 and name to 2, the first two steps give 1 and
    // then 31 * 1 + 2 = 33.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + productTags.hashCode()
        result = 31 * result + detailTags.hashCode()
        result = 31 * result + introduce.hashCode()
        result = 31 * result + description.hashCode()
        // Int properties are added as their own value, which is what Int.hashCode returns.
        result = 31 * result + score
        result = 31 * result + shopQuantity
        result = 31 * result + tags.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + difficulty.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + womanMember
        result = 31 * result + manMember
        result = 31 * result + maxMember
        result = 31 * result + category.hashCode()
        // toBits maps every NaN to one bit pattern and keeps 0f apart from -0f. This agrees with
        // the boxed Float comparison in equals, so objects that equals calls equal always share a
        // hash.
        result = 31 * result + maxDuration.toBits()
        result = 31 * result + salePrice.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + shopList.hashCode()
        result = 31 * result + mediaList.hashCode()
        result = 31 * result + playedMemberAvatar.hashCode()
        result = 31 * result + studioName.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + producer.hashCode()
        result = 31 * result + allTotal
        result = 31 * result + newTotal
        result = 31 * result + goodTotal
        result = 31 * result + badTotal
        result = 31 * result + want
        result = 31 * result + played
        // Booleans contribute 1 for true and 0 for false.
        result = 31 * result + (if (hasWant) 1 else 0)
        result = 31 * result + (if (hasPlayed) 1 else 0)
        result = 31 * result + detail.hashCode()
        // A null role list adds 0, while equals still tells null apart from any list.
        result = 31 * result + (dramaRoleList?.hashCode() ?: 0)
        return result
    }

    // Prints every property, private ones included. Nested lists print through their elements'
    // toString, so the text grows with the number of shops, media items and roles.
    override fun toString(): String {
        return "DramaInfo(id=$id, name=$name, productTags=$productTags, detailTags=$detailTags, introduce=$introduce, description=$description, score=$score, shopQuantity=$shopQuantity, tags=$tags, type=$type, age=$age, difficulty=$difficulty, country=$country, womanMember=$womanMember, manMember=$manMember, maxMember=$maxMember, category=$category, maxDuration=$maxDuration, salePrice=$salePrice, coverUrl=$coverUrl, shopList=$shopList, mediaList=$mediaList, playedMemberAvatar=$playedMemberAvatar, studioName=$studioName, author=$author, producer=$producer, allTotal=$allTotal, newTotal=$newTotal, goodTotal=$goodTotal, badTotal=$badTotal, want=$want, played=$played, hasWant=$hasWant, hasPlayed=$hasPlayed, detail=$detail, dramaRoleList=$dramaRoleList)"
    }


}
