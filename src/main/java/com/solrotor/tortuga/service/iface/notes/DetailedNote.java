/*
 * Editable note data exchanged with clients. The version travels with it so that an update can be
 * checked against the stored note.
 */
package com.solrotor.tortuga.service.iface.notes;

import com.solrotor.tortuga.domain.Note;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** DTO object representing a <b>note</b> with all its editable information. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DetailedNote {
  private Long id;
  private String title;
  private String content;
  private Long version;

  /**
   * Copies the four fields; the owning user is left out.
   */
  public static DetailedNote fromNote(Note note) {
    return new DetailedNote(note.getId(), note.getTitle(), note.getContent(), note.getVersion());
  }
}
