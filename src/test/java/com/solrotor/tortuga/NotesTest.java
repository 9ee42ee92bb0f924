/*
 * Exercises the notes REST API end to end as the mock user "user", with the generator from
 * AppTest. It covers generated text, case-insensitive filtering with ordering and paging, version
 * conflicts, not-found and forbidden answers with their i18n codes, and that a failing generator
 * saves no note.
 */
package com.solrotor.tortuga;

import static org.hamcrest.Matchers.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.solrotor.tortuga.repository.NotesRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@WithMockUser("user")
class NotesTest extends AppTest {
  private static final String NOTES = "/tortuga/rest/notes/";

  @Autowired private NotesRepository notesRepository;

  /**
   * Builds a PUT with a JSON body; the version must match the stored one, or the update answers
   * 409.
   */
  private MockHttpServletRequestBuilder update(long id, String title, int version) {
    return put(NOTES + id).with(csrf()).contentType(MediaType.APPLICATION_JSON)
        .content("{\"title\":\"" + title + "\",\"content\":\"c\",\"version\":" + version + "}");
  }

  @Test
  void createdNoteTakesItsTextFromTheGenerator() throws Exception {
    // A new note starts at version 0.
    mvc.perform(get(NOTES + create(post(NOTES))))
        .andExpect(jsonPath("$.title").value(startsWith("/api/?type=word&length=3 ")))
        .andExpect(jsonPath("$.content").value(startsWith("/api/?type=paragraph ")))
        .andExpect(jsonPath("$.version").value(0));
  }

  @Test
  void listIsTheUsersFilteredInAnyCaseOrderedAndPaged() throws Exception {
    long beta = create(post(NOTES));
    // The first update from version 0 succeeds and moves the note to version 1.
    mvc.perform(update(beta, "beta findme", 0));
    mvc.perform(update(create(post(NOTES)), "alpha FINDME", 0));
    // "FindMe" matches both titles whatever their case, and alpha comes first although it was
    // created second, so the list is ordered by title.
    mvc.perform(get(NOTES).param("filter", "FindMe"))
        .andExpect(jsonPath("$[*].title", contains("alpha FINDME", "beta findme")));
    // Offset 1 skips alpha and leaves only beta.
    mvc.perform(get(NOTES).param("filter", "findme").param("offset", "1"))
        .andExpect(jsonPath("$[*].id", contains((int) beta)));
    // with(user("other")) replaces the class's mock user, who owns none of these notes.
    mvc.perform(get(NOTES).param("filter", "findme").with(user("other")))
        .andExpect(jsonPath("$").isEmpty());
  }

  @Test
  void updateSavesAndAStaleVersionConflicts() throws Exception {
    long id = create(post(NOTES));
    mvc.perform(update(id, "Saved", 0)).andExpect(status().isOk());
    mvc.perform(get(NOTES + id)).andExpect(jsonPath("$.title").value("Saved"));
    // After the first update the note is at version 1, so version 0 is stale.
    mvc.perform(update(id, "Stale", 0)).andExpect(status().isConflict())
        .andExpect(jsonPath("$.i18nCode").value("common.errorI18nCode.concurrency"));
  }

  @Test
  void deletedNoteIsNotFound() throws Exception {
    long id = create(post(NOTES));
    mvc.perform(delete(NOTES + id).with(csrf())).andExpect(status().isOk());
    mvc.perform(get(NOTES + id)).andExpect(status().isNotFound())
        .andExpect(jsonPath("$.i18nCode").value("common.errorI18nCode.notFound"))
        .andExpect(jsonPath("$.args.entity").value("Note"))
        .andExpect(jsonPath("$.args.id").value(String.valueOf(id)));
  }

  @Test
  void missingOrOthersNotesAreRefused() throws Exception {
    long id = create(post(NOTES));
    for (MockHttpServletRequestBuilder request :
        new MockHttpServletRequestBuilder[] {get(NOTES + id), update(id, "x", 0), delete(NOTES + id)}) {
      // Each request is made as a user who does not own the note, so the owner check in
      // findOwnNote refuses it.
      mvc.perform(request.with(csrf()).with(user("other"))).andExpect(status().isForbidden())
          .andExpect(jsonPath("$.i18nCode").value("common.errorI18nCode.forbidden"));
    }
    // Id -1 is never generated, so the lookup fails before any owner check.
    mvc.perform(update(-1, "x", 0)).andExpect(status().isNotFound());
    mvc.perform(delete(NOTES + -1).with(csrf())).andExpect(status().isNotFound());
  }

  @Test
  void noNoteIsCreatedWhileTheGeneratorIsDown() {
    long notes = notesRepository.count();
    loremDown = true;
    // The service's UncheckedIOException has no handler, so it propagates out of perform.
    assertThrows(Exception.class, () -> mvc.perform(post(NOTES).with(csrf())));
    loremDown = false;
    // The count is unchanged because the save only happens after both generator calls.
    assertEquals(notes, notesRepository.count());
  }
}
