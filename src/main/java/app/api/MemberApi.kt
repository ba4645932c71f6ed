/*
 * Declares suspend endpoints for verification codes, phone and mini-program login, the signed-in
 * member's own profile, following and fan lists, member search and blocking. Calls about the
 * current member take no id, while reads about another member put a Long id in the path. The
 * follow and block lists page with NonSequentialPagedRequest and NonSequentialPagedResponse,
 * whereas search returns PagedResponse. The companion holds one lazily created service.
 */
package app.api

import app.network.ApiClient
import member.FollowRequest
import member.FollowInfo
import member.LoginInfo
import member.MemberInfo
import member.MemberSearchRequest
import member.PhoneLoginRequest
import member.RegisterInfo
import member.BlockRequest
import member.TokenInfo
import member.VerifyCodeRequest
import member.WechatLoginRequest
import paging.model.DirectResponse
import paging.model.NonSequentialPagedRequest
import paging.model.NonSequentialPagedResponse
import paging.model.PagedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MemberApi {

    // —— 基础账户 & 登录 —— //
    @POST("/main/v1/verifyCode/getCode")
    suspend fun sendVerifyCode(@Body request: VerifyCodeRequest): DirectResponse<Any>

    @POST("/main/v1/member/login")
    suspend fun login(@Body request: PhoneLoginRequest): DirectResponse<LoginInfo>

    @POST("/main/v1/member/loginMP")
    suspend fun loginWithMiniProgram(@Body request: WechatLoginRequest): DirectResponse<LoginInfo>

    /**
     * The key travels as a query parameter, giving a URL of the form
     * /main/v1/member/rebindMobile?key=..., and the reply carries a LoginInfo.
     */
    @GET("/main/v1/member/rebindMobile")
    suspend fun rebindMobile(@Query("key") key: String): DirectResponse<LoginInfo>

    @GET("/main/v1/member/checkToken")
    suspend fun checkToken(): DirectResponse<TokenInfo>

    @GET("/main/v1/member/info")
    suspend fun getMemberInfo(): DirectResponse<RegisterInfo>

    /**
     * Sends a MemberInfo as the body but receives RegisterInfo, the same type that getMemberInfo
     * returns.
     */
    @PUT("/main/v1/member/info")
    suspend fun updateMemberInfo(@Body request: MemberInfo): DirectResponse<RegisterInfo>

    @POST("/main/v1/member/unregister")
    suspend fun unregister(): DirectResponse<Any>

    // —— 关注 —— //
    @POST("/main/v1/follow")
    suspend fun follow(@Body request: FollowRequest): DirectResponse<FollowInfo>

    @GET("/read/v1/member/info/{id}")
    suspend fun getMemberById(@Path("id") id: Long): DirectResponse<FollowInfo>

    @POST("/search/v1/member/search")
    suspend fun searchMembers(@Body request: MemberSearchRequest): PagedResponse<FollowInfo>

    @POST("/read/v1/follow/recommend-member-list")
    suspend fun getRecommendMembers(@Body request: NonSequentialPagedRequest): NonSequentialPagedResponse<FollowInfo>

    /**
     * The member id fills the path while paging state goes in the body, so each page request
     * repeats the same id.
     */
    @POST("/read/v1/follow/{id}/follow-list")
    suspend fun getFollowList(
        @Path("id") id: Long,
        @Body request: NonSequentialPagedRequest
    ): NonSequentialPagedResponse<FollowInfo>

    @POST("/read/v1/follow/{id}/fan-list")
    suspend fun getFanList(
        @Path("id") id: Long,
        @Body request: NonSequentialPagedRequest
    ): NonSequentialPagedResponse<FollowInfo>

    // —— 拉黑 —— //
    @POST("/read/v1/black/member/list")
    suspend fun getBlackList(@Body request: NonSequentialPagedRequest): NonSequentialPagedResponse<MemberInfo>

    @POST("/main/v1/black/member")
    suspend fun blockMember(@Body request: BlockRequest): DirectResponse<Any>

    companion object {
        val api by lazy { ApiClient.getInstance().getService(MemberApi::class.java) }

        // Callers' names for api.
        fun get() = api
        fun getInstance() = api
        val instance: MemberApi
            // Renamed on the JVM so the getter does not collide with the getInstance() function
            // above.
            @JvmName("instanceApi") get() = api
    }
}
