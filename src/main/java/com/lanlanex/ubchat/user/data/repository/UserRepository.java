package com.lanlanex.ubchat.user.data.repository;

/**
 * The user-info repository under the name the mine, square and visitor ViewModels use.
 */
public class UserRepository extends UserInfoRepository {
}
