package com.lanlanex.ubchat.arch.mvvm.base;

/**
 * Base of the feature repositories; as a BaseModel it can serve as a view model's model and keeps
 * its subscriptions until the view model is cleared.
 */
public class BaseRepository extends BaseModel {
}
