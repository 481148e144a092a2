/*
 * Holds one int status per operation in static fields, using the codes from Status. Each field has
 * a static getter and setter whose underscore names differ from the camel-case fields. For
 * example, getSubmit_order_status reads submitOrderStatus. Until init runs, every field holds
 * Java's default 0, which equals Status.init. Because all state is static, any setter call is seen
 * by every reader.
 */
package com.fensaro.zkx.Data;

public class StatusManager {
    private static StatusManager instance;

    /**
     * Sets no getter or setter for these four fields except userLoginStatus and the three account
     * statuses below. They change only through their own accessors.
     */
    private static int userGetuserStatus;
    private static int userRegisterStatus;
    private static int userUpdatePwdStatus;
    private static int userLoginStatus;

    /**
     * productGetByIdStatus and the three fields after it track product, station-structure,
     * train-info and order-submission requests.
     */
    private static int productGetByIdStatus;
    private static int getTrainInfoStatus;
    private static int getStationStructStatus;
    private static int submitOrderStatus;



    public static int getSubmit_order_status() {
        return submitOrderStatus;
    }

    public static void setSubmit_order_status(int submit_order_status) {
        StatusManager.submitOrderStatus = submit_order_status;
    }

    public static int getGet_train_info_status() {
        return getTrainInfoStatus;
    }

    public static void setGet_train_info_status(int get_train_info_status) {
        StatusManager.getTrainInfoStatus = get_train_info_status;
    }

    /**
     * The reset sits inside the null check, so only the first call clears the statuses. For
     * example, after setUser_login_status(Status.ready), a later init() returns the same instance
     * and still leaves the login status at 2.
     */
    public static StatusManager init() {
        if (instance == null) {
            instance = new StatusManager();

            userGetuserStatus = Status.init;
            userRegisterStatus = Status.init;
            userUpdatePwdStatus = Status.init;
            userLoginStatus = Status.init;

            productGetByIdStatus = Status.init;
            submitOrderStatus=Status.init;
            getStationStructStatus=Status.init;
            getTrainInfoStatus=Status.init;
        }
        return instance;
    }


    public static int getGet_station_struct_status() {
        return getStationStructStatus;
    }

    public static void setGet_station_struct_status(int get_station_struct) {
        StatusManager.getStationStructStatus = get_station_struct;
    }

    public static int getProduct_get_by_id_status() {
        return productGetByIdStatus;
    }

    public static void setProduct_get_by_id_status(int product_get_by_id_status) {
        StatusManager.productGetByIdStatus = product_get_by_id_status;
    }


    public static int getUser_login_status() {
        return userLoginStatus;
    }

    public static void setUser_login_status(int user_login_status) {
        StatusManager.userLoginStatus = user_login_status;
    }

    public static int getUser_getuser_status() {
        return userGetuserStatus;
    }

    public static void setUser_getuser_status(int user_getuser_status) {
        StatusManager.userGetuserStatus = user_getuser_status;
    }

    public static int getUser_register_status() {
        return userRegisterStatus;
    }

    public static void setUser_register_status(int user_register_status) {
        StatusManager.userRegisterStatus = user_register_status;
    }
    public static int getUser_update_pwd_status() {
        return userUpdatePwdStatus;
    }

    public static void setUser_update_pwd_status(int user_update_pwd_status) {
        StatusManager.userUpdatePwdStatus = user_update_pwd_status;
    }
}
