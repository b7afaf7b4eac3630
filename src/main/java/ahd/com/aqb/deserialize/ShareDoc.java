/*
 * Gson fills these fields by name. result is null when the reply has no result object, and code is
 * 0 when it has no code.
 */
package ahd.com.aqb.deserialize;

/**
 * The share document (shareDoc): type 1 shares the image at img, type 2 the link url with title
 * and describe.
 */
public class ShareDoc {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * An int that defaults to 0 when absent, so such a reply matches neither of the two types
         * in the class comment.
         */
        private int type;
        private String title;
        private String describe;
        private String img;
        private String url;
        private int id;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }
    }
}
