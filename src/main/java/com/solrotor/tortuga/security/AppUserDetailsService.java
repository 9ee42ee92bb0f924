/*
 * Spring Security's user lookup for log-in. It reads the User by username and copies its username,
 * stored password hash and the names of its granted authorities into a Spring Security
 * UserDetails. An unknown username raises UsernameNotFoundException.
 */
package com.solrotor.tortuga.security;

import com.solrotor.tortuga.domain.User;
import com.solrotor.tortuga.repository.UsersRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** Loads the users to log in from UsersRepository. */
@Service
public class AppUserDetailsService implements UserDetailsService {
  @Autowired private UsersRepository usersRepository;

  @Override
  @Transactional(readOnly = true)
  public UserDetails loadUserByUsername(String username) {
    final User user = usersRepository.findByUsername(username);
    if (user == null) {
      throw new UsernameNotFoundException(username);
    }
    return org.springframework.security.core.userdetails.User.withUsername(user.getUsername())
        .password(user.getPassword())
        .authorities(
            user.getAuthorities().stream()
                .map(userAuthority -> userAuthority.getAuthority().name())
                .toArray(String[]::new))
        .build();
  }
}
