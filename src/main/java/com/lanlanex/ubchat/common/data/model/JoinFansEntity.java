package com.lanlanex.ubchat.common.data.model;

/**
 * Answer to joining a host's fan club; callers only check it is present.
 */
public class JoinFansEntity extends BaseEntity {
}
