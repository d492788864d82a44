/*
 * Builds a User from a Student under a given role and keeps the student's role id. It converts
 * back into a plain User whose avatar is resolved through ImageUtil.
 */
package com.briretix.student.lib.model;

import android.text.TextUtils;

import cn.briretix.data.User;

import com.briretix.student.lib.util.picture.ImageUtil;

public class UserBean extends User {
    public String roleId;

    public UserBean(String role, Student student) {
        super();
        this.setRole(role);
        this.setName(student.getName());
        this.setLoginName(student.getLoginName());
        // Stored as given; it is resolved to a real URL only in toUser.
        this.avatar = student.getAvatarUrl();
        this.roleId = student.getRoleId();
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    private String getRealAvatarUrl() {
        // A null or empty avatar yields null instead of a call to ImageUtil.
        if (!TextUtils.isEmpty(avatar)) {
            return ImageUtil.getRealImgUrl(avatar);
        }
        return null;
    }

    /**
     * roleId is not carried over; hidden and score come from the inherited fields.
     */
    public User toUser() {
        User user = new User();
        user.setRole(this.getRole());
        user.setName(this.getName());
        user.setLoginName(this.getLoginName());
        user.avatar = this.getRealAvatarUrl();
        user.hidden = this.hidden;
        user.score = this.score;
        return user;
    }
}
