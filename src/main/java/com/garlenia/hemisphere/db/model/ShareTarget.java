/*
 * Records one person the user shares their location with, stored in shareTargets and linked to a
 * local Contact. fromContactRecord and fromContactRecords convert records of the same-named
 * sharing model class into unsaved instances, which need a Contact attached through setContact
 * before they can be saved.
 */
package com.garlenia.hemisphere.db.model;

import com.garlenia.hemisphere.endpoints.LocationGranularity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "shareTargets")
public class ShareTarget implements Serializable {

    /**
     * Stays 0 until ORMLite assigns it on insert.
     */
    @DatabaseField(generatedId = true)
    private int shareTargetId;

    @DatabaseField
    private String name;

    /**
     * Unique, so inserting a second row with an existing email address fails.
     */
    @DatabaseField(columnName = "email_address", unique = true)
    private String emailAddress;

    @DatabaseField
    private LocationGranularity deviceType;

    @DatabaseField
    private boolean active;

    @DatabaseField
    private boolean notified;

    /**
     * Cannot be null, and reads load the whole Contact rather than only its id.
     */
    @DatabaseField(foreign = true, canBeNull = false, foreignAutoRefresh = true)
    private Contact contact;

    @DatabaseField
    private boolean pending;

    public ShareTarget() {
        // ORMLite needs a no-arg constructor
    }

    public ShareTarget(String name, String emailAddress, LocationGranularity deviceType, boolean active, boolean notified, Contact contact, boolean pending) {
        this.name = name;
        this.emailAddress = emailAddress;
        this.deviceType = deviceType;
        this.active = active;
        this.notified = notified;
        this.contact = contact;
        this.pending = pending;
    }

    /**
     * The mapping does not follow the names: name takes getParentId, notified takes
     * getReciprocated, active takes getEnabled and pending takes getHemisphereUser, while
     * deviceType is looked up from the share level label. The id and contact are left unset.
     */
    public static ShareTarget fromContactRecord(com.garlenia.hemisphere.e.sharing.model.ShareTarget shareTarget) {
        ShareTarget mappedShareTarget = new ShareTarget();

        mappedShareTarget.emailAddress = shareTarget.getEmailAddress();
        mappedShareTarget.active = shareTarget.getEnabled();
        mappedShareTarget.name = shareTarget.getParentId();
        mappedShareTarget.notified = shareTarget.getReciprocated();
        mappedShareTarget.deviceType = LocationGranularity.fromLabel(shareTarget.getShareLevel());
        mappedShareTarget.pending = shareTarget.getHemisphereUser();

        return mappedShareTarget;
    }

    public static ArrayList<ShareTarget> fromContactRecords(List<com.garlenia.hemisphere.e.sharing.model.ShareTarget> shareTargetRecords) {
        ArrayList<ShareTarget> shareTargets = new ArrayList<ShareTarget>();

        // A null list gives an empty list rather than null; otherwise each record is mapped in
        // order, so three records give a three-element list in the same order.
        if (shareTargetRecords != null) {
            for (com.garlenia.hemisphere.e.sharing.model.ShareTarget shareTargetRecord : shareTargetRecords) {
                shareTargets.add(fromContactRecord(shareTargetRecord));
            }
            return shareTargets;
        } else {
            return shareTargets;
        }

    }

    public int getShareTargetId() {
        return shareTargetId;
    }

    public void setShareTargetId(int shareTargetId) {
        this.shareTargetId = shareTargetId;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getName() {
        return name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public LocationGranularity getDeviceType() {
        return deviceType;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isNotified() {
        return notified;
    }

    public Contact getContact() {
        return contact;
    }

    public boolean isPending() {
        return pending;
    }
}
