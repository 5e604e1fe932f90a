package com.gs.mami.bean.userAcount;

/**
 * EventBus event carrying a record count to the investment log tabs: type 2 已投资, type 3 已还款.
 */
public class AssetInvestLogBus {

    private int type;
    private int size;

    public AssetInvestLogBus(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }
}
