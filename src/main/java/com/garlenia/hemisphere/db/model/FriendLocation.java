/*
 * Holds another user's last reported location for the friendLocations table, mapped from a
 * Location record and linked to a local Contact. The table has no id column of its own.
 */
package com.garlenia.hemisphere.db.model;

import com.garlenia.hemisphere.e.sharing.model.Location;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "friendLocations")
public class FriendLocation implements Serializable {

    @DatabaseField
    private String friendId;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField
    private Date timestamp;

    @DatabaseField
    private Float accuracy;

    /**
     * The column cannot be null and fromFriendLocationRecord never sets it, so setContact must be
     * called before inserting; reads load the whole Contact, not just its id.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private Contact contact;

    public FriendLocation() {
        // ORMLite needs a no-arg constructor
    }

    public static FriendLocation fromFriendLocationRecord(Location friendLocationRecord) {
        FriendLocation mapped = new FriendLocation();

        mapped.friendId = friendLocationRecord.getHashedLocation();
        mapped.name = friendLocationRecord.getName();
        mapped.accuracy = friendLocationRecord.getUncertantyRadius();
        // The value from getValue() is read by Date as milliseconds since the epoch.
        mapped.timestamp = new Date(friendLocationRecord.getUpdatedAt().getValue());

        return mapped;
    }

    public String getName() {
        return name;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getFriendId() {
        return friendId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public Contact getContact() {
        return contact;
    }
}
