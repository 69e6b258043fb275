package com.lanlanex.ubchat.common.data.model;

/**
 * One uploaded burn-after-reading image; callers only pass the list on.
 */
public class UploadBurnImageBean extends BaseEntity {
}
