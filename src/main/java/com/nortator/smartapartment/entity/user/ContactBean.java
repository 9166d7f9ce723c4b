/*
 * A holder for one phone-book contact. displayName, phoneNum and SortLetters are public and read
 * directly, while sortKey, contactId, photoId and lookUpKey can only be written, through their
 * setters.
 */
package com.nortator.smartapartment.entity.user;

/**
 * A contact read from the phone book, with the letter it is sorted under.
 */
public class ContactBean {
    public String displayName;
    public String phoneNum;
    public String SortLetters;
    private String sortKey;
    private int contactId;
    /**
     * A boxed Long, so it can hold null where a primitive long could not.
     */
    private Long photoId;
    private String lookUpKey;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }
}
