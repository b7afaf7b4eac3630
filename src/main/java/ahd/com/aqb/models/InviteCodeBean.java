/*
 * MineFragment reads this with Gson, uses result only when code is 1 and otherwise shows msg.
 */
package ahd.com.aqb.models;

/**
 * The user's invite codes (getUserInviteCode): the user's own code and the code of the user who
 * invited them, empty until one is written.
 */
public class InviteCodeBean {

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

        private String invite_code;
        /**
         * This field may be empty or null; MineFragment tests it with TextUtils.isEmpty, which
         * treats both the same way.
         */
        private String be_invited_code;

        public String getInvite_code() {
            return invite_code;
        }

        public String getBe_invited_code() {
            return be_invited_code;
        }
    }
}
