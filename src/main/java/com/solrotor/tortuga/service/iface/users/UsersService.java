/*
 * Declares user operations: a filtered search with a start position and count that returns minimal
 * users, plus fetch, create, update and delete.
 */
package com.solrotor.tortuga.service.iface.users;

import java.util.List;

public interface UsersService {

    List<MinimalUser> findUsers(final String filter, final long startPosition,final long count);

    DetailedUser getUser(final Long userId);

    Long createUser();

    void updateUser(final DetailedUser detailedUser);

    void deleteUser(Long userId);

}
