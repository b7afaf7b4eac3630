/*
 * Holds a code and one page of skins. Each entry gives both the cards needed and the cards owned,
 * so whether a skin can be taken comes from comparing the two.
 */
package ahd.com.aqb.models;

import java.util.List;

/**
 * One page of the skins a card level can be exchanged for (debris/getArticlesList).
 */
public class GameShowSkinBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One skin: claimCard cards of rarity_level are needed, userCard of them are owned.
     */
    public static class ResultBean {

        private int id;
        private String name;
        private String image;
        /**
         * With claimCard 5 and userCard 3, for example, 2 more cards of rarity_level are still
         * needed.
         */
        private int claimCard;
        private int userCard;
        private int rarity_level;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getClaimCard() {
            return claimCard;
        }

        public int getUserCard() {
            return userCard;
        }

        public int getRarity_level() {
            return rarity_level;
        }
    }
}
