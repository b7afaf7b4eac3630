/*
 * Holds one row of three strings set only by the constructor; unlike the parsed beans, amount and
 * time are already display text, so a changed row needs a new object.
 */
package ahd.com.aqb.models;

/**
 * One row of the prize list, as shown: account, prize text and time text.
 */
public class PrizeShowBean {

    private String account;
    private String amount;
    private String time;

    public PrizeShowBean(String account, String amount, String time) {
        this.account = account;
        this.amount = amount;
        this.time = time;
    }

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
