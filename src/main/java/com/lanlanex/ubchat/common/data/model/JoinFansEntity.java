/*
 * Holds one string, fansGroupName, readable through its getter; no setter exists, so code here
 * never changes it.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Answer to joining a host's fan club; callers only check it is present.
 */
public class JoinFansEntity extends BaseEntity {
    private String fansGroupName;

    public String getFansGroupName() {
        return fansGroupName;
    }
}
