/*
 * Reports the request through success and errorInfo at the top and gives the box outcome as
 * result.status. Every field has a getter and setter pair, which is what lets the reader fill the
 * whole tree, nested result included.
 */
package ahd.com.aqb.models;

/**
 * Answer of debris/addUserArticleBox and debris/updateUserRestart, read with fastjson.
 */
public class BoxResultBean {

    private int success;
    private String errorInfo;
    private ResultBean result;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * 0 unknown error, 1 done, 2 a box not yet finished, 3 a box already opened today, 4 bad
         * parameters.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
