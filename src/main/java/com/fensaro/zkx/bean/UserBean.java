/*
 * Holds a traveller's account and profile as sent to and read back from the register, login and
 * profile-change calls, mapped by Gson through capitalised JSON keys. Every field is a String, and
 * only the constructor sets them because there are no setters. The int status and gender constants
 * sit alongside the fields, but nothing in this class compares the stored values against them.
 */
package com.fensaro.zkx.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 注册，登录，修改个人信息 bean
 */
public class UserBean {
    @SerializedName("ID")
    private String id;
    @SerializedName("Account")
    private String  account;
    /**
     * The password is an ordinary non-transient field, so Gson includes it whenever this object is
     * serialized.
     */
    @SerializedName("Password")
    private String password;
    @SerializedName("Nickname")
    private String nickname;
    @SerializedName("Fullname")
    private String fullname;
    /**
     * The JSON key is Mial, not Mail. Gson goes by the annotation, so the field can be renamed
     * freely, but changing the key changes what is read and written.
     */
    @SerializedName("Mial")
    private String mail;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Qq")
    private String qq;
    @SerializedName("WeChatNo")
    private String weChatNo;
    @SerializedName("WeiboNo")
    private String weiboNo;
    /**
     * Kept as a string rather than a boolean, so whatever value arrives is stored as given.
     */
    @SerializedName("IsValidated")
    private String isValidated;
    @SerializedName("Address")
    private String address;
    @SerializedName("Zip")
    private String zip;
    @SerializedName("Telephone")
    private String telephone;
    @SerializedName("IDType")
    private String idType;
    @SerializedName("IDNo")
    private String idNo;
    @SerializedName("Birthday")
    private String birthday;
    /**
     * Gender is a String here, while the gender constants below are ints (1 male, 0 female, 3
     * unknown); converting between the two is left to callers.
     */
    @SerializedName("Gender")
    private String gender;
    @SerializedName("Creater")
    private String creater;
    // 用户状态：登录
    public static final int CUSTOMER_STATUS_LOGIN = 1;
    // 用户状态：注销
    public static final int CUSTOMER_STATUS_LOGOUT = 0;
    // 用户状态：未知
    public static final int CUSTOMER_STATUS_UNKNOWN = -1;
    // 用户性别：男
    public static final int CUSTOMER_GENDER_MALE = 1;
    // 用户性别：女
    public static final int CUSTOMER_GENDER_FEMALE = 0;
    // 用户性别：未知
    public static final int CUSTOMER_GENDER_UNKNOWN = 3;

    /**
     * All nineteen parameters are Strings, so passing two of them in the wrong order still
     * compiles. The order follows the field declarations, with id first and creater last.
     */
    public UserBean(String id,String account, String password, String nickname, String fullname, String mail, String phone, String qq, String weChatNo, String weiboNo, String isValidated, String address, String zip, String telephone, String idType, String idNo, String birthday, String gender, String creater) {
        this.id = id;
        this.account = account;
        this.password = password;
        this.nickname = nickname;
        this.fullname = fullname;
        this.mail = mail;
        this.phone = phone;
        this.qq = qq;
        this.weChatNo = weChatNo;
        this.weiboNo = weiboNo;
        this.isValidated = isValidated;
        this.address = address;
        this.zip = zip;
        this.telephone = telephone;
        this.idType = idType;
        this.idNo = idNo;
        this.birthday = birthday;
        this.gender = gender;
        this.creater = creater;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public String getWeiboNo() {
        return weiboNo;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIDType() {
        return idType;
    }

    public String getIDNo() {
        return idNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getID() {
        return id;
    }

    public String getIsValidated() {
        return isValidated;
    }

    public String getCreater() {
        return creater;
    }
}
