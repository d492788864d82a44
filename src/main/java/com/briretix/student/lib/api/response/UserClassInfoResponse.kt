/*
 * Carries a class's roster: user and group counts, group ids, and the speaker, assistants,
 * listeners and current user, each described by the nested UserInfoBean.
 */
package com.briretix.student.lib.api.response

class UserClassInfoResponse(
    val liveClassId: Int,
    val classUserCount: Int,
    val groupUserCount: Int,
    val groupIds: ArrayList<Int>?,
    val myGroupIds: ArrayList<Int>?,
    val speaker: UserInfoBean?,
    val assistants: ArrayList<UserInfoBean>?,
    val listeners: ArrayList<UserInfoBean>?,
    val me: UserInfoBean?
) : BasicResp<Any>() {

    /**
     * Only avatar is mutable and defaulted to an empty string, so it may be omitted at
     * construction and reassigned later.
     */
    data class UserInfoBean(
        val userId: Int,
        val userType: Int,
        val name: String?,
        val loginName: String?,
        val roleType: Int,
        val deviceId: String?,
        val groupIds: ArrayList<Int>?,
        var avatar: String? = ""
    )
}
