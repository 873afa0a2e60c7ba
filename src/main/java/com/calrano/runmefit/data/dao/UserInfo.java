/*
 * Plain mutable record of one user's profile and goals, one field per USER_INFO column;
 * UserInfoDao builds it through the full constructor when reading rows and reads it through the
 * getters when writing them.
 */
package com.calrano.runmefit.data.dao;

public class UserInfo {
    /**
     * Null until the row has been inserted; UserInfoDao treats null as having no key and writes
     * the assigned row id here afterwards.
     */
    private Long _id;
    /**
     * The int fields from sex to birthday_d map to NOT NULL columns, so an unset one is stored as
     * 0 rather than NULL.
     */
    private int sex;
    private int age;
    private int height;
    private int stride;
    private int targetStep;
    private int targetMileage;
    private int targetCalorie;
    private int birthday_y;
    private int birthday_m;
    private int birthday_d;
    /**
     * Kept as a String and stored as TEXT, unlike the int fields; it and the four strings after it
     * may be null, which becomes a NULL column.
     */
    private String weight;
    private String nickName;
    private String motto;
    private String headPath;
    private String bgPath;

    /**
     * Arguments are positional in column order, _id first and bgPath last; UserInfoDao.readEntity
     * passes cursor columns offset+0 to offset+15 in this order, so reordering parameters of the
     * same type would silently swap values.
     */
    public UserInfo(Long _id, int sex, int age, int height, int stride, int targetStep, int targetMileage, int targetCalorie, int birthday_y, int birthday_m, int birthday_d, String weight, String nickName, String motto, String headPath, String bgPath) {
        this._id = _id;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.stride = stride;
        this.targetStep = targetStep;
        this.targetMileage = targetMileage;
        this.targetCalorie = targetCalorie;
        this.birthday_y = birthday_y;
        this.birthday_m = birthday_m;
        this.birthday_d = birthday_d;
        this.weight = weight;
        this.nickName = nickName;
        this.motto = motto;
        this.headPath = headPath;
        this.bgPath = bgPath;
    }

    /**
     * Leaves _id and every String null and every int 0.
     */
    public UserInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getStride() { return stride; }
    public void setStride(int stride) { this.stride = stride; }
    public int getTargetStep() { return targetStep; }
    public void setTargetStep(int targetStep) { this.targetStep = targetStep; }
    public int getTargetMileage() { return targetMileage; }
    public void setTargetMileage(int targetMileage) { this.targetMileage = targetMileage; }
    public int getTargetCalorie() { return targetCalorie; }
    public void setTargetCalorie(int targetCalorie) { this.targetCalorie = targetCalorie; }
    public int getBirthday_y() { return birthday_y; }
    public void setBirthday_y(int birthday_y) { this.birthday_y = birthday_y; }
    public int getBirthday_m() { return birthday_m; }
    public void setBirthday_m(int birthday_m) { this.birthday_m = birthday_m; }
    public int getBirthday_d() { return birthday_d; }
    public void setBirthday_d(int birthday_d) { this.birthday_d = birthday_d; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getMotto() { return motto; }
    public void setMotto(String motto) { this.motto = motto; }
    public String getHeadPath() { return headPath; }
    public void setHeadPath(String headPath) { this.headPath = headPath; }
    public String getBgPath() { return bgPath; }
    public void setBgPath(String bgPath) { this.bgPath = bgPath; }
}
