/*
 * User administration in transactions over the users and authorities repositories. New users get a
 * two-word username and a three-word name from LoremService, plus one ROLE_USER authority. Updates
 * copy the username and name, and encode a new password only when one is given. Deletes remove the
 * authorities before the user. Lookups by id go through findUser, which throws NotFoundException.
 */
package com.solrotor.tortuga.service.impl.users;

import com.solrotor.tortuga.domain.Authority;
import com.solrotor.tortuga.domain.User;
import com.solrotor.tortuga.domain.UserAuthority;
import com.solrotor.tortuga.repository.UsersAuthoritiesRepository;
import com.solrotor.tortuga.repository.UsersRepository;
import com.solrotor.tortuga.service.iface.errors.NotFoundException;
import com.solrotor.tortuga.service.iface.lorem.LoremService;
import com.solrotor.tortuga.service.iface.users.DetailedUser;
import com.solrotor.tortuga.service.iface.users.MinimalUser;
import com.solrotor.tortuga.service.iface.users.UsersService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/** UsersService over the repositories; new users take their names from the LoremService. */
@Service
@Transactional
public class UsersServiceImpl implements UsersService {

    private static final int USERNAME_WORDS = 2;
    private static final int NAME_WORDS = 3;

    @Autowired
    private UsersRepository usersRepository;

    @Autowired
    private UsersAuthoritiesRepository usersAuthoritiesRepository;

    @Autowired
    private LoremService loremService;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Override
    public List<MinimalUser> findUsers(final String filter, final long startPosition, final long count) {
        try (Stream<User> users = usersRepository.findUsers(filter)) {
            // Paging happens in memory after the closed-on-exit stream has been filtered:
            // startPosition 1 with count 1 keeps only the second match.
            return users.skip(startPosition).limit(count).map(MinimalUser::fromUser).collect(Collectors.toList());
        }
    }

    @Override
    public DetailedUser getUser(final Long userId) {
        final User user = findUser(userId);
        // The password is always null here, so the hash never leaves the service.
        return new DetailedUser(user.getId(), user.getUsername(), user.getName(), null);
    }

    @Override
    public Long createUser() {
        final User user = new User();
        try {
            user.setUsername(loremService.generateWords(USERNAME_WORDS));
            user.setName(loremService.generateWords(NAME_WORDS));
        } catch (IOException e) {
            // Unchecked so that the transaction rolls back and no user is saved.
            throw new UncheckedIOException(e);
        }
        // The user has no password yet and is saved first so the authority row can reference it;
        // with IDENTITY ids the id exists straight after save.
        usersRepository.save(user);
        final UserAuthority userAuthority = new UserAuthority();
        userAuthority.setUser(user);
        userAuthority.setAuthority(Authority.ROLE_USER);
        usersAuthoritiesRepository.save(userAuthority);
        return user.getId();
    }

    @Override
    public void updateUser(final DetailedUser detailedUser) {
        final User user = findUser(detailedUser.getId());
        user.setUsername(detailedUser.getUsername());
        user.setName(detailedUser.getName());
        // An empty or blank password keeps the stored hash: "" changes nothing, while "secret" is
        // encoded and replaces it.
        if (StringUtils.hasText(detailedUser.getPassword())) {
            user.setPassword(passwordEncoder.encode(detailedUser.getPassword()));
        }
    }

    @Override
    public void deleteUser(final Long userId) {
        final User user = findUser(userId);
        // The authorities go first because each of their rows references the user.
        usersAuthoritiesRepository.deleteAll(user.getAuthorities());
        usersRepository.delete(user);
    }

    private User findUser(final Long userId) {
        return usersRepository.findById(userId).orElseThrow(() -> new NotFoundException("User", userId));
    }
}
