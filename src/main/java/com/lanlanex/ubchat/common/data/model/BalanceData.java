/*
 * Carries a balance snapshot: gold, money and tokencoin amounts, a pay flag, withdrawal figures
 * and withdrawal text, each with a plain getter and setter. It extends BaseEntity, so it is
 * Serializable. toString gives a one-line dump for logging.
 */
package com.lanlanex.ubchat.common.data.model;

public class BalanceData extends BaseEntity {

    private int gold;
    /**
     * money and tokencoin are long, while gold is an int and so tops out at 2147483647.
     */
    private long money;
    private long tokencoin;
    private boolean is_pay;
    private int withdraw_ratio;
    /**
     * monthincome and can_withdraw are float, which holds whole numbers exactly only up to
     * 16777216.
     */
    private float monthincome;
    private float can_withdraw;
    private String withdraw_introduce;
    private String withdraw_pact;
    private String withdraw_base;
    private int unable_withdraw;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(long tokencoin) {
        this.tokencoin = tokencoin;
    }

    public boolean isIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public int getWithdraw_ratio() {
        return withdraw_ratio;
    }

    public void setWithdraw_ratio(int withdraw_ratio) {
        this.withdraw_ratio = withdraw_ratio;
    }

    public float getMonthincome() {
        return monthincome;
    }

    /**
     * An int argument picks this overload and is widened to float. For example,
     * setMonthincome(16777217) stores 1.6777216E7. The float overload further down writes the same
     * field.
     */
    public void setMonthincome(int monthincome) {
        this.monthincome = monthincome;
    }

    public float getCan_withdraw() {
        return can_withdraw;
    }

    public void setCan_withdraw(float can_withdraw) {
        this.can_withdraw = can_withdraw;
    }

    public void setMonthincome(float monthincome) {
        this.monthincome = monthincome;
    }

    public String getWithdraw_introduce() {
        return withdraw_introduce;
    }

    public void setWithdraw_introduce(String withdraw_introduce) {
        this.withdraw_introduce = withdraw_introduce;
    }

    public String getWithdraw_pact() {
        return withdraw_pact;
    }

    public void setWithdraw_pact(String withdraw_pact) {
        this.withdraw_pact = withdraw_pact;
    }

    public String getWithdraw_base() {
        return withdraw_base;
    }

    public void setWithdraw_base(String withdraw_base) {
        this.withdraw_base = withdraw_base;
    }

    public int getUnable_withdraw() {
        return unable_withdraw;
    }

    public void setUnable_withdraw(int unable_withdraw) {
        this.unable_withdraw = unable_withdraw;
    }

    @Override
    public String toString() {
        // Prints money through withdraw_base. gold and unable_withdraw are not included, so they
        // do not show up in this output.
        return "BalanceData{" +
                "money=" + money +
                ", tokencoin=" + tokencoin +
                ", is_pay=" + is_pay +
                ", withdraw_ratio=" + withdraw_ratio +
                ", monthincome=" + monthincome +
                ", can_withdraw=" + can_withdraw +
                ", withdraw_introduce='" + withdraw_introduce + '\'' +
                ", withdraw_pact='" + withdraw_pact + '\'' +
                ", withdraw_base='" + withdraw_base + '\'' +
                '}';
    }
}
