/*
 * Holds this device's own reported location for the myLocation table, with no id column of its
 * own, built from a LocationUpdate or directly from its fields.
 */
package com.garlenia.hemisphere.db.model;

import com.garlenia.hemisphere.api.location.model.LocationUpdate;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "myLocation")
public class MyLocation implements Serializable {

    @DatabaseField
    private String userId;

    @DatabaseField
    private String name;

    @DatabaseField
    private Date timestamp;

    @DatabaseField
    private Float accuracy;

    /**
     * Left empty for ORMLite, which needs a no-arg constructor to build the rows it reads.
     */
    public MyLocation() {
    }

    /**
     * deviceName is stored in the name column, which getName returns.
     */
    public MyLocation(String userId, String deviceName, Date timestamp, Float accuracy) {
        this.userId = userId;
        this.name = deviceName;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
    }

    /**
     * The device name is stored as name, and the value from getUpdatedAt().getValue() is read by Date as
     * milliseconds since the epoch.
     */
    public static MyLocation fromLocationUpdate(LocationUpdate locationUpdate) {
        return new MyLocation(locationUpdate.getUserId(), locationUpdate.getDeviceName(), new Date(locationUpdate.getUpdatedAt().getValue()), locationUpdate.getAccuracy());
    }

    public String getName() {
        return name;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
