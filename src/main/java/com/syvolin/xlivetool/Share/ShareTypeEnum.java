package com.syvolin.xlivetool.Share;

/**
 * The categories of shared templates; Hot lists them all.
 */
public enum ShareTypeEnum {
    Hot("热门"),
    Goods("带货"),
    Game("游戏"),
    Talent("才艺"),
    Chat("聊天");

    private String shareTypeName;

    ShareTypeEnum(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }
}
