/*
 * Four strings, fixed in the constructor and read through getters; with no setters, a Student
 * never changes after it is built.
 */
package com.briretix.student.lib.model;

/**
 * A student as the server lists one.
 */
public class Student {
    private String name;
    private String loginName;
    private String avatarUrl;
    private String roleId;

    /**
     * Each argument is stored as given, null included.
     */
    public Student(String name, String loginName, String avatarUrl, String roleId) {
        this.name = name;
        this.loginName = loginName;
        this.avatarUrl = avatarUrl;
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRoleId() {
        return roleId;
    }
}
