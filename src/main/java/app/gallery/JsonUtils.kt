/*
 * Uses one shared Gson with default settings for every conversion; the other method names are
 * aliases of toJson and fromJson.
 */
package app.gallery

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's JSON helpers over Gson (models are mapped by their @SerializedName keys).
 */
object JsonUtils {
    /**
     * Default Gson leaves null fields out of the JSON it writes.
     */
    private val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun objectToJson(value: Any?): String = toJson(value)

    /**
     * Null when json is null or empty; throws com.google.gson.JsonSyntaxException on bad JSON.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> jsonToObject(json: String?, clazz: Class<T>): T = fromJson(json, clazz)
}

fun objectToJson(value: Any?): String = JsonUtils.toJson(value)
