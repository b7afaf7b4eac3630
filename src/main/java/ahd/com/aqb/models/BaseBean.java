package ahd.com.aqb.models;

/**
 * Reply envelope of the debris endpoints when only the code and the message are read.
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
