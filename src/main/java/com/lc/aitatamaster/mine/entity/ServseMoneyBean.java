package com.lc.aitatamaster.mine.entity;

/**
 * Service row of the order popup: a ServseBean with its price.
 */
public class ServseMoneyBean extends ServseBean {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
