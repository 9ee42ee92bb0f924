/*
 * REST endpoints for the notes of whoever is logged in. Each handler passes the principal's name
 * to NotesService as the owner, and the service uses it to refuse other users' notes. Listing
 * returns one page of the configured size, starting at the given offset; creation returns the new
 * id; updates take their id from the path.
 */
package com.solrotor.tortuga.rest.notes;

import com.solrotor.tortuga.common.AppConfiguration;
import com.solrotor.tortuga.rest.RestConstants;
import com.solrotor.tortuga.service.iface.notes.DetailedNote;
import com.solrotor.tortuga.service.iface.notes.MinimalNote;
import com.solrotor.tortuga.service.iface.notes.NotesService;

import java.security.Principal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/** The logged-in user's notes. */
@RestController
@RequestMapping(RestConstants.BASE_REST_URL + "notes")
public class NotesRestController {
  @Autowired private NotesService notesService;

  @Autowired private AppConfiguration appConfiguration;

  @GetMapping
  public List<MinimalNote> findNotes(
      @RequestParam(defaultValue = "") String filter,
      @RequestParam(defaultValue = "0") long offset,
      Principal principal) {
    // The filter defaults to empty and the offset to 0, so a bare GET returns the first page of at
    // most getPageSize() matching notes.
    return notesService.findNotes(filter, principal.getName(), offset, appConfiguration.getPageSize());
  }

  @GetMapping("/{id}")
  public DetailedNote getNote(@PathVariable Long id, Principal principal) {
    return notesService.getNote(id, principal.getName());
  }

  @PostMapping
  public Long createNote(Principal principal) {
    // The request carries no body: the service generates the title and content, and the answer is
    // the new note's id.
    return notesService.createNote(principal.getName());
  }

  @PutMapping("/{id}")
  public void updateNote(@PathVariable Long id, @RequestBody DetailedNote note, Principal principal) {
    // The id in the path replaces any id in the body, so the body cannot point the update at
    // another note.
    note.setId(id);
    notesService.updateNote(note, principal.getName());
  }

  @DeleteMapping("/{id}")
  public void deleteNote(@PathVariable Long id, Principal principal) {
    notesService.deleteNote(id, principal.getName());
  }
}
