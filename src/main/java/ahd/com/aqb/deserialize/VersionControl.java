/*
 * Gson fills status and result by field name. The setters also let a value be built or changed in
 * code.
 */
package ahd.com.aqb.deserialize;

/**
 * Answer of getAppVersion. status 5: this version is disabled; otherwise result describes the
 * newest version (type 1: forced update).
 */
public class VersionControl {

    /**
     * An int that is 0 when the reply has no status key, so such a reply is not treated as status
     * 5.
     */
    private int status;
    /**
     * Null when the reply has no result object.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String version;
        private String url;
        private String describe;
        /**
         * An int that defaults to 0 when absent; only 1 carries the meaning given in the class
         * comment.
         */
        private int type;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
