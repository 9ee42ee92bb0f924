/*
 * REST endpoints that list, read, create, update and delete users through UsersService, passing no
 * principal. Database integrity failures become application exceptions: on create and update a
 * DataIntegrityViolationException becomes UsernameCollisionException, and on delete it becomes
 * LinkedDataException carrying the cause. RestExceptionHandler answers both with 409.
 */
package com.solrotor.tortuga.rest.users;

import com.solrotor.tortuga.common.AppConfiguration;
import com.solrotor.tortuga.rest.LinkedDataException;
import com.solrotor.tortuga.rest.RestConstants;
import com.solrotor.tortuga.service.iface.users.DetailedUser;
import com.solrotor.tortuga.service.iface.users.MinimalUser;
import com.solrotor.tortuga.service.iface.users.UsersService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** Administration of the users. */
@RestController
@RequestMapping(RestConstants.BASE_REST_URL + "users")
public class UsersRestController {

    @Autowired
    private UsersService usersService;

    @Autowired
    private AppConfiguration appConfiguration;

    @GetMapping
    public List<MinimalUser> findUsers(@RequestParam(defaultValue = "") final String filter,
                                       @RequestParam(defaultValue = "0") final long startPosition,
                                       @RequestParam(required = false) final Long count) {
        // count is optional and falls back to the configured page size; for example
        // startPosition=1 and count=1 return only the second match.
        return usersService.findUsers(filter, startPosition,
                count != null ? count : appConfiguration.getPageSize());
    }

    @GetMapping("/{id}")
    public DetailedUser getUser(@PathVariable final Long id) {
        return usersService.getUser(id);
    }

    /** A taken username answers UsernameCollisionException. */
    @PostMapping
    public Long createUser() {
        try {
            // The service generates the username, so a generated name that is already taken breaks
            // the unique column and ends up in this catch.
            return usersService.createUser();
        } catch (DataIntegrityViolationException e) {
            throw new UsernameCollisionException();
        }
    }

    @PutMapping("/{id}")
    public void updateUser(@PathVariable final Long id, @RequestBody final DetailedUser user) {
        // The path id wins over the body's id.
        user.setId(id);
        try {
            // The service's transaction commits before this call returns, so a unique-username
            // violation raised at flush is still caught here.
            usersService.updateUser(user);
        } catch (DataIntegrityViolationException e) {
            throw new UsernameCollisionException();
        }
    }

    /** A user that still owns notes answers LinkedDataException. */
    @DeleteMapping("/{id}")
    public void deleteUser(@PathVariable final Long id) {
        try {
            // The delete is flushed when the service transaction commits, so a foreign key
            // violation from notes that still reference the user surfaces here.
            usersService.deleteUser(id);
        } catch (DataIntegrityViolationException e) {
            throw new LinkedDataException(e);
        }
    }
}
