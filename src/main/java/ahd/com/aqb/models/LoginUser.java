/*
 * Keeps the five fields of the register reply, each with a getter and setter for the JSON reader.
 */
package ahd.com.aqb.models;

import java.io.Serializable;

/**
 * The user the register request returns ("data"), filled by fastjson and stored by MainActivity
 * with Java serialization in aqb/user.txt. Only ints and Strings, so the base classes' read filter
 * lets it through. The screens read the same user_id and user_account as getId() and getAccount().
 */
public class LoginUser implements Serializable {

    /**
     * A fixed serialVersionUID keeps a stored user.txt readable after recompiling; changing it, or
     * changing a field's type, makes the stored object fail to read.
     */
    private static final long serialVersionUID = 1L;

    private int status;
    private int user_id;
    private int account_type;
    private String user_account;
    private String token;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return user_id;
    }

    public String getAccount() {
        return user_account;
    }
}
