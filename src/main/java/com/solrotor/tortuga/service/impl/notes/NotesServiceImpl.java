/*
 * Note operations on behalf of one user, each running in a transaction. Reads, updates and deletes
 * first go through findOwnNote, which throws NotFoundException for an unknown id and
 * ForbiddenException for a note owned by someone else. New notes get a three-word title and a
 * plain paragraph from LoremService. Updates check the version before copying the title and
 * content onto the managed entity, which the transaction then writes.
 */
package com.solrotor.tortuga.service.impl.notes;

import com.solrotor.tortuga.domain.Note;
import com.solrotor.tortuga.repository.NotesRepository;
import com.solrotor.tortuga.repository.UsersRepository;
import com.solrotor.tortuga.service.iface.errors.ConcurrencyException;
import com.solrotor.tortuga.service.iface.errors.ForbiddenException;
import com.solrotor.tortuga.service.iface.errors.NotFoundException;
import com.solrotor.tortuga.service.iface.lorem.LoremService;
import com.solrotor.tortuga.service.iface.notes.DetailedNote;
import com.solrotor.tortuga.service.iface.notes.MinimalNote;
import com.solrotor.tortuga.service.iface.notes.NotesService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** NotesService over the repositories; new notes take their text from the LoremService. */
@Service
@Transactional
public class NotesServiceImpl implements NotesService {
  private static final int TITLE_WORDS = 3;

  @Autowired private NotesRepository notesRepository;

  @Autowired private UsersRepository usersRepository;

  @Autowired private LoremService loremService;

  @Override
  public List<MinimalNote> findNotes(String filter, String username, long offset, long limit) {
    // The repository stream must be closed, hence try-with-resources; paging happens in memory, so
    // offset 10 with limit 5 skips ten matches and keeps the next five.
    try (Stream<Note> notes = notesRepository.findNotes(filter, username)) {
      return notes.skip(offset).limit(limit).map(MinimalNote::fromNote).collect(Collectors.toList());
    }
  }

  @Override
  public DetailedNote getNote(Long noteId, String username) {
    return DetailedNote.fromNote(findOwnNote(noteId, username));
  }

  @Override
  public Long createNote(String username) {
    final Note note = new Note();
    note.setUser(usersRepository.findByUsername(username));
    try {
      note.setTitle(loremService.generateWords(TITLE_WORDS));
      note.setContent(loremService.generateParagraph(false));
    } catch (IOException e) {
      // The unchecked wrapper makes the transaction roll back and spares callers a checked
      // IOException.
      throw new UncheckedIOException(e);
    }
    // Saving happens only after both texts have arrived, so a failing generator leaves no note
    // behind.
    return notesRepository.save(note).getId();
  }

  @Override
  public void updateNote(DetailedNote detailedNote, String username) {
    final Note note = findOwnNote(detailedNote.getId(), username);
    // A client still holding version 0 after the note has moved to 1 gets ConcurrencyException; a
    // null version in the request also fails, since equals(null) is false.
    if (!note.getVersion().equals(detailedNote.getVersion())) {
      throw new ConcurrencyException();
    }
    note.setTitle(detailedNote.getTitle());
    // No save call is needed: the entity is managed, so the change is flushed at commit and
    // @Version is increased.
    note.setContent(detailedNote.getContent());
  }

  @Override
  public void deleteNote(Long id, String username) {
    notesRepository.delete(findOwnNote(id, username));
  }

  private Note findOwnNote(Long id, String username) {
    final Note note = notesRepository.findById(id).orElseThrow(() -> new NotFoundException("Note", id));
    // The owner is matched by username, the same value the controller takes from the principal.
    if (!note.getUser().getUsername().equals(username)) {
      throw new ForbiddenException();
    }
    return note;
  }
}
