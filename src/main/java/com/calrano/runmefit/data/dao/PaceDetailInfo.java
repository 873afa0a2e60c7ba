/*
 * Holds one PACE_DETAIL_INFO row, which has only a nullable Long _id key.
 */
package com.calrano.runmefit.data.dao;

public class PaceDetailInfo {
    private Long _id;

    public PaceDetailInfo(Long _id) {
        this._id = _id;
    }

    public PaceDetailInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
}
