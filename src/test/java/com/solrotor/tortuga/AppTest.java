/*
 * Shared base for full-application tests that run through MockMvc. A static MockWebServer plays
 * the lorem generator: its dispatcher answers each request with JSON whose text is the requested
 * path followed by a rising counter, or with 500 while loremDown is set. The app's
 * app.lorem-base-url is pointed at this server. The helpers build a log-in request and create an
 * entity, returning its id.
 */
package com.solrotor.tortuga;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** The whole app; its lorem generator answers the asked path and a count, or 500 when down. */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class AppTest {
  private static final MockWebServer LOREM = new MockWebServer();
  /**
   * Shared by every test in the JVM, so each generated text differs, for example
   * "/api/?type=word&length=3 7".
   */
  private static final AtomicInteger COUNT = new AtomicInteger();
  /**
   * Volatile because tests set it on their own thread while the dispatcher reads it on the
   * server's thread.
   */
  protected static volatile boolean loremDown;

  static {
    LOREM.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return loremDown ? new MockResponse().setResponseCode(500) : new MockResponse()
            .setBody("{\"text\":\"" + request.getPath() + " " + COUNT.incrementAndGet() + "\"}");
      }
    });
  }

  @Autowired protected MockMvc mvc;

  @DynamicPropertySource
  static void loremBaseUrl(DynamicPropertyRegistry registry) {
    // Registered before the context starts, so AsdfastLoremService builds its Retrofit client
    // against this server.
    registry.add("app.lorem-base-url", () -> LOREM.url("/").toString());
  }

  protected MockHttpServletRequestBuilder logIn(String username, String password) {
    return post("/tortuga/rest/login").param("username", username).param("password", password)
        .with(csrf());
  }

  /** POSTs to a collection and answers the new id. */
  protected long create(MockHttpServletRequestBuilder request) throws Exception {
    // The body is parsed as a number, so the request must answer a bare id, as createNote and
    // createUser do.
    return Long.parseLong(
        mvc.perform(request.with(csrf())).andReturn().getResponse().getContentAsString());
  }
}
