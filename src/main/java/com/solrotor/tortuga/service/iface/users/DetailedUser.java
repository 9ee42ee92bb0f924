package com.solrotor.tortuga.service.iface.users;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO object representing a <b>user</b> with its editable information. The password is only
 * given when it changes, never read back.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DetailedUser {

    private Long id;

    private String username;

    private String name;

    private String password;

}
