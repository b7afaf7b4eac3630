/*
 * Gson fills code and msg by name from the reply; nothing else is read.
 */
package ahd.com.aqb.deserialize;

/**
 * The common reply envelope, read only for its code and message.
 */
public class AllResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
