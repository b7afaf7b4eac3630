/*
 * Holds a code and a list whose entries carry one image string each; a reply without result leaves
 * the list null rather than empty.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * The banner images of the 物品 tab (debris/getArticlesBanner).
 */
public class GameBannerBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
