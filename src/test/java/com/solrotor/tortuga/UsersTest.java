/*
 * Exercises the users REST API end to end as the mock user "user". It covers generated names with
 * no password in the answer, case-insensitive ordered and paged lists, changing a password and
 * logging in with it, username collisions, and deletion answering 404 afterwards or 409 for an
 * owner of notes.
 */
package com.solrotor.tortuga;

import static org.hamcrest.Matchers.*;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.ResultActions;

@WithMockUser("user")
class UsersTest extends AppTest {
  private static final String USERS = "/tortuga/rest/users/";

  private ResultActions update(long id, String username, String password) throws Exception {
    // Only the username and password are sent, so each update sets the name to null.
    return mvc.perform(put(USERS + id).with(csrf()).contentType(MediaType.APPLICATION_JSON)
        .content("{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}"));
  }

  @Test
  void createdUserTakesItsNamesFromTheGeneratorAndHidesThePassword() throws Exception {
    mvc.perform(get(USERS + create(post(USERS))))
        .andExpect(jsonPath("$.username").value(startsWith("/api/?type=word&length=2 ")))
        .andExpect(jsonPath("$.name").value(startsWith("/api/?type=word&length=3 ")))
        .andExpect(jsonPath("$.password").doesNotExist());
  }

  @Test
  void listIsFilteredInAnyCaseOrderedAndPaged() throws Exception {
    long zed = create(post(USERS));
    // An empty password keeps the stored one, which here is none.
    update(zed, "zed lister", "");
    update(create(post(USERS)), "amy LISTER", "");
    mvc.perform(get(USERS).param("filter", "Lister"))
        .andExpect(jsonPath("$[*].username", contains("amy LISTER", "zed lister")));
    // startPosition 1 and count 1 skip amy and return only zed.
    mvc.perform(get(USERS).param("filter", "lister").param("startPosition", "1").param("count", "1"))
        .andExpect(jsonPath("$[*].id", contains((int) zed)));
  }

  @Test
  void updatedUserLogsInWithTheNewPasswordAsRoleUser() throws Exception {
    long id = create(post(USERS));
    update(id, "carol", "secret").andExpect(status().isOk());
    // The empty password keeps "secret", which the log-in below proves.
    update(id, "carol", "").andExpect(status().isOk());
    // The security context stored in the session by a real log-in is reused, so the notes call
    // runs as carol with the authorities loaded from the database.
    SecurityContext context = (SecurityContext) mvc.perform(logIn("carol", "secret"))
        .andExpect(status().isOk()).andReturn().getRequest().getSession()
        .getAttribute("SPRING_SECURITY_CONTEXT");
    mvc.perform(get("/tortuga/rest/notes").with(securityContext(context))).andExpect(status().isOk());
    // The test expects a user named "user" to exist already, so the unique username gives 409.
    update(id, "user", "").andExpect(status().isConflict())
        .andExpect(jsonPath("$.i18nCode").value("admin.users.errorI18nCode.usernameCollision"));
  }

  @Test
  void deletedUserIsNotFoundButAnOwnerOfNotesStays() throws Exception {
    long id = create(post(USERS));
    mvc.perform(delete(USERS + id).with(csrf())).andExpect(status().isOk());
    mvc.perform(get(USERS + id)).andExpect(status().isNotFound())
        .andExpect(jsonPath("$.args.entity").value("User"));
    long owner = create(post(USERS));
    update(owner, "owner", "");
    // A note owned by "owner" makes that user a referenced row.
    create(post("/tortuga/rest/notes").with(user("owner")));
    mvc.perform(delete(USERS + owner).with(csrf())).andExpect(status().isConflict())
        .andExpect(jsonPath("$.i18nCode").value("common.errorI18nCode.linkedData"));
    // The refused delete left the user in place.
    mvc.perform(get(USERS + owner)).andExpect(status().isOk());
  }
}
