// Stand-in for the maker's data library (cn.briretix.data), which no registry serves: the user
// fields that this module reads and writes.
package cn.briretix.data;

public class User {
    private String role;
    private String name;
    private String loginName;
    public String avatar;
    public boolean hidden;
    public int score;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
