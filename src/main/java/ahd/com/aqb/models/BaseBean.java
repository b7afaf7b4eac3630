/*
 * MineFragment reads code 1 as success and shows msg to the user either way.
 */
package ahd.com.aqb.models;

/**
 * Reply envelope of the endpoints whose code and message are all that is read.
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
