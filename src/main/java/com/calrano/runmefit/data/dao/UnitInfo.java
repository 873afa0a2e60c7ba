/*
 * Entity holding only a nullable row key, mapped to the UNIT_INFO table by UnitInfoDao.
 */
package com.calrano.runmefit.data.dao;

public class UnitInfo {
    private Long _id;

    public UnitInfo(Long _id) {
        this._id = _id;
    }

    public UnitInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
}
