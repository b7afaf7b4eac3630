/*
 * Mutable holder with getters and setters at both levels: a success flag and a list of share
 * entries, each carrying content, title, url and an image path. The setters are what let a JSON
 * binder fill it from the answer text.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * Answer of shareDoc as AnswerActivity reads it with fastjson: the share texts, first one used.
 */
public class ShareDocBean {

    private int success;
    /**
     * Null until set; a caller taking the first entry must check that the list is neither null nor
     * empty.
     */
    private List<ResultBean> result;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * All four fields stay null when the answer omits them.
         */
        private String content;
        private String title;
        private String url;
        /**
         * A path on the site host.
         */
        private String image;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
