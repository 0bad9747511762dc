/*
 * Holds the fields of a login response as plain getters and setters with no logic or validation.
 * No constructor is declared, so a new instance has null strings, zero numbers and false booleans
 * until a parser or caller fills it through the setters. Some yes/no-sounding fields such as
 * isBindMobile are ints while others are booleans, so callers must check each field's type rather
 * than treat them alike.
 */
package com.cyvatix.sdk.inner.base;

/**
 * 登录结果
 */
public class LoginResult {
    /**
     * An int, not a boolean despite its name; getIsBindMobile returns it as stored, and it reads 0
     * when never set.
     */
    private int isBindMobile;
    private String bonus;
    private String levelBonus;
    private String newBonus;
    private String newBounsContent;
    private String newBackUp;
    private String payBonus;
    /**
     * Left at 0 when never set; this class does not define what its values mean.
     */
    private int payBonusStatus;
    private String nickname;
    private String idCard;
    private String quota;
    private int withdraw;
    private String sessionId;
    private String username;
    private String uuid;
    private String mobile;
    private int redBagStatus;
    /**
     * A String here, unlike the int code in AccountInfo.
     */
    private String code;
    private String activityId;
    private String activityTime;
    /**
     * These booleans read false until a setter runs.
     */
    private boolean isTrueName = false;
    private boolean trueNameSwitch = false;
    private boolean isAdult = false;
    private boolean isOldUser = false;
    private boolean bindWechat = false;
    private String trueName;
    private String trueNameType;
    /**
     * A long, so it holds values past the int range; 0 when never set.
     */
    private long reTime;
    private boolean isEnd = false;
    private String shareLink;
    private String extension;
    private String activityServer;
    private String rule;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityServer() {
        return activityServer;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getBonus() {
        return bonus;
    }

    public String getCode() {
        return code;
    }

    public String getExtension() {
        return extension;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public String getLevelBonus() {
        return levelBonus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewBackUp() {
        return newBackUp;
    }

    public String getNewBonus() {
        return newBonus;
    }

    /**
     * Keeps the field's spelling newBounsContent, which any code that maps names to this property
     * must match.
     */
    public String getNewBounsContent() {
        return newBounsContent;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPayBonus() {
        return payBonus;
    }

    public int getPayBonusStatus() {
        return payBonusStatus;
    }

    public String getQuota() {
        return quota;
    }

    public long getReTime() {
        return reTime;
    }

    public int getRedBagStatus() {
        return redBagStatus;
    }

    public String getRule() {
        return rule;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getTrueNameType() {
        return trueNameType;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWithdraw() {
        return withdraw;
    }

    /**
     * Boolean getters carry the is prefix. isAdult returns the isAdult field, while isBindWechat
     * returns the bindWechat field, which has no prefix.
     */
    public boolean isAdult() {
        return isAdult;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isOldUser() {
        return isOldUser;
    }

    public boolean isTrueName() {
        return isTrueName;
    }

    public boolean isTrueNameSwitch() {
        return trueNameSwitch;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityServer(String activityServer) {
        this.activityServer = activityServer;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    /**
     * Writes the isAdult field; the setter name drops the is prefix, as setEnd and setOldUser do.
     */
    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    /**
     * Sets the boolean isTrueName field, unlike setTrueName below, which stores the trueName
     * string.
     */
    public void setIsTrueName(boolean trueName) {
        this.isTrueName = trueName;
    }

    public void setLevelBonus(String levelBonus) {
        this.levelBonus = levelBonus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewBackUp(String newBackUp) {
        this.newBackUp = newBackUp;
    }

    public void setNewBonus(String newBonus) {
        this.newBonus = newBonus;
    }

    public void setNewBounsContent(String newBounsContent) {
        this.newBounsContent = newBounsContent;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOldUser(boolean oldUser) {
        isOldUser = oldUser;
    }

    public void setPayBonus(String payBonus) {
        this.payBonus = payBonus;
    }

    public void setPayBonusStatus(int payBonusStatus) {
        this.payBonusStatus = payBonusStatus;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setReTime(long reTime) {
        this.reTime = reTime;
    }

    public void setRedBagStatus(int redBagStatus) {
        this.redBagStatus = redBagStatus;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Stores the trueName string only; the isTrueName flag is set through setIsTrueName.
     */
    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setTrueNameSwitch(boolean trueNameSwitch) {
        this.trueNameSwitch = trueNameSwitch;
    }

    public void setTrueNameType(String trueNameType) {
        this.trueNameType = trueNameType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }
}
