/*
 * Gson maps the reply onto these classes by field name, so names such as qq_group must match the
 * JSON keys exactly. A missing key leaves null, or 0 for code.
 */
package ahd.com.aqb.deserialize;

/**
 * The customer-service contacts (customer): WeChat, QQ, phone and the QQ group, whose key builds
 * the join link and whose number is shown.
 */
public class CustomerService {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String wechat;
        private String qq;
        private String mobile;
        /**
         * getQq_group returns null when the reply has no qq_group object.
         */
        private QqGroupBean qq_group;

        public String getWechat() {
            return wechat;
        }

        public String getQq() {
            return qq;
        }

        public String getMobile() {
            return mobile;
        }

        public QqGroupBean getQq_group() {
            return qq_group;
        }
    }

    public static class QqGroupBean {

        private String key;
        /**
         * num is a string and is kept exactly as sent, for display.
         */
        private String num;

        public String getKey() {
            return key;
        }

        public String getNum() {
            return num;
        }
    }
}
