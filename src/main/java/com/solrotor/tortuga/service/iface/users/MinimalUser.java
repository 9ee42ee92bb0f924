/*
 * Carries only a user's id and username, and fromUser copies both from a domain User through the
 * Lombok builder.
 */
package com.solrotor.tortuga.service.iface.users;

import com.solrotor.tortuga.domain.User;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * DTO object representing <b>user</b> in minimal form.
 *
 * @see User
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class MinimalUser {

    @NonNull private Long id;

    @NonNull private String username;

    public static MinimalUser fromUser(final User user) {
        return MinimalUser.builder()
                .id(user.getId())
                .username(user.getUsername())
                .build();
    }

}
