/*
 * Holds a user record: the same nineteen String properties that RegistBean has, under the same
 * names, plus nine more, two of them int. It is a separate class rather than a subclass, so
 * nothing copies values across, and code that moves a registration into a user record must call
 * each setter in turn. All state lives in per-instance fields with unsynchronized accessors. No
 * method reads any field other than its own.
 */
package com.syvolin.xlivetool.Share.XyProBean.User;

/**
 * Because the accessors mirror the snake_case fields, JavaBeans introspection yields property
 * names such as vip_end_time and is_vip. For the int field is_vip the getter is getIs_vip, not an
 * is-prefixed boolean getter, so introspection sees it as an int property.
 */
public class UserBean {

    private String dev_id;
    private String dev_type;
    private String dev_brand;
    private String dev_model;
    private String dev_os;
    private String dev_size;
    private String regist_type;
    private String bind_app_name;
    private String bind_pack_name;
    private String bind_app_version;
    private String bind_app_store;
    private String bind_admin_id;
    private String bind_admin_name;
    private String bind_phone;
    private String bind_wx_id;
    private String bind_email;
    private String user_name;
    private String user_password;
    private String user_img_url;
    /**
     * vip_level and both vip times are Strings, so no ordering, format or start-before-end rule is
     * checked here, and comparing the times needs parsing outside this class.
     */
    private String vip_level;
    private String vip_start_time;
    private String vip_end_time;
    /**
     * is_vip and user_point are primitives, so an instance that never had them set reports 0,
     * which reads the same as an explicit 0. The String fields start as null instead.
     */
    private int is_vip;
    private int user_point;
    /**
     * user_money is a String, so a value such as 12.50 keeps its exact text with no rounding, but
     * it must be converted before any arithmetic.
     */
    private String user_money;
    /**
     * last_dev, last_ip and remark are free text with no length or format limit here.
     */
    private String last_dev;
    private String last_ip;
    private String remark;

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getDev_brand() {
        return dev_brand;
    }

    public void setDev_brand(String dev_brand) {
        this.dev_brand = dev_brand;
    }

    public String getDev_model() {
        return dev_model;
    }

    public void setDev_model(String dev_model) {
        this.dev_model = dev_model;
    }

    public String getDev_os() {
        return dev_os;
    }

    public void setDev_os(String dev_os) {
        this.dev_os = dev_os;
    }

    public String getDev_size() {
        return dev_size;
    }

    public void setDev_size(String dev_size) {
        this.dev_size = dev_size;
    }

    public String getRegist_type() {
        return regist_type;
    }

    public void setRegist_type(String regist_type) {
        this.regist_type = regist_type;
    }

    public String getBind_app_name() {
        return bind_app_name;
    }

    public void setBind_app_name(String bind_app_name) {
        this.bind_app_name = bind_app_name;
    }

    public String getBind_pack_name() {
        return bind_pack_name;
    }

    public void setBind_pack_name(String bind_pack_name) {
        this.bind_pack_name = bind_pack_name;
    }

    public String getBind_app_version() {
        return bind_app_version;
    }

    public void setBind_app_version(String bind_app_version) {
        this.bind_app_version = bind_app_version;
    }

    public String getBind_app_store() {
        return bind_app_store;
    }

    public void setBind_app_store(String bind_app_store) {
        this.bind_app_store = bind_app_store;
    }

    public String getBind_admin_id() {
        return bind_admin_id;
    }

    public void setBind_admin_id(String bind_admin_id) {
        this.bind_admin_id = bind_admin_id;
    }

    public String getBind_admin_name() {
        return bind_admin_name;
    }

    public void setBind_admin_name(String bind_admin_name) {
        this.bind_admin_name = bind_admin_name;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(String bind_phone) {
        this.bind_phone = bind_phone;
    }

    public String getBind_wx_id() {
        return bind_wx_id;
    }

    public void setBind_wx_id(String bind_wx_id) {
        this.bind_wx_id = bind_wx_id;
    }

    public String getBind_email() {
        return bind_email;
    }

    public void setBind_email(String bind_email) {
        this.bind_email = bind_email;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * setIs_vip takes any int, not only 0 or 1, and it is not tied to vip_end_time: changing one
     * never updates the other.
     */
    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getUser_point() {
        return user_point;
    }

    /**
     * setUser_point accepts any int, negatives included, so nothing stops the value from going
     * below zero.
     */
    public void setUser_point(int user_point) {
        this.user_point = user_point;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getLast_dev() {
        return last_dev;
    }

    public void setLast_dev(String last_dev) {
        this.last_dev = last_dev;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
