/*
 * Wraps code, msg and a result holding one int flag. If the reply lacks is_winning, the flag stays
 * 0 and reads as not won.
 */
package ahd.com.aqb.models;

/**
 * The winning check (debris/checkUserWinning): is_winning 0 means not won.
 */
public class CheckUserGetPrizeBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int is_winning;

        public int getIs_winning() {
            return is_winning;
        }
    }
}
