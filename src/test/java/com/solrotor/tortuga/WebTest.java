/*
 * Drives the web layer through the MockMvc instance `mvc` from AppTest. It checks how the root
 * redirects, including behind a proxy, and that the page, client routes and a static asset are
 * served. It also checks that only ping is open without a session, and that a log-in session works
 * until log-out ends it.
 */
package com.solrotor.tortuga;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

class WebTest extends AppTest {
  @Test
  void rootRedirectsToTheAppAlsoBehindAProxy() throws Exception {
    mvc.perform(get("/")).andExpect(redirectedUrl("/tortuga/"));
    mvc.perform(get("/tortuga/")).andExpect(redirectedUrl("/tortuga/web/"));
    // With the forwarded scheme and host set, the redirect becomes absolute and points at the
    // proxy, not the servlet's own host.
    mvc.perform(get("/").header("X-Forwarded-Proto", "https").header("X-Forwarded-Host", "proxy"))
        .andExpect(redirectedUrl("https://proxy/tortuga/"));
  }

  @Test
  void appRoutesAnswerThePageAndAssetsThemselves() throws Exception {
    mvc.perform(get("/tortuga/web/")).andExpect(content().string(containsString("<h1>tortuga")));
    // A deep route such as a note id still answers with an HTML page, not a 404.
    mvc.perform(get("/tortuga/web/notes/7")).andExpect(content().string(containsString("<h1>")));
    mvc.perform(get("/tortuga/web/asset.txt")).andExpect(content().string("asset\n"));
  }

  @Test
  void pingIsOpenAndTheRestNeedsLogIn() throws Exception {
    mvc.perform(get("/tortuga/rest/ping")).andExpect(status().isOk());
    // Without a session the REST API answers 401 rather than redirecting to a log-in page.
    mvc.perform(get("/tortuga/rest/notes")).andExpect(status().isUnauthorized());
  }

  @Test
  void logInAnswersTheUserOr401() throws Exception {
    mvc.perform(logIn("user", "password")).andExpect(status().isOk())
        .andExpect(jsonPath("$.id").isNumber()).andExpect(jsonPath("$.username").value("user"));
    mvc.perform(logIn("user", "wrong")).andExpect(status().isUnauthorized());
  }

  @Test
  void logOutEndsTheSession() throws Exception {
    // The session from the log-in request is kept so the later requests run as that user.
    MockHttpSession session =
        (MockHttpSession) mvc.perform(logIn("user", "password")).andReturn().getRequest().getSession();
    mvc.perform(post("/tortuga/rest/logout").session(session).with(csrf()))
        .andExpect(status().isOk()).andExpect(cookie().maxAge("JSESSIONID", 0));
    // Reusing the same session object now gives 401, so the session ended on the server, not just
    // in the cookie.
    mvc.perform(get("/tortuga/rest/notes").session(session)).andExpect(status().isUnauthorized());
  }
}
