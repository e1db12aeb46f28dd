/*
 * Address-picker district. Unlike City and Province it has a no-arg constructor and setters, so it
 * can be filled field by field; the two-argument constructor takes the name first and the id
 * second.
 */
package com.eltalin.momo.entry;

/**
 * 区县（地址选择）
 */
public class District implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private int region_id;
    private String region_name;

    public District() {
    }

    public District(String region_name, int region_id) {
        this.region_id = region_id;
        this.region_name = region_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
