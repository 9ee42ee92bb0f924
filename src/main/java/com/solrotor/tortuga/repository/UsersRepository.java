package com.solrotor.tortuga.repository;

import com.solrotor.tortuga.domain.User;

import java.util.stream.Stream;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/** Repository for User entities. */

public interface UsersRepository extends JpaRepository<User, Long> {
  /**
   * Returns null when no user has this username.
   */
  User findByUsername(String username);

  /**
   * Find all the users that matches a given filter.
   *
   * @param filter filter on the username or name of the user
   * @return stream of matched users ordered by username
   */
  @Query(
      "select u"
          + " from User u"
          + " where"
          + "   ("
          + " lower(u.username) like lower(concat('%', :filter,'%')) "
          + "    or lower(u.name) like lower(concat('%', :filter, '%')) "
          + "  )"
          + " order by u.username")
  Stream<User> findUsers(@Param("filter") String filter);
}
