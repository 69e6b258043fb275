/*
 * Subclasses UserRepository without adding or overriding any member, so it behaves exactly like
 * its parent.
 */
package com.lanlanex.ubchat.user.data.repository;

import com.lanlanex.ubchat.user.data.UserRepository;

public class UserDataAdapter extends UserRepository {


}
