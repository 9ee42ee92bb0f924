package com.solrotor.tortuga.service.iface.notes;

import java.util.List;

/** Service related with notes life cycle. */
public interface NotesService {

  /**
   * Returns all the notes of an user page sorted by title.
   *
   * @param filter filter on the title or content
   * @param username username of the owner of the notes
   * @param offset index of the first note to return
   * @param limit maximum number of notes to return
   * @return a {@link List} that contains {@link MinimalNote}s that matches the filter sorted by
   *     title.
   */
  List<MinimalNote> findNotes(String filter, String username, long offset, long limit);

  /**
   * Returns the {@link DetailedNote} of the note specified, if it exists and is pertaining to the
   * user identified by the username parameter.
   *
   * @param noteId the note identifier
   * @param username username of the owner of the note
   * @return the note
   */
  DetailedNote getNote(Long noteId, String username);

  /**
   * Creates a note.
   *
   * @param username username of the owner of the note
   * @return identifier of the created note
   */
  Long createNote(String username);

  /**
   * Modifies a note.
   *
   * @param note note information to be updated
   * @param username username of the owner of the note
   * @throws ConcurrencyException if the note has been modified in the meanwhile
   * @throws ForbiddenException if user not owner of note
   * @throws NotFoundException if note not found
   */
  void updateNote(DetailedNote note, String username);

  /**
   * Deletes a note.
   *
   * @param id note Id
   * @throws ForbiddenException if user not owner of note
   * @throws NotFoundException if not exists
   */
  void deleteNote(Long id, String username);
}
