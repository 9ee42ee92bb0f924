/*
 * Holds only a note's id and title, copied from a Note entity through the builder.
 */
package com.solrotor.tortuga.service.iface.notes;

import com.solrotor.tortuga.domain.Note;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Builder
public class MinimalNote {
  @NonNull private Long id;
  @NonNull private String title;

  /**
   * build throws a NullPointerException if the note's id or title is null, because the fields are
   * marked non-null.
   */
  public static MinimalNote fromNote(Note note) {
    return MinimalNote.builder().id(note.getId()).title(note.getTitle()).build();
  }
}
