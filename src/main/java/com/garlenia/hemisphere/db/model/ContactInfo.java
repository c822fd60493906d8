package com.garlenia.hemisphere.db.model;

import java.io.Serializable;

/**
 * A Class to hold contact info for a user
 *
 */
public class ContactInfo implements Serializable {

    /**
     * Plain public-field holder; it has no database annotations, so it is never stored by
     * DatabaseHelper.
     */
    public String name;

    public String address;

}
